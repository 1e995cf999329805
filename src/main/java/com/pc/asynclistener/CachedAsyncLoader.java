/*
 * Adds a file cache to AsyncLoader: on the loader thread the caller's CachedListener gets onStart,
 * then onCache with the object last saved under cacheName, and after load() the result is saved if
 * the listener asks for it and then passed to onSuccess. The constructor installs the private
 * wrapper as the base listener, so the caller's listener lives in a separate field. Read and write
 * failures are only logged, and a missing or unreadable cache gives onCache(null).
 */
package com.pc.asynclistener;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Loads the cached copy when {@link Listener#onStart()} fires, before the
 * actual load, and hands it to {@link CachedListener#onCache(Object)}.
 */
public abstract class CachedAsyncLoader<T extends Serializable> extends AsyncLoader<T> {
	public static final String LOG_TAG = "CachedAsyncLoader";
	public static final String CACHE_PREFIX = "CacheAsyncLoader-";
	private CachedListener<T> listener;
	private Context context;
	private String cacheName;

	public CachedAsyncLoader(Context context, String cacheName) {
		this.context = context;
		this.cacheName = cacheName;

		// we do this so we can create a listener that wraps the on cached listener
		// and guarantees that onStart() is called first
		MyListener listener = new MyListener();
		// Calling the base setListener(Listener) later with another listener replaces this wrapper
		// and bypasses the cache.
		super.setListener(listener);
	}

	public CachedAsyncLoader(Context context, String cacheName, CachedListener<T> listener) {
		this(context, cacheName);
		// This resolves to setListener(CachedListener), so it sets the caller field, not the base
		// listener.
		setListener(listener);
	}

	public void setListener(CachedListener<T> listener) {
		this.listener = listener;
	}

	@SuppressWarnings({"unchecked", "resource"})
	private T loadFromCache() {
		// This is the same path as in saveCache, so a cacheName of "feed" maps to
		// CacheAsyncLoader-feed in the cache directory.
		File cacheFile = new File(context.getCacheDir(), CACHE_PREFIX + cacheName);
		T result = null;

		InputStream stream = null;
		try {
			stream = new FileInputStream(cacheFile);
			ObjectInputStream objectInput = new ObjectInputStream(stream);
			Object object = objectInput.readObject();
			result = (T) object;
		}catch (Exception exp) {
			Log.d(LOG_TAG, "Failed to load object from file", exp);
		}finally {
			if(stream != null){
				try {
					stream.close();
				} catch (Exception exp) {
					// doesn't matter
				}
			}
		}
		return result;
	}

	/**
	 * Completely overwrite the existing cache with the provided object
	 */
	@SuppressWarnings("resource")
	public void saveCache(T obj) {
		Log.d(LOG_TAG, "save cache");
		byte[] buf = null;
		try {
			// The object is serialized into memory first, so a failure here leaves the existing
			// cache file untouched; the file is only opened, and truncated, once all the bytes
			// exist.
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bos);
			out.writeObject(obj);
			out.flush();
			buf = bos.toByteArray();
		} catch (Exception exp) {
			Log.d(LOG_TAG, "Failed to convert object to bytes", exp);
		}

		if (buf != null) {
			FileOutputStream stream = null;
			try {
				File cacheFile = new File(context.getCacheDir(), CACHE_PREFIX + cacheName);
				stream = new FileOutputStream(cacheFile);
				stream.write(buf);
			} catch (Exception exp) {
				Log.e(LOG_TAG, "Failed to write cache", exp);
			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (Exception exp) {
						// doesn't matter
					}
				}
			}
		}
	}

	private class MyListener implements Listener<T> {

		@Override
		public void onStart() {
			listener.onStart();
			// loadFromCache catches its own errors, so this mainly guards onCache: an exception
			// there is logged and load() still runs.
			try {
				T obj = loadFromCache();
				listener.onCache(obj);
			} catch (Exception exp) {
				Log.e(LOG_TAG, "Failed to load from cache", exp);
			}
		}

		@Override
		public void onSuccess(T object) {
			// The save runs on the loader thread before onSuccess, so the callback waits for the
			// write.
			if (listener.shouldSaveCache(object)) {
				saveCache(object);
			}
			listener.onSuccess(object);
		}

		@Override
		public void onException(Exception ex) {
			listener.onException(ex);
		}

	}
}
