package com.zalteria.ctrllervis.ctrller_fx;

import com.zalteria.ctrllervis.Ctrller;

/**
 * Average of all inputs.
 */
public class Avger extends CtrllerHolder
{
    public Avger(Ctrller[] ctrllers)
    {
        super(ctrllers);
    }

    public void step()
    {
        // The sum starts from 0 each step, so only this step's values count.
        value = 0;
        super.step();
        value /= ctrllerArr.length;
    }

    public void cycleCtrl(Ctrller ctrller)
    {
        value += ctrller.gvf();
    }
}
