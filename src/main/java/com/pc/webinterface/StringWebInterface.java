/*
 * Decodes downloaded bytes to text using a charset name, "utf8" by default and when null, then
 * passes the string to onParseString; an unsupported charset surfaces as RuntimeException.
 */
package com.pc.webinterface;

public abstract class StringWebInterface<T> extends WebInterface<T> {
	
	private String mEncoding; 

	public StringWebInterface() {
		this("utf8");
	}
	
	public StringWebInterface(String encoding) {
		mEncoding = encoding;
	}

	@Override
	public T onParseData(byte[] data) {
		String string;
		try {
			string = new String(data, mEncoding != null ? mEncoding : "utf8");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
		T result = onParseString(string);
		return result;
	}
	
	public abstract T onParseString(String string);

}
