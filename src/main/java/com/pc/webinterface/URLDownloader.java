/*
 * Fetches a URL's whole body as bytes for WebInterface.call, with 15-second connect and read
 * timeouts.
 */
package com.pc.webinterface;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

class URLDownloader {
	
	private static final int TIMEOUT = 15000;
	private String mUrl;

	public URLDownloader(String url) {
		mUrl = url;
	}

	public byte[] download() {
		try {
			URL url = new URL(mUrl);
			URLConnection conn = url.openConnection();
			conn.setReadTimeout(TIMEOUT);
			conn.setConnectTimeout(TIMEOUT);
			conn.setDoInput(true);
			InputStream inputStream = conn.getInputStream();
			try {
				return readAll(inputStream);
			} finally {
				// The stream is closed even when reading fails, and every failure is rethrown as
				// RuntimeException.
				inputStream.close();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Reads 1024-byte chunks until read returns -1; a read of zero bytes just loops again.
	 */
	private static byte[] readAll(InputStream input) {
		ByteArrayOutputStream result = new ByteArrayOutputStream();
		try {
			while (true) {
				byte[] buffer = new byte[1024];
				int readSize = input.read(buffer);
				if (readSize < 0)
					break;
				result.write(buffer, 0, readSize);
			}
			return result.toByteArray();
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

}
