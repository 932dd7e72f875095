/*
 * A sprite that acts as a press button: it attaches itself to the scene's second-to-last layer,
 * moves 2 units along +x and +y from its home position on a touch-down inside its bounds, and
 * snaps back on the next touch-up. Callers poll tryRelease as touches arrive, and tryRelease runs
 * tryGrab first. The pressed flag carries state between the down call and the up call.
 */
package com.brimero.littlesparrow;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.region.TextureRegion;

public class DraggableSprite extends Sprite {
	
	private Scene scene;
	private boolean pressed;
	private float homeX;
	private float homeY;
	private boolean grabbed,released,hit;

	public DraggableSprite(float x,float y,TextureRegion img,Scene scene) {
		super(x,y,img);
		// The scene must have at least two layers, because index getLayerCount()-2 would be
		// negative otherwise.
		scene.getLayer(scene.getLayerCount()-2).attachChild(this);
		homeX=x;
		homeY=y;
		this.scene=scene;
	}

	private boolean checkHit() {
		hit=false;
		if(isVisible()) {
			float x=LiveWallpaper.touchDownX;
			float y=LiveWallpaper.touchDownY;
			// The touch is scaled to scene units and the scene offset is subtracted before it is
			// compared with the scaled sprite edges. The comparisons are strict, so a touch
			// exactly on an edge is not a hit.
			if((x*LiveWallpaper.scaleX)-scene.getX()>
			   getX()*scene.getScaleX()&&
			   (x*LiveWallpaper.scaleX)-scene.getX()<
		       (getX()+getWidth())*scene.getScaleX()&&
		       (y*LiveWallpaper.scaleY)-scene.getY()>
		       getY()*scene.getScaleY()&&
		       (y*LiveWallpaper.scaleY)-scene.getY()<
		       (getY()+getHeight())*scene.getScaleY()) {
		    	hit=true;	    	
			} 
		}
		return hit;
	}
	
	public void setHome(float x,float y) {
		setPosition(x,y);
		homeX=x;
		homeY=y;
	}
	
	public boolean tryGrab() {
		grabbed=false;
		if(LiveWallpaper.touchAction.equals("down")) {
			if(checkHit()) {
				pressed=true;
				setPosition(homeX+2,homeY+2);
				grabbed=true;
			}
		}
		return grabbed;
	}
	
	public boolean tryRelease() {
		// Running tryGrab first means a single call handles both a "down" (press) and an "up"
		// (release), depending on touchAction.
		tryGrab();
		released=false;
		if(LiveWallpaper.touchAction.equals("up")) {
			if(pressed) {
				pressed=false;
				setPosition(homeX,homeY);
				released=true;
			}
		}
		return released;
	}
	
}
