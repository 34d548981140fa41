/*
 * Base phase counter for the low-frequency oscillators: each step advances both owned controllers,
 * adds the increment to cycle and wraps cycle into [0, duration); subclasses call this first and
 * then turn cycle into value.
 */
package com.zalteria.ctrllervis.Lfo;

import com.zalteria.ctrllervis.Ctrller;

public class Lfo extends Ctrller
{
    Ctrller duration;
    Ctrller cycleInc;
    /**
     * Phase position; it starts at 0 unless a constructor sets it.
     */
    float cycle;

    public Lfo()
    {
        duration = new Ctrller(64f);
        cycleInc = new Ctrller(1f);
    }
    public Lfo(int duration)
    {
        this.duration = new Ctrller(duration);

        cycleInc = new Ctrller(1f);
    }
    public Lfo(Ctrller duration)
    {
        this.duration = duration;

        cycleInc = new Ctrller(1f);
    }
    public Lfo(int duration, int cycle)
    {
        this.duration = new Ctrller(duration);
        this.cycle = cycle;

        cycleInc = new Ctrller(1f);
    }
    public Lfo(Ctrller duration, int cycle)
    {
        this.duration = duration;
        this.cycle = cycle;

        cycleInc = new Ctrller(1f);
    }

    public void step()
    {
        duration.step();
        cycleInc.step();

        cycle += cycleInc.gvf();

        // Only one duration is subtracted or added, so cycle stays in range only while the
        // increment's size is at most duration; the second check lets a negative increment run the
        // phase backwards.
        if( cycle >= duration.gvf() )
            cycle -= duration.gvf();

        if( cycle < 0 )
            cycle += duration.gvf();
    }

    public void duration(int duration)
    {
        this.duration = new Ctrller(duration);
    }

    public void cycleInc(int amount)
    {
        cycleInc = new Ctrller(amount);
    }
    public void cycleInc(float amount)
    {
        cycleInc = new Ctrller(amount);
    }
}
