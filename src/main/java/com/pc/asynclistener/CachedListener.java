package com.pc.asynclistener;

public interface CachedListener<T> extends Listener<T>{

	/**
	 * The object that was previously cached
	 */
	public void onCache(T obj);

	/**
	 * If we should save a cached copy of the object
	 */
	public boolean shouldSaveCache(T object);
}
