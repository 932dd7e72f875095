/*
 * Steers the sparrow and picks its pose. Each tick sets a target point from a touch drag, a nearby
 * bubble or particle, or random wandering. It then places the two hand sprites at that target, or
 * at the tether ends while TouchStateController.state is 6. Poses work by hiding every pose sprite
 * and revealing those that match the state, settings and timers, plus a blink that flashes at
 * random intervals. targetX and targetY are shared and overwritten by moveToward, the seekers and
 * tick. init must run before tick.
 */
package com.brimero.littlesparrow;

import android.util.FloatMath;

import java.util.Random;

public class SparrowController {

    /**
     * startIndex sizes the three sprite arrays, so each holds a single sprite. stepSize is how far
     * moveToward places the target from its origin.
     */
    final protected int startIndex = 1;
    final protected int startCount = 1;
    final protected int stepSize   = 10;
    final protected int rangeLow   = 50;
    final protected int rangeHigh  = 70;
    /**
     * handOffset is the x gap between the hands outside state 6. pivotX and pivotY shift the
     * origin when moveToward computes a direction.
     */
    final protected int handOffset = 106;
    final protected int pivotX     = 88;
    final protected int pivotY     = 35;

    private float posX;
    private float posY;
    private float targetX;
    private float targetY;
    private float startX;
    private float startY;
    private float endX;
    private float endY;
    /**
     * blinkTimer counts seconds toward the next blink. blinkProgress times how long the blink
     * sprite stays shown.
     */
    private float blinkTimer;
    /**
     * Set to 2 on every drag frame and counted down each tick. Autonomous steering waits until it
     * is below zero, and it starts at -1 so steering can begin at once.
     */
    public float dashTimer;
    private float blinkProgress;
    /**
     * Seconds since wander last chose an action. nextAction is also the wait in seconds before the
     * next choice.
     */
    private float cooldown;
    private float animTime;
    private float anchorX;
    private float anchorY;

    private int nextAction;
    private int offsetX;
    private int offsetY;
    private int extraCounter;
    /**
     * Index of the bubble or particle being followed, or -1 while searching. It starts at 0, so
     * the first call follows entry 0 without a search.
     */
    public int bubbleTargetIndex;
    public int particleTargetIndex;
    public int targetIndex;

    private boolean waitingFlag;
    private boolean wingFlag;

    public com.brimero.engine.entity.sprite.Sprite flapUp;
    public com.brimero.engine.entity.sprite.Sprite dive;
    public com.brimero.engine.entity.sprite.Sprite nest;
    public com.brimero.engine.entity.sprite.Sprite blinkSprite;
    private com.brimero.engine.entity.sprite.Sprite wingBack;
    private com.brimero.engine.entity.sprite.Sprite idleBody;
    private com.brimero.engine.entity.sprite.Sprite glide;
    private com.brimero.engine.entity.sprite.Sprite peck;
    private com.brimero.engine.entity.sprite.Sprite legLeft;
    private com.brimero.engine.entity.sprite.Sprite legRight;

    public com.brimero.engine.entity.sprite.Sprite[] bodySprites;
    public com.brimero.engine.entity.sprite.Sprite[] handLeft;
    public com.brimero.engine.entity.sprite.Sprite[] handRight;

    Random random;

    private OrbitPath tether;

    /**
     * Left hand sprite's size, captured in init.
     */
    static float   baseWidth;
    static float   baseHeight;


    static boolean skipIntro = false;

    public SparrowController(){

        this.random = new Random();

        this.bodySprites = new com.brimero.engine.entity.sprite.Sprite[this.startIndex];
        this.handLeft    = new com.brimero.engine.entity.sprite.Sprite[this.startIndex];
        this.handRight   = new com.brimero.engine.entity.sprite.Sprite[this.startIndex];


        this.dashTimer      = -1.0F;
        this.bubbleTargetIndex    = 0;
        this.particleTargetIndex   = 0;
        this.targetIndex       = 0;
        this.waitingFlag    = false;
        this.wingFlag       = true;
        this.nextAction     = 3;
        this.animTime       = 0.0F;
        this.extraCounter   = 0;
        this.startX         = 0.0F;
        this.startY         = 0.0F;
    }

