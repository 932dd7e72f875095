/*
 * Keeps every texture handed in, plus a queue of those waiting for upload. Engine drains the queue
 * each frame, and reloadAll refills it from the full list. Every method locks the manager, so
 * another thread can add textures while the GL thread uploads.
 */
package com.brimero.engine.manager.texture;

import com.brimero.engine.opengl.texture.Texture;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Textures are handed in on any thread and loaded to GL on the GL thread at the next frame.
 */
public class TextureManager {
    private final ArrayList<Texture> managed = new ArrayList<Texture>();
    private final ArrayList<Texture> pending = new ArrayList<Texture>();

    public synchronized void loadTexture(Texture texture) {
        // A texture handed in twice is queued only once, since contains finds the same object.
        if (!managed.contains(texture)) {
            managed.add(texture);
            pending.add(texture);
        }
    }

    public synchronized void loadPending(GL10 gl) {
        for (int i = 0; i < pending.size(); i++) {
            pending.get(i).loadToHardware(gl);
        }
        pending.clear();
    }

    public synchronized void reloadAll() {
        // Clearing first keeps a texture that is still queued from being uploaded twice.
        pending.clear();
        pending.addAll(managed);
    }

    public synchronized void releaseAll() {
        managed.clear();
        pending.clear();
    }
}
