/*
 * Checks how the controller types read their value: scaled and offset for floats, with derived int
 * and bool views, and how subclasses fix, threshold, compute or change it.
 */
package com.zalteria.ctrllervis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CtrllerTest {
    @Test
    public void ctrllerScalesThenOffsetsAndDerivesIntAndBool() {
        Ctrller c = new Ctrller(2f);
        c.valueMult = 3f;
        c.valueAdd = 1f;
        // 2 x 3 + 1 = 7.
        assertEquals(7f, c.gvf(), 0f);
        c.value = -1.9f;
        c.valueMult = 1f;
        c.valueAdd = 0f;
        // -1.9 reads as -1, so the int drops the fraction toward zero.
        assertEquals(-1, c.gvi());
        assertFalse(c.gvb());
        c.value = 0.5f;
        // The bool is true from 0.5 up: 0.5 is true and 0.49 is false.
        assertTrue(c.gvb());
        c.value = 0.49f;
        assertFalse(c.gvb());
    }

    @Test
    public void intCtrllerIgnoresScalingAndTruncatesForBool() {
        IntCtrller c = new IntCtrller(0.99f);
        c.valueMult = 10f;
        c.valueAdd = 5f;
        // The scale of 10 and offset of 5 are not applied, and 0.99 gives int 0 and bool false.
        assertEquals(0.99f, c.gvf(), 0f);
        assertEquals(0, c.gvi());
        assertFalse(c.gvb());
        assertTrue(new IntCtrller(true).gvb());
        assertFalse(new IntCtrller(false).gvb());
        assertEquals(3, new IntCtrller(3).gvi());
    }

    @Test
    public void switchCtrllerHoldsZeroOrOneFromItsThresholds() {
        // The value is stored as 1 from 0.5 up and as 0 below, even for -3.
        assertEquals(1f, new SwitchCtrller(0.5f).value, 0f);
        assertEquals(0f, new SwitchCtrller(0.49f).value, 0f);
        assertEquals(0f, new SwitchCtrller(-3f).value, 0f);
        assertEquals(1f, new SwitchCtrller(1).value, 0f);
        assertEquals(0f, new SwitchCtrller(0).value, 0f);
        SwitchCtrller s = new SwitchCtrller(true);
        assertEquals(1, s.gvi());
        // The int follows the scaled value's 0.5 threshold.
        s.valueMult = 0.4f;
        assertEquals(0, s.gvi());
    }

    @Test
    public void functCtrllerAppliesItsFunctionAndReturnsTheRawValue() {
        FunctCtrller doubler = new FunctCtrller() {
            @Override
            public void f(float x) {
                value = 2 * x;
            }
        };
        assertEquals(0f, doubler.value, 0f);
        doubler.valueAdd = 100f;
        // functAndGvf returns the value the function set, 2 x 3 = 6, without the offset of 100.
        assertEquals(6f, doubler.functAndGvf(3f), 0f);
        doubler.funct(4f);
        // funct(4) sets the value to 8, and gvf adds the offset: 108.
        assertEquals(108f, doubler.gvf(), 0f);
        FunctCtrller plain = new FunctCtrller();
        plain.value = 5f;
        plain.funct(9f);
        // The plain function leaves 0 in place of the 5 that was there.
        assertEquals(0f, plain.value, 0f);
    }

    @Test
    public void mathCtrllerChangesTheRawValueUnderTheScaling() {
        MathCtrller m = new MathCtrller(2f);
        m.valueMult = 10f;
        m.add(1f);
        m.mult(2f);
        // The raw value goes 2, then 3, then 6, and only gvf applies the scale: 6 x 10 = 60.
        assertEquals(60f, m.gvf(), 0f);
        m.replace(-1f);
        // replace sets the raw value to -1, read as -10 under the scale.
        assertEquals(-10f, m.gvf(), 0f);
    }
}
