package com.zalteria.ctrllervis;

//integer control element
class IntCtrller extends Ctrller{

    IntCtrller()
    {
        super();
    }
    IntCtrller(float value)
    {
        // This sets value directly. The implicit super() still sets add 0 and mult 1, which this
        // class ignores.
        this.value = value;
    }
    IntCtrller(int value)
    {
        this.value = value;
    }
    IntCtrller(boolean value)
    {
        this.value = 0f;
        if (value)
        {
            this.value = 1f;
        }
    }

    //returns the raw value, ignoring valueAdd and valueMult
    public float getValueFloat()
    {
        return value;
    }
    public int getValueInt()
    {
        return (int) value;
    }
    public boolean getValueBool()
    {
        // This uses the truncated value, so 0.99 reads as false and any value of 1 or more reads
        // as true.
        return gvi() >= 1;
    }

    public void step()
    {

    }
}
