/*
 * Logical OR of its controllers: value starts at 0 each step and any child whose gvb() is true
 * sets it to 1; an empty array gives 0.
 */
package com.zalteria.ctrllervis.ctrller_fx;

import com.zalteria.ctrllervis.Ctrller;

public class Or extends CtrllerHolder
{
    public Or(Ctrller[] ctrllers)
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
        if( ctrller.gvb() )
        {
            value = 1;
        }
    }
}
