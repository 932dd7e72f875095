/*
 * Advances the pet's behaviour once per frame as a numbered state machine held in static fields.
 * It is driven by touch input, menu-button flags, a fling flag, paddle velocity and the hour.
 * update first works out this frame's touch flags and double-tap status. It then runs a chain of
 * checks in a fixed order, where each may change state and later checks see the new value in the
 * same call. Timers add LiveWallpaper.minFrameStep to end timed states, and transitions play
 * sounds and move the item counter.
 */
package com.brimero.littlesparrow;

public class TouchStateController
{
    static boolean sleepFlag;
    static boolean touchDown;
    static boolean touchMove;
    static boolean touchUp;
    static boolean pressed;
    static boolean flingFlag;
    static boolean holdFlag;
    static int initialMode = 4;
    static int state = 0;
    static boolean doubleTapReady = false;
    static float sleepTimer = 0.0f;

    static float velocityX = 0;
    static float velocityY = 0;
    static float lastX = 0.0f;
    static float lastY = 0.0f;
    static float maxHeight = 50.0f;

    private float wingTimer;
    private float diveTimer;
    private float hitTimer;
    public float swipeProgress;
    public float spinTimer;
    private float flapTimer;
    private int tapCount;
    public long firstTapTime = 0;
    private long secondTapTime = 0;

