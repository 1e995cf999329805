/*
 * Supplies an access token, kept in private SharedPreferences under PREF_TAG. request() calls
 * onStart on the caller's listener. With no stored token it starts LoginActivity, passing a
 * LoginListener as an ObjectBank note; with a stored token it calls onSuccess immediately.
 * LoginListener saves the token and then forwards it. clear() deletes the token, which forces the
 * login screen on the next request.
 */
package com.pc.norlelor.logincenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.pc.asynclistener.Listener;
import com.pc.objectbank.ObjectBank;

public class LoginCenter {

	private static final String PREF_TAG = "ZjgsuJwwLogin";
	private static final String ACCESS_TOKEN = "AccessToken";
	
	private Context context;
	private Listener<String> listener;
	
	public LoginCenter(Context context, Listener<String> listener) {
		this.context = context;
		this.listener = listener;
	}
	
	public void request(){
		SharedPreferences pref = context.getSharedPreferences(PREF_TAG, 0);
		String accessToken = pref.getString(ACCESS_TOKEN, null);
		
		listener.onStart();
		if(accessToken == null){
			Intent intent = new Intent(context, LoginActivity.class);
			String listenerBankNote = ObjectBank.getInstance().deposit(new LoginListener());
			intent.putExtra("Listener", listenerBankNote);
			context.startActivity(intent);
		}else{
			listener.onSuccess(accessToken);
		}
	}
	
	public void clear(){
		SharedPreferences pref = context.getSharedPreferences(PREF_TAG, 0);
		SharedPreferences.Editor editor = pref.edit();
		editor.remove(ACCESS_TOKEN);
		editor.commit();
	}

	private class LoginListener implements Listener<String>{

		/**
		 * Does nothing because request() has already signalled onStart to the caller, and
		 * LoginActivity invokes this from onCreate.
		 */
		public void onStart() {
		}

		public void onSuccess(String accessToken) {
			SharedPreferences pref = context.getSharedPreferences(PREF_TAG, 0);
			
			SharedPreferences.Editor editor = pref.edit();
			editor.putString(ACCESS_TOKEN, accessToken);
			editor.commit();
			
			listener.onSuccess(accessToken);
		}

		public void onException(Exception ex) {
			listener.onException(ex);
		}
	}
}
