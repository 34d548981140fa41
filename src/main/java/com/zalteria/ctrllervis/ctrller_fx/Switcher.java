/*
 * Selects one of its controllers: every child is stepped, then value copies the child at
 * index.gvi(), which must lie within the array or the lookup throws.
 */
package com.zalteria.ctrllervis.ctrller_fx;

import com.zalteria.ctrllervis.Ctrller;

public class Switcher extends CtrllerHolder
{
    Ctrller index;

    public Switcher(Ctrller[] ctrllers)
    {
        super(ctrllers);
        index = new Ctrller(0f);
    }

    public void step()
    {
        super.step();
        value = ctrllerArr[index.gvi()].gvf();
    }

    public void index(Ctrller index)
    {
        this.index = index;
    }
}
