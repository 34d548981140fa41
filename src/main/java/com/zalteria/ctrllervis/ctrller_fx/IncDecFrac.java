/*
 * Up/down counter that doubles or halves at or below 1 and moves by 1 above it.
 */
package com.zalteria.ctrllervis.ctrller_fx;

import com.zalteria.ctrllervis.Ctrller;

public class IncDecFrac extends IncDec
{
    public IncDecFrac(Ctrller slot1, Ctrller slot2)
    {
        super(slot1, slot2, 1, 1, .125f, 128);
    }
    public IncDecFrac(Ctrller slot1, Ctrller slot2, float value, float minValue, float maxValue)
    {
        super(slot1, slot2, 1, value, minValue, maxValue);
    }

    public void inc()
    {
        // From 0.25, repeated increases give 0.5, 1, 2, 3; decreases from 2 give 1, then 0.5, and
        // stop once halving would go under minValue.
        if( value <= 1 )
            value *= 2;
        else
            super.inc();
    }

    public void dec()
    {
        if( value <= 1f )
        {
            if( value / 2 >= minValue )
                value /= 2;
        }
        else
            super.dec();
    }
}
