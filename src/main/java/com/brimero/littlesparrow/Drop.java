package com.brimero.littlesparrow;

/**
 * Per-drop state for DropField. y decreases while the drop moves.
 */
public class Drop {

    final DropField owner;

    com.brimero.engine.entity.sprite.Sprite sprite;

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
