/*
 * Sets the GL viewport each time Engine reports a new surface size.
 */
package com.brimero.engine.core.options.resolution;

import javax.microedition.khronos.opengles.GL10;

/**
 * The viewport fills the whole surface: the camera's design size is stretched on each axis, and
 * the wallpaper scales its touches by design size over screen size in the same way.
 */
public class ResolutionPolicy {
    public ResolutionPolicy(int designWidth, int designHeight) {
    }

    public void onSurfaceChanged(GL10 gl, int surfaceWidth, int surfaceHeight) {
        // The viewport starts at the corner and covers every pixel, for example 240 by 400 on a
        // 240 by 400 surface.
        gl.glViewport(0, 0, surfaceWidth, surfaceHeight);
    }
}
