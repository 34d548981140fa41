/*
 * Product of its controllers: value starts at 1 each step and is multiplied by each child's value,
 * so an empty array gives 1 and any zero child gives 0.
 */
package com.zalteria.ctrllervis.ctrller_fx;

import com.zalteria.ctrllervis.Ctrller;

public class Multer extends CtrllerHolder
{
    public Multer(Ctrller[] ctrllers)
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
        value *= ctrller.gvf();
    }
}
