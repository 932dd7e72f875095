/*
 * Returns a value that sweeps back and forth between 0 and range, moving fastest at mid-range and
 * slowest at the ends.
 */
package com.brimero.littlesparrow;

class Oscillator {

	private float value;
	private float step;
	private boolean rising;
	final GameScene owner;
	
	Oscillator(GameScene gameScene) {
		owner=gameScene;
	}
	
	public float nextValue(int range,float speed) {
		if (value>range) { rising=true; }
		if (value<0) { rising=false; }
		if (!rising) {
			if (value<range) {
				value+=(LiveWallpaper.minFrameStep*step);	
			}
		} if (rising) {
			if (value>0) {
				value-=(LiveWallpaper.minFrameStep*step);	
			}	
		}
		// With range 10: value 0 gives step 1, value 5 gives step 6, before multiplying by speed.
		step=Math.abs(value-range*0.5f);
		step=Math.abs(step-range*0.5f)+1;
		step*=speed;
		return value;
	}

}
