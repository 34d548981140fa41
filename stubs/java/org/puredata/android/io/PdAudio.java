/*
 * Stand-in for libpd's PdAudio (pd-for-android is not on Maven Central). The audio device is not
 * rebuilt: each call is written to android.util.Log under the tag "PdAudio".
 */
package org.puredata.android.io;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

public final class PdAudio {
    public static final String TAG = "PdAudio";

    private PdAudio() {
    }

    /**
     * Only logs; libpd's initAudio opens the audio device.
     */
    public static void initAudio(int sampleRate, int inChannels, int outChannels, int ticksPerBuffer,
                                 boolean restart) throws IOException {
        Log.i(TAG, "initAudio " + sampleRate + " " + inChannels + " " + outChannels + " " + ticksPerBuffer + " " + restart);
    }

    public static void startAudio(Context context) {
        Log.i(TAG, "startAudio");
    }

    public static void stopAudio() {
        Log.i(TAG, "stopAudio");
    }
}
