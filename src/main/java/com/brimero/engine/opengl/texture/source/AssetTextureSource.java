/*
 * Decodes one image from the app's assets into an ARGB_8888 bitmap each time it is asked, and
 * returns null when it cannot.
 */
package com.brimero.engine.opengl.texture.source;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * A bitmap read from the app's assets each time a texture loads it.
 */
public class AssetTextureSource {
    private final Context context;
    private final String path;

    public AssetTextureSource(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    public Bitmap onLoadBitmap() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // The try-with-resources block closes the stream on every path.
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            Log.e("AssetTextureSource", "Cannot read " + path, e);
            // The error is logged and null is returned, and Texture.loadToHardware skips a null
            // bitmap. BitmapFactory also returns null for data it cannot decode.
            return null;
        }
    }
}
