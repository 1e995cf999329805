/*
 * Maps progress t to 2t − t², which rises fast and flattens out; t = 0.5 gives 0.75.
 */
package com.pc.tappe;

import android.view.animation.Interpolator;

class PhysicalAccelerateInterpolator implements Interpolator {
	@Override
	public float getInterpolation(float t) {
		return 2 * t - t * t;
	}
}
