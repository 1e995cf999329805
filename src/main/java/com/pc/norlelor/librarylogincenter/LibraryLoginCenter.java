/*
 * Supplies a library cookie, kept in private SharedPreferences (mode 0) under PREF_TAG. request()
 * always calls onStart on the caller's listener. It then either answers at once with the stored
 * cookie, or opens LibraryLoginActivity and hands it a LibraryLoginListener through an ObjectBank
 * note. That listener stores the cookie before forwarding it, so later requests skip the screen.
 * clear() removes the cookie, so the next request shows the login screen again.
 */
package com.pc.norlelor.librarylogincenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.pc.asynclistener.Listener;
import com.pc.objectbank.ObjectBank;

public class LibraryLoginCenter {

	private static final String PREF_TAG = "ZjgsuLibraryLogin";
	private static final String COOKIE = "Cookie";
	
	private Context context;
	private Listener<String> listener;
	
	public LibraryLoginCenter(Context context, Listener<String> listener) {
		this.context = context;
		this.listener = listener;
	}
	
	public void request(){
		SharedPreferences pref = context.getSharedPreferences(PREF_TAG, 0);
		String cookie = pref.getString(COOKIE, null);
		
		listener.onStart();
		if(cookie == null){
			Intent intent = new Intent(context, LibraryLoginActivity.class);
			String listenerBankNote = ObjectBank.getInstance().deposit(new LibraryLoginListener());
			intent.putExtra("Listener", listenerBankNote);
			context.startActivity(intent);
		}else{
			listener.onSuccess(cookie);
		}
	}
	
	public void clear(){
		SharedPreferences pref = context.getSharedPreferences(PREF_TAG, 0);
		SharedPreferences.Editor editor = pref.edit();
		editor.remove(COOKIE);
		editor.commit();
	}

	private class LibraryLoginListener implements Listener<String>{

		/**
		 * Empty because request() already called onStart on the caller's listener, and
		 * LibraryLoginActivity calls this one again from onCreate.
		 */
		public void onStart() {
		}

		public void onSuccess(String cookie) {
			SharedPreferences pref = context.getSharedPreferences(PREF_TAG, 0);
			
			SharedPreferences.Editor editor = pref.edit();
			editor.putString(COOKIE, cookie);
			editor.commit();
			
			listener.onSuccess(cookie);
		}

		public void onException(Exception ex) {
			listener.onException(ex);
		}
	}
}
