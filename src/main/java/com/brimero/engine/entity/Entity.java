/*
 * Forms the scene tree. Each node runs its own update handlers and then its children, and draws
 * itself and then its children inside its own pushed matrix, so a child's position, rotation and
 * scale are relative to its parent. Updates reach every node whether visible or not, while drawing
 * stops at a hidden node.
 */
package com.brimero.engine.entity;

import com.brimero.engine.core.handler.UpdateHandler;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * A node of the scene: a position, a rotation and a scale about its rotation centre, a colour,
 * and children drawn in its frame after itself.
 */
public class Entity {
    private final ArrayList<Entity> children = new ArrayList<Entity>();
    private final ArrayList<UpdateHandler> updateHandlers = new ArrayList<UpdateHandler>();
    private float x;
    private float y;
    private float rotation;
    /**
     * Point in local coordinates that rotation and scale turn about. It is protected so
     * RectangularShape can keep it at its middle.
     */
    protected float rotationCenterX;
    protected float rotationCenterY;
    private float scaleX = 1;
    private float scaleY = 1;
    /**
     * Colour components read by Shape when it draws; they default to white and fully opaque.
     */
    protected float red = 1;
    protected float green = 1;
    protected float blue = 1;
    protected float alpha = 1;
    private boolean visible = true;

    public Entity() {
        this(0, 0);
    }

    public Entity(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void matchPosition(Entity other) {
        setPosition(other.x, other.y);
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setRotationCenter(float centerX, float centerY) {
        rotationCenterX = centerX;
        rotationCenterY = centerY;
    }

    public void setScale(float scale) {
        scaleX = scale;
        scaleY = scale;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setColor(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void attachChild(Entity child) {
        children.add(child);
    }

    public void detachChild(Entity child) {
        children.remove(child);
    }

    public void registerUpdateHandler(UpdateHandler updateHandler) {
        updateHandlers.add(updateHandler);
    }

    public void onUpdate(float secondsElapsed) {
        for (int i = 0; i < updateHandlers.size(); i++) {
            updateHandlers.get(i).onUpdate(secondsElapsed);
        }
        // Children update after this node's own handlers, in attach order.
        for (int i = 0; i < children.size(); i++) {
            children.get(i).onUpdate(secondsElapsed);
        }
    }

    public void onDraw(GL10 gl) {
        // Returning before the push skips the whole subtree and leaves the matrix stack as it was.
        if (!visible) {
            return;
        }
        gl.glPushMatrix();
        // Moves to the rotation centre, turns and scales there, then moves back, so the centre
        // stays fixed. With centre (15, 15) and x, y at 0, the local point (15, 15) lands on (15,
        // 15) at any angle or scale.
        gl.glTranslatef(x + rotationCenterX, y + rotationCenterY, 0);
        gl.glRotatef(rotation, 0, 0, 1);
        gl.glScalef(scaleX, scaleY, 1);
        gl.glTranslatef(-rotationCenterX, -rotationCenterY, 0);
        doDraw(gl);
        for (int i = 0; i < children.size(); i++) {
            children.get(i).onDraw(gl);
        }
        // Pops what this node pushed, so siblings drawn next start again from the parent's matrix.
        gl.glPopMatrix();
    }

    protected void doDraw(GL10 gl) {
    }
}
