/*
 * On shake, sets TouchStateController.flingFlag if Settings.shakeEnabled; GameLoop clears it every
 * frame.
 */
package com.brimero.littlesparrow;

class TapHandler implements ShakeListener {

    final LiveWallpaper wallpaper;

    TapHandler(LiveWallpaper wallpaper) {
        this.wallpaper = wallpaper;
    }

    @Override
    public void onShake() {
        if (Settings.shakeEnabled) {
            TouchStateController.flingFlag = true;
        }

    }
}
