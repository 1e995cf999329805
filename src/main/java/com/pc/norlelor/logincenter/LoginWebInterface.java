/*
 * Builds the login URL with encoded credentials and returns the access token from the reply.
 */
package com.pc.norlelor.logincenter;

import com.pc.webinterface.Dictionary;
import com.pc.webinterface.DictionaryWebInterface;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class LoginWebInterface extends DictionaryWebInterface<String> {

	public LoginWebInterface(String userName, String password) {
		String urlFormat = "http://norlelor.example/NorleLor/mobile/jww_login.action?userName=%s&password=%s";
		String url = String.format(urlFormat, encode(userName), encode(password));
		setUrl(url);
	}
	
	/**
	 * UTF-8 URL encoding; a null value is sent as the text "null".
	 */
	private static String encode(String value){
		try{
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		}catch(UnsupportedEncodingException e){
			throw new RuntimeException(e);
		}
	}
	
	public String onParseDictionary(Dictionary dictionary){
		String result = dictionary.getString("result");
		
		// Only the exact string "Fail" is treated as failure; any other result value is itself
		// returned as the access token.
		if(result.equals("Fail")){
			throw new RuntimeException("Login failed");
		}else{
			return result;
		}
	}

}
