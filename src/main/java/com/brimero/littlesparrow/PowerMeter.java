/*
 * Shows at most one of ten pop-up sprites at a time, chosen by touch state and timers. createItems
 * must run before the other methods; it attaches every sprite to layer 4 at double size and scale
 * 0. update picks a sprite only while none is active. updateCharge then grows the sprite's scale
 * for the first second, holds it, and shrinks it after 2.5 seconds.
 */
package com.brimero.littlesparrow;

import java.util.Random;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.region.TextureRegion;

public class PowerMeter {
	private long startTime;
	private float phaseTimer;
	private float idleTimer;
	private int selectedIndex;
	private int itemWidth;
	private int itemHeight;
	protected final int itemCount = 10;
	protected final int visibleCount = 8;
	protected final int lineCount = 3;
	private Random random = new Random();
	private Sprite[] items = new Sprite[itemCount];
	private float charge = 0;
	private boolean active = false;

	public PowerMeter() {

	}

	private Sprite createItem(Scene scene, TextureRegion textureRegion) {
		Sprite box = new Sprite(200, 95, textureRegion);
		scale(box, 2f);
		// Scale 0 keeps the doubled sprite invisible until updateCharge raises it.
		box.setScale(0f);
		scene.getLayer(4).attachChild(box);
		return box;
	}

	private void scale(Sprite sprite, float value) {
		sprite.setWidth(sprite.getWidth() * value);
		sprite.setHeight(sprite.getHeight() * value);
	}
	
	// Fades the selected item in during the first second and out again after 2.5 seconds.
	private void updateCharge() {
		if (active) {
			// charge is checked before adding, so it can pass 1. With minFrameStep 0.05 each frame
			// adds 0.075, and the 14th frame reaches 1.05.
			if (charge < 1 && (System.currentTimeMillis() - startTime)  < 1000) {
				charge += (LiveWallpaper.minFrameStep * 1.5);
				items[selectedIndex].setScale(charge);
			}
			if ((System.currentTimeMillis() - startTime) > 2500) {
				charge -= (LiveWallpaper.minFrameStep * 1.5);
				if (charge < 0) charge = 0;
				items[selectedIndex].setScale(charge);

				// active clears only in state 0 or 3. In any other state, a fully shrunk sprite
				// keeps blocking new selections.
				if (TouchStateController.state == 0 || TouchStateController.state == 3) {
					if (charge <= 0) active = false;
				}
			}
		}
	}
	
	public void layout() {
		if (!LiveWallpaper.landscape) {
			itemWidth = 202;
			itemHeight = 95;
		}
		if (LiveWallpaper.landscape) {
			itemWidth = 100;
			itemHeight = 200;
		}
		for (int j = 0; j < itemCount; j++) {
			// Every item goes to the same point; itemWidth and itemHeight are used as its x and y.
			items[j].setPosition(itemWidth, itemHeight);
		}
	}

	public void createItems(Scene scene) {
		charge = 0;
		active = false;
		selectedIndex = 0;
		items[0] = createItem(scene, LiveWallpaper.foregroundSprites.get(9));
		items[1] = createItem(scene, LiveWallpaper.foregroundSprites.get(12));
		items[2] = createItem(scene, LiveWallpaper.foregroundSprites.get(10));
		items[3] = createItem(scene, LiveWallpaper.foregroundSprites.get(8));
		items[4] = createItem(scene, LiveWallpaper.foregroundSprites.get(13));
		items[5] = createItem(scene, LiveWallpaper.foregroundSprites.get(11));
		items[6] = createItem(scene, LiveWallpaper.foregroundSprites.get(7));
		items[7] = createItem(scene, LiveWallpaper.foregroundSprites.get(5));
		items[8] = createItem(scene, LiveWallpaper.foregroundSprites.get(4));
		items[9] = createItem(scene, LiveWallpaper.foregroundSprites.get(6));
	}
	
	public void refreshVisibility() {
		for (int i = 0; i < itemCount; i++) {
			// With tCloudsEnabled off, the items are hidden and update also stops advancing them.
			items[i].setVisible(Settings.tCloudsEnabled);
		}
	}
	
	public void update() {
		
		if (Settings.tCloudsEnabled) {
			if (TouchStateController.state == 3) {
				phaseTimer += LiveWallpaper.minFrameStep;
				// phaseTimer keeps growing while a sprite is active, so once it passes 8 the next
				// selection happens as soon as active clears.
				if (phaseTimer > 8 && active == false) {
					selectedIndex = random.nextInt(2);
					startTime = System.currentTimeMillis();
					active = true;
					phaseTimer = 0f;
				}
			} else if (TouchStateController.state == 4 && active == false) {
				// Index 5 or 6 here, where state 3 picks 0 or 1.
				selectedIndex = random.nextInt(2) + 5;
				startTime = System.currentTimeMillis();
				active = true;
			} else if (TouchStateController.state == 5 && active == false) {
				selectedIndex = 2;
				startTime = System.currentTimeMillis();
				active = true;
			} else if (TouchStateController.state == 0 && Settings.happiness == 0) {
				idleTimer += LiveWallpaper.minFrameStep;
				if (idleTimer > 8 && active == false) {
					selectedIndex = 4;
					startTime = System.currentTimeMillis();
					active = true;
					idleTimer = 0f;
				}
			} else if (TouchStateController.state == 6 && active == false) {
				selectedIndex = 7;
				startTime = System.currentTimeMillis();
				active = true;
			} else if (TouchStateController.state == 7 && active == false) {
				selectedIndex = 8;
				startTime = System.currentTimeMillis();
				active = true;
			} else if (TouchStateController.state == 12 && active == false) {
				// State 12 selects a sprite only while holdFlag is set.
				if (TouchStateController.holdFlag) {
					selectedIndex = 9;
					startTime = System.currentTimeMillis();
					active = true;
				}
			}
			updateCharge();
		}
	}

}
