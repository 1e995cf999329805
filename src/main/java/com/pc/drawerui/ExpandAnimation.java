package com.pc.drawerui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows a view's layout height from 0 to height, or shrinks it from height to 0, laying it out
 * again on every frame.
 */
class ExpandAnimation extends Animation {

	private View view;
	private int height;
	private boolean expand;

	public ExpandAnimation(View view, int height, boolean expand) {
		this.view = view;
		this.height = height;
		this.expand = expand;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// When collapsing, time runs backwards: at interpolatedTime 0.25 with height 200 the view
		// is (int) (200 * 0.75) = 150 pixels tall.
		float shown = expand ? interpolatedTime : 1 - interpolatedTime;
		view.getLayoutParams().height = (int) (height * shown);
		view.requestLayout();
	}

	/**
	 * The layout height, and so the bounds, change on every frame.
	 */
	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
