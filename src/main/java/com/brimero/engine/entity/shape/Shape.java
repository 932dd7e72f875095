/*
 * Draws an entity from its vertex buffer. onInitDraw sets the colour, the blend function and the
 * vertex array, and subclasses extend it. doDraw then points GL at the buffer and draws it as one
 * triangle strip.
 */
package com.brimero.engine.entity.shape;

import com.brimero.engine.entity.Entity;
import com.brimero.engine.opengl.buffer.VertexBuffer;
import com.brimero.engine.opengl.util.GLHelper;

import javax.microedition.khronos.opengles.GL10;

/**
 * An entity drawn from its vertex buffer as a triangle strip, in its colour and blend function.
 */
public abstract class Shape extends Entity {
    private int sourceBlendFunction = GL10.GL_SRC_ALPHA;
    /**
     * The default is plain alpha blending: source times its alpha, plus destination times one
     * minus that alpha. It takes effect because Engine enables blending.
     */
    private int destinationBlendFunction = GL10.GL_ONE_MINUS_SRC_ALPHA;

    public Shape(float x, float y) {
        super(x, y);
    }

    public void setBlendFunction(int sourceBlendFunction, int destinationBlendFunction) {
        this.sourceBlendFunction = sourceBlendFunction;
        this.destinationBlendFunction = destinationBlendFunction;
    }

    public abstract VertexBuffer getVertexBuffer();

    protected void onInitDraw(GL10 gl) {
        gl.glColor4f(red, green, blue, alpha);
        gl.glBlendFunc(sourceBlendFunction, destinationBlendFunction);
        GLHelper.enableVertexArray(gl);
    }

    @Override
    protected void doDraw(GL10 gl) {
        onInitDraw(gl);
        VertexBuffer vertexBuffer = getVertexBuffer();
        // Two floats per vertex, tightly packed with a stride of 0.
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer.getFloatBuffer());
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertexBuffer.getVertexCount());
    }
}
