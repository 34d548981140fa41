/*
 * Declares the vector operations that the controller code calls, each doing nothing by default, so
 * a subclass overrides only what it supports. FVector overrides most of these operations and FV3
 * overrides step.
 */
package com.zalteria.ctrllervis;

//general-purpose vector - currently only has required functions for ctrller
abstract class Vector
{

    public void x(float setValue){};
    public void y(float setValue){};
    public void z(float setValue){};

    public void x(Ctrller setter){};
    public void y(Ctrller setter){};
    public void z(Ctrller setter){};

    /**
     * A subclass that does not override a getter reads -6 for that component.
     */
    public float x(){return -6f;}
    public float y(){return -6f;}
    public float z(){return -6f;}

    public void setAll(float setValue){};
    public void setAll(Ctrller setter){};

    public void add(float addValue){};
    public void add(Ctrller adder){};
    public void add(Vector adder){};

    public void addX(float addValue){};
    public void addY(float addValue){};
    public void addZ(float addValue){};

    public void addX(Ctrller adder){};
    public void addY(Ctrller adder){};
    public void addZ(Ctrller adder){};

    public void mult(float multValue){};
    public void mult(Ctrller multer){};
    public void mult(Vector multer){};

    public void multX(float multValue){};
    public void multY(float multValue){};
    public void multZ(float multValue){};

    public void multX(Ctrller multer){};
    public void multY(Ctrller multer){};
    public void multZ(Ctrller multer){};

    public void step()
    {

    }
}
