/*
 * Collects a feedback message and phone number from its layout, tags them with the device's
 * manufacturer and model, and sends them in the background through FeedBackWebInterface on an
 * AsyncLoader. SubmitListener, wrapped in OnUiThreadListener, changes the send button's label
 * while the request runs. On success it thanks the user and closes the activity. On failure it
 * restores the label and shows a network error.
 */
package com.pc.norlelor.module.feedback;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pc.asynclistener.AsyncLoader;
import com.pc.asynclistener.Listener;
import com.pc.asynclistener.OnUiThreadListener;

public class FeedBackActivity extends Activity 
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_back);
	}

	/**
	 * The field values are copied into final locals because the anonymous loader class can only
	 * capture final variables.
	 */
	public void onSubmit(View v)
	{
		EditText messageView = (EditText)findViewById(R.id.message);
		TextView phoneView = (TextView)findViewById(R.id.phone);
		final String message = messageView.getText().toString();
		String phone = phoneView.getText().toString();
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		// The manufacturer is added only when the model does not already begin with it. For
		// manufacturer X, model "X 10" stays "X 10", while model "10" becomes "X 10".
		if (!model.startsWith(manufacturer))
			model = manufacturer + " " + model;
		final String modelCopy = model;
		final String longNumber = phone;
		new AsyncLoader<Void>(
				new OnUiThreadListener(this, 
					new SubmitListener()
					)
				) 
		{
			@Override
			public Void load()
			{
				// The short number is always sent as an empty string.
				return new FeedBackWebInterface(longNumber, "", modelCopy, message).call();
			}
		}.start();
	}

	private class SubmitListener implements Listener<Void>
	{
		@Override
		public void onStart()
		{
			Button button = (Button)findViewById(R.id.sendButton);
			button.setText(R.string.committing_feedback);
		}
		
		@Override
		public void onSuccess(Void object) 
		{
			Toast.makeText(FeedBackActivity.this, 
					R.string.thanks_for_feedback, 
					Toast.LENGTH_SHORT
					).show();
			FeedBackActivity.this.finish();
		}

		@Override
		public void onException(Exception ex) 
		{
			Button button = (Button)findViewById(R.id.sendButton);
			button.setText(R.string.send_feedback);
			Toast.makeText(FeedBackActivity.this,
					R.string.network_error,
					Toast.LENGTH_SHORT
					).show();
		}
	}
}
