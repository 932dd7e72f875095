/*
 * Fills a four-vertex buffer with the corners of a rectangle placed at the origin.
 */
package com.brimero.engine.opengl.buffer;

/**
 * The four corners of a width by height rectangle, in triangle-strip order. The draw type is the
 * usage a vertex buffer object would get; the engine draws from client memory, so it has no use.
 */
public class RectangleVertexBuffer extends VertexBuffer {
    public RectangleVertexBuffer(int drawType) {
        super(4);
    }

    public void update(float width, float height) {
        floatBuffer.position(0);
        // The two triangles (0,0),(0,h),(w,0) and (0,h),(w,0),(w,h) cover the rectangle. Rewinding
        // afterwards lets GL read from the first float.
        floatBuffer.put(new float[] {0, 0, 0, height, width, 0, width, height});
        floatBuffer.position(0);
    }
}
