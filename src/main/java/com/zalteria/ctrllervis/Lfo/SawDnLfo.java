/*
 * Falling ramp: value is (duration - cycle)/duration, so it is 1 at cycle 0 and falls toward 0
 * across the period.
 */
package com.zalteria.ctrllervis.Lfo;

import com.zalteria.ctrllervis.Ctrller;

public class SawDnLfo extends Lfo {
    public SawDnLfo()
    {}
    public SawDnLfo(int duration)
    {
        super(duration);
    }
    public SawDnLfo(Ctrller duration)
    {
        super(duration);
    }
    public SawDnLfo(int duration, int cycle)
    {
        super(duration, cycle);
    }
    public SawDnLfo(Ctrller duration, int cycle) { super(duration, cycle); }

    public void step()
    {
        super.step();
        // With duration 64 and cycle 48: (64 - 48)/64 = 0.25.
        value = ( duration.gvf() - cycle ) / duration.gvf();
    }
}
