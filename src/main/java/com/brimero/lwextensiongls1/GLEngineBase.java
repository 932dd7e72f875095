/*
 * Lets a GLSurfaceView that is never attached to a window draw a live wallpaper. The view takes
 * its surface holder from this engine, and the engine forwards its surface, visibility and destroy
 * callbacks to the view, whose GL thread runs the renderer.
 */
package com.brimero.lwextensiongls1;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.brimero.engine.graphics.renderer.GLRenderer;

/**
 * A wallpaper engine drawn by a GLSurfaceView on the engine's own surface: the view's holder is
 * the engine's, and the engine hands it its surface callbacks, visibility and end.
 */
public class GLEngineBase extends WallpaperService.Engine {
    private final WallpaperGLSurfaceView glSurfaceView;

    public GLEngineBase(WallpaperService service) {
        // WallpaperService.Engine is an inner class, so its constructor needs the service as the
        // enclosing instance.
        service.super();
        glSurfaceView = new WallpaperGLSurfaceView(service);
    }

    class WallpaperGLSurfaceView extends GLSurfaceView {
        WallpaperGLSurfaceView(Context context) {
            super(context);
        }

        @Override
        public SurfaceHolder getHolder() {
            // Points GLSurfaceView at the wallpaper's surface instead of a surface of its own.
            return getSurfaceHolder();
        }

        void onDestroy() {
            // The view never joins a window, so its detach step, where GLSurfaceView ends its GL
            // thread, is called here.
            super.onDetachedFromWindow();
        }
    }

    public void setEGLConfigChooser(boolean needDepth) {
        glSurfaceView.setEGLConfigChooser(needDepth);
    }

    public void setRenderer(GLRenderer renderer) {
        // GLSurfaceView accepts a renderer only once, and wants setEGLConfigChooser before it and
        // setRenderMode after it.
        glSurfaceView.setRenderer(renderer);
    }

    public void setRenderMode(int renderMode) {
        glSurfaceView.setRenderMode(renderMode);
    }

    public void onVisible() {
        glSurfaceView.onResume();
    }

    public void onHidden() {
        glSurfaceView.onPause();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            onVisible();
        } else {
            onHidden();
        }
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
        glSurfaceView.surfaceCreated(holder);
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
        glSurfaceView.surfaceChanged(holder, format, width, height);
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        // The view lets go of the surface before the base engine's destroy step runs.
        glSurfaceView.surfaceDestroyed(holder);
        super.onSurfaceDestroyed(holder);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        glSurfaceView.onDestroy();
    }
}
