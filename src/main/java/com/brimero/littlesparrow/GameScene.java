/*
 * Builds and animates a stack of layer entities under one root on scene layer 0, driven by the
 * shared TouchStateController.state. update runs every frame: each state handler adjusts the
 * shared scale, shiftX, offsetY and tilt, then the final block applies them to the ground layer
 * and copies its position to the front and overlay layers. States 3 and 5 zoom, 6 tilts, 7
 * schedules repeated shakes with a coin drop, 10 runs a timed launch sequence, and 12 a timed
 * bonus run with swinging birds. States 0 and 4 reset the transforms. initialize must precede
 * update and isButtonTouched.
 */
package com.brimero.littlesparrow;

import com.brimero.engine.entity.Entity;
import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.region.TextureRegion;

public class GameScene {

    public Entity bodyLayer;
    public Entity headLayer;
    public Entity groundLayer;
    public Entity frontLayer;
    public Entity overlay;
    private Sprite button;
    public Entity root;
    private Sprite marker;
    private Sprite badge;
    public boolean shaking;
    private float baseX;
    public float tilt;
    private float baseY;
    /**
     * Static and shared by the sequence and bonus timelines; each one sets it when its state
     * begins.
     */
    static float speed;
    private boolean branchInBodyLayer;
    private boolean sequenceActive;
    /**
     * Shared by updateSequence, updateBonus and updateShake; each overwrites it when its own state
     * starts.
     */
    public long startTime;
    private float shiftX;
    static float offsetY;
    private float scale = 1f;
    public boolean triggered;
    private Oscillator oscillator;
    private boolean rising;
    private DropAnimator dropper = new DropAnimator();
    private SwingingBird birds[] = new SwingingBird[3];
	public boolean bonusActive = false;
	
	private Sprite createButton(int x,int y,TextureRegion img) {
		return new GlStateSprite(this,x, y,img);
	}

	/**
	 * Sets the pivot for rotation of the ground, front and overlay layers only. The bonus run
	 * moves it to (390,400) and restores (390,554) at its end.
	 */
	private void offsetLayers(float dx,float dy) {
		groundLayer.setRotationCenter(dx,dy);
		frontLayer.setRotationCenter(dx,dy);
		overlay.setRotationCenter(dx,dy);
	}
	
	// Whether the last touch lies inside the sprite, in scene coordinates
	public boolean isTouching(Sprite spr,Scene scene) {
		// Unlike DraggableSprite, this adds the scene offset to the sprite position before
		// scaling, rather than subtracting it from the touch.
		float x=LiveWallpaper.touchDownX*LiveWallpaper.scaleX;
		float y=LiveWallpaper.touchDownY*LiveWallpaper.scaleY;
		if(x>(spr.getX()+scene.getX())*scene.getScaleX()&&
		   x<(spr.getX()+scene.getX()+spr.getWidth())*scene.getScaleX()&&
		   y>(spr.getY()+scene.getY())*scene.getScaleY()&&
		   y<(spr.getY()+scene.getY()+spr.getHeight())*scene.getScaleY()) {
			return true;	   		   	
		} else {
			return false;			
		}
	}

	private void updateScale() {
		// In state 5, scale grows by 0.05 per minFrameStep until it passes 1.03, while the layers
		// shift 17 and 30 per minFrameStep toward negative x and y.
		if(TouchStateController.state==5) {if (scale<1.03) {
			scale+=LiveWallpaper.minFrameStep*0.05f;	
			shiftX-=LiveWallpaper.minFrameStep*17f;
			offsetY-=LiveWallpaper.minFrameStep*30f;
			}
		}
	}
	
	private void updateWobble() {
		if(TouchStateController.state==3) {
			// Scale bounces between 1.0 and 1.02: passing 1.02 reverses it downward, dropping
			// below 1.0 reverses it upward, and shiftX and offsetY move with it in proportion.
			if (scale>1.02) {
				rising=false;
			}
			if (scale<1.0) {
				rising=true;
			}
			if (rising) {
				scale+=(LiveWallpaper.minFrameStep*0.025f);
				shiftX-=LiveWallpaper.minFrameStep*9f;
				offsetY-=LiveWallpaper.minFrameStep*15f;
			}
			if (!rising) {
				scale-=(LiveWallpaper.minFrameStep*0.025f);
				shiftX+=LiveWallpaper.minFrameStep*9f;
				offsetY+=LiveWallpaper.minFrameStep*15f;
			}		
		}
	}

