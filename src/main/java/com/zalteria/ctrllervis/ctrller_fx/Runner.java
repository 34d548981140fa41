/*
 * Ever-growing ramp: starting from 0, each step adds runAmt's current value, so with runAmt
 * reading 1 the value after n steps is n.
 */
package com.zalteria.ctrllervis.ctrller_fx;

import com.zalteria.ctrllervis.Ctrller;

public class Runner extends Ctrller
{
    Ctrller runAmt;

    public Runner()
    {
        runAmt = new Ctrller(1f);
        value = 0;
    }
    public Runner(Ctrller runAmt)
    {
        this.runAmt = runAmt;
        value = 0;
    }
    public Runner(float runAmt)
    {
        this.runAmt = new Ctrller(runAmt);
        value = 0;
    }

    public void step()
    {
        // runAmt is read here but not stepped.
        value += runAmt.gvf();
    }

}
