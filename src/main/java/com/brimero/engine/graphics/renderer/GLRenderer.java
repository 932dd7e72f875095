/*
 * Renderer type taken by GLEngineBase; it adds nothing to GLSurfaceView.Renderer.
 */
package com.brimero.engine.graphics.renderer;

import android.opengl.GLSurfaceView;

public interface GLRenderer extends GLSurfaceView.Renderer {
}
