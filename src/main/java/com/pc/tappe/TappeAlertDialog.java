/*
 * Shows a TappeButton centred on a translucent, title-less dialog, which scales down from 1.5×
 * while fading in once created. A touch-down anywhere on the root view calls the overridden
 * dismiss, which fades the root out and shrinks the button. The real Dialog dismissal happens only
 * when the fade-out ends, when MyAnimationListener calls superDismiss. The button is built in the
 * constructor, so setText, setIcon and the rotation calls work before the dialog is shown.
 * rootView exists only after onCreate.
 */
package com.pc.tappe;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

/**
 * 显示时播放缩放淡入动画，触摸后播放缩小淡出动画再关闭
 */
public class TappeAlertDialog extends Dialog {

	/**
	 * Assigned in onCreate; the overridden dismiss animates rootView and removes its touch
	 * listener.
	 */
	private View rootView, centerFrame;
	private TappeButton tappeButton;

	public TappeAlertDialog(Context context) {
		this(context, "");
	}

	public TappeAlertDialog(Context context, String text) {
		// Takes the default button colour from the orange colour resource.
		this(context, context.getResources().getColor(R.color.orange), text);
	}

	public TappeAlertDialog(Context context, int color, String text) {
		// The translucent theme lets whatever is behind the dialog show around the centred button.
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		tappeButton = new TappeButton(getContext(), color, R.drawable.alert,
				text);
	}

	public void setText(String text) {
		tappeButton.setText(text);
	}

	public void setIcon(int res) {
		tappeButton.setIcon(res);
	}

	public void startRotateIcon() {
		tappeButton.startRotateIcon();
	}

	public void stopRotateIcon() {
		tappeButton.stopRotateIcon();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The button goes into the inflated layout's centerFrame, and the whole inflated tree
		// becomes both the touch target and the content view.
		rootView = centerView(tappeButton);
		centerFrame = rootView.findViewById(R.id.centerFrame);
		rootView.findViewById(R.id.backgroundFrame);

		rootView.setOnTouchListener(new MyOnTouchListener());

		setContentView(rootView);

		Animation popupAnimation = createPopupAnimation(250);
		Animation fadeInAnimation = createFadeInAnimation(250);
		// Passing false lets each child keep its own interpolator, so only the scale uses the
		// physical ease while the fade keeps the one from the platform resource.
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(popupAnimation);
		animationSet.addAnimation(fadeInAnimation);
		rootView.startAnimation(animationSet);
	}

	private Animation createFadeInAnimation(int millis) {
		Animation fadeInAnimation = AnimationUtils.loadAnimation(getContext(),
				android.R.anim.fade_in);
		fadeInAnimation.setDuration(millis);
		fadeInAnimation.setFillAfter(true);
		return fadeInAnimation;
	}

	private View centerView(View v) {
		LayoutInflater layoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View result = layoutInflater.inflate(R.layout.dialog_alert, null);
		FrameLayout frameView = (FrameLayout) result
				.findViewById(R.id.centerFrame);
		frameView.addView(v);
		return result;
	}

	private Animation createPopupAnimation(int millis) {
		// Scales from 1.5 to 1 on both axes around the view's own centre (pivot 0.5), so the
		// content appears to settle into place.
		Animation popupAnimation = new ScaleAnimation(1.5f, 1f, 1.5f, 1f,
				Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
		popupAnimation.setDuration(millis);
		popupAnimation.setFillAfter(true);
		popupAnimation.setInterpolator(new PhysicalAccelerateDecelerateInterpolator());
		return popupAnimation;
	}

	private Animation createFadeOutAnimation(int timeMillis) {
		Animation fadeOutAnimation = AnimationUtils.loadAnimation(
				getContext(), android.R.anim.fade_out);
		fadeOutAnimation.setDuration(timeMillis);
		fadeOutAnimation.setFillAfter(true);
		return fadeOutAnimation;
	}

	private Animation createCloseAnimation(int timeMillis) {
		// Shrinks the button to 0.618 of its size around its centre; fill-after holds that size
		// until the dialog actually closes.
		Animation result = new ScaleAnimation(1f, 0.618f, 1f, 0.618f,
				Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
		result.setDuration(timeMillis);
		result.setFillAfter(true);
		result.setInterpolator(new PhysicalAccelerateInterpolator());
		return result;
	}

	@Override
	public void dismiss() {
		// Drops any popup animation still running before the fade-out takes over the root view.
		rootView.clearAnimation();
		Animation fadeOutAnimation = createFadeOutAnimation(250);
		// Only the fade-out carries the listener, so the real dismissal waits for it; both
		// animations last 250 ms.
		fadeOutAnimation.setAnimationListener(new MyAnimationListener());
		rootView.startAnimation(fadeOutAnimation);
		tappeButton.startAnimation(createCloseAnimation(250));
		// Keeps taps during the fade from restarting it.
		rootView.setClickable(false);
		rootView.setOnTouchListener(null);
	}

	/**
	 * Lets the inner listener reach Dialog.dismiss, because calling dismiss there would re-enter
	 * the animated override.
	 */
	private void superDismiss() {
		super.dismiss();
	}

	private class MyOnTouchListener implements android.view.View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			boolean consumed = false;
			// Only the initial press closes the dialog; moves and releases return false.
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
				dismiss();
				consumed = true;
			}
			return consumed;
		}
	}

	private class MyAnimationListener implements Animation.AnimationListener {

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			superDismiss();
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

	}
}
