/*
 * Steps each oscillator shape a given number of times and checks the value it then reads, covering
 * phase wrap in both directions, controller-driven duration, pulse width and clock ticks.
 */
package com.zalteria.ctrllervis.Lfo;

import static org.junit.Assert.assertEquals;

import com.zalteria.ctrllervis.Ctrller;

import org.junit.Test;

public class LfoTest {
    /**
     * Steps first and reads after, so the value seen is the one after the last step.
     */
    private static float stepped(Lfo lfo, int steps) {
        for (int i = 0; i < steps; i++) lfo.step();
        return lfo.gvf();
    }

    @Test
    public void phaseWrapsForwardAndBackward() {
        SawLfo saw = new SawLfo(4);
        // A duration of 4 moves the phase by 1/4 a step: three steps give 0.75, the fourth wraps
        // to 0.
        assertEquals(0.75f, stepped(saw, 3), 0f);
        assertEquals(0f, stepped(saw, 1), 0f);
        SawLfo back = new SawLfo(4);
        back.cycleInc(-1);
        // A negative increment wraps below zero: the first step goes from 0 to 0.75.
        assertEquals(0.75f, stepped(back, 1), 0f);
        assertEquals(0.5f, stepped(back, 1), 0f);
        // The duration can be driven by a controller.
        SawLfo driven = new SawLfo(new Ctrller(8f), 2);
        // One step gives 0.375, which is 3/8.
        assertEquals(0.375f, stepped(driven, 1), 0f);
    }

    @Test
    public void eachShapeGivesItsValue() {
        assertEquals(0.75f, stepped(new SawDnLfo(64, 15), 1), 0f);
        assertEquals(1f, stepped(new HsinLfo(64, 31), 1), 1e-6f);
        assertEquals(1f, stepped(new SinLfo(64, 15), 1), 1e-3f);
        assertEquals(0.5f, stepped(new SinLfo(64, 31), 1), 1e-3f);
        // 0.0625 is 0.5 to the fourth power; below, 0.25 is 0.5 squared.
        assertEquals(0.0625f, stepped(new ExpLfo(64, 31), 1), 1e-6f);
        ExpLfo square = new ExpLfo(2f);
        square.cycle = 31;
        assertEquals(0.25f, stepped(square, 1), 1e-6f);
    }

    @Test
    public void pulseIsHighOnlyPastItsWidth() {
        PlsLfo pulse = new PlsLfo(4);
        pulse.pulseWidth = new Ctrller(0.5f);
        // With width 0.5 over 4 steps the phases 0.25 and 0.5 read low, 0.75 reads high, and the
        // wrap to 0 reads low again.
        assertEquals(0f, stepped(pulse, 1), 0f);
        assertEquals(0f, stepped(pulse, 1), 0f);
        assertEquals(1f, stepped(pulse, 1), 0f);
        assertEquals(0f, stepped(pulse, 1), 0f);
    }

    @Test
    public void clockTicksOnlyWhenTheCycleWrapsToZero() {
        ClockLfo clock = new ClockLfo(3);
        // With a duration of 3 the cycle reaches zero on the third step, the only one that reads
        // 1.
        assertEquals(0f, stepped(clock, 2), 0f);
        assertEquals(1f, stepped(clock, 1), 0f);
        assertEquals(0f, stepped(clock, 1), 0f);
        ClockLfo offBeat = new ClockLfo(3);
        offBeat.cycleInc(0.7f);
        float ticks = 0;
        for (int i = 0; i < 30; i++) ticks += stepped(offBeat, 1);
        // With an increment of 0.7 the test expects no step of the 30 to read 1.
        assertEquals(0f, ticks, 0f);
    }
}
