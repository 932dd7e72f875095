/*
 * Builds a texture atlas. Placements record where each asset source goes. loadToHardware, which
 * TextureManager runs on the GL thread, creates a GL texture of the full size and copies each
 * source's bitmap to its spot. Every load reads the sources again, so the same Texture can be
 * uploaded once more later.
 */
package com.brimero.engine.opengl.texture;

import android.graphics.Bitmap;

import com.brimero.engine.opengl.texture.source.AssetTextureSource;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * A width by height RGBA texture atlas; each source's bitmap is placed at its x, y when the
 * texture is loaded to GL.
 */
public class Texture {
    private final int width;
    private final int height;
    private final TextureOptions textureOptions;
    private final ArrayList<Placement> placements = new ArrayList<Placement>();
    /**
     * Name of the GL texture from the latest load; bind uses name 0 until a load has run.
     */
    private int hardwareId;

    private static class Placement {
        final AssetTextureSource source;
        final int x;
        final int y;

        Placement(AssetTextureSource source, int x, int y) {
            this.source = source;
            this.x = x;
            this.y = y;
        }
    }

    public Texture(int width, int height, TextureOptions textureOptions) {
        this.width = width;
        this.height = height;
        this.textureOptions = textureOptions;
    }

    public void addTextureSource(AssetTextureSource source, int x, int y) {
        placements.add(new Placement(source, x, y));
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void loadToHardware(GL10 gl) {
        int[] ids = new int[1];
        // Each load takes a new name, so a reload never relies on a name from an earlier load.
        gl.glGenTextures(1, ids, 0);
        hardwareId = ids[0];
        bind(gl);
        textureOptions.apply(gl);
        // Allocates width by height storage with no pixels, so any area no bitmap covers stays
        // unset.
        gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, width, height, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, null);
        // Placements are copied in the order they were added, so a later one overwrites any
        // overlap with an earlier one.
        for (Placement placement : placements) {
            Bitmap bitmap = placement.source.onLoadBitmap();
            if (bitmap == null) {
                continue;
            }
            ByteBuffer pixels = ByteBuffer.allocateDirect(bitmap.getByteCount());
            bitmap.copyPixelsToBuffer(pixels);
            pixels.position(0);
            gl.glTexSubImage2D(GL10.GL_TEXTURE_2D, 0, placement.x, placement.y, bitmap.getWidth(), bitmap.getHeight(), GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels);
            // The bitmap is freed once copied; the next load decodes it again.
            bitmap.recycle();
        }
    }

    public void bind(GL10 gl) {
        gl.glBindTexture(GL10.GL_TEXTURE_2D, hardwareId);
    }
}
