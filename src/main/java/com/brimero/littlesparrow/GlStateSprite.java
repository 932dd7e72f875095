/*
 * A sprite that, after the base draw setup, enables texturing plus the vertex and
 * texture-coordinate arrays through GLHelper, so those GL states are on whenever it draws.
 */
package com.brimero.littlesparrow;

import javax.microedition.khronos.opengles.GL10;

import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.region.TextureRegion;
import com.brimero.engine.opengl.util.GLHelper;

class GlStateSprite extends Sprite {
   final GameScene owner;
   GlStateSprite(GameScene gameScene,float x,float y,TextureRegion region)
   {
      super(x,y,region);
      owner=gameScene;	
   }
   // Sets up additional GL state before the sprite is drawn
   @Override
   protected void onInitDraw(GL10 gl10)
   {
      super.onInitDraw(gl10);
      GLHelper.enableTextures(gl10);
      GLHelper.enableVertexArray(gl10);
      GLHelper.enableTexCoordArray(gl10);
   }
}
