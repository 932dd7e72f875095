/*
 * Lists the callbacks a game implements to build its engine, load its resources, make its scene
 * and finish loading.
 */
package com.brimero.engine.ui;

import com.brimero.engine.core.Engine;
import com.brimero.engine.entity.scene.Scene;

/**
 * The four steps a game goes through when it is created, in this order.
 */
public interface GameInterface {
    Engine onCreateEngine2();

    void onCreateResources();

    Scene onCreateScene();

    void onLoadComplete();
}
