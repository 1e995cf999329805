/*
 * Downloads the set URL on the calling thread and passes the bytes to the subclass's onParseData;
 * setUrl must come first.
 */
package com.pc.webinterface;

public abstract class WebInterface<T> {
	
	private String mUrl;
	public void setUrl(String url) {
		mUrl = url; 
	}

	public T call() {
		if (mUrl == null)
			throw new RuntimeException("You must call setUrl before calling this method.");
		byte[] data = new URLDownloader(mUrl).download();
		T result = onParseData(data);
		return result;
	}
	
	public abstract T onParseData(byte[] data);

}
