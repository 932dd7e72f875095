/*
 * GL wallpaper engine that draws the service's shared engine without pause through an
 * EngineRenderer. It passes visibility changes to both the engine and the service, and sends
 * launcher tap and drop commands to the service. It writes offset, surface size and touch data
 * into the service's fields, and turns horizontal drags into scrollProgress.
 */
package com.brimero.lwextensiongls1;

import android.app.WallpaperManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.brimero.engine.graphics.renderer.EngineRenderer;
import com.brimero.engine.graphics.renderer.GLRenderer;

public class WallpaperEngine extends GLEngineBase {
    // ===========================================================
    // Fields
    // ===========================================================
	final BaseLiveWallpaperService service;
	private GLRenderer sceneRenderer;
    
    // ===========================================================
    // Constructors
    // ===========================================================
    public WallpaperEngine(BaseLiveWallpaperService service) {
        super(service);
        this.service = service;
        this.setEGLConfigChooser(false);
        // Uses service.engine, so the service's onCreate must already have built it.
        sceneRenderer = new EngineRenderer(service.engine);
        this.setRenderer(sceneRenderer);
        // Continuous mode redraws every frame, whether or not anything changed.
        this.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public void onVisible() {
        super.onVisible();
        // The engine's onResume runs first; then resumeScene starts the engine and calls
        // onResumeHook.
        service.getEngine().onResume();
        service.resumeScene();
    }
    
    @Override
    public void onHidden() {
        super.onHidden();
        // Mirrors onVisible: the engine's onPause runs, then pauseScene stops the engine and calls
        // onPauseHook.
        service.getEngine().onPause();
        service.pauseScene();
    }
    
    @Override
    public Bundle onCommand(final String action, final int x, final int y, final int z, final Bundle extras, final boolean resultRequested) {
        // Any other command goes only to the superclass, whose result is returned for every
        // action.
        if (action.equals(WallpaperManager.COMMAND_TAP)) {
        	service.sendTap(x, y);
        } else if (action.equals(WallpaperManager.COMMAND_DROP)) {
        	service.onHomeDrop(x, y);
        }

        return super.onCommand(action, x, y, z, extras, resultRequested);
    }

    @Override
    public void onCreate(final SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        // Without this call, onTouchEvent would not receive the surface's touches.
        this.setTouchEventsEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sceneRenderer = null;
    }

    @Override
    public void onOffsetsChanged(final float xOffset, final float yOffset, final float xOffsetStep, final float yOffsetStep, final int xPixelOffset, final int yPixelOffset) {
    	service.offsetX = xOffset;
    	service.offsetPixels = xPixelOffset;
    }
    
	public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		super.onSurfaceChanged(holder, format, width, height);
		// For example, an 800x480 surface sets landscape to true, and a 480x800 one sets it to
		// false.
		service.surfaceReady = true;
		service.surfaceWidth = width;
		service.surfaceHeight = height;
		if (width>height) {
			service.landscape = true;
		} else {
			service.landscape = false;
		}
		Log.i(">>>>>>>>>>>>","Landscape = "+service.landscape);
    }
    
	@Override
	public void onTouchEvent(MotionEvent event) {
		if (event!=null) {
			// The full getAction value is compared, so multi-touch pointer actions that carry
			// index bits match none of these branches.
			if (event.getAction()==MotionEvent.ACTION_DOWN) {
				service.touchAction = "down";
				service.touchDownX = event.getX();
				service.touchDownY = event.getY();
				// Resetting lastTouchX on touch-down makes the first move measure from the point
				// where the finger went down.
				service.lastTouchX = event.getX();
			}
			if (event.getAction()==MotionEvent.ACTION_UP) {
				service.touchAction = "up";
				service.touchDownX = event.getX();
				service.touchDownY = event.getY();
			}
			if (event.getAction()==MotionEvent.ACTION_MOVE) {
				service.touchAction = "move";
				service.touchDownX = event.getX();
				service.touchDownY = event.getY();
				
				// horizontal drag moves the scroll progress, clamped to 0-1
				service.touchX = event.getX();
				// Dragging left raises progress. For example, a move from x 300 to x 156 gives
				// 144/480/3 = 0.1, so progress goes from 0.5 to 0.6. A drag of 1440 pixels covers
				// the whole 0 to 1 range.
				service.scrollDelta = (service.lastTouchX - service.touchX)/480f/3f;
				service.lastTouchX = service.touchX;
				// The clamp keeps progress between 0 and 1; for example, 0.95 plus 0.1 gives 1.0.
				service.scrollProgress = Math.max(Math.min(service.scrollDelta + service.scrollProgress, 1.0F), 0.0F);
			}
		}
		// The superclass gets every event, including null ones, after the service fields are
		// updated.
		super.onTouchEvent(event);
	}
    
}
