/*
 * Inverts one controller: each step advances slot1 and sets value to 1 minus its value, so 0.25
 * becomes 0.75.
 */
package com.zalteria.ctrllervis.ctrller_fx;

import com.zalteria.ctrllervis.Ctrller;

public class Inv extends Ctrller
{
   Ctrller slot1;

   public Inv(Ctrller slot1)
   {
       this.slot1 = slot1;
   }

    public void step()
    {
       slot1.step();
       value = 1 - slot1.gvf();
    }
}
