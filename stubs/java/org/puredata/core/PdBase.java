/*
 * Stand-in for libpd's PdBase (pd-for-android is not on Maven Central, and the real class loads
 * Android-only native libraries). The synth patch is the audio renderer and is not rebuilt: this
 * plain engine writes every call it gets to android.util.Log under the tag "PdBase", checks that
 * an opened patch exists and hands out patch handles.
 */
package org.puredata.core;

import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class PdBase {
    public static final String TAG = "PdBase";
    private static int nextHandle = 0;
    private static final Set<Integer> openPatches = new HashSet<Integer>();

    private PdBase() {
    }

    private static void log(String call, Object... args) {
        StringBuilder line = new StringBuilder(call);
        for (Object arg : args) line.append(' ').append(arg);
        Log.i(TAG, line.toString());
    }

    public static synchronized int openPatch(File file) throws IOException {
        if (!file.exists()) {
            throw new FileNotFoundException(file.getPath());
        }
        int handle = nextHandle++;
        openPatches.add(handle);
        log("openPatch", file.getPath(), handle);
        return handle;
    }

    public static synchronized void closePatch(int handle) {
        log("closePatch", handle, openPatches.remove(handle) ? "closed" : "not open");
    }

    public static synchronized void addToSearchPath(String path) {
        log("addToSearchPath", path);
    }

    public static synchronized void startAudio() {
        log("startAudio");
    }

    public static synchronized void release() {
        openPatches.clear();
        nextHandle = 0;
        log("release");
    }

    /**
     * Void and never fails here; libpd's send methods return a nonzero code when no receiver has
     * the name.
     */
    public static synchronized void sendFloat(String receiver, float value) {
        log("sendFloat", receiver, value);
    }

    public static synchronized void sendBang(String receiver) {
        log("sendBang", receiver);
    }

    public static synchronized void sendSymbol(String receiver, String symbol) {
        log("sendSymbol", receiver, symbol);
    }

    public static synchronized void sendList(String receiver, Object... args) {
        log("sendList", receiver, Arrays.toString(args));
    }
}
