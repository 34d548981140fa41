/*
 * Value nudged up or down by two input controllers: each step advances both inputs and the amount
 * controller, then slot1 asks for an increase and slot2 for a decrease, with slot1 winning when
 * both are set.
 */
package com.zalteria.ctrllervis.ctrller_fx;

import com.zalteria.ctrllervis.Ctrller;

public class IncDec extends Ctrller
{
    Ctrller slot1, slot2;
    float minValue, maxValue;
    /**
     * Direction flag: 1 for increase, 0 for decrease, -1 when neither input is set.
     */
    int inc;
    Ctrller incDecAmount;

    public IncDec(Ctrller slot1, Ctrller slot2, float amount, float value, float minValue, float maxValue)
    {
        this.slot1 = slot1;
        this.slot2 = slot2;
        this.value = value;
        this.minValue = minValue;
        this.maxValue = maxValue;
        inc = 1;
        incDecAmount = new Ctrller(amount);
    }

    public IncDec(Ctrller slot1, Ctrller slot2, Ctrller incDecAmount, float value, float minValue, float maxValue)
    {
        this.slot1 = slot1;
        this.slot2 = slot2;
        this.value = value;
        this.minValue = minValue;
        this.maxValue = maxValue;
        inc = 1;
        this.incDecAmount = incDecAmount;
    }

    public void step()
    {
        slot1.step();
        slot2.step();
        incDecAmount.step();

        if ( slot1.gvb() )
        {
            inc = 1;
        }
        else if ( slot2.gvb() )
        {
            inc = 0;
        }
        else
        {
            inc = -1;
        }

        // The change is applied only while an input is held; the -1 case is recorded but never
        // acted on.
        if ( slot1.gvb() || slot2.gvb() )
            incOrDec();
    }

    public void incOrDec()
    {
        // Limits are checked before the change, so the last step can pass them: value 9.5, max 10
        // and amount 1 give 10.5.
        if ( inc == 1 && value < maxValue)
        {
            inc();
        }
        else if ( inc == 0 && value > minValue)
        {
            dec();
        }
    }

    public void inc()
    {
        value += incDecAmount.gvf();
    }

    public void dec()
    {
        value -= incDecAmount.gvf();
    }

    public void setValue(float value)
    {
        this.value = value;
    }

}
