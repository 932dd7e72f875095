/*
 * Holds the rectangle of scene space shown on the surface, given by its top-left corner and its
 * size. onApplyMatrix turns it into the GL projection, and getSceneX and getSceneY map surface
 * pixels back into it by the same proportion.
 */
package com.brimero.engine.core.camera;

import javax.microedition.khronos.opengles.GL10;

/**
 * The part of the scene that fills the surface: its orthographic projection (y downwards) and the
 * conversion of a surface point into scene coordinates.
 */
public class Camera {
    private float minX;
    private float minY;
    private float width;
    private float height;

    public Camera(float x, float y, float width, float height) {
        set(x, y, width, height);
    }

    public void set(float x, float y, float width, float height) {
        this.minX = x;
        this.minY = y;
        this.width = width;
        this.height = height;
    }

    public void setCenter(float centerX, float centerY) {
        // Keeps the size and moves only the corner: a view 480 wide centred on x 400 starts at
        // 160.
        minX = centerX - width * 0.5f;
        minY = centerY - height * 0.5f;
    }

    public void onApplyMatrix(GL10 gl) {
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // Passing minY + height as bottom and minY as top makes scene y grow down the screen.
        gl.glOrthof(minX, minX + width, minY + height, minY, -1, 1);
    }

    public float getSceneX(float surfaceX, int surfaceWidth) {
        return minX + surfaceX / surfaceWidth * width;
    }

    public float getSceneY(float surfaceY, int surfaceHeight) {
        return minY + surfaceY / surfaceHeight * height;
    }
}
