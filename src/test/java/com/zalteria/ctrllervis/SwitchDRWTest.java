package com.zalteria.ctrllervis;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SwitchDRWTest {
    /** Runs press, step, step, release, step, step and returns the value after each step. */
    private static String run(SwitchDRW s) {
        StringBuilder out = new StringBuilder();
        s.press();
        s.step();
        out.append((int) s.value);
        s.step();
        out.append((int) s.value);
        s.release();
        s.step();
        out.append((int) s.value);
        s.step();
        out.append((int) s.value);
        return out.toString();
    }

    @Test
    public void eachModeFollowsItsRule() {
        // Mode 0 is high only on the step after the press, and mode 1 only after the release.
        assertEquals("1000", run(new SwitchDRW(0)));
        assertEquals("0010", run(new SwitchDRW(1)));
        // Held: the state is seen the step after the press and after the release.
        assertEquals("0110", run(new SwitchDRW()));
        // Mode 3 toggles on each press, so a second run turns it back to 0.
        assertEquals("1111", run(new SwitchDRW(3)));
        SwitchDRW toggle = new SwitchDRW(3);
        run(toggle);
        assertEquals("0000", run(toggle));
        // Mode 7 leaves a set value untouched.
        SwitchDRW none = new SwitchDRW(7);
        none.value = 1f;
        assertEquals("1111", run(none));
    }

    @Test
    public void pressIsIgnoredWhileDownAndPressWithReleaseEndsUp() {
        // A second press while still down is not a new press, so mode 0 falls back to 0.
        SwitchDRW s = new SwitchDRW(0);
        s.press();
        s.step();
        s.press();
        s.step();
        assertEquals(0f, s.value, 0f);
        assertEquals(true, s.getIsDown());
        s.release();
        s.step();
        // A press and a release in one step: the press is seen, and the switch ends up.
        s.press();
        s.release();
        s.step();
        // Mode 0 reports the press as 1, even though the release left the switch up.
        assertEquals(1f, s.value, 0f);
        assertEquals(false, s.getIsDown());
        assertEquals(false, s.getPressed());
    }
}
