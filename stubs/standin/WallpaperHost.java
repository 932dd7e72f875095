/*
 * Engine callbacks come in one fixed order on the test thread, and nothing is drawn except when
 * frame() is called.
 */
package standin;

import android.app.WallpaperManager;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Stand-in for Android's wallpaper manager and the GL thread: binds a wallpaper service as the
 * system does (create the service, ask it for an engine, hand the engine its surface, offsets,
 * visibility, touches and taps) and runs frames through the renderer the engine registered, on
 * the GL stand-in. Robolectric's MediaPlayer needs a length for each sound: the placeholder sounds
 * are half a second long.
 */
public class WallpaperHost {
    public static final int SOUND_MILLIS = 500;
    public final WallpaperService service;
    public final WallpaperService.Engine engine;
    public final GLStandIn gpu = new GLStandIn();
    private final GLSurfaceView.Renderer renderer;

    public WallpaperHost(Class<? extends WallpaperService> serviceClass, int width, int height) {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource dataSource) -> new ShadowMediaPlayer.MediaInfo(SOUND_MILLIS, 0));
        service = Robolectric.buildService(serviceClass).create().get();
        engine = service.onCreateEngine();
        renderer = GLThreadShadow.renderer;
        SurfaceHolder holder = engine.getSurfaceHolder();
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        renderer.onSurfaceCreated(gpu.gl, null);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
        renderer.onSurfaceChanged(gpu.gl, width, height);
        // The home screen shows its middle page.
        engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, 0, 0);
    }

    public void setVisible(boolean visible) {
        engine.onVisibilityChanged(visible);
    }

    /**
     * A touch event; a lifted finger is also a tap, which the home screen sends as a command.
     */
    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        engine.onTouchEvent(event);
        event.recycle();
        if (action == MotionEvent.ACTION_UP) {
            // A launcher sends the tap command only for a short tap; here every lifted finger
            // becomes one, even after a move.
            engine.onCommand(WallpaperManager.COMMAND_TAP, (int) x, (int) y, 0, null, false);
        }
    }

    /**
     * One frame on the GL thread; gives the quads it drew.
     */
    public int frame() {
        gpu.newFrame();
        renderer.onDrawFrame(gpu.gl);
        return gpu.quads;
    }

    public void destroy() {
        engine.onDestroy();
        service.onDestroy();
    }
}
