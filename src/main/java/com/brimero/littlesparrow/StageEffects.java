package com.brimero.littlesparrow;

import java.util.Random;

/**
 * Shows one sprite set per touch state and blinks stateFiveSprite on timed sequences in states 6
 * and 7.
 */
public class StageEffects {
	private com.brimero.engine.d.f.b stateFiveSprite;
	private com.brimero.engine.d.f.b stateTenSprite;
	private com.brimero.engine.d.f.b stateOneSprite;
	private com.brimero.engine.d.f.b stateZeroSprite;
	private com.brimero.engine.d.f.b idleSprite;
	public boolean shimmering;
	private long startTime;
	private int delay;
	public boolean stopped;
	public boolean flashing;
	private Random random = new Random();
	

	private void updateFlash() {
		if (TouchStateController.state == 7) {

			// Starts once per stay in state 7. flashing stays true until the state changes or the
			// scene pauses.
			if (LiveWallpaper.sparrow.speed > 2 && TouchStateController.pressed && flashing == false) {
				if (TouchStateController.touchDown || TouchStateController.touchMove) {
					LiveWallpaper.effectListener.startEffect(12);
					startTime = System.currentTimeMillis();
					flashing = true;
					stopped = false;
					delay = 0;
				}
			}
			
			if (flashing && !stopped) {
				// With delay 0 the sprite is on for 0-700 ms, off for 700-800, on for 800-1300,
				// off for 1300-1400, on for 1400-2200, then off. The comparisons are strict, so on
				// an exact boundary millisecond the sprite keeps the visibility updateStateSprites
				// gave it.
				if (System.currentTimeMillis() - startTime > delay  && System.currentTimeMillis() - startTime < delay + 700) {
					stateFiveSprite.a(true);
				}
				if (System.currentTimeMillis() - startTime > delay + 700  && System.currentTimeMillis() - startTime < (delay + 700) + 100) {
					stateFiveSprite.a(false);
				}
				if (System.currentTimeMillis() - startTime > (delay + 700) + 100  && System.currentTimeMillis() - startTime < ((delay + 700) + 100) + 500) {
					stateFiveSprite.a(true);
				}
				if (System.currentTimeMillis() - startTime > ((delay + 700) + 100) + 500  && System.currentTimeMillis() - startTime < (((delay + 700) + 100) + 500) + 100) {
					stateFiveSprite.a(false);
				}
				if (System.currentTimeMillis() - startTime > (((delay + 700) + 100) + 500) + 100  && System.currentTimeMillis() - startTime < ((((delay + 700) + 100) + 500) + 100) + 800) {
					stateFiveSprite.a(true);
				}
				if (System.currentTimeMillis() - startTime > ((((delay + 700) + 100) + 500) + 100) + 800) {
					stateFiveSprite.a(false);
				}
			}
		}
		// Runs every frame outside state 7, so stopEffect(12) is called repeatedly.
		if (LiveWallpaper.gameScene.paused == true || TouchStateController.state != 7)  {
			LiveWallpaper.effectListener.stopEffect(12);
			stopped = true;
			flashing = false;
		}	
	}

