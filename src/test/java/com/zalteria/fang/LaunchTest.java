/*
 * Checks what launching leaves behind: the storage permission request, the libpd audio setup, the
 * patch unpacked and opened, the first messages to Pd and the built UI.
 */
package com.zalteria.fang;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.puredata.android.io.PdAudio;
import org.robolectric.shadows.ShadowLog;

public class LaunchTest extends AppTest {
    @Test
    public void launchUnpacksAndOpensThePatchAndBuildsTheUi() {
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(launcher).getLastRequestedPermission().requestedPermissions);
        // The first audio call sets 44100 Hz, no input, two output channels and 8 ticks per
        // buffer.
        assertEquals("initAudio 44100 0 2 8 true", ShadowLog.getLogsForTag(PdAudio.TAG).get(0).msg);

        File files = launcher.getFilesDir();
        File patch = new File(files, "libpd_feng.pd");
        assertTrue(patch.isFile());
        List<String> sent = sent();
        // The files directory joins the search path before the patch opens from it.
        assertEquals("addToSearchPath " + files.getAbsolutePath(), sent.get(0));
        assertEquals("openPatch " + patch.getPath() + " 0", sent.get(1));
        assertTrue(sent.contains("sendBang global_repl_r"));
        assertTrue(sent.contains("sendFloat global_tempo 120.0"));

        // The screen wake lock is not taken at launch.
        assertFalse(launcher.wakeLock.isHeld());
        assertTrue(launcher.androidPd.isFocused);
        assertEquals("STOP", button("STOP").getText().toString());
        // More than 100 controls are registered by receiver name.
        assertTrue(dragon.vvccs.size() > 100);
    }
}
