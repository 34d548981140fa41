/*
 * Rate-limited up/down counter: after the first press the timer counts down from timerMax and
 * reloads at 0, so a held input changes value on the first step and then every timerMax steps.
 */
package com.zalteria.ctrllervis.ctrller_fx;

import com.zalteria.ctrllervis.Ctrller;

public class IncDecTimer extends IncDec
{
    float timer;
    float timerMax;

    public IncDecTimer(Ctrller slot1, Ctrller slot2, float amount, float value, float minValue, float maxValue)
    {
        super(slot1, slot2, amount,  value, minValue, maxValue);
        timer = -1;
        timerMax = 5;
    }
    public IncDecTimer(Ctrller slot1, Ctrller slot2, float amount, float value, float minValue, float maxValue, float timerMax)
    {
        super(slot1, slot2, amount,  value, minValue, maxValue);
        timer = -1;
        this.timerMax = timerMax;
        this.slot1 = slot1;
        this.slot2 = slot2;
        this.value = value;
        this.minValue = minValue;
        this.maxValue = maxValue;
        inc = 1;
    }
    public IncDecTimer(Ctrller slot1, Ctrller slot2, Ctrller incDecAmount, float value, float minValue, float maxValue)
    {
        super(slot1, slot2, incDecAmount,  value, minValue, maxValue);
        timer = -1;
        timerMax = 5;
        this.slot1 = slot1;
        this.slot2 = slot2;
        this.value = value;
        this.minValue = minValue;
        this.maxValue = maxValue;
        inc = 1;
    }

    public void step()
    {
        super.step();

        // The reload comes after the decision made in super.step, so with timerMax 5 changes land
        // on steps 1, 6 and 11 while held; the countdown keeps running after release, so a new
        // press only acts on a step that begins at 0.
        if( timer == 0 )
            timer = timerMax;

        if( timer > 0 )
            timer--;
    }

    public void incOrDec()
    {
        // The first press arms the timer before the change, so the change runs at once. The
        // timer is never set back to -1.
        if( timer == -1 )
            timer = 0;
        super.incOrDec();
    }

    /**
     * Adds a fixed 1 rather than incDecAmount; the limit checks in incOrDec still apply.
     */
    public void inc()
    {
        if( timer == 0 )
            value += 1;
    }

    public void dec()
    {
        if( timer == 0 )
            value -= 1;
    }
}
