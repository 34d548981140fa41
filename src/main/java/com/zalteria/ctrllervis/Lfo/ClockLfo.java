/*
 * Produces a pulse that is 1 on steps where the inherited phase lands exactly on 0 and 0
 * otherwise.
 */
package com.zalteria.ctrllervis.Lfo;

import com.zalteria.ctrllervis.Ctrller;

public class ClockLfo extends Lfo {

    public ClockLfo()
    {}
    public ClockLfo(int duration)
    {
        super(duration);
    }
    public ClockLfo(Ctrller duration)
    {
        super(duration);
    }
    public ClockLfo(int duration, int cycle)
    {
        super(duration, cycle);
    }
    public ClockLfo(Ctrller duration, int cycle)
    {
        super(duration, cycle);
    }

    @Override
    public void step()
    {
        super.step();

        value = 0;
        // With duration 64 and increment 1, cycle wraps from 64 to 0 once every 64 steps, so value
        // is 1 once per 64 steps.
        if ( cycle == 0 )
            value = 1;
    }

}
