/*
 * Stand-in for the GL driver behind android.opengl.GLES20 (Robolectric has none): shaders and
 * programs get new ids, compile and link report success, and glGetString answers a GL ES 2.0
 * version. Every other GLES20 call stays Robolectric's no-op.
 */
package com.zalteria.fang;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GLES20.class)
public class ShadowGLES20 {
    private static int nextId = 1;

    @Implementation
    protected static synchronized int glCreateShader(int type) {
        return nextId++;
    }

    @Implementation
    protected static synchronized int glCreateProgram() {
        return nextId++;
    }

    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0);
    }

    @Implementation
    protected static String glGetString(int name) {
        // Every name but GL_EXTENSIONS, vendor and renderer included, gets this version.
        return name == GLES20.GL_EXTENSIONS ? "" : "OpenGL ES 2.0";
    }
}
