/*
 * A textured rectangle the size of its region, at one scene unit per texel. Drawing binds the
 * region's texture and coordinates, then adds texturing to the shape's setup.
 */
package com.brimero.engine.entity.sprite;

import com.brimero.engine.opengl.texture.region.TextureRegion;
import com.brimero.engine.opengl.util.GLHelper;

import javax.microedition.khronos.opengles.GL10;

/**
 * A sprite sized from its texture region and drawn with it.
 */
public class Sprite extends BaseSprite {
    private final TextureRegion textureRegion;

    public Sprite(float x, float y, TextureRegion textureRegion) {
        super(x, y, textureRegion.getWidth(), textureRegion.getHeight());
        this.textureRegion = textureRegion;
    }

    @Override
    protected void onInitDraw(GL10 gl) {
        super.onInitDraw(gl);
        GLHelper.enableTextures(gl);
        GLHelper.enableTexCoordArray(gl);
    }

    @Override
    protected void doDraw(GL10 gl) {
        // Applied before super.doDraw, which turns on texturing in onInitDraw and then draws with
        // this binding.
        textureRegion.onApply(gl);
        super.doDraw(gl);
    }
}
