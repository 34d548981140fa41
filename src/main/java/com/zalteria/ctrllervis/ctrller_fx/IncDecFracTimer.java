/*
 * Rate-limited form of the fraction counter: a held input changes value on the first step and then
 * once every timerMax steps, using a countdown that keeps running after release.
 */
package com.zalteria.ctrllervis.ctrller_fx;

import com.zalteria.ctrllervis.Ctrller;

public class IncDecFracTimer extends IncDecFrac
{
    float timerMin;
    float timer;
    float timerMax;

    public IncDecFracTimer(Ctrller slot1, Ctrller slot2)
    {
        super(slot1, slot2, 1, 0, 128);
        timer = -1;
        timerMax = 5;
    }
    public IncDecFracTimer(Ctrller slot1, Ctrller slot2, float timerMax)
    {
        super(slot1, slot2, 1, 0, 128);
        timer = -1;
        this.timerMax = timerMax;
    }
    public IncDecFracTimer(Ctrller slot1, Ctrller slot2, float value, float minValue, float maxValue)
    {
        // This constructor leaves timer and timerMax at 0, so the timer stays at 0 and every held
        // step makes a change.
        super(slot1, slot2,  value, minValue, maxValue);
    }
    public IncDecFracTimer(Ctrller slot1, Ctrller slot2, float value, float minValue, float maxValue, float timerMax)
    {
        super(slot1, slot2,  value, minValue, maxValue);
        timer = -1;
        this.timerMax = timerMax;
    }

    public void step()
    {
        super.step();

        // Trace with timerMax 5: a press at step 1 changes value and leaves timer at 4; steps 2 to
        // 5 count it down to 0, so step 6 changes value again.
        if( timer == 0 )
            timer = timerMax;

        if( timer > 0 )
            timer--;
    }

    public void incOrDec()
    {
        // The first press arms the timer before the change, so the change runs at once and the
        // step restarts the wait.
        if( timer == -1 )
            timer = 0;
        super.incOrDec();
    }

    public void inc()
    {
        if( timer == 0 )
            super.inc();
    }

    public void dec()
    {
        if( timer == 0 )
            super.dec();
    }
}
