/*
 * Turns press and release calls into a 0-or-1 value once per step, with one of four behaviours
 * chosen by the gvi reading of the type controller. press and release only set flags. step reads
 * the flags, sets value, then clears them and updates isDown, so a flag set between two steps acts
 * on exactly one step.
 */
package com.zalteria.ctrllervis;

//Switch Drawer package - allows visualizing a switch element
class SwitchDRW extends SwitchCtrller{

    boolean pressed;
    boolean released;
    boolean isDown = false;

    //0 is on for the step it is pressed.
    //1 is on for the step it is released.
    //2 is on while held down.
    //3 toggles on each press.
    Ctrller type;

    SwitchDRW()
    {
        super();
        this.type = new Ctrller(2);
    }
    SwitchDRW(float value)
    {
        this.value = 0f;
        this.type = new Ctrller(value);
    }

    public void setType(Ctrller type)
    {
        this.type = type;
    }

    public void step()
    {
        // type is stepped first, so a controller that updates itself in step gives this step's
        // mode. A reading outside 0 to 3 leaves value unchanged.
        type.step();
        switch (type.gvi())
        {
            case 0:
                if (pressed)
                {
                    value = 1f;
                }
                else
                {
                    value = 0f;
                }
                break;
            case 1:
                if (released)
                {
                    value = 1f;
                }
                else
                {
                    value = 0f;
                }
                break;
            // isDown is updated only after the switch, so mode 2 turns on one step after the
            // press: the first step after press gives 0 and the next gives 1.
            case 2:
                if (isDown)
                {
                    value = 1f;
                }
                else
                {
                    value = 0f;
                }
                break;
            case 3:
                if (pressed)
                {
                    if (value == 0) {
                        value = 1f;
                    }
                    else
                    {
                        value = 0f;
                    }
                }
                break;
        }
        if (pressed)
        {
            isDown = true;
            pressed = false;
        }
        if (released)
        {
            isDown = false;
            released = false;
        }
    }

    public void press()
    {
        // A press is ignored while the switch is held, so modes 0 and 3 react only once per hold.
        if (!isDown) {
            pressed = true;
        }
    }
    public void release()
    {
        released = true;
    }
    public boolean getPressed()
    {
        if (pressed)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    public boolean getIsDown()
    {
        if (isDown)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    public boolean getReleased()
    {
        if (released)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

}
