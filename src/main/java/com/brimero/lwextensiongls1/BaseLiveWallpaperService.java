/*
 * Base wallpaper service that creates one engine and hands it to every wallpaper engine.
 * Subclasses supply the engine, resources, scene and load callback. Static fields hold the touch,
 * offset, scroll and surface state that WallpaperEngine writes. resumeScene and pauseScene start
 * or stop the engine before calling their hooks. On destroy, the engine is shut down and the
 * texture and sound managers are released.
 */
package com.brimero.lwextensiongls1;

import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.brimero.engine.core.options.EngineOptions;
import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.manager.sound.SoundManager;
import com.brimero.engine.manager.texture.TextureManager;
import com.brimero.engine.ui.GameInterface;

/**
 * The service builds one Engine in onCreate. Every WallpaperEngine it creates renders that
 * same engine.
 */
public abstract class BaseLiveWallpaperService extends GLWallpaperServiceA implements GameInterface {
    // ----------------------------------
    // Variables
    // ----------------------------------
    /*** The engine. */
    protected com.brimero.engine.core.Engine engine;
    
    /**
     * Set on every down, up and move event, so these hold the latest touch point, not only the
     * last press.
     */
    public static float touchDownX;
    public static float touchDownY;
    
    /**
     * The launcher's horizontal offset fraction and its pixel offset, both taken from
     * onOffsetsChanged.
     */
    public static float offsetX;
    public static float offsetPixels;
    
    /**
     * Per-drag scratch values that WallpaperEngine uses to turn horizontal moves into
     * scrollProgress.
     */
    float lastTouchX;
    float touchX;
    float scrollDelta;
    
    /**
     * Holds "down", "up" or "move" after a touch event, and stays empty until the first one.
     */
    public static String touchAction = "";
    
    /*** Scrolling progress normalized to 0-1 range. */
    public static float scrollProgress = 0f;
    
    /**
     * landscape is true when the surface width exceeds its height; a square surface counts as
     * portrait.
     */
    public static boolean landscape;
    public static boolean surfaceReady;
    public static int surfaceWidth;
    public static int surfaceHeight;
    
    /**
     * Turns a launcher tap into a synthetic ACTION_DOWN, using the current uptime for both the
     * down time and the event time, and passes null as the view.
     */
    protected void sendTap(final int x, final int y) {
    	engine.onTouch(null, MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0));
    }
    
    /**
     * This hook and applyEngineOptions do nothing unless a subclass overrides them.
     */
    protected void onHomeDrop(final int x, final int y) {
		
	}
    
    protected void applyEngineOptions(EngineOptions engineOptions) {
		
	}

	protected void resumeScene() {
        engine.start();
        onResumeHook();
    }
    
    protected void pauseScene() {
        engine.stop();
        onPauseHook();
    }
    
    // =========================
    // Getters & Setters
    // =========================
    public com.brimero.engine.core.Engine getEngine() {
    	return engine;
    }
    public SoundManager getSoundManager() {
        return engine.getSoundManager();
    }
    public TextureManager getTextureManager() {
        return engine.getTextureManager();
    }

    public void onPauseHook() {}

    public void onResumeHook() {}

    /**
     * Releases the managers that the engine options ask for.
     */
    public void releaseResources() {
        // Each manager is released only if the engine options say it is needed.
        if (engine.getEngineOptions().needsTextures()) {
            this.getTextureManager().releaseAll();
        }

        if (engine.getEngineOptions().needsSound()) {
            this.getSoundManager().releaseAll();
        }
    }

   @Override
    public void onCreate() {
        super.onCreate();
        // Order matters: the engine must exist before the options, resources and root layer are
        // used. The scene is set before onLoadComplete and start.
        engine = this.onCreateEngine2();
        this.applyEngineOptions(engine.getEngineOptions());  
        this.onCreateResources();
        Scene rootLayer = this.onCreateScene();
        engine.setScene(rootLayer);
        this.onLoadComplete();
        this.engine.start();
    }
    
    @Override
    public WallpaperService.Engine onCreateEngine() {
        // Each call makes a new WallpaperEngine, and all of them render the one shared engine.
        return new WallpaperEngine(this);
    }
    
    @Override
    public void onDestroy() {
        // releaseResources still reads the engine's options after engine.onDestroy has run.
        super.onDestroy();
        engine.onDestroy();
        releaseResources();
    }
}
