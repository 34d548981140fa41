/*
 * Checks how TouchVis maps raw screen touches into the 1080x1920 y-up space. It also checks how
 * the normalized readers TouchX, TouchpX and TouchSpanX/Y report them. The first test adds a Vis
 * that records the touchDown size in step and in draw. This shows that the touch lists are cleared
 * between the two.
 */
package com.zalteria.fang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.zalteria.ctrllervis.Vis;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** TouchVis tracks touches in the 1080x1920 space (y up); a frame steps, clears the touch lists, then draws. */
public class TouchTrackingTest extends AppTest {
    @Test
    public void touchesAreTrackedAndSeenByStepBeforeTheListsClear() {
        List<String> seen = new ArrayList<String>();
        dragon.vises.add(new Vis() {
            @Override
            public void step() {
                seen.add("step " + dragon.touchDown.size());
            }

            @Override
            public void draw() {
                seen.add("draw " + dragon.touchDown.size());
            }
        });
        // A touch at y 480 maps to 1920 - 480 = 1440 in y-up space, and x 270 reads as 270 / 1080
        // = 0.25.
        Host.touch(launcher, 270, 480, MotionEvent.ACTION_DOWN);
        assertEquals(270, dragon.touchX, 0.5f);
        assertEquals(1440, dragon.touchY, 0.5f);
        assertTrue(dragon.touching);
        // step saw one touch down but draw saw none, so the lists are cleared after step.
        assertEquals("[step 1, draw 0]", seen.toString());
        assertEquals(0.25f, dragon.new TouchX().gvf(), 0.001f);

        Host.touch(launcher, 540, 960, MotionEvent.ACTION_UP);
        assertFalse(dragon.touching);
        // After release at 540, touchpX still reads 270, and the span drops to 0.
        assertEquals(270, dragon.touchpX, 0.5f);
        assertEquals(0.25f, dragon.new TouchpX().gvf(), 0.001f);
        assertEquals(0f, dragon.new TouchSpanX().gvf(), 0f);
    }

    @Test
    public void aHeldFingerSpansFromWhereItWentDown() {
        Host.touch(launcher, 270, 480, MotionEvent.ACTION_DOWN);
        Host.touch(launcher, 540, 960, MotionEvent.ACTION_MOVE);
        // x moves 540 - 270 = 270, so 270 / 1080 = 0.25. y goes from 1440 to 960, so 480 / 1920 =
        // 0.25.
        assertEquals(0.25f, dragon.new TouchSpanX().gvf(), 0.001f);
        assertEquals(0.25f, dragon.new TouchSpanY().gvf(), 0.001f);
    }
}
