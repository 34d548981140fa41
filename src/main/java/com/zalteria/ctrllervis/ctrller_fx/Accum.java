/*
 * Running total of its controllers: value is never reset, so each step adds every child's current
 * value onto the previous sum.
 */
package com.zalteria.ctrllervis.ctrller_fx;

import com.zalteria.ctrllervis.Ctrller;

public class Accum extends CtrllerHolder
{
    public Accum(Ctrller[] ctrllers)
    {
        super(ctrllers);
    }

    public void cycleCtrl(Ctrller ctrller)
    {
        value += ctrller.gvf();
    }
}
