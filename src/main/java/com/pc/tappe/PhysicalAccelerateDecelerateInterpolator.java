/*
 * Eases animation progress symmetrically with two parabolas meeting at 0.5, so it starts and ends
 * slowly.
 */
package com.pc.tappe;

import android.view.animation.Interpolator;

class PhysicalAccelerateDecelerateInterpolator implements Interpolator {
	@Override
	public float getInterpolation(float input) {
		float t = (1 - input);
		return input < 0.5f ? 2 * input * input : 1 - 2 * t * t;
	}
}
