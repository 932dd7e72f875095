/*
 * Runs one scene frame by frame on the GL thread. onDrawFrame measures the time since the last
 * frame, runs the engine's update handlers and then the scene's update tree while started, uploads
 * the textures queued in the TextureManager, applies the camera's projection and draws the scene.
 * Touches take the reverse path, mapped through the same camera and the surface size stored by
 * onSurfaceChanged. start and stop gate only updates and touches; drawing and texture uploads go
 * on either way.
 */
package com.brimero.engine.core;

import android.view.MotionEvent;
import android.view.View;

import com.brimero.engine.core.camera.Camera;
import com.brimero.engine.core.handler.UpdateHandler;
import com.brimero.engine.core.options.EngineOptions;
import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.manager.sound.SoundManager;
import com.brimero.engine.manager.texture.TextureManager;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Updates and draws one scene. The frame methods run on the GL thread, called by EngineRenderer.
 */
public class Engine {
    private final EngineOptions engineOptions;
    private final Camera camera;
    private final TextureManager textureManager = new TextureManager();
    private final SoundManager soundManager = new SoundManager();
    private final ArrayList<UpdateHandler> updateHandlers = new ArrayList<UpdateHandler>();
    private Scene scene;
    private boolean running;
    /** System.nanoTime of the last frame; 0 when the next frame counts no time. */
    private long lastFrameTime;
    /**
     * Both sizes start at 1, so a touch before the first onSurfaceChanged divides by 1 rather than
     * 0.
     */
    private int surfaceWidth = 1;
    private int surfaceHeight = 1;

    public Engine(EngineOptions engineOptions) {
        this.engineOptions = engineOptions;
        this.camera = engineOptions.getCamera();
    }

    public EngineOptions getEngineOptions() {
        return engineOptions;
    }

    public Camera getCamera() {
        return camera;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public void setScene(Scene scene) {
        this.scene = scene;
    }

    public void registerUpdateHandler(UpdateHandler updateHandler) {
        updateHandlers.add(updateHandler);
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    /**
     * Shown again: the time spent hidden does not count as a frame.
     */
    public void onResume() {
        lastFrameTime = 0;
    }

    /**
     * Hidden: the GL context may go with the surface, so every texture loads again on the next
     * surface.
     */
    public void onPause() {
        textureManager.reloadAll();
    }

    public void onDestroy() {
        stop();
        updateHandlers.clear();
    }

    /**
     * While running, the touch point is turned into scene coordinates through the camera and
     * handed to the scene.
     */
    public boolean onTouch(View view, MotionEvent event) {
        // While stopped, the event is returned untouched and is reported as not handled.
        if (!running || scene == null) {
            return false;
        }
        // The event is rewritten in place, so the caller sees scene coordinates afterwards. For
        // example, with camera minX 160, width 480 and a surface 240 wide, x 120 becomes 160 + 120
        // / 240 * 480 = 400.
        event.setLocation(camera.getSceneX(event.getX(), surfaceWidth), camera.getSceneY(event.getY(), surfaceHeight));
        return scene.onSceneTouchEvent(event);
    }

    public void onSurfaceCreated(GL10 gl) {
        gl.glEnable(GL10.GL_BLEND);
        gl.glDisable(GL10.GL_DEPTH_TEST);
        gl.glDisable(GL10.GL_DITHER);
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        engineOptions.getResolutionPolicy().onSurfaceChanged(gl, width, height);
    }

    public void onDrawFrame(GL10 gl) {
        long now = System.nanoTime();
        // Nanoseconds become seconds, so frames 16,000,000 ns apart give 0.016. A zero
        // lastFrameTime makes the frame count no time.
        float secondsElapsed = lastFrameTime == 0 ? 0 : (now - lastFrameTime) / 1000000000f;
        lastFrameTime = now;
        if (running) {
            // Engine handlers run before the scene tree, in registration order.
            for (int i = 0; i < updateHandlers.size(); i++) {
                updateHandlers.get(i).onUpdate(secondsElapsed);
            }
            if (scene != null) {
                scene.onUpdate(secondsElapsed);
            }
        }
        // Uploads run even while stopped, and before anything is drawn, so a sprite never binds a
        // texture that is still queued this frame.
        textureManager.loadPending(gl);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        camera.onApplyMatrix(gl);
        // The camera leaves the projection matrix current. Switching back and resetting it makes
        // every entity transform start from the identity on each frame.
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        if (scene != null) {
            scene.onDraw(gl);
        }
    }
}
