/*
 * Wraps a listener so each event is posted to the main looper instead of running on the calling
 * thread, such as AsyncLoader's background thread. Each method returns at once, and the wrapped
 * call runs later.
 */
package com.pc.asynclistener;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class OnUiThreadListener<T> implements Listener<T> {

	private Activity activity;
	private Listener<T> listener;

	/**
	 * Passes every event on to the given listener on the main looper.
	 */
	public OnUiThreadListener(Listener<T> listener) {
		this.listener = listener;
	}

	/**
	 * Associates the provided activity to this listener.
	 */
	public OnUiThreadListener(Activity activity, Listener<T> listener) {
		this.activity = activity;
		this.listener = listener;
	}

	public void onStart() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				listener.onStart();
			}
		});
	}

	public void onSuccess(final T object) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				listener.onSuccess(object);
			}
		});

	}

	public void onException(final Exception exception) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				listener.onException(exception);
			}
		});
	}

	/**
	 * Each event gets a new Handler on the main looper, so events posted from one thread run there
	 * in the order sent.
	 */
	private void runOnUiThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
