/*
 * Handles two alternative launch sprites, doubled in size, on the game scene's ground layer.
 * launch hides both and shows one chosen at random at its start point. update, called each frame,
 * waits 2000 ms from its first call and then moves the chosen sprite along +y, with sprite 1 also
 * spinning. isFinished hides both once travel passes 600.
 */
package com.brimero.littlesparrow;

import java.util.Random;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;

public class LaunchController {
	
	private Random random=new Random();
	private Sprite[] sprites=new Sprite[2];
	private float[] startX=new float[2];
	private float[] startY=new float[2];
	private boolean started;
	private long startTime;
	static float travel;
	private int chosen;
	private float angle;

	private void scaleSprite(Sprite sprite,float factor) {
		sprite.setWidth(factor*sprite.getWidth());
		sprite.setHeight(factor*sprite.getHeight());
	}
	
	public void launch() {
		for(int i=0;i<2;i++) {
			sprites[i].setVisible(false);
		}	
		// chosen is 0 or 1, the index of the only sprite left visible.
		chosen=random.nextInt(2);
		travel=0;
		angle=0;
		// Clearing started makes the next update restart the 2000 ms wait.
		started=false;
		sprites[chosen].setPosition(startX[chosen],startY[chosen]);
		sprites[chosen].setRotation(angle);
		sprites[chosen].setVisible(true);
	}
	
	public void initialize(Scene scene) {
		sprites[0]=new Sprite(340,398,LiveWallpaper.backgroundSprites.get(48));
		sprites[1]=new Sprite(317,399,LiveWallpaper.backgroundSprites.get(49));
		for(int i=0;i<2;i++) {
			sprites[i].setVisible(false);
			scaleSprite(sprites[i],2);
			// Requires LiveWallpaper.gameScene to be initialized first, since groundLayer must
			// already exist.
			LiveWallpaper.gameScene.groundLayer.attachChild(sprites[i]);
			startX[i]=sprites[i].getX();
			startY[i]=sprites[i].getY();		
		}		
	}
	
	public void update() {
		if(!started) { started=true;startTime=System.currentTimeMillis(); }
		if(System.currentTimeMillis()-startTime>2000) {
			// travel is 0 only on the first moving frame after launch, so sound 2 plays once per
			// launch.
			if(travel==0) {
				LiveWallpaper.soundManager.play(2);
			}
			if(chosen==0) {
				travel+=(LiveWallpaper.minFrameStep*400);
				sprites[0].setPosition(startX[0],startY[0]+travel);
			}
			if(chosen==1) {
				travel+=(LiveWallpaper.minFrameStep*400);
				angle+=(LiveWallpaper.minFrameStep*100);
				sprites[1].setPosition(startX[1],startY[1]+travel);
				sprites[1].setRotation(angle);
			}	
		}
	}
	
	public boolean isFinished() {
		// With travel growing 400 per minFrameStep, this becomes true after about 1.5 units of
		// minFrameStep beyond the 2000 ms wait.
		if(travel>600) {
			for(int i=0;i<2;i++) {
				sprites[i].setVisible(false);
			}	
			return true;
		} else {
			return false;
		}
	}
	
}
