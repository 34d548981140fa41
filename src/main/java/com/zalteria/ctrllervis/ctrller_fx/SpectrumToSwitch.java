/*
 * Turns a continuous controller into an on/off value: each step advances slot1 and sets value to 1
 * when it reads 0.5 or more, and 0 otherwise.
 */
package com.zalteria.ctrllervis.ctrller_fx;

import com.zalteria.ctrllervis.Ctrller;
import com.zalteria.ctrllervis.SwitchCtrller;

public class SpectrumToSwitch extends SwitchCtrller
{
    Ctrller slot1;

    public SpectrumToSwitch(Ctrller slot1)
    {
        this.slot1 = slot1;
    }

    public void step() {
        slot1.step();
        value = 0;
        if ( slot1.gvf() >= .5f )
            value = 1;
    }

}
