/*
 * Holds a three-float vector and changes it in place by setting, adding or multiplying. An
 * operation can act on all components or on one, and its operand can be a float, a Ctrller or
 * another Vector. Ctrller operands are read through gvf at the moment of the call, so the vector
 * keeps a plain number and not a link to the controller.
 */
package com.zalteria.ctrllervis;

//fixed-float vector for use by ctrller users.
//implements Ctrller package operations :)
//currently only includes setting, addition and multiplication.
//add and mult - simple / non-dimensional
//addX, addY, etc - selective / dimensional
class FVector extends Vector{
    private float x;
    private float y;
    private float z;

    FVector()
    {
        this.x = 0f;
        this.y = 0f;
        this.z = 0f;
    }
    FVector(float value)
    {
        this.x = value;
        this.y = value;
        this.z = value;
    }
    FVector(float valueX, float valueY, float valueZ)
    {
        this.x = valueX;
        this.y = valueY;
        this.z = valueZ;
    }

    public float x()
    {
        return x;
    }
    public float y()
    {
        return y;
    }
    public float z()
    {
        return z;
    }
    public void x(float x)
    {
        this.x = x;
    }
    public void y(float y)
    {
        this.y = y;
    }
    public void z(float z)
    {
        this.z = z;
    }
    /**
     * Takes the controller's current gvf reading once, so later changes to the controller do not
     * reach this component.
     */
    public void x(Ctrller x)
    {
        this.x = x.gvf();
    }
    public void y(Ctrller y)
    {
        this.y = y.gvf();
    }
    public void z(Ctrller z)
    {
        this.z = z.gvf();
    }
    public void setAll(float setValue)
    {
        x = setValue;
        y = setValue;
        z = setValue;
    }
    public void setAll(Ctrller setter)
    {
        // gvf is called separately for each component, and each call goes through that
        // controller's own getValueFloat.
        x = setter.gvf();
        y = setter.gvf();
        z = setter.gvf();
    }
    public void add(float addValue)
    {
        x = x+addValue;
        y = y+addValue;
        z = z+addValue;
    }
    public void add(Ctrller adder)
    {
        x = x+adder.gvf();
        y = y+adder.gvf();
        z = z+adder.gvf();
    }
    /**
     * Reads the other vector through its x(), y() and z() accessors, so any Vector subclass works
     * here. The base Vector's accessors return -6 for each component.
     */
    public void add(Vector adder)
    {
        x = x+adder.x();
        y = y+adder.y();
        z = z+adder.z();
    }
    public void addX(float addValue)
    {
        x = x+addValue;
    }
    public void addY(float addValue)
    {
        y = y+addValue;
    }
    public void addZ(float addValue)
    {
        z = z+addValue;
    }
    public void addX(Ctrller adder)
    {
        x = x+adder.gvf();
    }
    public void addY(Ctrller adder)
    {
        y = y+adder.gvf();
    }
    public void addZ(Ctrller adder)
    {
        z = z+adder.gvf();
    }
    /**
     * Scales every component by the same factor. For example, (1, 2, 3) times 0.5 gives (0.5, 1,
     * 1.5).
     */
    public void mult(float multValue)
    {
        x = x*multValue;
        y = y*multValue;
        z = z*multValue;
    }
    public void mult(Ctrller multer)
    {
        x = x*multer.gvf();
        y = y*multer.gvf();
        z = z*multer.gvf();
    }
    public void multX(float multValue)
    {
        x = x*multValue;
    }
    public void multY(float multValue)
    {
        y = y*multValue;
    }
    public void multZ(float multValue)
    {
        z = z*multValue;
    }
    public void multX(Ctrller multer)
    {
        x = x*multer.gvf();
    }
    public void multY(Ctrller multer)
    {
        y = y*multer.gvf();
    }
    public void multZ(Ctrller multer)
    {
        z = z*multer.gvf();
    }
}
