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
        // The first input is counted once before stepping and once after by cycleCtrl. The before
        // value is then removed, leaving this step's values only. An empty array throws.
        value = ctrllerArr[0].gvf();
        super.step();
        value -= ctrllerArr[0].gvf();
        value /= ctrllerArr.length;
    }

    public void cycleCtrl(Ctrller ctrller)
    {
        value += ctrller.gvf();
    }
}
