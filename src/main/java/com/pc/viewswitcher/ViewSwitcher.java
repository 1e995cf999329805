/*
 * Slides between two views: the current one moves out by a full width or height in the chosen
 * direction while the other slides in from the opposite side. Each startSwitch call builds fresh
 * animations from the current duration and interpolator, then swaps the two view fields, so
 * successive calls alternate the views. A listener on the outgoing animation hides that view once
 * the animation finishes.
 */
package com.pc.viewswitcher;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

public class ViewSwitcher extends FrameLayout {

	public static final int UP = 0, DOWN = 1, LEFT = 2, RIGHT = 3;
	/**
	 * Defaults to 400 ms; the setters affect only switches started afterwards.
	 */
	private int duration;
	private View oldView, newView;
	private Interpolator interpolator;

	public ViewSwitcher(Context context, View origin, View target) {
		super(context);
		interpolator = new AccelerateDecelerateInterpolator();
		duration = 400;
		oldView = origin;
		newView = target;
		// Only the origin is attached at first; the target joins on the first switch.
		addView(origin);
	}

	public void setInterpolator(Interpolator interpolator) {
		this.interpolator = interpolator;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void startSwitch(int direction) {

		switch (direction) {
		case UP:
			startAnimation(0, -1f);
			break;
		case DOWN:
			startAnimation(0, 1f);
			break;
		case LEFT:
			startAnimation(-1f, 0);
			break;
		case RIGHT:
			startAnimation(1f, 0);
			break;
		default:
			throw new IllegalArgumentException("Unknown direction: " + direction);
		}

	}

	private void startAnimation(float cofX, float cofY) {
		// Both distances come from the outgoing view's measured size, which stays 0 until it has
		// been measured, leaving nothing to move.
		int[] viewSize = { oldView.getMeasuredWidth(), oldView.getMeasuredHeight() };
		Animation outAnimation = new TranslateAnimation(0, viewSize[0] * cofX, 0, viewSize[1] * cofY);
		outAnimation.setFillAfter(true);
		outAnimation.setFillBefore(true);
		outAnimation.setDuration(duration);
		outAnimation.setInterpolator(interpolator);
		outAnimation.setAnimationListener(new GoneAnimationListener());

		// Starts at the mirror offset: for LEFT with a width of 300, the old view goes from 0 to
		// −300 while the new one comes in from 300 to 0.
		Animation inAnimation = new TranslateAnimation(-cofX * viewSize[0], 0, -cofY * viewSize[1], 0);
		inAnimation.setFillAfter(true);
		inAnimation.setFillBefore(true);
		inAnimation.setDuration(duration);
		inAnimation.setInterpolator(interpolator);

		// The target may be one that an earlier switch hid.
		newView.setVisibility(View.VISIBLE);
		oldView.startAnimation(outAnimation);
		newView.startAnimation(inAnimation);

		// Swapped right after starting, so the next switch goes back; the view that slid out is
		// then newView, which the listener hides when its animation ends.
		this.removeAllViews();
		addView(newView);
		View shown = newView;
		newView = oldView;
		oldView = shown;
	}

	private class GoneAnimationListener implements Animation.AnimationListener {

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			newView.setVisibility(View.GONE);// 动画结束后隐藏原视图
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

	}

}
