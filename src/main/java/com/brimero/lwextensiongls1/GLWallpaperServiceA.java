package com.brimero.lwextensiongls1;

import android.service.wallpaper.WallpaperService;

/**
 * A wallpaper service whose engines draw with OpenGL ES 1 (see GLEngineBase).
 */
public abstract class GLWallpaperServiceA extends WallpaperService {
}
