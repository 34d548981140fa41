/*
 * Stand-in for libpd's AudioParameters (pd-for-android is not on Maven Central). There is no
 * audio device to ask, so the suggested rate is the CD rate that the app's recordings use.
 */
package org.puredata.android.io;

public final class AudioParameters {
    private AudioParameters() {
    }

    /**
     * Fixed here; libpd asks the device.
     */
    public static int suggestSampleRate() {
        return 44100;
    }
}
