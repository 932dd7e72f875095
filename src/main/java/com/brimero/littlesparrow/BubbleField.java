/*
 * Animates a fixed pool of 35 additive-blended bubble sprites. Each bubble drifts along y, sways
 * sideways on a sine or cosine curve, and pulses in alpha. init fills the shared static array and
 * puts each sprite on a scene layer chosen by its size. While Settings.fireFliesEnabled is set,
 * update moves each bubble, wraps it to the far edge once it leaves the area, steps its alpha, and
 * copies the position to its sprite. SparrowController.seekBubble reads the same static array, so
 * init has to run before it does.
 */
package com.brimero.littlesparrow;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.region.TextureRegion;

public class BubbleField {
    private Random random = new Random();

    /**
     * Shared pool of 35 entries, matching the hard-coded loop bounds here and in
     * SparrowController.seekBubble. Every entry is null until init runs.
     */
    public static Bubble[] bubbles = new Bubble[35];

    private TextureRegion bubbleTexture;

    /**
     * Moves alpha back and forth between 0 and 1 at one unit per second of frame time. On
     * overshoot it clamps the value and flips the direction. For example, alpha 0.98 rising with a
     * step of 0.04 reaches 1.02, is clamped to 1.0, and falls from the next frame on.
     */
    private void riseOrSink(Bubble bubble) {
        if (bubble.rising) {
            bubble.alpha += LiveWallpaper.minFrameStep;
        }

        if (!bubble.rising) {
            bubble.alpha -= LiveWallpaper.minFrameStep;
        }

        if (bubble.alpha > 1.0F) {
            bubble.rising = false;
            bubble.alpha = 1.0F;
        }

        if (bubble.alpha < 0.0F) {
            bubble.rising = true;
            bubble.alpha = 0.0F;
        }

        bubble.sprite.setAlpha(bubble.alpha);
    }

    /**
     * The scene2 position offsets the area. A bubble that leaves the area gets a new random x,
     * and nextInt throws if the bound is not positive.
     */
    private void wrapBubble(Bubble bubble, float marginX, float marginY) {
        float offsetX = LiveWallpaper.scene2.getX();
        float offsetY = LiveWallpaper.scene2.getY();

        // Direction 0 moves toward increasing y. Its y test simplifies to y > designHeight, since
        // offsetY is on both sides. The bubble then restarts one scaled width before the start of
        // the range, with a new random alpha.
        if (bubble.direction == 0 && (bubble.x > LiveWallpaper.designWidth - offsetX
                || bubble.x + marginX - offsetX < 0.0F
                || bubble.y - offsetY > LiveWallpaper.designHeight - offsetY)) {
            bubble.x = this.random.nextInt((int) (LiveWallpaper.designWidth - offsetX));
            bubble.y = -bubble.scaledWidth;
            bubble.alpha = this.random.nextFloat();
        }

        // Direction 1 moves toward decreasing y. It restarts at designHeight - offsetY once y +
        // marginY - offsetY drops below zero.
        if (bubble.direction == 1 && (bubble.x > LiveWallpaper.designWidth - offsetX
                || bubble.x + marginX - offsetX < 0.0F || bubble.y + marginY - offsetY < 0.0F)) {
            bubble.x = this.random.nextInt((int) (LiveWallpaper.designWidth - offsetX));
            bubble.y = LiveWallpaper.designHeight - offsetY;
            bubble.alpha = this.random.nextFloat();
        }
    }

