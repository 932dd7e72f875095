/*
 * Drives a pullable branch. Four frame sprites sit on the game scene's head layer, with the one
 * chosen by Settings.branch visible, and an invisible hit rectangle on scene layer 4 catches
 * touches. Each update turns a touch-down or move inside the rectangle into a rotation of the game
 * scene's root, then in touch state 12 makes the current frame vibrate with shrinking amplitude.
 * updateOffsets moves the rectangle and touch offset for landscape, and GameScene clears pulling
 * when its bonus run ends.
 */
package com.brimero.littlesparrow;

import com.brimero.engine.sprite.TexturedSprite;
import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;

public class PaddleController {

	public Sprite[] frames=new Sprite[4];
	public Sprite handle;
	public TexturedSprite hitRect;
	public float velocity;
	public boolean pulling;
	private long lastTime;
	private float power=5;
	private int direction=1;
	private int offsetX,offsetY;
	public boolean enabled;

	private void scaleSprite(Sprite sprite,float factor) {
		sprite.setWidth(factor*sprite.getWidth());
		sprite.setHeight(factor*sprite.getHeight());
	}
	
	private void updateGrab() {
		// Grabbing is disabled during states 10 and 12 and whenever catapultEnabled is false.
		if(TouchStateController.state!=10&&TouchStateController.state!=12&&Settings.catapultEnabled) enabled=true; else enabled=false;
		if(isOverlapping(hitRect,LiveWallpaper.scene2)&&enabled) {
			if(LiveWallpaper.touchAction.equals("down")||LiveWallpaper.touchAction.equals("move")) {
				// Velocity is minus one tenth of the touch's distance from the rectangle's top: a
				// touch 50 below it gives -5. Once velocity is -10 or less, it stops following the
				// touch.
				if(velocity>-10) {
					velocity=-((LiveWallpaper.touchDownY*LiveWallpaper.scaleY)-offsetY-hitRect.getY())*0.1f; 
				}
			}
		} else if(TouchStateController.state!=12) velocity=0;
		LiveWallpaper.gameScene.root.setRotation(velocity);
	}

	private void updateRelease() {
		if(TouchStateController.state==12&&!pulling) {
			pulling=true;
			// Power restarts at 5 on each entry into state 12, because pulling stays true until
			// GameScene clears it.
			power=5;
			lastTime=System.currentTimeMillis();
		}
		if(TouchStateController.state==12&&pulling) {
			// Every 50 ms the sign flips and power drops by 20 times minFrameStep, so the frame
			// swings back and forth with shrinking amplitude until the next drop would reach 0.
			if(System.currentTimeMillis()-lastTime>50) {
				lastTime=System.currentTimeMillis();
				if(power-LiveWallpaper.minFrameStep*20>0) {
					power-=LiveWallpaper.minFrameStep*20;
					direction*=-1;
					velocity=power*direction;
					frames[Settings.branch].setRotation(velocity);
				} else {
					velocity=0;
				}
			}
		}		
	}
	
	public void refreshFrames() {
		for(int i=0;i<4;i++) {
			frames[i].setVisible(false);
		}
		frames[Settings.branch].setVisible(true);
		if(Settings.branch==1)	handle.setVisible(true);
	}
	
	public void initialize(Scene scene) {
		frames[0]=new Sprite(59,479,LiveWallpaper.backgroundSprites.get(15));
		frames[1]=new Sprite(59,479,LiveWallpaper.backgroundSprites.get(16));
		frames[2]=new Sprite(59,479,LiveWallpaper.backgroundSprites.get(17));
		frames[3]=new Sprite(0,523,LiveWallpaper.backgroundSprites.get(37));	
		for(int i=0;i<4;i++) {
			scaleSprite(frames[i],2);
			frames[i].setVisible(false);
			// The pivot is the frame's right edge at mid-height.
			frames[i].setRotationCenter(frames[i].getWidth(),frames[i].getHeight()*0.5f);
			LiveWallpaper.gameScene.headLayer.attachChild(frames[i]);			
		}
		handle=new Sprite(30,-41,LiveWallpaper.backgroundSprites.get(31));
		scaleSprite(handle,2);
		handle.setVisible(false);
		// Handle is a child of frames[1], so it moves and rotates with that frame.
		frames[1].attachChild(handle);		
		hitRect=new TexturedSprite(160,570,140,300);
		hitRect.setVisible(false);
		scene.getLayer(4).attachChild(hitRect);
	}
	
	public boolean isOverlapping(TexturedSprite img,Scene scene) {
		float x=LiveWallpaper.touchDownX*LiveWallpaper.scaleX;
		float y=LiveWallpaper.touchDownY*LiveWallpaper.scaleY;
		if(x>(img.getX()+scene.getX())*scene.getScaleX()&&
		   x<(img.getX()+scene.getX()+img.getWidth())*scene.getScaleX()&&
		   y>(img.getY()+scene.getY())*scene.getScaleY()&&
		   y<(img.getY()+scene.getY()+img.getHeight())*scene.getScaleY()) {
			return true;	   		   	
		} else {
			return false;			
		}
	}

	public void update() {
		updateGrab();
		updateRelease();
	}
	
	public void updateOffsets(Scene scene) {
		if(!LiveWallpaper.landscape) {
			hitRect.setPosition(160,570);
			offsetX=0;
			offsetY=0;
		}
		if(LiveWallpaper.landscape) {
			// In landscape, the rectangle moves and offsetY becomes -160, which shifts the touch
			// distance used for velocity by 160.
			hitRect.setPosition(0,520);
			offsetX=160;
			offsetY=-160;
		}
	}
	
}