    /**
     * Euclidean distance; for example, (0, 0) to (3, 4) gives 5.
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        return FloatMath.sqrt(dx * dx + dy * dy);
    }

    private void scaleSprite(com.brimero.engine.entity.sprite.Sprite sprite, float factor) {
        sprite.setWidth(sprite.getWidth() * factor);
        sprite.setHeight(sprite.getHeight() * factor);
    }

    /**
     * While the index is -1, scans all 35 bubbles and keeps the last one within 190 units. Once a
     * bubble is chosen, each call steers toward it. The bubble is dropped when it is more than 150
     * units from the new target, and the next call searches again.
     */
    private void seekBubble() {
        int i;

        // The target is first reset to the sparrow's position, so the scan measures from there.
        if (this.bubbleTargetIndex == -1) {
            this.targetX = this.posX;
            this.targetY = this.posY;
            i = 0;

            while (i < 35) {
                if (distance(this.targetX, this.targetY, BubbleField.bubbles[i].x, BubbleField.bubbles[i].y) < 190.0F && BubbleField.bubbles[i].layer != 0) {
                    this.bubbleTargetIndex = i;
                }
                i++;
            }
        }

        if (this.bubbleTargetIndex > -1) {
            float x     = BubbleField.bubbles[this.bubbleTargetIndex].x;
            float y     = BubbleField.bubbles[this.bubbleTargetIndex].y;
            moveToward(this.posX, this.posY, x, y, this.stepSize);

            // Measured from the target moveToward just set, which lies stepSize from posX/posY
            // toward the bubble.
            if (distance(this.targetX, this.targetY, x, y) > 150.0F) {
                this.bubbleTargetIndex = -1;
            }
        }
    }

    private void seekParticle(){
        int i;
        // Same selection as seekBubble, but over ParticleSystem.particles up to particleCount.
        if (this.particleTargetIndex == -1) {
            this.targetX = this.posX;
            this.targetY = this.posY;
            i = 0;

            // Only indices below particleCount are scanned.
            while (i < ParticleSystem.particleCount) {
                if (distance(this.targetX, this.targetY, ParticleSystem.particles[i].x, ParticleSystem.particles[i].y) < 190.0F && ParticleSystem.particles[i].layer != 0) {
                    this.particleTargetIndex = i;
                }
                i++;
            }
        }

        if (this.particleTargetIndex > -1) {
            float particleX     = ParticleSystem.particles[this.particleTargetIndex].x;
            float particleY     = ParticleSystem.particles[this.particleTargetIndex].y;
            moveToward(this.posX, this.posY, particleX, particleY, this.stepSize);

            // Unlike seekBubble, this distance is taken from the sparrow position.
            if (distance(this.posX, this.posY, particleX, particleY) > 150.0F) {
                this.particleTargetIndex = -1;
            }
        }
    }

    /**
     * Waits nextAction seconds, then draws a new value from 0..5. A 5 holds the sparrow by setting
     * the target to its position. Any other value aims it stepSize toward a random point in the
     * design area. The drawn value is also the next wait, so holding still is followed by a
     * five-second pause.
     */
    private void wander() {

        if (this.cooldown < nextAction) {
            this.cooldown += LiveWallpaper.minFrameStep;
        } else {
            this.cooldown   = 0.0F;
            this.nextAction = random.nextInt(6);

            if (this.nextAction == 5) {
                this.targetX = this.posX;
                this.targetY = this.posY;

            } else {
                int targetX  = random.nextInt(LiveWallpaper.designWidth);
                int targetY  = random.nextInt(LiveWallpaper.designHeight);
                moveToward(this.posX, this.posY, targetX, targetY, this.stepSize);
            }
        }
    }

