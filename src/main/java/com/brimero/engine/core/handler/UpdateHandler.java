/*
 * Callback for per-frame work, given the elapsed seconds by Engine and by Entity.
 */
package com.brimero.engine.core.handler;

/**
 * Runs once a frame, while the engine is running, with the seconds since the last frame.
 */
public interface UpdateHandler {
    void onUpdate(float secondsElapsed);
}
