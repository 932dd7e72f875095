/*
 * Holds the render switches of EngineOptions, whose one switch has nothing to act on.
 */
package com.brimero.engine.core.options;

public class RenderOptions {
    /**
     * The engine draws every vertex buffer from client memory and never uses vertex buffer
     * objects, so there is nothing left to switch off.
     */
    public void disableExtensionVertexBufferObjects() {
    }
}
