package com.zalteria.ctrllervis;

//math ctrller for operator overloading
class MathCtrller extends Ctrller{
    MathCtrller()
    {
        super();
    }
    MathCtrller(float value)
    {
        super(value);
    }
    //add a float amount to the value OF THIS OBJECT
    public void add (float amount)
    {
        // These change only the raw value. The scaling in getValueFloat still applies on top of
        // it.
        this.value += amount;
    }
    //multiply a float factor to the value OF THIS OBJECT
    public void mult (float factor)
    {
        this.value *= factor;
    }
    public void replace (float value)
    {
        this.value = value;
    }

}
