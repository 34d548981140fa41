/*
 * Moves a point by simple motion: each step adds velocity to the position, adds acceleration to
 * velocity, then scales both by controller factors. A Ctrller passed to vMult or aMult is shared,
 * so later changes to it apply live.
 */
package com.zalteria.ctrllervis;

//implementation of FVector and Vector intended for one vector and basic motion
class FV3 extends FVector{

    FVector vel = new FVector();
    FVector acc = new FVector();

    Ctrller vMult = new Ctrller(1f);
    Ctrller aMult = new Ctrller(1f);
    @Override
    public void step()
    {
        addX(vel.x());
        addY(vel.y());
        addZ(vel.z());

        vel.addX(acc.x());
        vel.addY(acc.y());
        vel.addZ(acc.z());

        // For example, vel 2, acc 1 and vMult 0.5 move x by 2, and vel becomes 3 and then 1.5.
        vel.mult(vMult.gvf());
        acc.mult(aMult.gvf());
    }

    public void vMult(float vMult)
    {
        this.vMult = new Ctrller(vMult);
    }
    public void vMult(Ctrller vMult)
    {
        this.vMult = vMult;
    }

    public void aMult(float aMult)
    {
        this.aMult = new Ctrller(aMult);
    }
    public void aMult(Ctrller aMult)
    {
        this.aMult = aMult;
    }
}