    /**
     * The threshold is redrawn from 5..14 on every call, not once per blink. Once it is reached,
     * waitingFlag stays set until the blink ends.
     */
    private void blink() {
        if (this.blinkTimer < random.nextInt(10) + 5) {
            this.blinkTimer += LiveWallpaper.minFrameStep;
        } else {
            this.waitingFlag = true;
        }

        if (this.waitingFlag) {

            // The sprite stays up while blinkProgress is under 0.2 seconds, about five frames at
            // 0.04. On the frame that passes it, wingFlag clears, and the block below hides the
            // sprite and restarts the cycle.
            if (this.wingFlag && this.blinkProgress < 0.2) {
                this.blinkSprite.setVisible(true);
                this.blinkProgress += LiveWallpaper.minFrameStep;
            } else {
                this.wingFlag       = false;
                this.blinkProgress  = 0.0F;
            }

            if (!this.wingFlag) {
                this.blinkSprite.setVisible(false);
                this.wingFlag    = true;
                this.waitingFlag = false;
                this.blinkTimer  = 0.0F;
            }
        }
    }

    /**
     * Only in state 6: advances the tether and copies both end positions, which tick then gives to
     * the hands.
     */
    private void updateRope() {
        if (TouchStateController.state == 6) {
            this.tether.updatePositions(0.6F, 300.0F);
            this.anchorX = this.tether.entityA.getX();
            this.anchorY = this.tether.entityA.getY();
            this.endX = this.tether.entityB.getX();
            this.endY = this.tether.entityB.getY();
        }
    }

    /**
     * Resets to the idle pose, then reveals sprites for the current state. Several checks can
     * combine. With the pet enabled in state 0, happiness 0 swaps idleBody for wingBack, while
     * happiness 5 adds both legs on top of idleBody.
     */
    private void updateWings() {
        this.idleBody.setVisible(true);
        this.flapUp.setVisible(false);
        this.dive.setVisible(false);
        this.blinkSprite.setVisible(false);
        this.glide.setVisible(false);
        this.peck.setVisible(false);
        this.wingBack.setVisible(false);
        this.legLeft.setVisible(false);
        this.legRight.setVisible(false);

        if (TouchStateController.state == 0 && Settings.happiness == 0 && Settings.petMiiEnabled) {
            this.wingBack.setVisible(true);
            this.idleBody.setVisible(false);
        }

        if (TouchStateController.state == 0 && Settings.happiness == 5 && Settings.petMiiEnabled) {
            this.legLeft.setVisible(true);
            this.legRight.setVisible(true);
        }

        if (TouchStateController.state == 1) {
            this.flapUp.setVisible(true);
        }

        if (TouchStateController.state == 3) {
            this.blinkSprite.setVisible(true);
        }

        if (TouchStateController.state == 4) {
            this.peck.setVisible(true);
        }

        if (TouchStateController.state == 5) {
            this.dive.setVisible(true);
        }

        // Glide needs more than two seconds of spinTimer, and the state-12 dive needs 3.5 seconds
        // since gameScene.startTime.
        if (TouchStateController.state == 7 && LiveWallpaper.touchStateController.spinTimer > 2.0F) {
            this.glide.setVisible(true);
        }

        if (TouchStateController.state == 12 && System.currentTimeMillis() - LiveWallpaper.gameScene.startTime > 3500L) {
            this.dive.setVisible(true);
        }

    }

    /**
     * Landscape shifts the moveToward goal by (160, -160); portrait clears the shift.
     */
    public void updateLayout() {
        if (!LiveWallpaper.landscape) {
            this.offsetX = 0;
            this.offsetY = 0;
        }

        if (LiveWallpaper.landscape) {
            this.offsetX = 160;
            this.offsetY = -160;
        }

    }

