/*
 * Checks the helper methods that build combining effects from two inputs, taking floats or
 * controllers, and the contraster's side effect on its second input.
 */
package com.zalteria.ctrllervis;

import static org.junit.Assert.assertEquals;

import com.zalteria.ctrllervis.ctrller_fx.Accum;
import com.zalteria.ctrllervis.ctrller_fx.Adder;
import com.zalteria.ctrllervis.ctrller_fx.And;
import com.zalteria.ctrllervis.ctrller_fx.Multer;

import org.junit.Test;

public class MasterVisTest {
    private final MasterVis vis = new MasterVis();

    @Test
    public void helpersCombineTwoInputsAndWrapFloats() {
        // The float 3 is taken as a fixed input, so the sum is 2 + 3 = 5.
        Adder adder = vis.adder(new Ctrller(2f), 3f);
        adder.step();
        assertEquals(5f, adder.gvf(), 0f);
        Multer multer = vis.multer(new Ctrller(2f), new Ctrller(4f));
        multer.step();
        assertEquals(8f, multer.gvf(), 0f);
        And and = vis.and(new Ctrller(1f), new Ctrller(0f));
        and.step();
        assertEquals(0f, and.gvf(), 0f);
    }

    @Test
    public void contrasterAccumulatesTheDifferenceAndNegatesB() {
        Ctrller b = new Ctrller(1f);
        Accum accum = vis.contraster(new Ctrller(3f), b);
        accum.step();
        accum.step();
        // Each step adds 3 + (-1) = 2, since b reads negated; two steps give 4.
        assertEquals(4f, accum.gvf(), 0f);
        assertEquals(-1f, b.gvf(), 0f);
    }
}
