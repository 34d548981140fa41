/*
 * Walks the activity through pause, stop, resume, restart and destroy, and checks the audio calls
 * each step makes, the audio focus flag and the release of the patch, libpd and a held wake lock.
 */
package com.zalteria.fang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.puredata.android.io.PdAudio;
import org.puredata.core.PdBase;
import org.robolectric.shadows.ShadowLog;

public class LifecycleTest extends AppTest {
    /**
     * The log is cleared first, so only calls made during the action are returned.
     */
    private static List<String> audioCalls(Runnable action) {
        ShadowLog.clear();
        action.run();
        List<String> calls = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals(PdAudio.TAG) || item.tag.equals(PdBase.TAG)) calls.add(item.tag + " " + item.msg);
        }
        return calls;
    }

    @Test
    public void audioStopsOnPauseAndStopAndStartsOnResumeAndRestart() {
        // Pausing stops audio once and drops the focus flag.
        assertEquals(Arrays.asList("PdAudio stopAudio"), audioCalls(() -> controller.pause()));
        assertFalse(launcher.androidPd.isFocused);
        // Resuming starts PdAudio before PdBase.
        assertEquals(Arrays.asList("PdAudio startAudio", "PdBase startAudio"), audioCalls(() -> controller.resume()));
        assertTrue(launcher.androidPd.isFocused);
        // Android pauses before it stops.
        controller.pause();
        assertEquals(Arrays.asList("PdAudio stopAudio"), audioCalls(() -> controller.stop()));
        assertFalse(launcher.androidPd.isFocused);
        // Restart brings audio and focus back like resume.
        assertEquals(Arrays.asList("PdAudio startAudio", "PdBase startAudio"), audioCalls(() -> controller.restart()));
        assertTrue(launcher.androidPd.isFocused);
        controller.resume();
    }

    @Test
    public void destroyClosesThePatchReleasesLibpdAndAHeldWakeLock() {
        launcher.androidPd.setScreenAlwaysOn(true);
        assertTrue(launcher.wakeLock.isHeld());
        // The last two calls close the patch and then release libpd.
        List<String> calls = audioCalls(() -> controller.pause().stop().destroy());
        assertEquals(Arrays.asList("PdBase closePatch 0 closed", "PdBase release"),
                calls.subList(calls.size() - 2, calls.size()));
        // The wake lock taken above is released on destroy.
        assertFalse(launcher.wakeLock.isHeld());
    }

    @Test
    public void destroyLeavesAnUnheldWakeLockAlone() {
        controller.pause().stop().destroy();
        assertFalse(launcher.wakeLock.isHeld());
        assertTrue(sent().contains("release"));
    }
}
