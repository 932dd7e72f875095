/*
 * Drives the bound wallpaper with touches, accelerometer events, visibility changes and frames,
 * then reads the outcome from statics such as TouchStateController.state and Settings.happiness.
 * Every test starts from bindAndShow, which resets the touch state, registers an accelerometer and
 * shows the wallpaper for one frame. frames() sets how much game time each frame advances, and
 * runUntilState steps frames until a state appears or wall-clock time runs out. startTime on
 * gameScene is moved back in wall-clock milliseconds to skip the long parts of a job.
 */
package com.brimero.littlesparrow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;

import standin.WallpaperHost;

/**
 * The running wallpaper's jobs, through the host stand-in on a 480x800 portrait surface. Frame
 * steps are set through LiveWallpaper.lastFrameTime, which GameLoop measures the step from.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperJobsTest {
    /**
     * Point on the 480x800 surface where the pet is expected; the tests that stroke, tap or wake
     * the pet aim here.
     */
    static final float PET_X = 115;
    static final float PET_Y = 300;

    private WallpaperHost host;
    private LiveWallpaper wallpaper;
    private SensorManager sensorManager;

    @Before
    public void bindAndShow() {
        // The controllers are statics that outlive a test: start each test with a fresh touch state.
        LiveWallpaper.touchStateController = new TouchStateController();
        // sleepTimer is a static of the class, not of the instance just replaced, so it needs its
        // own reset.
        TouchStateController.sleepTimer = 0;
        sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Robolectric's SensorManager has no sensors until one is added, so without this
        // getDefaultSensor gives null and shake events could not be sent.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        host = new WallpaperHost(LiveWallpaper.class, 480, 800);
        wallpaper = (LiveWallpaper) host.service;
        host.setVisible(true);
        // One 40 ms frame, so the scene has run an update before the test's own input.
        frames(1, 40);
    }

    @After
    public void unbind() {
        host.destroy();
    }

    private void frames(int count, long stepMillis) {
        for (int i = 0; i < count; i++) {
            // Backdating lastFrameTime by stepMillis makes the next frame measure that step, so
            // frames(21, 500) advances about 10.5 s of game time in far less real time.
            wallpaper.lastFrameTime = System.currentTimeMillis() - stepMillis;
            host.frame();
        }
    }

    /**
     * A down, one frame, an up (which WallpaperHost also sends as a tap command) and two frames,
     * so the press and the release are both handled before the caller checks the state.
     */
    private void tap(float x, float y) {
        host.touch(MotionEvent.ACTION_DOWN, x, y);
        frames(1, 40);
        host.touch(MotionEvent.ACTION_UP, x, y);
        frames(2, 40);
    }

    private ShadowSoundPool sounds() throws Exception {
        // SoundManager keeps its SoundPool in a private field; reading it by reflection lets the
        // tests ask Robolectric's shadow which sound resources were played.
        Field pool = SoundManager.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        return shadowOf((SoundPool) pool.get(LiveWallpaper.soundManager));
    }

    private void runUntilState(int state, long stepMillis, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        // The timeout is in wall-clock time, so a state that is never reached fails the assert
        // with the last state seen instead of looping forever.
        while (TouchStateController.state != state && System.currentTimeMillis() < end) {
            frames(1, stepMillis);
        }
        assertEquals(state, TouchStateController.state);
    }

    @Test
    public void visibleWallpaperUpdatesAndDrawsItsSpritesEachFrameAndHiddenItStops() {
        LiveWallpaper.touchAction = "move";
        // More than 50 quads in one frame show the scene is drawn while visible, and equal counts
        // mean every quad was drawn with texturing on.
        assertTrue(host.frame() > 50);
        assertEquals(host.gpu.quads, host.gpu.texturedQuads);
        assertEquals("none", LiveWallpaper.touchAction);

        host.setVisible(false);
        LiveWallpaper.touchAction = "move";
        host.frame();
        // Once hidden, frames no longer run the update, so touchAction keeps "move".
        assertEquals("move", LiveWallpaper.touchAction);
    }

    @Test
    public void swipingOverThePetEntersStateOneAndRaisesHappinessEveryTwoSeconds() {
        int happiness = Settings.happiness;
        // 25 frames of 100 ms are 2.5 s of strokes alternating between x 115 and 135; happiness is
        // expected to rise exactly once, at the two-second mark.
        for (int i = 0; i < 25; i++) {
            host.touch(MotionEvent.ACTION_MOVE, PET_X + i % 2 * 20, PET_Y);
            frames(1, 100);
        }
        assertEquals(1, TouchStateController.state);
        assertEquals(happiness + 1, Settings.happiness);
    }

    @Test
    public void doubleTapOnThePetEntersStateFiveAndLowersHappiness() throws InterruptedException {
        int happiness = Settings.happiness;
        tap(PET_X, PET_Y);
        // The 100 ms sleep keeps the two taps apart in real time but well inside the half-second
        // double-tap window tested below.
        Thread.sleep(100);
        tap(PET_X, PET_Y);
        assertEquals(5, TouchStateController.state);
        assertEquals(happiness - 1, Settings.happiness);
        // Five 500 ms frames, 2.5 s, are expected to end state 5 and return to 0.
        frames(5, 500);
        assertEquals(0, TouchStateController.state);
    }

    @Test
    public void idlePetFallsAsleepAndATouchWakesIt() {
        // 21 frames of 500 ms are 10.5 s without a touch, enough for the pet to reach state 3.
        frames(21, 500);
        assertEquals(3, TouchStateController.state);
        // A down alone, with no up or tap command, is expected to wake the pet into state 4.
        host.touch(MotionEvent.ACTION_DOWN, PET_X, PET_Y);
        frames(1, 40);
        assertEquals(4, TouchStateController.state);
        frames(5, 500);
        assertEquals(0, TouchStateController.state);
    }

    @Test
    public void huntButtonRunsTheHuntUntilTheLauncherFinishes() {
        // (440, 80) is the hunt button at the top right; the hunt is expected to run as state 10.
        tap(440, 80);
        assertEquals(10, TouchStateController.state);
        // Skip the bounce and the fall: the launch window starts at 2800 ms, the descent at 3100.
        LiveWallpaper.gameScene.startTime = System.currentTimeMillis() - 2900;
        frames(1, 40);
        // Moving startTime back again puts the hunt past 3100 ms, and runUntilState then gives it
        // 5 s of half-second frames to get back to 0.
        LiveWallpaper.gameScene.startTime = System.currentTimeMillis() - 3200;
        runUntilState(0, 500, 5000);
    }

    @Test
    public void drinkButtonHiccupsEveryThreeSecondsAndEndsAfterFifteen() throws Exception {
        // (440, 150) is the drink button below the hunt button.
        tap(440, 150);
        assertEquals(7, TouchStateController.state);
        frames(5, 500);
        // startTime is compared with wall-clock time, not the backdated frame steps, so it is
        // moved 3.1 s back to pass the three-second mark where the hiccup sound is expected.
        LiveWallpaper.gameScene.startTime -= 3100;
        frames(1, 40);
        assertTrue(sounds().wasResourcePlayed(R.raw.hiccup));
        runUntilState(0, 500, 5000);
        // spinTimer is expected back at 0 once the drink ends.
        assertTrue(LiveWallpaper.touchStateController.spinTimer == 0);
    }

    @Test
    public void pullingTheBranchAndLettingGoRunsTheBonusBackToZero() {
        // (70, 720) is on the branch near the bottom left; holding it for one frame is expected to
        // pull the paddle's velocity below -10.
        host.touch(MotionEvent.ACTION_DOWN, 70, 720);
        frames(1, 40);
        assertTrue(LiveWallpaper.paddleController.velocity < -10);
        host.touch(MotionEvent.ACTION_UP, 70, 720);
        frames(1, 40);
        assertEquals(12, TouchStateController.state);
        // Letting go is expected to start state 12; startTime is then moved 6.3 s back so the
        // bonus can reach its end within 2 s of 40 ms frames.
        LiveWallpaper.gameScene.startTime = System.currentTimeMillis() - 6300;
        runUntilState(0, 40, 2000);
    }

    @Test
    public void settingsButtonStartsTheSettingsActivity() {
        tap(40, 80);
        frames(1, 40);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.class.getName(), started.getComponent().getClassName());
    }

    private void shake() {
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        for (int i = 0; i < 3; i++) {
            // Alternating +15, -15, +15 on x, the same readings RulesTest counts as one shake,
            // sent straight to every listener registered for the sensor; the frame after lets the
            // wallpaper act on it.
            float g = i % 2 == 0 ? 15 : -15;
            shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {g, 0, 0}).build());
        }
        frames(1, 40);
    }

    @Test
    public void shakeEntersStateSixOnlyWhileShakeIsOn() {
        Settings.shakeEnabled = false;
        shake();
        // With shake off, the same readings must leave the state at 0.
        assertEquals(0, TouchStateController.state);

        Settings.shakeEnabled = true;
        shake();
        assertEquals(6, TouchStateController.state);

        host.setVisible(false);
        // Hiding the wallpaper is expected to unregister every sensor listener.
        assertTrue(shadowOf(sensorManager).getListeners().isEmpty());
    }

    @Test
    public void resumeTakesOneHappinessOffPerIntervalGone() {
        Settings.happiness = 4;
        host.setVisible(false);
        android.content.SharedPreferences prefs = wallpaper.getSharedPreferences("littlesparrow001", Context.MODE_PRIVATE);
        long saved = prefs.getLong("sMinutes", 0);
        // sMinutes is moved 65 back as if 65 minutes had passed while hidden; each whole
        // petmiiInterval gone costs one point, so with an interval of 60 happiness goes from 4 to
        // 4 - 65 / 60 = 3.
        prefs.edit().putLong("sMinutes", saved - 65).commit();
        host.setVisible(true);
        assertEquals(4 - 65 / Settings.petmiiInterval, Settings.happiness);

        host.setVisible(false);
        // 1000 back covers far more intervals than the points left, and happiness is expected to
        // stop at 0 rather than go negative.
        prefs.edit().putLong("sMinutes", prefs.getLong("sMinutes", 0) - 1000).commit();
        host.setVisible(true);
        assertEquals(0, Settings.happiness);
    }

    @Test
    public void soundsPlayOncePerStartAndNotWhileSoundIsOff() throws Exception {
        LiveWallpaper.soundManager.play(2);
        LiveWallpaper.soundManager.play(2);
        // Two calls with the same sound are expected to give a single playback of R.raw.pop.
        assertEquals(1, sounds().getResourcePlaybacks(R.raw.pop).size());

        Settings.soundEnabled = false;
        LiveWallpaper.soundManager.play(3);
        // Sound 3 is expected to be R.raw.arrr and must not reach the pool while soundEnabled is
        // false; the flag is restored before the assert, so a failure still leaves it on.
        Settings.soundEnabled = true;
        assertFalse(sounds().wasResourcePlayed(R.raw.arrr));
    }

    @Test
    public void tapsMoreThanHalfASecondApartAreNoDoubleTap() {
        tap(PET_X, PET_Y);
        // firstTapTime is moved 600 ms back, past the half-second window, so the second tap counts
        // as a new first tap and the state stays 0.
        LiveWallpaper.touchStateController.firstTapTime -= 600;
        frames(1, 40);
        tap(PET_X, PET_Y);
        assertEquals(0, TouchStateController.state);
    }

    @Test
    public void touchesAreIgnoredWhileTouchIsOffAndThePetNeverSleepsInModeTwo() {
        Settings.touchEnabled = false;
        for (int i = 0; i < 5; i++) {
            host.touch(MotionEvent.ACTION_MOVE, PET_X + i % 2 * 20, PET_Y);
            frames(1, 500);
        }
        // The same 2.5 s of strokes that reach state 1 when touch is on must leave state 0 here.
        assertEquals(0, TouchStateController.state);
        Settings.touchEnabled = true;

        Settings.sleepingMode = 2;
        // 12.5 s of idle frames, longer than the 10.5 s that puts the pet to sleep in
        // idlePetFallsAsleepAndATouchWakesIt, must leave it awake in mode 2.
        frames(25, 500);
        assertEquals(0, TouchStateController.state);
    }

    @Test
    public void hiddenButtonsTakeNoTaps() {
        Settings.huntEnabled = false;
        Settings.drinkEnabled = false;
        // A frame runs after both settings are turned off, so the buttons are hidden before the
        // taps.
        frames(1, 40);
        tap(440, 80);
        tap(440, 150);
        assertEquals(0, TouchStateController.state);
    }

    @Test
    public void happinessStaysBetweenZeroAndFive() {
        Settings.happiness = 4;
        // increment(3) from 4 would give 7 and decrement(2) from 1 would give -1; the bar is
        // expected to hold happiness at 5 and at 0.
        LiveWallpaper.itemCounterBar.increment(3);
        assertEquals(5, Settings.happiness);
        Settings.happiness = 1;
        LiveWallpaper.itemCounterBar.decrement(2);
        assertEquals(0, Settings.happiness);
    }
}
