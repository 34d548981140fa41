/*
 * Logical AND of its controllers: value starts at 1 each step and any child whose gvb() is false
 * drops it to 0; an empty array gives 1.
 */
package com.zalteria.ctrllervis.ctrller_fx;

import com.zalteria.ctrllervis.Ctrller;

public class And extends CtrllerHolder
{
    public And(Ctrller[] ctrllers)
    {
        super(ctrllers);
    }

    public void step()
    {
        value = 1;
        super.step();
    }

    public void cycleCtrl(Ctrller ctrller)
    {
        if( !ctrller.gvb() )
        {
            value = 0;
        }
    }
}
