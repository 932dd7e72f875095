/*
 * Holds a filter and a wrap mode, applied to a texture right after Texture.loadToHardware binds
 * it.
 */
package com.brimero.engine.opengl.texture;

import javax.microedition.khronos.opengles.GL10;

public class TextureOptions {
    public static final TextureOptions BILINEAR = new TextureOptions(GL10.GL_LINEAR, GL10.GL_CLAMP_TO_EDGE);

    private final int filter;
    private final int wrap;

    public TextureOptions(int filter, int wrap) {
        this.filter = filter;
        this.wrap = wrap;
    }

    void apply(GL10 gl) {
        // Using the same filter for minifying and magnifying means no mipmap levels are needed,
        // which matters because only level 0 is uploaded.
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, filter);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, filter);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, wrap);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, wrap);
    }
}
