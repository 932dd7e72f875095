/*
 * Per-frame driver. It measures the real time since its previous call and stores it as
 * LiveWallpaper.minFrameStep, the step every controller multiplies its speeds by. It then updates
 * each subsystem in a fixed order. Touch input is consumed at the end: the fling flag is cleared,
 * coordinates are zeroed after an "up" action, and the action is reset to "none", so each event is
 * seen during one frame only.
 */
package com.brimero.littlesparrow;

import com.brimero.engine.core.handler.UpdateHandler;

class GameLoop implements UpdateHandler {

    final LiveWallpaper wallpaper;

    GameLoop(LiveWallpaper wallpaper) {
        this.wallpaper = wallpaper;
    }

    @Override
    public void onUpdate(float secondsElapsed) {

        // lastFrameTime holds the previous frame's timestamp and becomes elapsed milliseconds here. 40
        // ms gives a step of 0.04.
        wallpaper.lastFrameTime = System.currentTimeMillis() - wallpaper.lastFrameTime;

        // When no whole millisecond has passed, the previous step is kept instead of becoming
        // zero.
        if (wallpaper.lastFrameTime > 0L) {
            LiveWallpaper.minFrameStep = wallpaper.lastFrameTime * 0.001;
        }

        // long pauses fall back to a fixed frame step
        if (LiveWallpaper.minFrameStep > 0.7) {
            LiveWallpaper.minFrameStep = 0.04;
        }

        LiveWallpaper.menuSlots.updateAnimations();

        // Opens the settings screen on every frame in which MenuButtons.pressedLeft is set.
        if (MenuButtons.pressedLeft) {
            wallpaper.openSettings(Settings.class);
        }

        LiveWallpaper.touchStateController.update(LiveWallpaper.touchDownX, LiveWallpaper.touchDownY);
        LiveWallpaper.bubbleField.update();
        LiveWallpaper.gameScene.update();
        // The sparrow gets touch coordinates multiplied by scaleX and scaleY, while
        // touchStateController above gets them unscaled.
        LiveWallpaper.sparrowController.tick(LiveWallpaper.touchDownX * LiveWallpaper.scaleX, LiveWallpaper.touchDownY * LiveWallpaper.scaleY, LiveWallpaper.touchAction);
        LiveWallpaper.menuButtons.updateState();
        LiveWallpaper.themeSelector.updateVisibility();
        LiveWallpaper.paddleController.update();
        LiveWallpaper.scrollController.update();
        LiveWallpaper.particleSystem.updateParticles();
        LiveWallpaper.dropField.updateDrops();
        LiveWallpaper.stageEffects.update();
        LiveWallpaper.pendulumManager.update();
        LiveWallpaper.livesIndicator.update();
        LiveWallpaper.powerMeter.update();
        LiveWallpaper.soundManager.checkFinished();
        TouchStateController.flingFlag = false;

        // Coordinates survive across frames until an "up" action, so later frames still see the
        // last touch point.
        if (LiveWallpaper.touchAction.equals("up")) {
            LiveWallpaper.touchDownX = 0.0F;
            LiveWallpaper.touchDownY = 0.0F;
        }

        LiveWallpaper.touchAction = "none";
        // Stamped last, so the next call measures the whole time since this frame ended.
        wallpaper.lastFrameTime = System.currentTimeMillis();
    }
}
