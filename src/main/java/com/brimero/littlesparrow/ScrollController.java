/*
 * Rotates two ground sprites in opposite directions by the shared static offset. Each update runs
 * four steps in a fixed order. States 5 and 6 push offset toward 20, and state 1 oscillates it
 * between 0 and 8. State 0 oscillates it for one second after a random wait, and most other states
 * ease it toward 0. init must run first; it attaches both sprites to gameScene's ground layer.
 */
package com.brimero.littlesparrow;

import java.util.Random;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;

public class ScrollController {
	private Random random = new Random();
	private int waitDuration = 5;
	private Sprite rightSprite;
	private Sprite leftSprite;
	private long waitStart;
	private float spawnTimer;
	static float offset;
	private boolean increasing;
	private boolean waiting;
	
	private void accelerate() {
		if (TouchStateController.state == 5 || TouchStateController.state == 6) {
			if (offset < 20) {
				offset += LiveWallpaper.minFrameStep * 25;
			}
		}
	}
	
	private void moveDuringPhaseOne() {
		if (TouchStateController.state == 1) {
			move(8, 50);
		}
	}
	
	private void updateWaitPhase() {
		if (TouchStateController.state == 0) {
			if (spawnTimer < waitDuration) {
				spawnTimer += LiveWallpaper.minFrameStep;
			}
			if (spawnTimer > waitDuration && waiting == false) {
				waiting = true;
				spawnTimer = 0;
				// The next wait is 3 to 12, measured in accumulated minFrameStep.
				waitDuration = random.nextInt(10) + 3;
				waitStart = System.currentTimeMillis();
			}
			if (waiting) {
				if ((System.currentTimeMillis() - waitStart) < 1000) {
					move(8, 50);
				} else {
					waiting = false;
				}
			} else {
				waiting = false;
			}
		}
	}
	
	private void decelerateOutsideStates() {
		if (TouchStateController.state != 1 && TouchStateController.state != 5 && TouchStateController.state != 6 && TouchStateController.state != 10 && TouchStateController.state != 12 && !waiting) {
			decelerate();
		}
	}

	public void boost() {
		if (	offset + LiveWallpaper.minFrameStep * 50 < 40) {
			offset += LiveWallpaper.minFrameStep * 50;
		}
	}
	
	// Oscillates the offset between 0 and maxDistance.
	public void move(int maxDistance, int scrollSpeed) {
		// Direction flips only after offset passes a bound, so it can overshoot by one step.
		// Entering with offset 30 and maxDistance 8, it falls each call until below 0.
		if (offset > maxDistance) increasing = false;
		if (offset < 0) increasing = true;
		
		if (increasing) offset += LiveWallpaper.minFrameStep * scrollSpeed;
		if (!increasing) offset -= LiveWallpaper.minFrameStep * scrollSpeed;
		
	}


	public void init(Scene scene) {
		leftSprite = new Sprite(210f, 377f, LiveWallpaper.backgroundSprites.get(33));
		// Pivots this sprite at its right edge and the right sprite at its left edge, so equal and
		// opposite angles swing them as mirror images.
		leftSprite.setRotationCenter(leftSprite.getWidth(), 0f);
		LiveWallpaper.gameScene.groundLayer.attachChild(leftSprite);

		rightSprite = new Sprite(504f, 379f, LiveWallpaper.backgroundSprites.get(34));
		rightSprite.setRotationCenter(0f, 0f);
		LiveWallpaper.gameScene.groundLayer.attachChild(rightSprite);
		waitDuration = 5;
	}

	public void decelerate() {
		// Subtracts only when the result stays positive, so a small remainder above 0 can persist.
		if (offset - LiveWallpaper.minFrameStep * 50 > 0 ) {
			offset -= LiveWallpaper.minFrameStep * 50;
		}
	}

	public void update() {
		accelerate();
		moveDuringPhaseOne();
		updateWaitPhase();
		decelerateOutsideStates();
		
		leftSprite.setRotation(offset);
		rightSprite.setRotation(-offset);
	}
}
