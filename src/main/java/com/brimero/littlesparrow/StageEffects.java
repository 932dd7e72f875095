/*
 * Drives overlay sprites from the touch state each frame. update first shows the sprites matching
 * TouchStateController.state. It then runs two timed blink sequences on stateFiveSprite: a flash
 * in state 7 started by touch with sound 12, and a shimmer in state 6 with sound 13. Both measure
 * time from startTime plus delay and are cancelled by leaving their state. init must run before
 * update.
 */
package com.brimero.littlesparrow;

import java.util.Random;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;

public class StageEffects {
	private Sprite stateFiveSprite;
	private Sprite stateTenSprite;
	private Sprite stateOneSprite;
	private Sprite stateZeroSprite;
	private Sprite idleSprite;
	public boolean shimmering;
	private long startTime;
	private int delay;
	public boolean stopped;
	public boolean flashing;
	private Random random = new Random();
	

	private void updateFlash() {
		if (TouchStateController.state == 7) {

			// A flash starts once spinTimer exceeds 2 while pressed and touching. Sound 12 plays
			// once per start, and no restart can happen until the reset below clears flashing.
			if (LiveWallpaper.touchStateController.spinTimer > 2 && TouchStateController.pressed && flashing == false) {
				if (TouchStateController.touchDown || TouchStateController.touchMove) {
					LiveWallpaper.soundManager.play(12);
					startTime = System.currentTimeMillis();
					flashing = true;
					stopped = false;
					delay = 0;
				}
			}
			
			if (flashing && !stopped) {
				// With delay 0 the sprite shows for 0–700 ms, hides to 800, shows to 1300, hides
				// to 1400, shows to 2200 and then stays hidden. At exact boundary milliseconds no
				// branch matches, so it keeps the hidden state updateStateSprites set.
				if (System.currentTimeMillis() - startTime > delay  && System.currentTimeMillis() - startTime < delay + 700) {
					stateFiveSprite.setVisible(true);
				}
				if (System.currentTimeMillis() - startTime > delay + 700  && System.currentTimeMillis() - startTime < (delay + 700) + 100) {
					stateFiveSprite.setVisible(false);
				}
				if (System.currentTimeMillis() - startTime > (delay + 700) + 100  && System.currentTimeMillis() - startTime < ((delay + 700) + 100) + 500) {
					stateFiveSprite.setVisible(true);
				}
				if (System.currentTimeMillis() - startTime > ((delay + 700) + 100) + 500  && System.currentTimeMillis() - startTime < (((delay + 700) + 100) + 500) + 100) {
					stateFiveSprite.setVisible(false);
				}
				if (System.currentTimeMillis() - startTime > (((delay + 700) + 100) + 500) + 100  && System.currentTimeMillis() - startTime < ((((delay + 700) + 100) + 500) + 100) + 800) {
					stateFiveSprite.setVisible(true);
				}
				if (System.currentTimeMillis() - startTime > ((((delay + 700) + 100) + 500) + 100) + 800) {
					stateFiveSprite.setVisible(false);
				}
			}
		}
		// Runs every frame outside state 7, so soundManager.stop(12) is called repeatedly.
		if (LiveWallpaper.gameScene.shaking == true || TouchStateController.state != 7)  {
			// Shaking also resets the flash inside state 7, so a new flash can start on the next
			// frame.
			LiveWallpaper.soundManager.stop(12);
			stopped = true;
			flashing = false;
		}	
	}

