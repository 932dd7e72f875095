/*
 * Mutable state for one particle that ParticleSystem reads and rewrites each frame: position, draw
 * layer, speed factor, horizontal sign, spawn kind, drift scale, sprite and texture.
 */
package com.brimero.littlesparrow;

import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.region.TextureRegion;

public class Particle
{
    final ParticleSystem owner;

    public Particle(ParticleSystem owner)
    {
        this.owner=owner;
    }
    public Sprite sprite;
    public float x, y;
    public int layer;
    float speed;
    int direction;
    int kind;
    float scale;
    TextureRegion texture;

}
