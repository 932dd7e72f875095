/*
 * Wraps single GL calls that turn 2D texturing and the vertex and texture-coordinate arrays on or
 * off. Nothing here reads GL state, so each enable is issued again on every draw.
 */
package com.brimero.engine.opengl.util;

import javax.microedition.khronos.opengles.GL10;

public class GLHelper {
    public static void enableTextures(GL10 gl) {
        gl.glEnable(GL10.GL_TEXTURE_2D);
    }

    public static void disableTextures(GL10 gl) {
        gl.glDisable(GL10.GL_TEXTURE_2D);
    }

    public static void enableVertexArray(GL10 gl) {
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
    }

    public static void enableTexCoordArray(GL10 gl) {
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    }

    public static void disableTexCoordArray(GL10 gl) {
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    }
}
