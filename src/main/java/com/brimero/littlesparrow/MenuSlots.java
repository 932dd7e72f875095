/*
 * Places eight decorative slot sprites, doubled in size, on the game scene's front layer. Their
 * visibility follows Settings.items. init records each sprite's starting position as its resting
 * target. updateAnimations runs every frame, but only slots 2, 5 and 7 are animated. While state
 * is 7 they climb back toward the target at 300 units per second; in any other state they snap to
 * it.
 */
package com.brimero.littlesparrow;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;

public class MenuSlots {
    public Sprite[] slots = new Sprite[8];

    private float[] slotX = new float[8];
    private float[] targetY = new float[8];

    /**
     * Public so other code can displace a slot. animateSlot only ever increases it, back up to
     * targetY.
     */
    public float[] currentY = new float[8];

    private void animateSlot(int index) {
        if (TouchStateController.state == 7) {
            // Each frame moves the slot 300 × minFrameStep and clamps it at targetY. For example,
            // 100 units short with a 0.04 step, it advances 12 units per frame and snaps on the
            // ninth frame.
            if (currentY[index] + LiveWallpaper.minFrameStep * 300.0 < (double) targetY[index]) {
                currentY[index] = (float) ((double) currentY[index] + LiveWallpaper.minFrameStep * 300.0);
            } else {
                currentY[index] = targetY[index];
            }
        }
        // Outside state 7 any displacement is dropped at once.
        if(TouchStateController.state != 7){
            currentY[index] = targetY[index];
        }

        slots[index].setPosition(slotX[index], currentY[index]);
    }

    /**
     * Multiplies width and height directly rather than setting a scale property.
     */
    private void scaleSprite(Sprite sprite, float factor) {
        sprite.setWidth(sprite.getWidth() * factor);
        sprite.setHeight(sprite.getHeight() * factor);
    }

    /**
     * Settings.items must have at least eight entries, one per slot.
     */
    public void applySettings() {

        for (int i = 0; i < 8; i++) {
            slots[i].setVisible(Settings.items[i]);
        }

    }

    public void init(Scene scene) {
        slots[0] = new Sprite(319.0F, 243.0F, LiveWallpaper.backgroundSprites.get(40));
        slots[1] = new Sprite(208.0F, 226.0F, LiveWallpaper.backgroundSprites.get(41));
        slots[2] = new Sprite(223.0F, 169.0F, LiveWallpaper.backgroundSprites.get(42));
        slots[3] = new Sprite(200.0F, 332.0F, LiveWallpaper.backgroundSprites.get(43));
        slots[4] = new Sprite(232.0F, 299.0F, LiveWallpaper.foregroundSprites.get(0));
        slots[5] = new Sprite(224.0F, 173.0F, LiveWallpaper.foregroundSprites.get(1));
        slots[6] = new Sprite(208.0F, 129.0F, LiveWallpaper.foregroundSprites.get(2));
        slots[7] = new Sprite(213.0F, 123.0F, LiveWallpaper.foregroundSprites.get(3));

        for (int i = 0; i < 8; i++) {
            this.scaleSprite(slots[i], 2.0F);
            LiveWallpaper.gameScene.frontLayer.attachChild(slots[i]);
            // Read after the resize, so rest positions are the constructor coordinates.
            slotX[i] = slots[i].getX();
            targetY[i] = slots[i].getY();
            currentY[i] = slots[i].getY();
        }

    }

    public void updateAnimations() {
        animateSlot(2);
        animateSlot(5);
        animateSlot(7);
    }
}
