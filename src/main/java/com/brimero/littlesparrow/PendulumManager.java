/*
 * Animates six pendulum sprites kept in the static pendulums array. init must run first: it
 * creates each sprite on layer 4 with additive blending and gives it a random swing speed and
 * angle. Each update moves every pendulum above y -(height+15) down in y, growing, fading and
 * swinging it. In touch state 3, a pendulum past that point returns to y 200 once none is near
 * there.
 */
package com.brimero.littlesparrow;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;

public class PendulumManager {
	public static Pendulum[] pendulums = new Pendulum[6];
	private Random random = new Random();
	

	private void respawnIfClear(Pendulum p) {
		boolean allClear = true;
		for (int i = 0; i < 6; i++) {
			// Any pendulum above 185 minus its height blocks the respawn. With height 40 the
			// threshold is 145, so one at y 150 keeps the others waiting.
			if (pendulums[i].positionY > (200f - pendulums[i].sprite.getHeight()) - 15) {
				allClear = false;
			}
		}
		if (allClear) {
			p.positionX = random.nextInt(30) + 370;
			p.positionY = 200;
			p.scale = 0.5f;
			p.alpha = 0.35f;
		}
	}
	
	private void swing(Pendulum pendulum) {
		
		if (pendulum.angle > 5) {
			pendulum.swingingRight = true;
		}
		if (pendulum.angle < -5) {
			pendulum.swingingRight = false;
		}

		if (pendulum.swingingRight) {
			// swingSpeed is below 10, so each call moves angle by minFrameStep times 10 to 20
			// until it passes ±5 and turns back.
			pendulum.angle -= LiveWallpaper.minFrameStep * (pendulum.swingSpeed + 10);
		}
		if (!pendulum.swingingRight) {
			pendulum.angle += LiveWallpaper.minFrameStep * (pendulum.swingSpeed + 10);
		}
		
	}
	
	public void update() {
		for (int i = 0; i < 6; i++) {
			if (pendulums[i].positionY < -pendulums[i].sprite.getHeight() - 15) {
				if (TouchStateController.state == 3) {
					respawnIfClear(pendulums[i]);
				}
			}
			if (pendulums[i].positionY > -pendulums[i].sprite.getHeight() - 15) {
				pendulums[i].positionY -= 20 * LiveWallpaper.minFrameStep;
				pendulums[i].scale += 0.05 * LiveWallpaper.minFrameStep;
				pendulums[i].alpha -= 0.02 * LiveWallpaper.minFrameStep;
				if (pendulums[i].alpha < 0) pendulums[i].alpha = 0.01f;
				
				swing(pendulums[i]);

				pendulums[i].sprite.setScale(pendulums[i].scale);
				pendulums[i].sprite.setAlpha(pendulums[i].alpha);
				pendulums[i].sprite.setRotation(pendulums[i].angle);
				pendulums[i].sprite.setPosition(pendulums[i].positionX, pendulums[i].positionY);
			}
		}
	}


	public void init(Scene scene) {
		for (int i = 0; i < 6; i++) {
			pendulums[i] = new Pendulum(this);
			pendulums[i].sprite = new Sprite(0f, -50f, LiveWallpaper.backgroundSprites.get(55));
			scene.getLayer(4).attachChild(pendulums[i].sprite);
			pendulums[i].sprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
			pendulums[i].sprite.setAlpha(0.3f);
			pendulums[i].swingSpeed = random.nextFloat() * 10;
			pendulums[i].angle = random.nextInt(10) - 5;
		}
	}

}
