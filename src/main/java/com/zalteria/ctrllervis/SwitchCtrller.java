/*
 * Keeps a Ctrller whose constructors store only 0 or 1, with floats thresholded at 0.5 and ints at
 * 1.
 */
package com.zalteria.ctrllervis;

//switch ctrller. the value is always 0 or 1
public class SwitchCtrller extends Ctrller{

    public SwitchCtrller()
    {
        value = 0f;
    }
    public SwitchCtrller(float value)
    {
        this.value = 0f;
        if (value >= 0.5f)
        {
            this.value = 1f;
        }
    }
    public SwitchCtrller(int value)
    {
        this.value = 0f;
        if (value >= 1)
        {
            this.value = 1f;
        }
    }
    SwitchCtrller(boolean value)
    {
        this.value = 0f;
        if (value)
        {
            this.value = 1f;
        }
    }
    /**
     * Goes through gvb, which compares value times valueMult plus valueAdd with 0.5. A stored 1
     * with valueMult 0.4 therefore returns 0.
     */
    public int getValueInt()
    {
        if (gvb())
        {
            return 1;
        }
        else
        {
            return 0;
        }
    }
    public void step()
    {

    }
}