	private void updateShimmer() {
		if (TouchStateController.state == 6) {
			if (shimmering == false) {
				// startTime and delay are shared with the flash, but state holds a single value,
				// so only one of the two sequences runs in a frame.
				shimmering = true;
				startTime = System.currentTimeMillis();
				delay = 1000;
			}

			// Timeline from entering state 6: hidden for 1000 ms, then shown to 1400, hidden to
			// 1550, shown to 1750, hidden to 1800, shown to 2100, hidden to 2200, shown to 2300,
			// hidden to 2450, shown to 2700, and hidden after.
			if (shimmering) {
				// soundManager.play(13) is called on every frame of this 400 ms window.
				if (System.currentTimeMillis() - startTime > delay  && System.currentTimeMillis() - startTime < delay + 400) {
					stateFiveSprite.setVisible(true);
					LiveWallpaper.soundManager.play(13);
				}
				if (System.currentTimeMillis() - startTime > (delay + 400) && System.currentTimeMillis() - startTime < (delay + 400) + 150) {
					stateFiveSprite.setVisible(false);
				}
				if (System.currentTimeMillis() - startTime > ((delay + 400) + 150) && System.currentTimeMillis() - startTime < ((delay + 400) + 150) + 200) {
					stateFiveSprite.setVisible(true);
				}	
				if (System.currentTimeMillis() - startTime > (((delay + 400) + 150) + 200) && System.currentTimeMillis() - startTime < (((delay + 400) + 150) + 200) + 50) {
					stateFiveSprite.setVisible(false);
				}
				if (System.currentTimeMillis() - startTime > ((((delay + 400) + 150) + 200) + 50) && System.currentTimeMillis() - startTime < ((((delay + 400) + 150) + 200) + 50) + 300) {
					stateFiveSprite.setVisible(true);
				}
				if (System.currentTimeMillis() - startTime > (((((delay + 400) + 150) + 200) + 50) + 300) && System.currentTimeMillis() - startTime < (((((delay + 400) + 150) + 200) + 50) + 300) + 100) {
					stateFiveSprite.setVisible(false);
				}
				if (System.currentTimeMillis() - startTime >  ((((((delay + 400) + 150) + 200) + 50) + 300) + 100) && System.currentTimeMillis() - startTime < ((((((delay + 400) + 150) + 200) + 50) + 300) + 100) + 100) {
					stateFiveSprite.setVisible(true);
				}
				if (System.currentTimeMillis() - startTime >  (((((((delay + 400) + 150) + 200) + 50) + 300) + 100) + 100) && System.currentTimeMillis() - startTime < (((((((delay + 400) + 150) + 200) + 50) + 300) + 100) + 100) + 150) {
					stateFiveSprite.setVisible(false);
				}
				if (System.currentTimeMillis() - startTime > ((((((((delay + 400) + 150) + 200) + 50) + 300) + 100) + 100) + 150) && System.currentTimeMillis() - startTime < ((((((((delay + 400) + 150) + 200) + 50) + 300) + 100) + 100) + 150) + 250) {
					stateFiveSprite.setVisible(true);
				}
				if (System.currentTimeMillis() - startTime > (((((((((delay + 400) + 150) + 200) + 50) + 300) + 100) + 100) + 150) + 250)) {
					stateFiveSprite.setVisible(false);
				}
			}
		}
		// Clearing shimmering means re-entering state 6 restarts the sequence from zero.
		if (TouchStateController.state != 6) {
			LiveWallpaper.soundManager.stop(13);
			shimmering = false;
		}
	}
	
	private void updateStateSprites() {
		
		// Every sprite is hidden first, so each frame shows only what the current state selects.
		// updateFlash and updateShimmer run after this and may turn stateFiveSprite back on.
		idleSprite.setVisible(false);
		stateOneSprite.setVisible(false);
		stateFiveSprite.setVisible(false);
		stateZeroSprite.setVisible(false);
		stateTenSprite.setVisible(false);
		
		// idleSprite shows only in states 0, 3, 4, 6, 7, 10 and 12.
		if (TouchStateController.state == 0 || TouchStateController.state == 3 || TouchStateController.state == 4 || TouchStateController.state == 6 || TouchStateController.state == 7 || TouchStateController.state == 10 || TouchStateController.state == 12) {
			idleSprite.setVisible(true);
		}
		if (TouchStateController.state == 0 && Settings.happiness == 0) {
			stateZeroSprite.setVisible(true);
		}
		// In state 0, only happiness 0 or 5 adds a second sprite; other values leave just
		// idleSprite.
		if (TouchStateController.state == 0 && Settings.happiness == 5) {
			stateOneSprite.setVisible(true);
		}
		if (TouchStateController.state == 1) {
			stateOneSprite.setVisible(true);
		}
		if (TouchStateController.state == 5) {
			stateFiveSprite.setVisible(true);
		}
		if (TouchStateController.state == 10) {
			stateTenSprite.setVisible(true);
		}
	}
	

	public void update() {
		updateStateSprites();
		updateFlash();
		updateShimmer();
	}


	public void init(Scene scene) {
		// The scene argument is not read. Sprites go to gameScene's overlay, and stateTenSprite
		// goes to its front layer at a shifted point. idleSprite alone starts visible.
		idleSprite = new Sprite(370f, 359f, LiveWallpaper.backgroundSprites.get(2));
		LiveWallpaper.gameScene.overlay.attachChild(idleSprite);

		stateOneSprite = new Sprite(370f, 359f, LiveWallpaper.backgroundSprites.get(3));
		stateOneSprite.setVisible(false);
		LiveWallpaper.gameScene.overlay.attachChild(stateOneSprite);

		stateFiveSprite = new Sprite(370f, 359f, LiveWallpaper.backgroundSprites.get(4));
		stateFiveSprite.setVisible(false);
		LiveWallpaper.gameScene.overlay.attachChild(stateFiveSprite);

		stateZeroSprite = new Sprite(370f, 359f, LiveWallpaper.backgroundSprites.get(5));
		stateZeroSprite.setVisible(false);
		LiveWallpaper.gameScene.overlay.attachChild(stateZeroSprite);

		stateTenSprite = new Sprite(380f, 379f, LiveWallpaper.backgroundSprites.get(54));
		stateTenSprite.setVisible(false);
		LiveWallpaper.gameScene.frontLayer.attachChild(stateTenSprite);

	}
	

}
