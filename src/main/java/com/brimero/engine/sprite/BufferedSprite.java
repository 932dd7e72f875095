/*
 * Gives a rectangular shape a static-draw rectangle vertex buffer and keeps that buffer sized to
 * the shape. The constructor runs one vertex update at creation, and each later update rewrites
 * the buffer from the current width and height.
 */
package com.brimero.engine.sprite;

import android.opengl.GLES11;

import com.brimero.engine.entity.shape.RectangularShape;
import com.brimero.engine.opengl.buffer.RectangleVertexBuffer;
import com.brimero.engine.opengl.buffer.VertexBuffer;

public abstract class BufferedSprite extends RectangularShape {
    public BufferedSprite(float pX, float pY, float pWidth, float pHeight) {
        super(pX, pY, pWidth, pHeight, new RectangleVertexBuffer(GLES11.GL_STATIC_DRAW));

        this.updateVertexBuffer();
    }

    public RectangleVertexBuffer getBufferedMesh() {
        // This reads the superclass getter because getVertexBuffer is overridden below to call
        // this method, so going through this.getVertexBuffer would recurse.
        return (RectangleVertexBuffer)super.getVertexBuffer();
    }

    @Override
    protected void onUpdateVertexBuffer() {
        this.getBufferedMesh().update(width, height);
    }

    @Override
    public VertexBuffer getVertexBuffer() {
        return this.getBufferedMesh();
    }

}
