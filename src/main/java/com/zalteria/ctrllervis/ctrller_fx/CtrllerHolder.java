/*
 * Base for controllers that combine an array of children: step advances each child in order, then
 * passes it to the cycleCtrl hook, which subclasses override to fold that child's value into
 * value.
 */
package com.zalteria.ctrllervis.ctrller_fx;

import com.zalteria.ctrllervis.Ctrller;

public class CtrllerHolder extends Ctrller
{
    public Ctrller[] ctrllerArr;

    public CtrllerHolder(Ctrller[] ctrllerArr)
    {
        this.ctrllerArr = ctrllerArr;
    }

    public void step()
    {
        for(Ctrller ctrller : ctrllerArr)
        {
            ctrller.step();
            cycleCtrl(ctrller);
        }
    }

    public void cycleCtrl(Ctrller ctrller){}
}
