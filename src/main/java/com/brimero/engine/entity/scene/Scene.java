/*
 * Builds a root entity holding a fixed number of empty layer entities, attached in index order so
 * that a higher layer draws over a lower one.
 */
package com.brimero.engine.entity.scene;

import android.view.MotionEvent;

import com.brimero.engine.entity.Entity;

/**
 * A root entity holding layerCount layer entities, drawn from layer 0 up.
 */
public class Scene extends Entity {
    private final Entity[] layers;

    public Scene(int layerCount) {
        layers = new Entity[layerCount];
        for (int i = 0; i < layerCount; i++) {
            layers[i] = new Entity();
            attachChild(layers[i]);
        }
    }

    public Entity getLayer(int index) {
        // An index outside 0 to layerCount - 1 throws ArrayIndexOutOfBoundsException.
        return layers[index];
    }

    public int getLayerCount() {
        return layers.length;
    }

    /**
     * Takes a touch already in scene coordinates. No entity of this engine takes touches (the
     * wallpaper reads them from its wallpaper engine), so none is handled.
     */
    public boolean onSceneTouchEvent(MotionEvent sceneEvent) {
        // Always false, so Engine.onTouch reports every touch as unhandled.
        return false;
    }
}
