/*
 * Moves a sprite like a pendulum whose pivot keeps falling. launch sets the pivot x, start height,
 * swing direction, start angle and radius, and leaves active to the caller. Each update swings the
 * angle about between -30 and 30 while the pivot drops 80 per minFrameStep, placing and
 * counter-rotating the sprite on the arc.
 */
package com.brimero.littlesparrow;

import android.util.FloatMath;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;

class SwingingBird {

	final GameScene owner;
	Sprite sprite;
	float angle;
	int direction;
	float anchorX;
	float fallY;
	float radius;
	boolean active;
	float posX;
	float posY;
	
	SwingingBird(GameScene gameScene) {
		owner=gameScene;
	}
	
	final void update() {
		// Motion stops, and active is cleared, once the pivot reaches designHeight minus scene2's
		// y.
		if(fallY<LiveWallpaper.designHeight-LiveWallpaper.scene2.getY()&&active) {
			if(angle>30) { direction=-1;}
			if(angle<-30) { direction=1;}
			angle+=LiveWallpaper.minFrameStep*50*direction;
			fallY+=LiveWallpaper.minFrameStep*80;
			// At angle 0, the sprite sits straight radius units below the pivot, in +y.
			posX=anchorX+FloatMath.sin((float)Math.toRadians(angle))*radius;
			posY=fallY+FloatMath.cos((float)Math.toRadians(angle))*radius;
			sprite.setPosition(posX,posY);
			sprite.setRotation(-angle);			
		} else {
			active=false;			
		}
	}
	
	final void launch(float x,float y,int dir,float startAngle,int len) {
		anchorX=x;
		fallY=y;
		direction=dir;
		angle=startAngle;
		radius=len;
		sprite.setVisible(true);		
	}
	
	final void initialize(Scene scene,int index) {
		sprite=new Sprite(0,0,LiveWallpaper.backgroundSprites.get(index));
		sprite.setVisible(false);
		scene.getLayer(4).attachChild(sprite);
	}
	
}
