/*
 * A particle sprite that, after the engine's normal per-frame update, passes its inherited alpha
 * value as each of the three colour arguments to setColor, so its tint follows its alpha.
 */
package com.brimero.littlesparrow;

import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.region.TextureRegion;

class ParticleSprite extends Sprite
{
    final ParticleSystem owner;

    ParticleSprite(ParticleSystem owner, float pX, float pY, TextureRegion pTextureRegion)
    {
        super(pX,pY,pTextureRegion);
        this.owner=owner;
    }

    @Override
    public void onUpdate(float pTimeElapsed)
    {
        super.onUpdate(pTimeElapsed);
        super.setColor(alpha,alpha,alpha);
    }
}
