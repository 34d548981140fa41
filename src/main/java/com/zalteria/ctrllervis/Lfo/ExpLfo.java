/*
 * Shapes the inherited ramp phase with a power curve: each step advances the phase and the
 * exponent controller, then raises the phase fraction cycle/duration to the exponent.
 */
package com.zalteria.ctrllervis.Lfo;

import com.zalteria.ctrllervis.Ctrller;

public class ExpLfo extends Lfo
{
    Ctrller exponent;

    public ExpLfo()
    {
        exponent = new Ctrller(4f);
    }
    public ExpLfo(int duration)
    {
        super(duration);
        exponent = new Ctrller(4f);
    }
    public ExpLfo(Ctrller duration)
    {
        super(duration);
        exponent = new Ctrller(4f);
    }
    public ExpLfo(int duration, int cycle)
    {
        super(duration ,cycle);
        exponent = new Ctrller(4f);
    }
    public ExpLfo(Ctrller duration, int cycle)
    {
        super(duration, cycle);
        exponent = new Ctrller(4f);
    }

    public ExpLfo(float exponent)
    {
        this.exponent = new Ctrller(exponent);
    }

    public void step()
    {
        super.step();
        exponent.step();
        // The fraction lies in [0, 1) while cycle is in range, so with exponent 4 and duration 64,
        // cycle 32 gives 0.5^4 = 0.0625.
        value = (float) Math.pow(cycle / duration.gvf() , exponent.gvf() );
    }
}
