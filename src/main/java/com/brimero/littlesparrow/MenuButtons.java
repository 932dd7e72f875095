/*
 * Holds three draggable on-screen buttons and the flags that report their presses each frame.
 * createButtons must run before the other methods, because they all use the button fields.
 * updateState runs once per frame: it clears the flags, sets each flag when its button's
 * tryRelease returns true, and decides whether the two right buttons are shown. layoutButtons
 * moves the buttons' home positions to suit the orientation.
 */
package com.brimero.littlesparrow;

import com.brimero.engine.entity.scene.Scene;

public class MenuButtons {
	public DraggableSprite leftButton;
	public DraggableSprite rightButton;
	public DraggableSprite rightLowerButton;
	
	/**
	 * These flags are static, so all instances share them. A flag holds only until the next
	 * updateState clears it.
	 */
	static boolean pressedLeft = false;
	static boolean pressedRight = false;
	static boolean pressedRightLower = false;
	
	public void applySettings() {
		leftButton.setVisible(Settings.settingsShortcut);
		rightButton.setVisible(Settings.huntEnabled);
		rightLowerButton.setVisible(Settings.drinkEnabled);
	}

	public void createButtons(Scene scene) {
		leftButton=new DraggableSprite(170f,50f,LiveWallpaper.backgroundSprites.get(0),scene);
		rightButton=new DraggableSprite(410f,50f,LiveWallpaper.backgroundSprites.get(46),scene);
		rightLowerButton=new DraggableSprite(410f,120f,LiveWallpaper.backgroundSprites.get(47),scene);
	}

	public void updateState() {
		pressedLeft = false;
		pressedRight = false;
		pressedRightLower = false;
		if (leftButton.tryRelease()) {pressedLeft = true;}
		if (rightButton.tryRelease()) {pressedRight = true;}
		if (rightLowerButton.tryRelease()) {pressedRightLower = true;}
		
		// Each right button is hidden first and shown again only when its setting is on and
		// TouchStateController.state is 0, so this replaces what applySettings set.
		rightButton.setVisible(false);
		if (Settings.huntEnabled && TouchStateController.state==0) {
			rightButton.setVisible(true);
		}
		
		rightLowerButton.setVisible(false);
		if (Settings.drinkEnabled && TouchStateController.state==0) {
			rightLowerButton.setVisible(true);
		}
	}

	public void layoutButtons(Scene scene) {
		if (LiveWallpaper.landscape==false) {
			leftButton.setHome(170f,50f);
			rightButton.setHome(570f,50f);
			rightLowerButton.setHome(570f,120f);
		}
		if (LiveWallpaper.landscape) {
			leftButton.setHome(10f,210f);
			rightButton.setHome(730f,210f);
			rightLowerButton.setHome(730f,280f);
		}
	}
}
