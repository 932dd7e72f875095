/*
 * Builds the wallpaper service through WallpaperHost and checks, through LiveWallpaper's statics,
 * that its sprite lists are filled and that updating scene2 resets touchAction to none.
 */
package com.brimero.littlesparrow;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.WallpaperHost;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {
    private WallpaperHost host;

    @After
    public void destroy() {
        host.destroy();
    }

    @Test
    public void createdServiceBuildsItsEngineAndScene() {
        // The constructor alone creates the engine and its surface, so the sprite counts below are
        // checked before any frame is drawn; 57 matches the row count RulesTest reads from
        // little_sparrow.txt.
        host = new WallpaperHost(LiveWallpaper.class, 480, 800);

        assertEquals(57, LiveWallpaper.backgroundSprites.size());
        assertEquals(16, LiveWallpaper.foregroundSprites.size());
        // GameLoop, registered on the scene, ends every update by consuming the touch action.
        LiveWallpaper.touchAction = "move";
        LiveWallpaper.scene2.onUpdate(0.03f);
        assertEquals("none", LiveWallpaper.touchAction);
    }
}
