/*
 * Full sine wave mapped into [0, 1]: the phase fraction is scaled to one turn of 2PI, and the sine
 * is halved and lifted by 0.5.
 */
package com.zalteria.ctrllervis.Lfo;

import com.badlogic.gdx.math.MathUtils;
import com.zalteria.ctrllervis.Ctrller;

public class SinLfo extends Lfo {

    public SinLfo()
    {}
    public SinLfo(int duration)
    {
        super(duration);
    }
    public SinLfo(Ctrller duration)
    {
        super(duration);
    }
    public SinLfo(int duration, int cycle)
    {
        super(duration, cycle);
    }
    public SinLfo(Ctrller duration, int cycle) { super(duration, cycle); }

    public void step()
    {
        super.step();
        // With duration 64, cycle 16 gives sin(PI/2) = 1, so value is 1; cycle 0 gives 0.5.
        value = MathUtils.sin(cycle % duration.gvf() * 2f * MathUtils.PI / duration.gvf() ) * .5f + .5f;
    }

}
