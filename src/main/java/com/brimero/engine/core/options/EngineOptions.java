/*
 * Carries the settings an Engine is built from: the camera, the resolution policy, one
 * RenderOptions object, and two sound flags that needsSound folds into one answer.
 */
package com.brimero.engine.core.options;

import com.brimero.engine.core.camera.Camera;
import com.brimero.engine.core.options.resolution.ResolutionPolicy;

/**
 * A wallpaper is always full screen and its orientation is the device's, so only the resolution
 * policy, the camera and the manager flags are kept.
 */
public class EngineOptions {
    private final ResolutionPolicy resolutionPolicy;
    private final Camera camera;
    /**
     * One object is created per options instance and getRenderOptions always returns it, so
     * changes made through it stay with these options.
     */
    private final RenderOptions renderOptions = new RenderOptions();
    private boolean needsSound;
    private boolean needsMusic;

    public EngineOptions(boolean fullscreen, ScreenOrientation orientation, ResolutionPolicy resolutionPolicy, Camera camera) {
        this.resolutionPolicy = resolutionPolicy;
        this.camera = camera;
    }

    public EngineOptions setNeedsSound(boolean needsSound) {
        this.needsSound = needsSound;
        return this;
    }

    public EngineOptions setNeedsMusic(boolean needsMusic) {
        this.needsMusic = needsMusic;
        return this;
    }

    public boolean needsSound() {
        // True when either flag is set, so asking only for music still reports that sound is
        // needed.
        return needsSound || needsMusic;
    }

    /**
     * Every scene of this engine is drawn from textures.
     */
    public boolean needsTextures() {
        return true;
    }

    public RenderOptions getRenderOptions() {
        return renderOptions;
    }

    public ResolutionPolicy getResolutionPolicy() {
        return resolutionPolicy;
    }

    public Camera getCamera() {
        return camera;
    }
}
