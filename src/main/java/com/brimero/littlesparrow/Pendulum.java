package com.brimero.littlesparrow;

/**
 * Per-pendulum state, read and changed only by PendulumManager.
 */
public class Pendulum {
	final PendulumManager owner;
	
	com.brimero.engine.entity.sprite.Sprite sprite;
	float positionY;
	float positionX;
	float scale;
	float alpha;
	boolean swingingRight;
	float angle;
	float swingSpeed;

	public Pendulum(PendulumManager pendulumManager) {
		owner = pendulumManager;
	}
}
