/*
 * Inflates the tappe_button layout and adds it as this frame's child, keeping references to a
 * coloured icon background, a translucent text background, an icon and a label. The constructor
 * applies the icon, text and colour once, and the setters change them later. The icon can also
 * spin continuously until stopped.
 */
package com.pc.tappe;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class TappeButton extends FrameLayout {

	private View iconBackground, textBackground;
	private ImageView buttonIcon;
	private TextView buttonText;
	private Animation rotateIconAnimation;

	public TappeButton(Context context) {
		// Defaults to black, the launcher icon and an empty label.
		this(context, Color.BLACK, R.drawable.ic_launcher, "");
	}

	public TappeButton(Context context, int color, int resource, String text) {
		super(context);
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View root = layoutInflater.inflate(R.layout.tappe_button, null);
		iconBackground = root.findViewById(R.id.iconBackground);
		textBackground = root.findViewById(R.id.textBackground);
		buttonIcon = (ImageView) root.findViewById(R.id.buttonIcon);
		buttonText = (TextView) root.findViewById(R.id.buttonText);
		buttonIcon.setImageResource(resource);
		buttonText.setText(text);
		setColor(color);
		addView(root);
	}

	public void setColor(int color) {
		int alpha = Color.alpha(color);
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);
		// 0 ~ 85
		final int TRANSPARENT_ALPHA = 85;
		// Alpha is scaled into 0–85 by integer division while RGB stays the same; for example,
		// opaque 255 gives 85 and 128 gives 42.
		int transparentColor = Color.argb(alpha * TRANSPARENT_ALPHA / 255, red, green, blue);
		iconBackground.setBackgroundColor(color);
		textBackground.setBackgroundColor(transparentColor);
	}

	/**
	 * @param res : resource id for R
	 */
	public void setIcon(int res) {
		buttonIcon.setImageResource(res);
	}

	public void setText(String text) {
		buttonText.setText(text);
	}

	public void setText(int res) {
		buttonText.setText(res);
	}

	public synchronized void startRotateIcon() {
		// Because of the null check, repeated start calls keep the one running rotation instead of
		// restarting it.
		if (rotateIconAnimation == null) {
			// Makes one counter-clockwise turn per second about the icon's centre, repeated
			// forever at constant speed.
			Animation anim = new RotateAnimation(0, -360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
					0.5f);
			anim.setInterpolator(new LinearInterpolator());
			anim.setDuration(1000);
			anim.setRepeatCount(Animation.INFINITE);
			buttonIcon.startAnimation(anim);
			rotateIconAnimation = anim;
		}
	}

	public synchronized void stopRotateIcon() {
		if (rotateIconAnimation != null) {
			// Resetting the field lets a later start call create a new rotation.
			rotateIconAnimation = null;
			buttonIcon.clearAnimation();
		}
	}
}
