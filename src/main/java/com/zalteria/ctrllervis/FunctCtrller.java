package com.zalteria.ctrllervis;

//function ctrller. subclasses override f to set the value from an input
public class FunctCtrller extends Ctrller{

    public FunctCtrller()
    {
        // f runs during construction, so any subclass override of f runs before that subclass's
        // fields are initialised.
        f(0f);
    }

    //applies function to value.
    //doesn't return anything
    public void funct(float x)
    {
        f(x);
    }
    //applies function and returns the value.
    public float functAndGvf(float x)
    {
        return fGvf(x);
    }

    //the function itself. sets the value to 0 here.
    public void f(float x)
    {
        this.value = 0;
    }
    //function with return value. automatically applies this.f
    public float fGvf(float x)
    {
        f(x);
        // This returns the raw value, not gvf(), so valueAdd and valueMult have no effect here.
        return this.value;
    }
}
