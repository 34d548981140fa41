package com.zalteria.ctrllervis.Lfo;

import com.zalteria.ctrllervis.Ctrller;

/**
 * Square wave with a variable duty cycle: after the phase advances, value is 1 when the phase
 * fraction cycle/duration exceeds the pulseWidth controller's value, and 0 otherwise.
 */
public class PlsLfo extends Lfo {

    Ctrller pulseWidth;

    public PlsLfo()
    {
        pulseWidth = new Ctrller();
    }
    public PlsLfo(int duration)
    {
        super(duration);
        pulseWidth = new Ctrller();
    }
    public PlsLfo(Ctrller duration)
    {
        super(duration);
        pulseWidth = new Ctrller();
    }
    public PlsLfo(int duration, int cycle)
    {
        super(duration, cycle);
        pulseWidth = new Ctrller();
    }
    public PlsLfo(Ctrller duration, int cycle)
    {
        super(duration, cycle);
        pulseWidth = new Ctrller();
    }

    public void step()
    {
        super.step();
        pulseWidth.step();
        value = 0;
        // With pulseWidth 0.25 and duration 64, cycles 0 to 16 give 0 and cycles 17 to 63 give 1.
        if ( cycle / duration.gvf() > pulseWidth.gvf() )
            value = 1;
    }
}