    // sets the target to a point "steps" pixels away from (x1, y1) in the direction of (x2, y2)
    public void moveToward(float x1, float y1, float x2, float y2, int steps) {

        // The direction runs from (x1 - pivotX, y1 - pivotY) to (x2 - offsetX, y2 - offsetY), but
        // the step is added to the unshifted (x1, y1). In portrait, origin (307, 327) and goal
        // (249, 332) give delta (30, 40) and length 50. invDist is then 10 / 50 = 0.2, so the
        // target is (313, 335).
        float deltaX   = x2 - offsetX - (x1 - pivotX);
        float deltaY   = y2 - offsetY - (y1 - pivotY);

        float invDist   = (float)steps / FloatMath.sqrt(deltaX * deltaX + deltaY * deltaY);

        this.targetX    = deltaX * invDist + x1;
        this.targetY    = deltaY * invDist + y1;
    }

    public void tick(float tap_x, float tap_y, String action) {
        if (this.dashTimer > 0.0F) {
            this.dashTimer = (float) (this.dashTimer - LiveWallpaper.minFrameStep);
        }

        // Every drag frame refreshes dashTimer, so autonomous steering resumes about two seconds
        // after the drag stops.
        if (TouchStateController.touchMove) {
            this.dashTimer = 2.0F;
            moveToward(this.posX, this.posY, tap_x, tap_y, this.stepSize);
        }

        // Runs only when idle in state 0, and only one mode runs: bubbles when enabled, otherwise
        // particles when snow is on, otherwise wandering.
        if (!TouchStateController.touchMove && this.dashTimer < 0.0F && TouchStateController.state == 0) {
            if (Settings.fireFliesEnabled) {
                seekBubble();
            } else if (!Settings.fireFliesEnabled && Settings.snowEnabled) {
                seekParticle();
            } else if (!Settings.fireFliesEnabled && !Settings.snowEnabled) {
                wander();
            }
        }


        if (TouchStateController.state == 3) {
            this.blinkSprite.setVisible(true);
        }

        // The blink sprite may stay visible only in states 1, 3 and 9.
        if (TouchStateController.state != 1 && TouchStateController.state != 3 && TouchStateController.state != 9) {
            this.blinkSprite.setVisible(false);
        }

        // These states freeze the target at the sparrow's position, overriding any drag or seeking
        // from this tick.
        if (TouchStateController.state == 1 || TouchStateController.state == 2 || TouchStateController.state == 4 || TouchStateController.state == 5 || TouchStateController.state == 10) {
            this.targetX = this.posX;
            this.targetY = this.posY;
        }

        // updateWings hides blinkSprite outright, so blink must run after it for a blink to show
        // in state 0.
        updateWings();

        if (TouchStateController.state == 0) {
            blink();
        }

        updateRope();

        // Outside state 6 the hands sit on the target, handOffset apart. In state 6 they follow
        // the tether ends captured by updateRope.
        if (TouchStateController.state != 6) {
            this.handLeft[0].setPosition(this.targetX, this.targetY);
            this.handRight[0].setPosition(this.targetX + handOffset, this.targetY);
        }

        if (TouchStateController.state == 6) {
            this.handLeft[0].setPosition(this.anchorX, this.anchorY);
            this.handRight[0].setPosition(this.endX, this.endY);
        }

    }

