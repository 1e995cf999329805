/*
 * Login screen for the library account: onCreate draws the caller's Listener from ObjectBank using
 * the note in the Intent extra "Listener" and calls its onStart. The button handler reads the user
 * name and password and runs LibraryLoginWebInterface through an AsyncLoader. LoginListener shows
 * progress and failure in the state view. A cookie reaches the caller only through
 * LoginListener.onSuccess, which also closes the screen. A failed attempt keeps the screen open
 * for a retry, and only the back button reports failure to the caller.
 */
package com.pc.norlelor.librarylogincenter;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.pc.asynclistener.AsyncLoader;
import com.pc.asynclistener.Listener;
import com.pc.asynclistener.OnUiThreadListener;
import com.pc.objectbank.ObjectBank;

public class LibraryLoginActivity extends Activity{

	public static final String LOG_TAG = "LibraryLoginActivity";
	
	private Listener<String> listener;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		String listenerBankNote = getIntent().getStringExtra("Listener");
		this.listener = (Listener<String>) ObjectBank.getInstance().draw(listenerBankNote);
		this.listener.onStart();
		
		setContentView(R.layout.activity_library_login);
	}
	
	public void onClickLibraryLogin(View v){
		final String userName = ((TextView)findViewById(R.id.userName)).getText().toString();
		final String password = ((TextView)findViewById(R.id.password)).getText().toString();
		// This local variable shadows the field, but inside LoginListener the name listener still
		// means the field drawn from ObjectBank.
		Listener<String> listener = new LoginListener();
		listener = new OnUiThreadListener<String>(this, listener);
		
		new AsyncLoader<String>(listener){

			@Override
			public String load() {
				return new LibraryLoginWebInterface(userName, password).call();
			}
		}
		.start();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		// This is the only way a failure reaches the caller, since LoginListener.onException just
		// updates the state text.
		listener.onException(new Exception("User cancelled the operation"));
	}

	private class LoginListener implements Listener<String>{

		public void onStart() {
			TextView state = (TextView)findViewById(R.id.state);
			state.setText(R.string.logining);
		}

		public void onSuccess(String cookie) {
			finish();
			listener.onSuccess(cookie);
		}

		public void onException(Exception ex) {
			Log.e(LOG_TAG,"Exception while login", ex);
			TextView state = (TextView)findViewById(R.id.state);
			state.setText(R.string.login_failed_please_retry);
		}

	}
}