	private void updateTilt() {
		if(TouchStateController.state==6) {
			// The oscillator range 10 minus 5 gives a tilt sweeping about -5 to 5.
			tilt=oscillator.nextValue(10,3)-5;
		}
	}
	
	private void resetIfIdle() {
		// In states 0 and 4, every frame snaps scale back to 1 and shift, offset and tilt back to
		// 0, undoing any zoom or tilt.
		if(TouchStateController.state==0||TouchStateController.state==4) { 
			scale=1;
			shiftX=0f;
			offsetY=0f;
			tilt=0;
		}
	}
	
	private void updateBonus() {
		// Leaving state 12 clears bonusActive, so the next entry into state 12 restarts the run
		// from time 0.
		if(TouchStateController.state!=12) bonusActive=false;
		if(TouchStateController.state==12&&!bonusActive) {
			bonusActive=true;
			startTime=System.currentTimeMillis();
			speed=2500;
			// The three birds start at different pivots, directions, angles and radii, so they
			// swing out of step.
			birds[0].launch(240,250,1,15,300);
			birds[1].launch(450,300,-1,8,200);
			birds[2].launch(350,270,1,2,150);
			birds[0].active=true;
			birds[1].active=true;
			birds[2].active=true;
			offsetLayers(390,400);
		}
		// Timeline in elapsed ms. Below 3500: offsetY drops toward -1000 at 2500 per minFrameStep,
		// and sound 8 plays after 1900. From 3500 to 4500: offsetY returns at 1500 while tilt goes
		// negative, and on reaching 0 it sets speed 400, plays sound 7 and sets holdFlag. From
		// 5500 to 6200: holdFlag clears and offsetY drops again as speed decays. After 6200:
		// offsetY falls back with growing speed until 0, which ends the run.
		if(bonusActive) {
			if(System.currentTimeMillis()-startTime<3500) {
				if(offsetY>-1000) offsetY-=LiveWallpaper.minFrameStep*speed;
				if(System.currentTimeMillis()-startTime>1900) LiveWallpaper.soundManager.play(8);
			}
			if(System.currentTimeMillis()-startTime>3500&&System.currentTimeMillis()-startTime<4500) {
				speed=1500;
				// The next step is tested before it is applied, so offsetY is set to exactly 0
				// instead of overshooting past it.
				if(offsetY+LiveWallpaper.minFrameStep*speed<0) {
					offsetY+=LiveWallpaper.minFrameStep*speed;
					tilt-=LiveWallpaper.minFrameStep*100;
				}
				else {
					offsetY=0;
					speed=400;
					LiveWallpaper.soundManager.play(7);
					TouchStateController.holdFlag=true;
				}
			}
			if(System.currentTimeMillis()-startTime>5500&&System.currentTimeMillis()-startTime<6200) {
				TouchStateController.holdFlag=false;
				LiveWallpaper.scrollController.move(30,500);
				LiveWallpaper.soundManager.play(6);
				if(speed>0) { 
					offsetY-=LiveWallpaper.minFrameStep*speed; 
					// Speed loses 600 per minFrameStep here, so this rise stops once speed reaches
					// 0. Tilt meanwhile eases toward 0 by 50 per minFrameStep.
					speed-=LiveWallpaper.minFrameStep*600;
					if(tilt+LiveWallpaper.minFrameStep*50<0) {
						tilt+=LiveWallpaper.minFrameStep*50;
					} else {
						tilt=0;
					}
				}
			}
			if(System.currentTimeMillis()-startTime>6200) {
				LiveWallpaper.scrollController.move(30,500);
				if(offsetY+LiveWallpaper.minFrameStep*speed<0) { 
					offsetY+=LiveWallpaper.minFrameStep*speed; 
					speed+=LiveWallpaper.minFrameStep*200+70;
					if(tilt+LiveWallpaper.minFrameStep*50<0) {
						tilt+=LiveWallpaper.minFrameStep*50;
					} else {
						tilt=0;
					}
				} else {
					// End of the run: the state returns to 0, the bonus and paddle pulling flags
					// clear, sound 6 stops, and the pivot goes back to (390,554).
					offsetY=0;
					TouchStateController.state=0;
					bonusActive=false;
					LiveWallpaper.paddleController.pulling=false;
					LiveWallpaper.soundManager.stop(6);
					offsetLayers(390,554);
				}	
			}		
		}
	}
	
