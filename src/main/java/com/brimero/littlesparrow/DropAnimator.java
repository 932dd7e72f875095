/*
 * Animates a dropped coin. reset starts a shadow at (350,325) that moves toward lower x and y each
 * frame. Once x is 200 or less, the shadow hides, the coin appears at that spot, sound 14 plays,
 * and the coin grows while it fades out. initialize must run before reset or update, since both
 * use the sprites it creates.
 */
package com.brimero.littlesparrow;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;

public class DropAnimator {

	private Sprite coinSprite;
	private Sprite shadowSprite;
	private float posX,posY;
	private float scale;
	private float alpha;
	private float speed;
	private boolean landed;
	private boolean falling;
	private Random random=new Random();
	
	private void updateLanded() {
		if(alpha>0) {
			// Scale grows by the same step that alpha loses, so a full fade from 1 to 0 takes
			// scale from 1 to about 2.
			scale+=LiveWallpaper.minFrameStep;	
			alpha-=LiveWallpaper.minFrameStep;
		}
		// Only a negative alpha ends the fade: it is clamped to 0, the coin is hidden, and landed
		// is cleared so updateLanded stops being called.
		if(alpha<0) {
			alpha=0;
			coinSprite.setVisible(false);
			landed=false;
		}
		coinSprite.setScale(scale);
		coinSprite.setAlpha(alpha);
	}

	public void reset() {
		posX=350;
		posY=325;
		// The factor lies in [1,2), so x moves 60 to 120 times minFrameStep per frame, while y
		// always moves a fixed 80 times minFrameStep.
		speed=1+random.nextFloat();
		shadowSprite.setPosition(posX,posY);
		shadowSprite.setVisible(true);
		falling=true;
	}
	
	public void initialize(Scene scene) {
		coinSprite=new Sprite(350,325,LiveWallpaper.backgroundSprites.get(51));
		coinSprite.setBlendFunction(GL10.GL_SRC_ALPHA,GL10.GL_ONE);
		coinSprite.setVisible(false);
		scene.getLayer(4).attachChild(coinSprite);
		shadowSprite=new Sprite(350,325,LiveWallpaper.backgroundSprites.get(56));
		shadowSprite.setVisible(false);
		scene.getLayer(4).attachChild(shadowSprite);
		posX=shadowSprite.getX();
		posY=shadowSprite.getY();
	}
	
	public void update() {
		if(landed) updateLanded();
		if(falling) {
			if(posX>200) {
				posX-=LiveWallpaper.minFrameStep*speed*60;
				posY-=LiveWallpaper.minFrameStep*80;
				shadowSprite.setPosition(posX,posY);
			} else {
				shadowSprite.setVisible(false);
				falling=false;
				coinSprite.setPosition(posX,posY);
				scale=1;
				alpha=1;
				coinSprite.setVisible(true);
				landed=true;
				LiveWallpaper.soundManager.play(14);
			}
		}
	}
	
}
