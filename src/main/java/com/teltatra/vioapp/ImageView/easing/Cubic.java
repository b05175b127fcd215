/*
 * Cubic easing: each method divides time by duration and cubes it, so time 0 gives begin and time
 * equal to duration gives begin plus change.
 */
package com.teltatra.vioapp.ImageView.easing;

public class Cubic implements Easing {
	@Override
	public double easeIn(double time, double begin, double change,
			double duration) {
		time /= duration;
		return change * time * time * time + begin;
	}

	@Override
	public double easeInOut(double time, double begin, double change,
			double duration) {
		time /= duration / 2;
		if (time < 1) {
			return change / 2 * time * time * time + begin;
		}

		time -= 2;
		return change / 2 * (time * time * time + 2) + begin;
	}

	@Override
	public double easeOut(double time, double begin, double change,
			double duration) {
		time /= duration;
		// Shifting the normalized time to -1..0 makes the cube climb toward zero, so the value
		// slows near the end.
		time--;
		return change * (time * time * time + 1) + begin;
	}
}