	/**
	 * State 10 timeline in elapsed ms: up to 800 bounce up, with the branch frame moving to the
	 * body layer after 500; 800 to 2800 fall; 2800 to 3100 jump to -800, start the launch and
	 * move the frame back; after that descend with swinging tilt.
	 */
	private void updateSequence() {
		if(TouchStateController.state==10&&!sequenceActive) { 
			sequenceActive=true;
			startTime=System.currentTimeMillis();
			speed=400;
			// branchInBodyLayer records which layer holds frames[Settings.branch], so each detach
			// and attach happens only once per run.
			branchInBodyLayer=false;
		}
		if(sequenceActive) {
			if(System.currentTimeMillis()-startTime<800) {
				// Speed starts at 400 and falls by 600 per minFrameStep, so offsetY rises only
				// until speed reaches 0, even if 800 ms have not passed.
				if(speed>0) { 
					offsetY-=LiveWallpaper.minFrameStep*speed; 
					speed-=LiveWallpaper.minFrameStep*600;
					LiveWallpaper.scrollController.boost();
					// Moves the current branch frame from the head layer to the body layer
					if(System.currentTimeMillis()-startTime>500) {
						if(!branchInBodyLayer) {
							headLayer.detachChild(LiveWallpaper.paddleController.frames[Settings.branch]);
							bodyLayer.attachChild(LiveWallpaper.paddleController.frames[Settings.branch]);
							branchInBodyLayer=true;
						}
					}					
				}
			}
			if(System.currentTimeMillis()-startTime>800&&System.currentTimeMillis()-startTime<2800) {
				offsetY+=LiveWallpaper.minFrameStep*speed; 
				// Speed grows by 200 per minFrameStep plus 70 every frame, so the fall
				// accelerates.
				speed+=LiveWallpaper.minFrameStep*200+70;
			}		
			if(System.currentTimeMillis()-startTime>2800&&System.currentTimeMillis()-startTime<3100) {
				offsetY=-800; 
				LiveWallpaper.launchController.launch();
				if(System.currentTimeMillis()-startTime>500) {
					if(branchInBodyLayer) {
						bodyLayer.detachChild(LiveWallpaper.paddleController.frames[Settings.branch]);
						headLayer.attachChild(LiveWallpaper.paddleController.frames[Settings.branch]);
						branchInBodyLayer=false;
					}
				}
			}
			if(System.currentTimeMillis()-startTime>3100) {
				// Speed is pinned at 200 here, so offsetY climbs back from -800 at a steady rate
				// while updateLanding handles the tilt.
				if(offsetY+LiveWallpaper.minFrameStep*speed<0) { 
					offsetY+=LiveWallpaper.minFrameStep*speed; 
					speed=200;
					LiveWallpaper.scrollController.move(30,500);
					LiveWallpaper.soundManager.play(6);
					updateLanding();
				}
				// Once the next step would pass 0, the launch sprite is animated each frame and
				// scrolling slows.
				if(offsetY+LiveWallpaper.minFrameStep*speed>0) { 
					LiveWallpaper.launchController.update();
					LiveWallpaper.scrollController.decelerate();
					LiveWallpaper.soundManager.stop(6);
				}
				// The run only ends, returning to state 0, when the launch reports finished.
				if(LiveWallpaper.launchController.isFinished()) {
					TouchStateController.state=0;
					sequenceActive=false;
				}	
			}		
		}
	}
	
	private void updateLanding() {
		// While the next offsetY is still below -100, tilt swings between -15 and 15 via the
		// shared oscillator. Nearer 0, tilt eases toward 0 by 30 per minFrameStep.
		if(offsetY+LiveWallpaper.minFrameStep*speed<-100) {
			tilt=oscillator.nextValue(30,3)-15;
		} else {
			if(tilt>0) { 
				tilt-=LiveWallpaper.minFrameStep*30;
			}
			if(tilt<0) { 
				tilt+=LiveWallpaper.minFrameStep*30;
			}			
		}
	}

