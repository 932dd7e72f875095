/*
 * Holds one bubble's position, motion, sway and fade state, plus the sprite that draws it;
 * BubbleField reads and writes these every frame.
 */
package com.brimero.littlesparrow;

import com.brimero.engine.entity.sprite.Sprite;

class Bubble {
    final BubbleField owner;

    Sprite sprite;

    int direction;
    int swayMode;
    int layer;

    float x;
    float y;
    float scaledWidth;
    float speed;
    float scale;
    float alpha;
    float amplitude;

    double phase;

    boolean rising;

    Bubble(BubbleField owner) {
        this.owner = owner;
    }
}
