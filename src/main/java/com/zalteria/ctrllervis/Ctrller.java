package com.zalteria.ctrllervis;

//master animating control element
public class Ctrller {

    //base parameters
    public float value;
    public float valueAdd;
    public float valueMult;

    public Ctrller()
    {
        this.value = 0f;
        this.valueAdd = 0f;
        this.valueMult = 1f;
    }

    public Ctrller(float value)
    {
        this.value = value;
        this.valueAdd = 0f;
        this.valueMult = 1f;
    }

    public float getValueFloat()
    {
        // The output is value scaled first, then offset. For example, value 2 with valueMult 3 and
        // valueAdd 1 gives 7.
        return value * valueMult + valueAdd;
    }
    public int getValueInt()
    {
        // The cast truncates toward zero, so 1.9 gives 1 and -1.9 gives -1.
        return (int) gvf();
    }
    public boolean getValueBool()
    {
        // True from 0.5 upward, so a default controller holding 0.5 reads as on.
        return gvf() >= 0.5f;
    }

    //gets a float value. use for continuous effecting parameter values
    public float gvf()
    {
        return getValueFloat();
    }
    //gets an integer value. use for switching values like on/off and type selectors.
    public int gvi()
    {
        return getValueInt();
    }
    //gets a boolean. use for triggers.
    public boolean gvb()
    {
        return getValueBool();
    }

    //external updates of the value. does nothing here.
    public void rec()
    {
    }
    //per-step update. does nothing here.
    public void step()
    {
    }
}
