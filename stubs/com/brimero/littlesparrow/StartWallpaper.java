/*
 * Frames run on the test thread with a 33 ms sleep after each, not on a GL thread paced by the
 * display.
 */
package com.brimero.littlesparrow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.WallpaperHost;

/**
 * The start: binds the wallpaper on a 480x800 portrait surface through the host stand-in, shows
 * it, runs frames for a few seconds (-Dseconds, 5 by default) at about 30 a second, and prints per
 * second the touch state, the happiness and the sprites the frame drew.
 */
@RunWith(RobolectricTestRunner.class)
public class StartWallpaper {
    @Test
    public void run() throws InterruptedException {
        WallpaperHost host = new WallpaperHost(LiveWallpaper.class, 480, 800);
        host.setVisible(true);
        long start = System.currentTimeMillis();
        long end = start + Long.getLong("seconds", 5) * 1000;
        long nextPrint = start;
        int frames = 0;
        while (System.currentTimeMillis() < end) {
            int sprites = host.frame();
            frames++;
            if (System.currentTimeMillis() >= nextPrint) {
                System.out.printf("second %d: frame %d, touch state %d, happiness %d, sprites drawn %d%n",
                        (nextPrint - start) / 1000, frames, TouchStateController.state, Settings.happiness, sprites);
                nextPrint += 1000;
            }
            Thread.sleep(33);
        }
        host.setVisible(false);
        host.destroy();
    }
}