	/**
	 * In state 7, once spinTimer exceeds 2, a shake happens every 3000 ms while the state holds,
	 * because nothing here clears triggered. Each shake dips 30 for 200 ms, then sets menu slots
	 * 2, 5 and 7 to y 80.
	 */
	private void updateShake() {
		if(TouchStateController.state==7) {
			// initialize resets spinTimer to 0, so the first shake comes 3000 ms after spinTimer
			// passes 2.
			if(!triggered&&LiveWallpaper.touchStateController.spinTimer>2) {
				startTime=System.currentTimeMillis();
				triggered=true;
				shaking=false;
			}
			if(triggered&&System.currentTimeMillis()-startTime>3000) {
				startTime=System.currentTimeMillis();
				shaking=true;
				LiveWallpaper.soundManager.play(11);
				// Each shake also restarts the coin drop from (350,325).
				dropper.reset();
			}
			if(shaking) {
				// Holds offsetY at -30 for 200 ms after each shake starts, then restores it to 0.
				offsetY=-30;
				if(System.currentTimeMillis()-startTime>200) {
					offsetY=0;
					LiveWallpaper.menuSlots.currentY[2]=80;
					LiveWallpaper.menuSlots.currentY[5]=80;
					LiveWallpaper.menuSlots.currentY[7]=80;
					shaking=false;
				}
			}
		}
	}
	
	public void initialize(Scene scene) {
		root=new Entity();
		// Root is the node that PaddleController rotates, so (800,560) is the pivot of the whole
		// stack.
		root.setRotationCenter(800,560);
		scene.getLayer(0).attachChild(root);
		bodyLayer=new Entity(0,0);
		root.attachChild(bodyLayer);
		groundLayer=new Entity(0,0);
		root.attachChild(groundLayer);
		headLayer=new Entity(0,0);
		root.attachChild(headLayer);
		frontLayer=new Entity(0,0);
		root.attachChild(frontLayer);
		overlay=new Entity(0,0);
		root.attachChild(overlay);
		// update moves only ground, front and overlay; body and head stay fixed apart from root's
		// rotation.
		offsetLayers(390,554);
		marker=new Sprite(305,495,LiveWallpaper.backgroundSprites.get(32));
		groundLayer.attachChild(marker);
		button=createButton(205,184,LiveWallpaper.backgroundSprites.get(14));
		frontLayer.attachChild(button);
		badge=new Sprite(338,536,LiveWallpaper.backgroundSprites.get(29));
		frontLayer.attachChild(badge);
		// The dropper and birds attach to scene layer 4, not under root, so the layer transforms
		// here do not move them.
		dropper.initialize(scene);
		for(int i=0;i<3;i++) {
			birds[i]=new SwingingBird(this);
			birds[i].initialize(scene,28);
		}
		// A single oscillator serves both updateTilt and updateLanding, so switching between them
		// continues from its last value.
		oscillator=new Oscillator(this);
		offsetY=0;
		sequenceActive=false;
		bonusActive=false;
		LiveWallpaper.touchStateController.spinTimer=0;
		shaking=false;		
	}
	
	public boolean isButtonTouched() {
		// Tests against LiveWallpaper.scene2, not the scene passed to initialize.
		return isTouching(button,LiveWallpaper.scene2);
	}
	
	/**
	 * Clearing bonusActive while state is still 12 makes updateBonus restart the bonus run from
	 * the beginning on the next update.
	 */
	public void reset() {
		bonusActive=false;
	}
	
	public void update() {
		updateScale();
		updateWobble();
		updateTilt();
		updateSequence();
		updateBonus();
		resetIfIdle();
		updateShake();
		dropper.update();
		for(int i=0;i<3;i++) {
			birds[i].update();
		}
		// Front and overlay copy the ground layer's position, so all three move and rotate
		// together around the pivots set by offsetLayers.
		groundLayer.setScale(scale);
		groundLayer.setPosition(baseX+shiftX,baseY+offsetY);
		groundLayer.setRotation(tilt);
		frontLayer.setScale(scale);
		frontLayer.matchPosition(groundLayer);
		frontLayer.setRotation(tilt);
		overlay.setScale(scale);
		overlay.matchPosition(groundLayer);
		overlay.setRotation(tilt);
	}

}
