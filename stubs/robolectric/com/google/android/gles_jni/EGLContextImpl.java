/*
 * Stand-in for android-all's native EGL context (Robolectric has no GL driver): it has no GLImpl,
 * so it hands out no GL; the host's part in the tests passes its own GL10 to libGDX.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    final long handle;

    public EGLContextImpl(long handle) {
        this.handle = handle;
    }

    @Override
    public GL getGL() {
        // Android's gives a GLImpl, not null.
        return null;
    }
}
