/*
 * Tilts the device through Android's sensor service and checks that each frame sends four values:
 * the x and y tilt as fractions of g, each split into a positive and a negative receiver.
 */
package com.zalteria.fang;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class AccelerometerTest extends AppTest {
    private static final String[] AXES = {"accel_x_pos", "accel_x_neg", "accel_y_pos", "accel_y_neg"};

    @Test
    public void eachFrameSendsBothAxesOverGSplitBySign() {
        // Before any tilt all four are 0.
        assertEquals(Arrays.asList("sendFloat accel_x_pos 0.0", "sendFloat accel_x_neg 0.0", "sendFloat accel_y_pos 0.0",
                "sendFloat accel_y_neg 0.0"), sentDuring(this::frame, AXES));
        tilt(4.9f, -2.45f);
        // 4.9 / 9.8 = 0.5 goes to x positive; -2.45 / 9.8 gives 0.25 on y negative.
        assertEquals(Arrays.asList("sendFloat accel_x_pos 0.5", "sendFloat accel_x_neg 0.0", "sendFloat accel_y_pos 0.0",
                "sendFloat accel_y_neg 0.25"), sentDuring(this::frame, AXES));
        tilt(-9.8f, 9.8f);
        // A full g each way gives 1 on x negative and y positive.
        assertEquals(Arrays.asList("sendFloat accel_x_pos 0.0", "sendFloat accel_x_neg 1.0", "sendFloat accel_y_pos 1.0",
                "sendFloat accel_y_neg 0.0"), sentDuring(this::frame, AXES));
    }
}