    /**
     * Builds every sprite at fixed design positions, most doubled in size. The body, hands, nest
     * and blink go on groundLayer; the pose sprites go on frontLayer. Of the front-layer poses,
     * only idleBody starts visible.
     */
    public void init(com.brimero.engine.entity.scene.Scene scene) {
        this.bodySprites[0] = new com.brimero.engine.entity.sprite.Sprite(288.0F, 311.0F, LiveWallpaper.backgroundSprites.get(21));

        for (int i = 0; i < 1; i++) {
            this.scaleSprite(this.bodySprites[i], 2.0F);
            LiveWallpaper.gameScene.groundLayer.attachChild(this.bodySprites[i]);
        }

        this.handLeft[0] = new com.brimero.engine.entity.sprite.Sprite(307.0F, 327.0F, LiveWallpaper.backgroundSprites.get(23));
        LiveWallpaper.gameScene.groundLayer.attachChild(this.handLeft[0]);
        this.handRight[0] = new com.brimero.engine.entity.sprite.Sprite(412.0F, 327.0F, LiveWallpaper.backgroundSprites.get(23));
        LiveWallpaper.gameScene.groundLayer.attachChild(this.handRight[0]);
        this.nest = new com.brimero.engine.entity.sprite.Sprite(310.0F, 342.0F, LiveWallpaper.backgroundSprites.get(24));
        LiveWallpaper.gameScene.groundLayer.attachChild(this.nest);
        this.blinkSprite = new com.brimero.engine.entity.sprite.Sprite(290.0F, 311.0F, LiveWallpaper.backgroundSprites.get(19));
        this.blinkSprite.setVisible(false);
        this.scaleSprite(this.blinkSprite, 2.0F);
        LiveWallpaper.gameScene.groundLayer.attachChild(this.blinkSprite);
        this.idleBody = new com.brimero.engine.entity.sprite.Sprite(251.0F, 291.0F, LiveWallpaper.backgroundSprites.get(38));
        this.scaleSprite(this.idleBody, 2.0F);
        LiveWallpaper.gameScene.frontLayer.attachChild(this.idleBody);
        this.flapUp = new com.brimero.engine.entity.sprite.Sprite(253.0F, 282.0F, LiveWallpaper.backgroundSprites.get(22));
        this.scaleSprite(this.flapUp, 2.0F);
        this.flapUp.setVisible(false);
        LiveWallpaper.gameScene.frontLayer.attachChild(this.flapUp);
        this.dive = new com.brimero.engine.entity.sprite.Sprite(247.0F, 259.0F, LiveWallpaper.backgroundSprites.get(18));
        this.scaleSprite(this.dive, 2.0F);
        this.dive.setVisible(false);
        LiveWallpaper.gameScene.frontLayer.attachChild(this.dive);
        this.glide = new com.brimero.engine.entity.sprite.Sprite(290.0F, 311.0F, LiveWallpaper.backgroundSprites.get(20));
        this.scaleSprite(this.glide, 2.0F);
        this.glide.setVisible(false);
        LiveWallpaper.gameScene.frontLayer.attachChild(this.glide);
        this.peck = new com.brimero.engine.entity.sprite.Sprite(292.0F, 311.0F, LiveWallpaper.backgroundSprites.get(26));
        this.scaleSprite(this.peck, 2.0F);
        this.peck.setVisible(false);
        LiveWallpaper.gameScene.frontLayer.attachChild(this.peck);
        this.wingBack = new com.brimero.engine.entity.sprite.Sprite(253.0F, 291.0F, LiveWallpaper.backgroundSprites.get(25));
        this.scaleSprite(this.wingBack, 2.0F);
        this.wingBack.setVisible(false);
        LiveWallpaper.gameScene.frontLayer.attachChild(this.wingBack);
        this.legLeft = new com.brimero.engine.entity.sprite.Sprite(282.0F, 376.0F, LiveWallpaper.foregroundSprites.get(14));
        this.scaleSprite(this.legLeft, 2.0F);
        this.legLeft.setVisible(false);
        LiveWallpaper.gameScene.frontLayer.attachChild(this.legLeft);
        this.legRight = new com.brimero.engine.entity.sprite.Sprite(280.0F, 278.0F, LiveWallpaper.foregroundSprites.get(15));
        this.scaleSprite(this.legRight, 2.0F);
        this.legRight.setVisible(false);
        LiveWallpaper.gameScene.frontLayer.attachChild(this.legRight);
        // Origin and first target are the left hand's position, so the hands stay put until a
        // target changes.
        this.posX       = this.handLeft[0].getX();
        this.posY       = this.handLeft[0].getY();
        this.targetX    = this.posX;
        this.targetY    = this.posY;
        baseWidth       = this.handLeft[0].getWidth();
        baseHeight      = this.handLeft[0].getHeight();
        this.startX     = baseWidth;
        this.startY     = baseHeight;
        // Created after both hands exist, since it is built from them and updateRope reads its end
        // entities each frame in state 6.
        this.tether     = new OrbitPath(LiveWallpaper.gameScene.groundLayer, this.handLeft[0], this.handRight[0]);

    }
}
