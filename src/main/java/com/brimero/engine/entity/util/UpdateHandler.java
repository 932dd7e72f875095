/*
 * Logs the average frame rate about once a second, by counting frames and summing their elapsed
 * time.
 */
package com.brimero.engine.entity.util;

import android.util.Log;

/**
 * Frame-rate logger: counts the frames and logs the frames per second once a second.
 */
public class UpdateHandler implements com.brimero.engine.core.handler.UpdateHandler {
    private int frames;
    private float seconds;

    @Override
    public void onUpdate(float secondsElapsed) {
        frames++;
        seconds += secondsElapsed;
        if (seconds >= 1) {
            // Averages over the whole window: 61 frames adding up to 1.01 seconds log about 60.4.
            Log.d("Engine", "FPS: " + frames / seconds);
            frames = 0;
            seconds = 0;
        }
    }
}
