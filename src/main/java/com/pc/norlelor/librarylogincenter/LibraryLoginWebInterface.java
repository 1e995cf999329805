/*
 * Builds the library login URL from the user name and password and turns the parsed reply into a
 * session cookie.
 */
package com.pc.norlelor.librarylogincenter;

import com.pc.webinterface.Dictionary;
import com.pc.webinterface.DictionaryWebInterface;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class LibraryLoginWebInterface extends DictionaryWebInterface<String>{

	public LibraryLoginWebInterface(String userName, String password) {
		String urlFormat = "http://norlelor.example/NorleLor/mobile/library_login.action?userName=%s&password=%s";
		String url = String.format(urlFormat, encode(userName), encode(password));
		setUrl(url);
	}
	
	/**
	 * Encodes as UTF-8, so "a b&c" becomes "a+b%26c"; String.valueOf turns a null argument into
	 * the text "null".
	 */
	private static String encode(String value){
		try{
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		}catch(UnsupportedEncodingException e){
			throw new RuntimeException(e);
		}
	}
	
	public String onParseDictionary(Dictionary dictionary){
		Dictionary result = dictionary.getDictionary("result");
		
		String type = result.getString("type");
		
		// A reply whose result.type is "failed" throws instead of returning, so no cookie is
		// produced; any other type returns result.cookie.
		if(type.equals("failed")){
			throw new RuntimeException("Login failed");
		}else{
			String cookie = result.getString("cookie");
			return cookie;
		}
	}

}
