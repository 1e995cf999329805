/*
 * Shows a screen for a missing command whose update button starts an update check. The activity
 * creates an Updater with an UpdateListener wrapped in OnUiThreadListener. The listener's start,
 * success and failure callbacks open and close progress dialogs around that check.
 */
package org.norlelor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import com.pc.asynclistener.Listener;
import com.pc.asynclistener.OnUiThreadListener;
import com.pc.norlelor.updater.Update;
import com.pc.norlelor.updater.Updater;

/**
 * 找不到请求功能的界面
 */
public class NoSuchCommandActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_no_such_command);
	}

	/**
	 * 点击更新按钮时的事件
	 */
	public boolean onUpdate(View view) {
		Updater updater = new Updater(this);
		updater.setUpdateListener(new OnUiThreadListener<Update>(
				new UpdateListener()));
		updater.startCheckUpdate(true);
		return true;
	}

	private class UpdateListener implements Listener<Update> {

		/**
		 * This is set in onStart and dismissed by onSuccess or onException, so those callbacks
		 * depend on onStart running first.
		 */
		private AlertDialog dialog;

		@Override
		public void onStart() {
			dialog = ProgressDialog.show(NoSuchCommandActivity.this, "更新",
					"正在检查更新……");
		}

		@Override
		public void onSuccess(Update data) {
			dialog.dismiss();
		}

		@Override
		public void onException(Exception e) {
			dialog.dismiss();
			// This local dialog hides the field and remains open as the error message, and being
			// cancelable lets the user close it.
			AlertDialog dialog = ProgressDialog.show(
					NoSuchCommandActivity.this, "更新", "网络异常，请检查网络");
			dialog.setCancelable(true);
		}

	}

}
