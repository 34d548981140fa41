/*
 * Drives the controller effects by calling step and reading gvf, for sums, products, running
 * totals, averages, logic gates, input switching, a rising runner and the hold-to-change counters
 * with their bounds and repeat periods. A counting controller shows whether an effect steps its
 * inputs before reading them, and the changes helper records at which steps a counter's value
 * moved.
 */
package com.zalteria.ctrllervis.ctrller_fx;

import static org.junit.Assert.assertEquals;

import com.zalteria.ctrllervis.Ctrller;

import org.junit.Test;

public class CtrllerFxTest {
    /** A controller that counts its steps, so holders can be seen stepping their inputs. */
    private static class Counter extends Ctrller {
        /**
         * Each step adds 1, so a value read from a Counter shows how many times it was stepped.
         */
        @Override
        public void step() {
            value++;
        }
    }

    /**
     * Fixed controllers, which keep their values when stepped.
     */
    private static Ctrller[] of(float... values) {
        Ctrller[] out = new Ctrller[values.length];
        for (int i = 0; i < values.length; i++) out[i] = new Ctrller(values[i]);
        return out;
    }

    @Test
    public void sumsAndProductsResetEachStepButAccumKeepsItsTotal() {
        Adder adder = new Adder(of(1f, 2f));
        adder.step();
        adder.step();
        // The sum is rebuilt each step: 1 + 2 = 3 after two steps, not 6.
        assertEquals(3f, adder.gvf(), 0f);
        Multer multer = new Multer(of(2f, 3f));
        multer.step();
        multer.step();
        assertEquals(6f, multer.gvf(), 0f);
        Multer empty = new Multer(of());
        empty.step();
        // A product over no inputs is 1.
        assertEquals(1f, empty.gvf(), 0f);
        Accum accum = new Accum(of(1f, 2f));
        accum.step();
        accum.step();
        // The total keeps 1 + 2 = 3 from each step: 6 after two.
        assertEquals(6f, accum.gvf(), 0f);
    }

    @Test
    public void averageUsesThisStepsValues() {
        Counter first = new Counter();
        Avger avger = new Avger(new Ctrller[]{first, new Ctrller(4f)});
        avger.step();
        // The Counter is stepped to 1 first: (1 + 4) / 2 = 2.5, then (2 + 4) / 2 = 3.
        assertEquals(2.5f, avger.gvf(), 0f);
        avger.step();
        assertEquals(3f, avger.gvf(), 0f);
    }

    @Test
    public void logicGatesReadEachInputsBool() {
        And and = new And(of(1f, 0.5f));
        and.step();
        assertEquals(1f, and.gvf(), 0f);
        and.ctrllerArr[1].value = 0.4f;
        and.step();
        // 0.4 is below the 0.5 threshold, so the gate is 0.
        assertEquals(0f, and.gvf(), 0f);
        Or or = new Or(of(0f, 0.5f));
        or.step();
        assertEquals(1f, or.gvf(), 0f);
        or.ctrllerArr[1].value = 0f;
        or.step();
        assertEquals(0f, or.gvf(), 0f);
        Inv inv = new Inv(new Ctrller(0.25f));
        inv.step();
        // 1 - 0.25 = 0.75.
        assertEquals(0.75f, inv.gvf(), 0f);
        Counter input = new Counter();
        input.value = -0.5f;
        SpectrumToSwitch sw = new SpectrumToSwitch(input);
        sw.step();
        // The Counter starts at -0.5, so one step of it makes 0.5; the result reads 1.
        assertEquals(1f, sw.gvf(), 0f);
    }

    @Test
    public void switcherStepsEveryInputAndOutputsTheChosenOne() {
        Counter a = new Counter();
        Counter b = new Counter();
        Switcher switcher = new Switcher(new Ctrller[]{a, b});
        switcher.index(new Ctrller(1f));
        switcher.step();
        assertEquals(1f, a.gvf(), 0f);
        // Both inputs are stepped, a to 1, and index 1 picks b, also stepped to 1.
        assertEquals(1f, switcher.gvf(), 0f);
        b.value = 7f;
        switcher.step();
        // b set to 7 and stepped once more gives 8.
        assertEquals(8f, switcher.gvf(), 0f);
    }

    @Test
    public void runnerRisesByItsAmountWithoutSteppingIt() {
        Counter amount = new Counter();
        amount.value = 2f;
        Runner runner = new Runner(amount);
        runner.step();
        runner.step();
        // The amount 2 is added each step, 2 + 2 = 4, and the amount itself is never stepped.
        assertEquals(4f, runner.gvf(), 0f);
        assertEquals(2f, amount.gvf(), 0f);
    }

    @Test
    public void incDecMovesWhileHeldAndStopsPastItsBounds() {
        Ctrller up = new Ctrller(0f);
        Ctrller down = new Ctrller(0f);
        IncDec incDec = new IncDec(up, down, 3f, 0f, -4f, 5f);
        incDec.step();
        // Neither held input is at 1, so the value stays 0.
        assertEquals(0f, incDec.gvf(), 0f);
        up.value = 1f;
        down.value = 1f;
        incDec.step();
        incDec.step();
        incDec.step();
        // Raised while below 5, so it ends one step past it; up wins over down.
        assertEquals(6f, incDec.gvf(), 0f);
        up.value = 0f;
        for (int i = 0; i < 5; i++) incDec.step();
        // Lowered while above -4: 6, 3, 0, -3, -6, then held at -6.
        assertEquals(-6f, incDec.gvf(), 0f);
    }

    @Test
    public void incDecFracDoublesAndHalvesBelowOneAndRefusesPastMin() {
        Ctrller up = new Ctrller(1f);
        Ctrller down = new Ctrller(0f);
        IncDecFrac frac = new IncDecFrac(up, down, 0.25f, 0.25f, 8f);
        frac.step();
        frac.step();
        // Below one it doubles: 0.25, 0.5, 1.
        assertEquals(1f, frac.gvf(), 0f);
        frac.step();
        frac.step();
        // From one up it adds 1: 2, then 3.
        assertEquals(3f, frac.gvf(), 0f);
        up.value = 0f;
        down.value = 1f;
        for (int i = 0; i < 5; i++) frac.step();
        // Down goes 2, 1, 0.5, 0.25, and the fifth step is refused at the minimum 0.25.
        assertEquals(0.25f, frac.gvf(), 0f);
    }

    /** Holds up for the given steps and lists the steps at which the value changed. */
    private static String changes(IncDec incDec, int steps) {
        // Notes each step number and new value, so a run reads like "1:1.0 4:2.0 ".
        StringBuilder out = new StringBuilder();
        float last = incDec.gvf();
        for (int i = 1; i <= steps; i++) {
            incDec.step();
            if (incDec.gvf() != last) out.append(i).append(':').append(incDec.gvf()).append(' ');
            last = incDec.gvf();
        }
        return out.toString();
    }

    @Test
    public void timersChangeOnTheFirstPressThenOncePerPeriodWhileHeld() {
        Ctrller up = new Ctrller(1f);
        // Linear steps of 1, whatever the amount.
        assertEquals("1:1.0 4:2.0 7:3.0 10:4.0 ",
                changes(new IncDecTimer(up, new Ctrller(0f), 10f, 0f, 0f, 100f, 3f), 10));
        // A period of 2 gives changes at steps 1, 3, 5 and 7.
        assertEquals("1:2.0 3:3.0 5:4.0 7:5.0 ", changes(new IncDecFracTimer(up, new Ctrller(0f), 2f), 7));
    }
}
