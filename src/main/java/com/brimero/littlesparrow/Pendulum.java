/*
 * Plain holder for one pendulum's sprite and its position, scale, alpha, swing angle, direction
 * and speed, all driven by PendulumManager.
 */
package com.brimero.littlesparrow;

import com.brimero.engine.entity.sprite.Sprite;

public class Pendulum {
	final PendulumManager owner;
	
	Sprite sprite;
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
