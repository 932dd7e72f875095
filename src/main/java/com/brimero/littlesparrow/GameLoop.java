package com.brimero.littlesparrow;

import com.brimero.engine.core.handler.UpdateHandler;

class GameLoop implements UpdateHandler {

    final LiveWallpaper wallpaper;

    GameLoop(LiveWallpaper wallpaper) {
        this.wallpaper = wallpaper;
    }

    @Override
    public void onUpdate(float secondsElapsed) {

        // startTime holds the previous frame's timestamp and becomes elapsed milliseconds here. 40
        // ms gives a step of 0.04.
        wallpaper.startTime = System.currentTimeMillis() - wallpaper.startTime;

        // A zero-millisecond frame keeps the previous step.
        if (wallpaper.startTime > 0L) {
            LiveWallpaper.minFrameStep = (double) wallpaper.startTime * 0.001;
        }

        // long pauses fall back to a fixed frame step
        if (LiveWallpaper.minFrameStep > 0.7) {
            LiveWallpaper.minFrameStep = 0.04;
        }

        LiveWallpaper.menuSlots.updateAnimations();

        if (MenuButtons.pressedLeft) {
            wallpaper.openSettings(Settings.class);
        }

        // Offsets are pushed before the updates that use them.
        LiveWallpaper.paddle.setOffset(LiveWallpaper.touchOffsetX, LiveWallpaper.touchOffsetY);
        LiveWallpaper.bubbleField.update();
        LiveWallpaper.scene.update();
        LiveWallpaper.orbitPath.handleTouch(LiveWallpaper.touchOffsetX * LiveWallpaper.scaleX, LiveWallpaper.touchOffsetY * LiveWallpaper.scaleY, LiveWallpaper.touchAction);
        LiveWallpaper.menuButtons.update();
        LiveWallpaper.aboutMenu.update();
        LiveWallpaper.aboutButton03.update();
        LiveWallpaper.aboutButton01.update();
        LiveWallpaper.tapHandler.update();
        LiveWallpaper.aboutButton02.update();
        LiveWallpaper.stageEffects.update();
        LiveWallpaper.launchController.update();
        LiveWallpaper.livesIndicator.update();
        LiveWallpaper.swingingBird.update();
        LiveWallpaper.dropAnimator.updateLanded();
        // Cleared after every consumer has run, so a shake counts for exactly one frame.
        TouchStateController.flingFlag = false;

        // After an "up" action, offsets return to zero so the released touch no longer steers.
        if (LiveWallpaper.touchAction.equals("up")) {
            LiveWallpaper.touchOffsetX = 0.0F;
            LiveWallpaper.touchOffsetY = 0.0F;
        }

        // Each touch action is seen by one frame only.
        LiveWallpaper.touchAction = "none";
        // Taken at the end, so this frame's own processing time counts toward the next step.
        wallpaper.startTime = System.currentTimeMillis();
    }
}