	private void updateShimmer() {
		if (TouchStateController.state == 6) {
			if (shimmering == false) {
				shimmering = true;
				// startTime and delay are shared with updateFlash. The two run in different states
				// (6 and 7), so they never overlap.
				startTime = System.currentTimeMillis();
				delay = 1000;
			}

			if (shimmering) {
				// startEffect(13) is called on every frame of this 400 ms window.
				if (System.currentTimeMillis() - startTime > delay  && System.currentTimeMillis() - startTime < delay + 400) {
					stateFiveSprite.a(true);
					LiveWallpaper.effectListener.startEffect(13);
				}
				// With delay 1000 the edges fall at 1400, 1550, 1750, 1800, 2100, 2200, 2300, 2450
				// and 2700 ms. After that the sprite stays off.
				if (System.currentTimeMillis() - startTime > (delay + 400) && System.currentTimeMillis() - startTime < (delay + 400) + 150) {
					stateFiveSprite.a(false);
				}
				if (System.currentTimeMillis() - startTime > ((delay + 400) + 150) && System.currentTimeMillis() - startTime < ((delay + 400) + 150) + 200) {
					stateFiveSprite.a(true);
				}	
				if (System.currentTimeMillis() - startTime > (((delay + 400) + 150) + 200) && System.currentTimeMillis() - startTime < (((delay + 400) + 150) + 200) + 50) {
					stateFiveSprite.a(false);
				}
				if (System.currentTimeMillis() - startTime > ((((delay + 400) + 150) + 200) + 50) && System.currentTimeMillis() - startTime < ((((delay + 400) + 150) + 200) + 50) + 300) {
					stateFiveSprite.a(true);
				}
				if (System.currentTimeMillis() - startTime > (((((delay + 400) + 150) + 200) + 50) + 300) && System.currentTimeMillis() - startTime < (((((delay + 400) + 150) + 200) + 50) + 300) + 100) {
					stateFiveSprite.a(false);
				}
				if (System.currentTimeMillis() - startTime >  ((((((delay + 400) + 150) + 200) + 50) + 300) + 100) && System.currentTimeMillis() - startTime < ((((((delay + 400) + 150) + 200) + 50) + 300) + 100) + 100) {
					stateFiveSprite.a(true);
				}
				if (System.currentTimeMillis() - startTime >  (((((((delay + 400) + 150) + 200) + 50) + 300) + 100) + 100) && System.currentTimeMillis() - startTime < (((((((delay + 400) + 150) + 200) + 50) + 300) + 100) + 100) + 150) {
					stateFiveSprite.a(false);
				}
				if (System.currentTimeMillis() - startTime > ((((((((delay + 400) + 150) + 200) + 50) + 300) + 100) + 100) + 150) && System.currentTimeMillis() - startTime < ((((((((delay + 400) + 150) + 200) + 50) + 300) + 100) + 100) + 150) + 250) {
					stateFiveSprite.a(true);
				}
				if (System.currentTimeMillis() - startTime > (((((((((delay + 400) + 150) + 200) + 50) + 300) + 100) + 100) + 150) + 250)) {
					stateFiveSprite.a(false);
				}
			}
		}
		if (TouchStateController.state != 6) {
			LiveWallpaper.effectListener.stopEffect(13);
			shimmering = false;
		}
	}
	
	/**
	 * Hides all sprites and then shows only the current state's set. Because this runs before the
	 * blink steps, their stateFiveSprite setting wins for the frame.
	 */
	private void updateStateSprites() {
		
		idleSprite.a(false);
		stateOneSprite.a(false);
		stateFiveSprite.a(false);
		stateZeroSprite.a(false);
		stateTenSprite.a(false);
		
		if (TouchStateController.state == 0 || TouchStateController.state == 3 || TouchStateController.state == 4 || TouchStateController.state == 6 || TouchStateController.state == 7 || TouchStateController.state == 10 || TouchStateController.state == 12) {
			idleSprite.a(true);
		}
		if (TouchStateController.state == 0 && Settings.happiness == 0) {
			stateZeroSprite.a(true);
		}
		if (TouchStateController.state == 0 && Settings.happiness == 5) {
			stateOneSprite.a(true);
		}
		if (TouchStateController.state == 1) {
			stateOneSprite.a(true);
		}
		if (TouchStateController.state == 5) {
			stateFiveSprite.a(true);
		}
		if (TouchStateController.state == 10) {
			stateTenSprite.a(true);
		}
	}
	

	public void update() {
		updateStateSprites();
		updateFlash();
		updateShimmer();
	}


	public void init(com.brimero.engine.d.d.b gameScene) {
		// Left visible on creation, though updateStateSprites resets it every frame.
		idleSprite = new com.brimero.engine.d.f.b(370f, 359f, LiveWallpaper.backgroundSprites.get(2));
		LiveWallpaper.gameScene.middleLayer.c(idleSprite);

		stateOneSprite = new com.brimero.engine.d.f.b(370f, 359f, LiveWallpaper.backgroundSprites.get(3));
		stateOneSprite.a(false);
		LiveWallpaper.gameScene.middleLayer.c(stateOneSprite);

		stateFiveSprite = new com.brimero.engine.d.f.b(370f, 359f, LiveWallpaper.backgroundSprites.get(4));
		stateFiveSprite.a(false);
		LiveWallpaper.gameScene.middleLayer.c(stateFiveSprite);

		stateZeroSprite = new com.brimero.engine.d.f.b(370f, 359f, LiveWallpaper.backgroundSprites.get(5));
		stateZeroSprite.a(false);
		LiveWallpaper.gameScene.middleLayer.c(stateZeroSprite);

		// The only sprite on the front layer. The others go on the middle layer.
		stateTenSprite = new com.brimero.engine.d.f.b(380f, 379f, LiveWallpaper.backgroundSprites.get(54));
		stateTenSprite.a(false);
		LiveWallpaper.gameScene.frontLayer.c(stateTenSprite);

	}
	

}
