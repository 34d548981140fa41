/*
 * Rising ramp: value is the phase fraction cycle/duration, 0 at the start of each period and just
 * under 1 at its end.
 */
package com.zalteria.ctrllervis.Lfo;

import com.zalteria.ctrllervis.Ctrller;

public class SawLfo extends Lfo {

    public SawLfo()
    {}
    public SawLfo(int duration)
    {
        super(duration);
    }
    public SawLfo(Ctrller duration)
    {
        super(duration);
    }
    public SawLfo(int duration, int cycle)
    {
        super(duration, cycle);
    }
    public SawLfo(Ctrller duration, int cycle) { super(duration, cycle); }

    public void step()
    {
        super.step();
        // With duration 64, cycle 16 gives 0.25.
        value = cycle / duration.gvf();
    }

}
