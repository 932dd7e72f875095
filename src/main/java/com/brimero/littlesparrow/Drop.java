/*
 * Per-drop state for DropField: position, scale, alpha and random motion values, plus its sprite.
 */
package com.brimero.littlesparrow;

import com.brimero.engine.entity.sprite.Sprite;

public class Drop {

    final DropField owner;

    Sprite sprite;

    float y;
    float x;
    float scale;
    float alpha;
    float drift;
    float spin;
    float fallSpeed;
    float swayAmount;

    public Drop(DropField owner) {
        this.owner = owner;
    }
}
