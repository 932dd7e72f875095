/*
 * Turns a pixel rectangle of a texture into normalised texture coordinates once, then binds the
 * texture with them each time a sprite draws.
 */
package com.brimero.engine.opengl.texture.region;

import com.brimero.engine.opengl.texture.Texture;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A width by height part of a texture at x, y; its texture coordinates follow the corners of
 * RectangleVertexBuffer.
 */
public class TextureRegion {
    private final Texture texture;
    private final int width;
    private final int height;
    private final FloatBuffer textureCoordinates;

    public TextureRegion(Texture texture, int x, int y, int width, int height) {
        this.texture = texture;
        this.width = width;
        this.height = height;
        float u1 = (float) x / texture.getWidth();
        float v1 = (float) y / texture.getHeight();
        // Divides by the texture size: x 30 and width 30 in a 512-wide texture give u1 = 30/512 ≈
        // 0.059 and u2 = 60/512 ≈ 0.117.
        float u2 = (float) (x + width) / texture.getWidth();
        float v2 = (float) (y + height) / texture.getHeight();
        textureCoordinates = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // (u1, v1) goes with vertex (0, 0), (u1, v2) with (0, h), (u2, v1) with (w, 0) and (u2,
        // v2) with (w, h).
        textureCoordinates.put(new float[] {u1, v1, u1, v2, u2, v1, u2, v2}).position(0);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void onApply(GL10 gl) {
        texture.bind(gl);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureCoordinates);
    }
}
