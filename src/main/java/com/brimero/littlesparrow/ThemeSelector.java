/*
 * Keeps four enlarged, hidden theme images and one marker sprite on the scene, and shows the image
 * that matches the chosen background. attachButtons must run first, after LiveWallpaper has loaded
 * the background regions, because it reads regions 10 to 13 and 1. updateSelection then shows only
 * buttons[Settings.background], and updatePosition pins the marker to a fixed spot by subtracting
 * the scene's offset.
 */
package com.brimero.littlesparrow;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.BaseSprite;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.region.TextureRegion;

public class ThemeSelector {
private Sprite selectedButton;
    public Sprite[] buttons = new Sprite[4];

    private Sprite createButton(TextureRegion pTextureRegion) {
        ScaledSprite button = new ScaledSprite(this, 0, 0, pTextureRegion);
        scaleSprite(button, 4.0f);
        button.setVisible(false);
        return button;
    }

    private void scaleSprite(BaseSprite pButton, float pScale) {
        pButton.setWidth(pButton.getWidth() * pScale);
        pButton.setHeight(pButton.getHeight() * pScale);
    }

    public void updateSelection() {
        for (int a = 0; a < 4; a++) {
            buttons[a].setVisible(false);
        }
        // Settings.background must be 0 to 3. Any other value throws
        // ArrayIndexOutOfBoundsException after all four images have been hidden.
        buttons[Settings.background].setVisible(true);
    }

    public void attachButtons(Scene pScene) {
        buttons[0] = createButton(LiveWallpaper.backgroundSprites.get(10));
        buttons[1] = createButton(LiveWallpaper.backgroundSprites.get(11));
        buttons[2] = createButton(LiveWallpaper.backgroundSprites.get(12));
        buttons[3] = createButton(LiveWallpaper.backgroundSprites.get(13));

        for (int a = 0; a < 4; a++) {
            pScene.getLayer(0).attachChild(buttons[a]);
        }

        selectedButton = new Sprite(80, 60, LiveWallpaper.backgroundSprites.get(1));
        selectedButton.setVisible(true);
        scaleSprite(selectedButton, 1.26f);
        pScene.getLayer(5).attachChild(selectedButton);
    }

    public void updateVisibility() {
        if (LiveWallpaper.touchAction.equals("down") || LiveWallpaper.touchAction.equals("move")) {
            selectedButton.setVisible(false);
        }
    }

    public void updatePosition(Scene pLayer) {
        // Subtracting the scene offset cancels it: with the portrait offset of -160, X becomes 30
        // - (-160) = 190.
        selectedButton.setPosition(30 - pLayer.getX(), 100 - pLayer.getY());
    }
}
