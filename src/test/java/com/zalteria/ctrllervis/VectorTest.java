/*
 * Checks the float vector's whole and per-component arithmetic against scalars, controllers and
 * other vectors, and the position-velocity-acceleration stepping of the three-vector type.
 */
package com.zalteria.ctrllervis;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VectorTest {
    private static void assertXyz(float x, float y, float z, Vector v) {
        assertEquals(x, v.x(), 1e-6f);
        assertEquals(y, v.y(), 1e-6f);
        assertEquals(z, v.z(), 1e-6f);
    }

    @Test
    public void fVectorAddsAndMultipliesWholeOrPerComponent() {
        FVector v = new FVector(1f, 2f, 3f);
        v.add(1f);
        assertXyz(2f, 3f, 4f, v);
        v.mult(new Ctrller(2f));
        assertXyz(4f, 6f, 8f, v);
        v.addY(new Ctrller(1f));
        v.multZ(0.5f);
        v.addX(-4f);
        // y goes 6 to 7, z goes 8 to 4, x goes 4 to 0.
        assertXyz(0f, 7f, 4f, v);
        v.add(new FVector(1f, 1f, 1f));
        assertXyz(1f, 8f, 5f, v);
        v.setAll(new Ctrller(9f));
        assertXyz(9f, 9f, 9f, v);
    }

    @Test
    public void fVectorReadsAControllerOnceAndAddsTheBaseDefaults() {
        FVector v = new FVector();
        Ctrller c = new Ctrller(3f);
        v.x(c);
        c.value = 10f;
        // The controller's value is copied at the call, so the later change to 10 does not show.
        assertEquals(3f, v.x(), 0f);
        // A bare Vector reports -6 for every component.
        v.add(new Vector() {
        });
        // x is 3 + (-6); y and z were 0.
        assertXyz(-3f, -6f, -6f, v);
    }

    @Test
    public void fv3MovesByOldVelocityThenAcceleratesAndDamps() {
        FV3 p = new FV3();
        p.vel.setAll(1f);
        p.acc.x(2f);
        p.step();
        // The position moves by the old velocity 1, then the velocity gains the acceleration: x 1
        // + 2 = 3.
        assertXyz(1f, 1f, 1f, p);
        assertXyz(3f, 1f, 1f, p.vel);
        p.vMult(0.5f);
        p.aMult(new Ctrller(0f));
        p.step();
        // A step adds velocity to position, then acceleration to velocity, then scales the
        // velocity and the acceleration: x goes 1 + 3 = 4, velocity (3 + 2) x 0.5 = 2.5,
        // acceleration 2 x 0 = 0.
        assertXyz(4f, 2f, 2f, p);
        assertXyz(2.5f, 0.5f, 0.5f, p.vel);
        assertXyz(0f, 0f, 0f, p.acc);
    }
}
