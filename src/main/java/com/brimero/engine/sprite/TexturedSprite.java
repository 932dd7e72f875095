/*
 * Sets up drawing for a buffered rectangle sprite with texturing switched off: after the parent's
 * draw setup, it disables textures and the texture coordinate array.
 */
package com.brimero.engine.sprite;

import com.brimero.engine.opengl.util.GLHelper;

import javax.microedition.khronos.opengles.GL10;

public class TexturedSprite extends BufferedSprite {
    public TexturedSprite(float pX, float pY, float pWidth, float pHeight) {
        super(pX, pY, pWidth, pHeight);
    }

@Override
protected void onInitDraw(GL10 pGL) {
	super.onInitDraw(pGL);
	GLHelper.disableTextures(pGL);
	GLHelper.disableTexCoordArray(pGL);
}
}
