package com.brimero.littlesparrow;

import javax.microedition.khronos.opengles.GL10;

class ScaledSprite extends com.brimero.engine.entity.sprite.Sprite {
	final ThemeSelector owner;
	
	ScaledSprite(ThemeSelector themeSelector, float pX, float pY, com.brimero.engine.opengl.texture.region.TextureRegion pTextureRegion) {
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
		
		// The parent draws first, then the three engine calls run on the same GL10.
		super.onInitDraw(pGL);
		com.brimero.engine.opengl.util.GLHelper.enableTextures(pGL);
		com.brimero.engine.opengl.util.GLHelper.enableTexCoordArray(pGL);
		com.brimero.engine.opengl.util.GLHelper.enableVertexArray(pGL);	
		 
	}
}
