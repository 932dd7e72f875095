/*
 * Sound holder kept by Engine, whose release step has no work to do.
 */
package com.brimero.engine.manager.sound;

public class SoundManager {
    /**
     * No sound is loaded through the engine (the wallpaper keeps its own sound pool), so there is
     * nothing to release.
     */
    public void releaseAll() {
    }
}
