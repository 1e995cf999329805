/*
 * Load callbacks: onStart, then either onSuccess or onException.
 */
package com.pc.asynclistener;

public interface Listener<T> {

	public void onStart();
	
	public void onSuccess(T object);
	
	public void onException(Exception ex);

}
