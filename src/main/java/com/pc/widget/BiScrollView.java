/*
 * Scrolls its content both ways by nesting an HScroll inside a VScroll and routing views added
 * through addView(View) into the inner one. Each touch event on this frame is passed to both
 * scrollers, and it counts as handled if either reports it handled.
 */
package com.pc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BiScrollView extends FrameLayout {
	
	private VScroll vScroll;
	private HScroll hScroll;
	private ViewGroup contentView;

	public BiScrollView(Context context) {
		super(context);
		init(context);
	}

	public BiScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public BiScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	@Override
	public void addView(View v) {
		contentView.addView(v);
	}

	private void init(Context context) {
		vScroll = new VScroll(context);
		hScroll = new HScroll(context);
		vScroll.addView(hScroll);
		// super.addView is needed here because the overridden addView forwards to contentView,
		// which is still null at this point.
		super.addView(vScroll);
		contentView = hScroll;
		vScroll.setVerticalScrollBarEnabled(false);
		hScroll.setHorizontalScrollBarEnabled(false);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean vResult = vScroll.realOnTouchEvent(event);
		boolean hResult = hScroll.realOnTouchEvent(event);
		return vResult || hResult;
	}

}
