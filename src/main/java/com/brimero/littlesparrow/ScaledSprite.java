package com.brimero.littlesparrow;

import javax.microedition.khronos.opengles.GL10;

class ScaledSprite extends com.brimero.engine.d.f.b {
	final ThemeSelector owner;
	
	ScaledSprite(ThemeSelector themeSelector, float pX, float pY, com.brimero.engine.f.c.a.b pTextureRegion) {
		super(pX, pY, pTextureRegion);
		owner = themeSelector;
	}
	
	/**
	 * Every call to d also passes the same value three times to a.
	 */
	@Override
	public void d(float pScaleY) {
		super.d(pScaleY);
		super.a(pScaleY, pScaleY, pScaleY);
	}
	
	@Override
	protected void e(GL10 pGL) {
		
		// The parent draws first, then the three engine calls run on the same GL10.
		super.e(pGL);
		com.brimero.engine.f.d.b.j(pGL);
		com.brimero.engine.f.d.b.d(pGL);
		com.brimero.engine.f.d.b.n(pGL);	
		 
	}
}
