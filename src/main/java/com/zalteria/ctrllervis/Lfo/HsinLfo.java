/*
 * Produces a half-sine hump each period: the phase is scaled to 0..PI, so values rise from 0 to 1
 * at mid-cycle and fall back toward 0.
 */
package com.zalteria.ctrllervis.Lfo;

import com.zalteria.ctrllervis.Ctrller;

public class HsinLfo extends Lfo
{
    public HsinLfo()
    {}
    public HsinLfo(int duration)
    {
        super(duration);
    }
    public HsinLfo(Ctrller duration)
    {
        super(duration);
    }
    public HsinLfo(int duration, int cycle)
    {
        super(duration, cycle);
    }
    public HsinLfo(Ctrller duration, int cycle) { super(duration, cycle); }

    public void step()
    {
        super.step();
        // With duration 64 and cycle 32 this is sin(PI/2) = 1.
        value = (float) Math.sin(cycle * (float) Math.PI / duration.gvf() );
    }
}