    public void update(float x, float y)
    {
        // With touch disabled, pressed and all three touch flags stay false, so no touch-driven
        // transition fires.
        pressed = false;
        if (Settings.touchEnabled)
        {
            pressed = LiveWallpaper.gameScene.isButtonTouched();
        }

        touchDown = false;
        if (Settings.touchEnabled && LiveWallpaper.touchAction.equals("down"))
        {
            touchDown = true;
        }

        touchMove = false;
        if (Settings.touchEnabled && LiveWallpaper.touchAction.equals("move"))
        {
            touchMove = true;
        }

        touchUp = false;
        if (Settings.touchEnabled && LiveWallpaper.touchAction.equals("up"))
        {
            touchUp = true;
        }

        // doubleTapReady lasts one call: set during one frame, it is cleared at the start of the
        // next, after the checks below have read it once.
        if (doubleTapReady)
        {
            doubleTapReady = false;
            firstTapTime = 0;
            secondTapTime = 0;
        }

        // double tap detection
        if (touchUp)
        {
            // The first release stamps firstTapTime and the second stamps secondTapTime and
            // restarts the count; the two must be 11 to 499 ms apart, e.g. 300 ms.
            tapCount++;

            if (tapCount == 1)
            {
                firstTapTime = System.currentTimeMillis();
            }

            if (tapCount == 2)
            {
                secondTapTime = System.currentTimeMillis();
                tapCount = 0;
            }

            // After only one tap secondTapTime is 0, so the difference is negative and this test
            // fails.
            if ((secondTapTime - firstTapTime) > 10 && (secondTapTime - firstTapTime) < 500)
            {
                doubleTapReady = true;
            }
        }

        // Tap sequences older than 500 ms are dropped; with no tap pending firstTapTime is 0, so
        // this branch runs every idle frame and keeps the counters at zero.
        if (System.currentTimeMillis() - firstTapTime > 500)
        {
            tapCount = 0;
            firstTapTime = 0;
            secondTapTime = 0;
        }

        // State 1 holds only while swipeProgress stays at or above 0; below that the pet returns
        // to 0 and sound 5 stops.
        if (state == 1 && swipeProgress < 0)
        {
            state = 0;
            LiveWallpaper.soundManager.stop(5);
        }
        if (state == 12)
        {
            LiveWallpaper.soundManager.stop(5);
        }

        // swiping while the pet is pressed
        if ((state == 0 || state == 1 || state == 2) && pressed && touchMove)
        {
            // Moving a pressed touch in states 0, 1 or 2 grows swipeProgress by the frame step,
            // and about every 2 units of such movement add one item.
            if (swipeProgress < 1.5f)
            {
                swipeProgress += (float) LiveWallpaper.minFrameStep;
            }

            if (wingTimer < 2.0f)
            {
                wingTimer += LiveWallpaper.minFrameStep;
            }
            else
            {
                wingTimer = 0;
                LiveWallpaper.itemCounterBar.increment(1);
            }
        }

        if (!touchMove && state == 1)
        {
            // Without movement, state 1 decays at 0.8 of the frame step, so from 1.5 it takes
            // about 1.9 units to drop below 0.
            swipeProgress -= (float) LiveWallpaper.minFrameStep * 0.8f;
        }

        if (swipeProgress > 1.5f)
        {
            // play(5) is repeated each frame above 1.5, but SoundManager ignores it while the clip
            // is still marked playing.
            state = 1;
            LiveWallpaper.soundManager.play(5);
        }

        if (state != 0 && state != 3)
        {
            // Only states 0 and 3 keep accumulated sleep time.
            sleepTimer = 0.0f;
        }

        if ((Settings.sleepingMode != 2) && state == 0)
        {
            // Mode 0 counts only at hours 1 to 5 and above 19, mode 1 always and mode 2 never;
            // more than 10 units idle in state 0 leads to state 3.
            if (Settings.sleepingMode == 0 && ((LiveWallpaper.hour > 0 && LiveWallpaper.hour < 6) || LiveWallpaper.hour > 19))
            {
                sleepTimer += (float) LiveWallpaper.minFrameStep;
            }
            if (Settings.sleepingMode == 1)
            {
                sleepTimer += (float) LiveWallpaper.minFrameStep;
            }
            if (sleepTimer > 10.0f)
            {
                if (state == 0)
                {
                    state = 3;
                }
            }
        }

        if (state == 4)
        {
            flapTimer += LiveWallpaper.minFrameStep;
            if (flapTimer > 2.0f)
            {
                flapTimer = 0.0f;
                state = 0;
            }
        }

        if ((touchMove || touchDown) && state == 3 && pressed)
        {
            // Touching the pet in state 3 wakes it: sound 1, then state 4, which flapTimer returns
            // to 0 after more than 2 units.
            LiveWallpaper.soundManager.play(1);
            state = 4;
        }

        if (state == 5)
        {
            hitTimer += LiveWallpaper.minFrameStep;
            if (hitTimer > 2.0f)
            {
                state = 0;
                hitTimer = 0.0f;
            }
        }
        if (state == 12)
        {
            // While in state 12, each call stops sounds 5 and 3 and zeroes the hit and spin
            // timers.
            hitTimer = 0.0f;
            LiveWallpaper.soundManager.stop(3);
        }
        if (state == 0 && pressed && doubleTapReady)
        {
            // A double tap on the pressed pet in state 0 costs one item and starts state 5, which
            // hitTimer ends after more than 2 units.
            LiveWallpaper.soundManager.play(3);
            LiveWallpaper.itemCounterBar.decrement(1);
            state = 5;
        }

        if (state == 6)
        {
            diveTimer += LiveWallpaper.minFrameStep;
            if (diveTimer > 5.0f)
            {
                state = 0;
                diveTimer = 0.0f;
            }
        }
        if (state == 0 && flingFlag)
        {
            // A fling in state 0 zeroes GameScene.speed, costs one item and starts state 6, which
            // lasts more than 5 units of diveTimer.
            GameScene.speed = 0;
            LiveWallpaper.itemCounterBar.decrement(1);
            state = 6;
        }

        if (state == 7)
        {
            spinTimer += LiveWallpaper.minFrameStep;
            if (spinTimer > 15.0f)
            {
                state = 0;
                spinTimer = 0.0f;
            }
        }

        if (state == 12)
        {
            spinTimer = 0.0f;
        }

        if ((state == 0 || state == 2) && MenuButtons.pressedRightLower)
        {
            // State 7 lasts more than 15 units of spinTimer; entering it clears gameScene's
            // triggered and shaking flags, adds an item and plays sound 10.
            state = 7;
            LiveWallpaper.gameScene.triggered = false;
            LiveWallpaper.gameScene.shaking = false;
            LiveWallpaper.itemCounterBar.increment(1);
            LiveWallpaper.soundManager.play(10);
        }

        if (state == 0 && MenuButtons.pressedRight)
        {
            // The right menu button in state 0 plays sound 0, adds an item, sets sleepFlag and
            // enters state 10, the one state the paddle check below skips.
            LiveWallpaper.soundManager.play(0);
            LiveWallpaper.itemCounterBar.increment(1);
            sleepFlag = true;
            state = 10;
        }

        if (state != 10)
        {
            if (LiveWallpaper.paddleController.velocity < -10 && touchUp)
            {
                // A paddle velocity below -10 on a touch release plays sounds 9 and 4, costs one
                // item and hides the paddle handle.
                state = 12;
                LiveWallpaper.soundManager.play(9);
                LiveWallpaper.soundManager.play(4);
                LiveWallpaper.itemCounterBar.decrement(1);
                LiveWallpaper.paddleController.handle.setVisible(false);
            }
        }
    }
}
