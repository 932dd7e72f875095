/*
 * Drives a full Engine by calling onDrawFrame directly, and checks the counts gpu gathers. The
 * tests cover touch mapping, when update handlers run, which sprites are drawn and when textures
 * upload. Each test gets a fresh engine, scene and unloaded 512 by 512 texture from buildEngine.
 */
package com.brimero.engine;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.brimero.engine.core.Engine;
import com.brimero.engine.core.camera.Camera;
import com.brimero.engine.core.options.EngineOptions;
import com.brimero.engine.core.options.ScreenOrientation;
import com.brimero.engine.core.options.resolution.ResolutionPolicy;
import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.Texture;
import com.brimero.engine.opengl.texture.TextureOptions;
import com.brimero.engine.opengl.texture.region.TextureRegion;
import com.brimero.engine.opengl.texture.source.AssetTextureSource;
import com.brimero.engine.sprite.TexturedSprite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GLStandIn;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
    /**
     * The assertions read quads and texturedQuads per frame, and textureUploads as a running
     * total.
     */
    private final GLStandIn gpu = new GLStandIn();
    private Camera camera;
    private Engine engine;
    private Scene scene;
    private Texture texture;

    @Before
    public void buildEngine() {
        camera = new Camera(0, 0, 480, 800);
        engine = new Engine(new EngineOptions(true, ScreenOrientation.PORTRAIT, new ResolutionPolicy(480, 800), camera));
        scene = new Scene(2);
        engine.setScene(scene);
        engine.onSurfaceCreated(gpu.gl);
        // A 240 by 400 surface for a 480 by 800 camera, so one surface pixel spans two scene
        // units.
        engine.onSurfaceChanged(gpu.gl, 240, 400);
        texture = new Texture(512, 512, TextureOptions.BILINEAR);
    }

    private void frame() {
        gpu.newFrame();
        engine.onDrawFrame(gpu.gl);
    }

    @Test
    public void touchesReachTheSceneInSceneCoordinatesOnlyWhileRunning() {
        camera.setCenter(400, 400);
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 120, 100, 0);
        // The engine is not started yet, so the event keeps its surface x of 120.
        engine.onTouch(null, event);
        assertEquals(120, event.getX(), 0.001);

        engine.start();
        engine.onTouch(null, event);
        // Centre (400, 400) puts the corner at (160, 0). x 120 of 240 maps to 160 + 240 = 400, and
        // y 100 of 400 maps to 200.
        assertEquals(160 + 120 * 2, event.getX(), 0.001);
        assertEquals(100 * 2, event.getY(), 0.001);
    }

    @Test
    public void updateHandlersRunOnlyWhileTheEngineRuns() {
        final int[] updates = new int[1];
        engine.registerUpdateHandler(secondsElapsed -> updates[0]++);
        scene.registerUpdateHandler(secondsElapsed -> updates[0]++);
        frame();
        assertEquals(0, updates[0]);
        engine.start();
        frame();
        // One count comes from the engine's handler and one from the scene's, in a single started
        // frame.
        assertEquals(2, updates[0]);
    }

    @Test
    public void hiddenEntitiesAndTheirChildrenAreSkippedAndTexturedSpritesDrawWithoutTexture() {
        Sprite parent = new Sprite(0, 0, new TextureRegion(texture, 0, 0, 30, 30));
        parent.attachChild(new Sprite(10, 10, new TextureRegion(texture, 30, 0, 30, 30)));
        scene.getLayer(0).attachChild(parent);
        scene.getLayer(1).attachChild(new TexturedSprite(0, 0, 140, 300));
        frame();
        // The parent, its child and the layer 1 sprite make three quads; only the two Sprites
        // count as textured.
        assertEquals(3, gpu.quads);
        assertEquals(2, gpu.texturedQuads);

        parent.setVisible(false);
        frame();
        // Hiding the parent drops it and its child, leaving only the layer 1 sprite.
        assertEquals(1, gpu.quads);
        assertEquals(0, gpu.texturedQuads);
    }

    @Test
    public void texturesLoadOnTheNextFrameAndAgainAfterAPause() {
        texture.addTextureSource(new AssetTextureSource(RuntimeEnvironment.getApplication(), "little_sparrow1.png"), 0, 0);
        engine.getTextureManager().loadTexture(texture);
        engine.getTextureManager().loadTexture(texture);
        frame();
        frame();
        // The second loadTexture is ignored and the second frame finds the queue empty, so there
        // is one upload.
        assertEquals(1, gpu.textureUploads);

        engine.onPause();
        frame();
        // onPause queues the managed texture again, and the next frame uploads it a second time.
        assertEquals(2, gpu.textureUploads);
    }
}
