/*
 * Builds a sprite's rectangle on BufferedSprite, passing position and size straight through.
 */
package com.brimero.engine.entity.sprite;

import com.brimero.engine.sprite.BufferedSprite;

/**
 * A rectangle kept in its own vertex buffer, the base of every sprite.
 */
public class BaseSprite extends BufferedSprite {
    public BaseSprite(float x, float y, float width, float height) {
        super(x, y, width, height);
    }
}
