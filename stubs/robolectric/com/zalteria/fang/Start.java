/*
 * The start: Robolectric builds AndroidLauncher through onCreate, onStart and onResume, the host's
 * part gives it its surface and draws frames so Dragon's UI is built, the messages the app sent to
 * libpd are printed, then the activity is paused, stopped and destroyed.
 * Run it with: mvn -B test -Dtest=Start
 */
package com.zalteria.fang;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.puredata.android.io.PdAudio;
import org.puredata.core.PdBase;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        ActivityController<AndroidLauncher> controller = Host.start();
        for (int i = 0; i < 10; i++) Host.frame(controller.get());
        Host.close(controller);
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals(PdBase.TAG) || item.tag.equals(PdAudio.TAG)) System.out.println(item.tag + ": " + item.msg);
        }
    }
}
