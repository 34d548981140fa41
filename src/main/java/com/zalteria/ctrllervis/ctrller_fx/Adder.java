/*
 * Sums its controllers each step: value is cleared before the holder steps the children and adds
 * each one, so an empty array gives 0.
 */
package com.zalteria.ctrllervis.ctrller_fx;

import com.zalteria.ctrllervis.Ctrller;

public class Adder extends CtrllerHolder
{
    public Adder(Ctrller[] ctrllers)
    {
        super(ctrllers);
    }

    public void step()
    {
        value = 0;
        super.step();
    }

    public void cycleCtrl(Ctrller ctrller)
    {
        value += ctrller.gvf();
    }
}
