package com.pc.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * The vertical scroller of BiScrollView: it takes no touch event itself and scrolls only when
 * BiScrollView hands it one through realOnTouchEvent.
 */
class VScroll extends ScrollView {

	public VScroll(Context context) {
		super(context);
	}

	/**
	 * Returning false here and in onTouchEvent leaves every gesture to BiScrollView.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

	/**
	 * Goes past the overrides above, so a forwarded event gets the normal vertical scrolling.
	 */
	public boolean realOnTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
}
