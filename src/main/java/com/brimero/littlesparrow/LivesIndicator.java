/*
 * Shows a row of five hearts that counts down while TouchStateController.state is 7. On the first
 * update in that state it shows the row, refills the hearts and starts a timer. After that it
 * removes one heart every three seconds. Any other state hides the row and clears the flag, so the
 * next entry starts full again. attach must run first, because it creates the container and the
 * sprites.
 */
package com.brimero.littlesparrow;

import com.brimero.engine.entity.Entity;
import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;

public class LivesIndicator {

    private Sprite[] hearts = new Sprite[5];
    private final int maxLives         = 5;

    private int  lives;
    private long lastTick;
    private boolean active;
    private Entity container;

    /**
     * Fixed container positions for portrait and landscape.
     */
    public void updatePosition() {
        if (!LiveWallpaper.landscape) {
            container.setPosition(337.0F, 100.0F);
        }

        if (LiveWallpaper.landscape) {
            container.setPosition(570.0F, 236.0F);
        }

    }

    public void attach(Scene scene) {
        container = new Entity();
        scene.getLayer(4).attachChild(container);

        for (int i = 0; i < maxLives; i++) {
            // Hearts sit 26 units apart inside the container, so moving the container moves the
            // whole row.
            hearts[i] = new Sprite(i * 26, 0.0F, LiveWallpaper.backgroundSprites.get(50));
            container.attachChild(hearts[i]);
        }

        container.setVisible(false);
    }

    public void setVisible(boolean visible) {
        container.setVisible(visible);
    }

    public void resetLives() {
        lives = maxLives;
        for (int i = 0; i < maxLives; i++) {
            hearts[i].setVisible(true);
        }
    }

    /**
     * Hides every heart, then shows the first lives of them; for example, lives 3 shows hearts 0
     * to 2. Once the count goes below zero, the display is left as it was, with no hearts shown.
     */
    public void loseLife() {
        lives -= 1;
        if (lives > -1) {
            for (int i = 0; i < maxLives; i++) {
                hearts[i].setVisible(false);
            }

            for (int j = 0; j < lives; j++) {
                hearts[j].setVisible(true);
            }
        }
    }

    public void update() {
        if (TouchStateController.state == 7) {
            // active marks the first frame in state 7, so the refill runs once per entry.
            if (!active) {
                active = true;
                setVisible(true);
                resetLives();
                lastTick = System.currentTimeMillis();
            }
            // one life is lost every three seconds
            if (active && System.currentTimeMillis() - lastTick > 3000L) {
                lastTick = System.currentTimeMillis();
                loseLife();
            }
        } else {
            active = false;
            setVisible(false);
        }
    }

}
