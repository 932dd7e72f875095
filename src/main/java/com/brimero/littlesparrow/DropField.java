/*
 * Runs a pool of 20 drop sprites that travel toward decreasing y, drift sideways and grow as they
 * go. init parks each sprite at y = -50 and gives it random fall and sway speeds. Each updateDrops
 * call advances drops still above the cutoff and, only while TouchStateController.state is 1,
 * offers finished ones to respawnDrop at a fixed spawn point.
 */
package com.brimero.littlesparrow;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;

public class DropField {

    private Random random = new Random();

    /**
     * Every entry is null until init runs.
     */
    public static Drop[] drops = new Drop[20];

    // respawns the drop only when no other drop is still near the spawn height
    private void respawnDrop(Drop drop) {
        // The scan covers all 20 drops, including the one being respawned. A respawned drop sits
        // at y = 200, which blocks the rest, so at most one drop restarts per updateDrops call.
        boolean allClear = true;
        int j = 0;

        while (j < 20) {
            if (drops[j].y > 200.0F - drops[j].sprite.getHeight()) {
                allClear = false;
            }
            j++;
        }
        if (allClear) {
            // Spawn x falls in 370..399, at scale 0.5 and alpha 0.35.
            drop.x = random.nextInt(30) + 370;
            drop.y = 200.0F;
            drop.scale = 0.5F;
            drop.alpha = 0.35F;
        }
    }

    public void updateDrops() {
        for (int i = 0; i < 20; i++) {
            // A drop is finished once y is below -(sprite height + 15). A drop respawned here
            // passes the next check and takes its first step in this same pass.
            if (drops[i].y < -drops[i].sprite.getHeight() - 15.0F && TouchStateController.state == 1) {
                this.respawnDrop(drops[i]);
            }

            if (drops[i].y > -drops[i].sprite.getHeight() - 15.0F) {
                // Per second of frame time, x changes by swayAmount (a multiple of 5 from -25 to
                // 20) and y drops by fallSpeed (30..39). Scale grows by 0.05 per second.
                drops[i].x = (float) ((double) drops[i].x - LiveWallpaper.minFrameStep * (double) drops[i].swayAmount);
                drops[i].y = (float) ((double) drops[i].y - LiveWallpaper.minFrameStep * (double) drops[i].fallSpeed);
                drops[i].scale = (float) ((double) drops[i].scale + 0.05 * LiveWallpaper.minFrameStep);

                if (drops[i].alpha < 0.0F) {
                    drops[i].alpha = 0.01F;
                }

                drops[i].sprite.setScale(drops[i].scale);
                drops[i].sprite.setAlpha(drops[i].alpha);
                drops[i].sprite.setPosition(drops[i].x, drops[i].y);
            }
        }
    }

    public void init(Scene scene) {

        for (int i = 0; i < 20; i++) {
            drops[i] = new Drop(this);
            drops[i].sprite = new Sprite(0.0F, -50.0F, LiveWallpaper.backgroundSprites.get(45));
            scene.getLayer(4).attachChild(drops[i].sprite);
            drops[i].sprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
            drops[i].sprite.setAlpha(1.0F);
            drops[i].spin = random.nextFloat() * 10.0F;
            drops[i].drift = random.nextInt(10) - 5;
            drops[i].fallSpeed = random.nextInt(10) + 30;
            drops[i].swayAmount = (random.nextInt(10) - 5) * 5.0F;
        }

    }
}
