/*
 * Adapts GLSurfaceView's renderer callbacks to Engine, so all of Engine's frame and surface work
 * runs on the GL thread. The EGL config is not passed on.
 */
package com.brimero.engine.graphics.renderer;

import com.brimero.engine.core.Engine;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Hands each GL thread callback to the engine.
 */
public class EngineRenderer implements GLRenderer {
    private final Engine engine;

    public EngineRenderer(Engine engine) {
        this.engine = engine;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Runs again whenever the view makes a new surface, so Engine sets its GL state again each
        // time.
        engine.onSurfaceCreated(gl);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        engine.onSurfaceChanged(gl, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        engine.onDrawFrame(gl);
    }
}
