/*
 * Moves two entities, attached to a layer at two shapes' positions, each frame. Each entity takes
 * a step of length radius in a direction that turns by minFrameStep times speedFactor per frame. A
 * starts at 0 degrees and turns one way; B starts at 90 degrees and turns the other way.
 */
package com.brimero.littlesparrow;

import com.brimero.engine.entity.Entity;
import com.brimero.engine.entity.shape.Shape;

public class OrbitPath {
	
	private float angleA;
	private float angleB = 90f;
	private float xA;
	private float yA;
	private float xB;
	private float yB;
	
	public Entity entityA = new Entity();
	public Entity entityB;
	
	public OrbitPath(Entity layer, Shape pointA, Shape pointB) {
		entityA.setPosition(pointA.getX(),pointA.getY());
		layer.attachChild(entityA);
		entityB = new Entity();
		entityB.setPosition(pointB.getX(),pointB.getY());
		layer.attachChild(entityB);
		xA = pointA.getX();
		yA = pointA.getY();
		xB = pointB.getX();
		yB = pointB.getY();
	}

	public void updatePositions(float radius, float speedFactor) {
		angleA+=LiveWallpaper.minFrameStep*speedFactor;
		// Past 359 the angle snaps to 0 and drops any fraction; for example, 359.5 becomes 0.
		if (angleA>359f) {angleA=0;}
		// The step is added to the previous position, so radius is the length moved per frame, not
		// the distance from a center.
		xA = xA+((float) Math.cos(Math.toRadians(angleA))*radius);
		yA = yA+((float) Math.sin(Math.toRadians(angleA))*radius);
		entityA.setPosition(xA,yA);
		
		// the second point circles the other way round
		angleB+=LiveWallpaper.minFrameStep*speedFactor;
		if (angleB>359f) {angleB=0;}
		
		xB = xB+((float) Math.cos(Math.toRadians(-angleB))*radius);
		yB = yB+((float) Math.sin(Math.toRadians(-angleB))*radius);
		entityB.setPosition(xB,yB);
	}

}
