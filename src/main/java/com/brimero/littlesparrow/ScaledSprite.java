/*
 * Sprite tied to a ThemeSelector that dims its colour together with its alpha and enables the GL
 * texture and vertex state it draws with.
 */
package com.brimero.littlesparrow;

import javax.microedition.khronos.opengles.GL10;

import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.region.TextureRegion;
import com.brimero.engine.opengl.util.GLHelper;

class ScaledSprite extends Sprite {
	final ThemeSelector owner;
	
	ScaledSprite(ThemeSelector themeSelector, float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
		owner = themeSelector;
	}
	
	/**
	 * Every call to setAlpha also passes the same value three times to setColor.
	 */
	@Override
	public void setAlpha(float pAlpha) {
		super.setAlpha(pAlpha);
		super.setColor(pAlpha, pAlpha, pAlpha);
	}
	
	@Override
	protected void onInitDraw(GL10 pGL) {
		
		// Runs after the parent's setup so these enables are in place for the draw.
		super.onInitDraw(pGL);
		GLHelper.enableTextures(pGL);
		GLHelper.enableTexCoordArray(pGL);
		GLHelper.enableVertexArray(pGL);	
		 
	}
}