    /**
     * Vertical speed is speed + 30 units per second. A bubble with scale 0.5 (speed 1.5) moves
     * 31.5 × 0.04 = 1.26 units in a 40 ms frame. Sideways motion is the sine or cosine of phase
     * times amplitude times a quarter of that vertical step, so the two sway modes are a quarter
     * period apart.
     */
    private void swayBubble(Bubble bubble) {
        if (bubble.direction == 0) {
            bubble.y = (float) ((double) bubble.y + LiveWallpaper.minFrameStep * (double) (bubble.speed + 30.0F));
        }

        if (bubble.direction == 1) {
            bubble.y = (float) ((double) bubble.y - LiveWallpaper.minFrameStep * (double) (bubble.speed + 30.0F));
        }

        // Phase advances at one hundredth of the vertical rate, so faster bubbles also sway
        // faster.
        bubble.phase += LiveWallpaper.minFrameStep * (double) (bubble.speed + 30.0F) * 0.01;

        if (bubble.swayMode == 0) {
            bubble.x = (float) ((double) bubble.x + Math.sin(bubble.phase) * (double) bubble.amplitude
                    * LiveWallpaper.minFrameStep * (double) (bubble.speed + 30.0F) * 0.25);
        }

        if (bubble.swayMode == 1) {
            bubble.x = (float) ((double) bubble.x + Math.cos(bubble.phase) * (double) bubble.amplitude
                    * LiveWallpaper.minFrameStep * (double) (bubble.speed + 30.0F) * 0.25);
        }

    }

    /**
     * Only shows or hides the sprites. Bubble state keeps its values, and update also skips all
     * movement while the setting is off.
     */
    public void updateVisibility() {
        for (int i = 0; i < 35; i++) {
            bubbles[i].sprite.setVisible(Settings.fireFliesEnabled);
        }
    }

    /**
     * Allocates every entry, so it must run before update, updateVisibility, or any reader of the
     * array.
     */
    public void init(Scene scene) {
        this.bubbleTexture = LiveWallpaper.backgroundSprites.get(39);

        for (int i = 0; i < 35; i++) {
            bubbles[i] = new Bubble(this);
            bubbles[i].x = (float) this.random.nextInt(LiveWallpaper.designWidth);
            bubbles[i].y = (float) this.random.nextInt(LiveWallpaper.designHeight);
            // Scale lies in [0.1, 1.1), so speed, at three times scale, lies in [0.3, 3.3).
            bubbles[i].scale = this.random.nextFloat() + 0.1F;
            bubbles[i].scaledWidth = this.bubbleTexture.getWidth() * bubbles[i].scale;
            bubbles[i].speed = bubbles[i].scale * 3.0F;

            if (this.random.nextInt(2) == 0) {
                bubbles[i].rising = true;
            }

            if (this.random.nextInt(2) == 1) {
                bubbles[i].rising = false;
            }

            bubbles[i].alpha = this.random.nextFloat();
            bubbles[i].direction = this.random.nextInt(2);
            // Amplitude is a multiple of 0.5 from 0 to 9.5. Starting phase lies between 1.56 and
            // 2.55.
            bubbles[i].amplitude = (float) ((double) this.random.nextInt(20) * 0.5);
            bubbles[i].phase = (double) this.random.nextInt(100) * 0.01 + 1.56;
            bubbles[i].swayMode = this.random.nextInt(2);
            bubbles[i].sprite = new Sprite(bubbles[i].x, bubbles[i].y, this.bubbleTexture);
            // Source-alpha plus one blending makes overlapping bubbles add brightness instead of
            // hiding each other.
            bubbles[i].sprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
            bubbles[i].sprite.setScale(bubbles[i].scale);

            // small bubbles go to the back layer, larger ones to the front
            if (bubbles[i].scale < 0.5F) {
                // The 0.5 threshold splits the pool by the random scale drawn above.
                bubbles[i].layer = 0;
            } else {
                bubbles[i].layer = 4;
            }

            // seekBubble ignores layer-0 bubbles, so only front bubbles attract the sparrow.
            scene.getLayer(bubbles[i].layer).attachChild(bubbles[i].sprite);
        }

    }

    /**
     * Moving comes before wrapping, so a bubble that crossed an edge this frame is drawn at its
     * restart point. The alpha step and sprite position then use the final values.
     */
    public void update() {
        if (Settings.fireFliesEnabled) {
            for (int i = 0; i < 35; i++) {
                this.swayBubble(bubbles[i]);
                this.wrapBubble(bubbles[i], bubbles[i].scaledWidth, bubbles[i].scaledWidth);
                this.riseOrSink(bubbles[i]);
                bubbles[i].sprite.setPosition(bubbles[i].x, bubbles[i].y);
            }
        }

    }
}
