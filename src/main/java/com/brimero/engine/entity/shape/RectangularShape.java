/*
 * Base for shapes with a width and height whose vertices live in a buffer passed in at
 * construction. Subclasses refill that buffer through onUpdateVertexBuffer.
 */
package com.brimero.engine.entity.shape;

import com.brimero.engine.opengl.buffer.VertexBuffer;

/**
 * A width by height shape that rotates and scales about its middle unless told otherwise.
 */
public abstract class RectangularShape extends Shape {
    protected float width;
    protected float height;
    private final VertexBuffer vertexBuffer;

    public RectangularShape(float x, float y, float width, float height, VertexBuffer vertexBuffer) {
        super(x, y);
        this.width = width;
        this.height = height;
        this.vertexBuffer = vertexBuffer;
        // A 30 by 30 shape turns about (15, 15).
        setRotationCenter(width * 0.5f, height * 0.5f);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setWidth(float width) {
        this.width = width;
        // Resizing moves this axis's rotation centre back to the middle, replacing any centre set
        // before. The buffer is rebuilt only after the new size is stored, so the subclass reads
        // the new value.
        rotationCenterX = width * 0.5f;
        updateVertexBuffer();
    }

    public void setHeight(float height) {
        this.height = height;
        rotationCenterY = height * 0.5f;
        updateVertexBuffer();
    }

    @Override
    public VertexBuffer getVertexBuffer() {
        return vertexBuffer;
    }

    public void updateVertexBuffer() {
        onUpdateVertexBuffer();
    }

    protected abstract void onUpdateVertexBuffer();
}
