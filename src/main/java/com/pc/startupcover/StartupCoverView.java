/*
 * Shows a full-screen cover until the first touch, then slides the cover out and puts the supplied
 * main view in its place. Building the view starts a cached loader. A cached picture is shown at
 * once, and its version is remembered so that the request can send it. A newly loaded picture
 * fades in. showImage decodes the bytes on the calling thread and posts only the view update to
 * the main looper.
 */
package com.pc.startupcover;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pc.asynclistener.CachedAsyncLoader;
import com.pc.asynclistener.CachedListener;

public class StartupCoverView extends FrameLayout {
	public static final String CACHE_NAME = "StartupCoverCache";

	public static final int UP = 0;
	public static final int DOWN = 1;
	public static final int LEFT = 2;
	public static final int RIGHT = 3;

	private View coverView;
	private View mainView;

	/**
	 * One of UP, DOWN, LEFT or RIGHT; any other value fails only when the cover is touched, in
	 * slideOutCover.
	 */
	private int direction;

	public StartupCoverView(Context context, View mainView, int direction) {
		super(context);
		this.mainView = mainView;
		this.direction = direction;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		coverView = inflater.inflate(R.layout.layout_cover, this, false);
		addView(coverView);
		coverView.setOnTouchListener(new CoverTouchListener());

		// Loading begins as soon as the view is built; CACHE_NAME names the store used for the
		// picture.
		new CoverLoader(context, CACHE_NAME).start();
	}

	private class CoverTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			boolean consumed = false;
			// Only the first finger down triggers the slide; returning true consumes that event.
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
				consumed = true;
				slideOutCover();
			}
			return consumed;
		}

	}

	private class CoverLoader extends CachedAsyncLoader<Picture> implements CachedListener<Picture> {
		private String currentVersion;

		public CoverLoader(Context context, String cacheName) {
			super(context, cacheName);
			setListener(this);
		}

		@Override
		public boolean shouldSaveCache(Picture picture) {
			// Only pictures that carry image bytes qualify for saving.
			return picture != null && picture.data != null;
		}

		@Override
		public Picture load() {
			// currentVersion stays null until onCache has run, and in that case the request
			// carries no version parameter.
			return new CoverInterface(currentVersion).call();
		}

		@Override
		public void onStart() {
			Log.d("CachedAsyncLoader", "on start");
		}

		@Override
		public void onCache(Picture picture) {
			Log.d("CachedAsyncLoader", "on cache");
			currentVersion = picture.version;
			showImage(picture, false);
		}

		@Override
		public void onSuccess(Picture picture) {
			Log.d("CachedAsyncLoader", "on success");
			showImage(picture, true);
		}

		@Override
		public void onException(Exception ex) {
			Log.e("CachedAsyncLoader", "Failed to load cover", ex);
		}
	}

	private void showImage(final Picture picture, final boolean smooth) {
		if (picture == null) {
			return;
		}
		if (picture.data == null) {
			return;
		}
		// Null or undecodable data is not shown: the first two cases return early, and a null
		// bitmap clears the image.
		final Bitmap bitmap = BitmapFactory.decodeByteArray(picture.data, 0, picture.data.length);
		final ImageView view = (ImageView) coverView.findViewById(R.id.cover_background);
		Handler mainHandler = new Handler(Looper.getMainLooper());

		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (smooth) {
					// Fresh pictures fade from transparent to opaque over 1000 ms; cached ones
					// appear without animation.
					Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
					fadeIn.setInterpolator(new DecelerateInterpolator());
					fadeIn.setDuration(1000);
					view.startAnimation(fadeIn);
				}
				view.setImageBitmap(bitmap);
			}
		});
	}

	private void slideOutCover() {
		Animation animation;
		switch (direction) {
		case UP:
			animation = AnimationUtils.loadAnimation(getContext(), R.anim.up_out);
			break;
		case DOWN:
			animation = AnimationUtils.loadAnimation(getContext(), R.anim.down_out);
			break;
		case LEFT:
			animation = AnimationUtils.loadAnimation(getContext(), R.anim.left_out);
			break;
		case RIGHT:
			animation = AnimationUtils.loadAnimation(getContext(), R.anim.right_out);
			break;
		default:
			throw new RuntimeException("Unknown direction + " + direction);
		}
		// The slide animation is started on the cover, and the cover is then removed at once,
		// leaving mainView as the only child.
		coverView.startAnimation(animation);
		removeAllViews();
		addView(mainView);
	}
}
