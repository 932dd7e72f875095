/*
 * Unlike GLSurfaceView, which starts its GL thread in setRenderer and throws when a renderer was
 * already set, this only keeps the renderer.
 */
package standin;

import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Stand-in for the GL thread a GLSurfaceView starts (there is no GPU or EGL here): it starts no
 * thread and keeps the renderer it is given, which WallpaperHost then drives frame by frame.
 */
@Implements(GLSurfaceView.class)
public class GLThreadShadow extends ShadowSurfaceView {
    static GLSurfaceView.Renderer renderer;

    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer) {
        GLThreadShadow.renderer = renderer;
    }

    @Implementation
    protected void setRenderMode(int renderMode) {
    }

    @Implementation
    protected void onPause() {
    }

    @Implementation
    protected void onResume() {
    }

    @Implementation
    protected void surfaceCreated(SurfaceHolder holder) {
    }

    @Implementation
    protected void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Implementation
    protected void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Implementation
    protected void onDetachedFromWindow() {
    }
}
