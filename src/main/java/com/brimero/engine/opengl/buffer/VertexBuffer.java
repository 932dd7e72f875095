/*
 * Allocates room for a fixed number of x, y pairs in a direct buffer in native byte order, the
 * layout GL reads vertex arrays from.
 */
package com.brimero.engine.opengl.buffer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Two-dimensional vertices in native-order client memory.
 */
public class VertexBuffer {
    protected final FloatBuffer floatBuffer;
    private final int vertexCount;

    public VertexBuffer(int vertexCount) {
        this.vertexCount = vertexCount;
        // Each vertex takes two floats of four bytes, so 4 vertices take 32 bytes.
        floatBuffer = ByteBuffer.allocateDirect(vertexCount * 2 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    public FloatBuffer getFloatBuffer() {
        return floatBuffer;
    }

    public int getVertexCount() {
        return vertexCount;
    }
}
