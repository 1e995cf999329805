/*
 * Checks the server for a newer release and, when the version differs, shows a dialog offering to
 * stop prompting, ignore, or download. startCheckUpdate runs CheckUpdateWebInterface through
 * AsyncLoader. UpdateListener receives the result, runs checkUpdate, then forwards each callback
 * to the optional listener. State persists in the "Updater" SharedPreferences as a NoTips flag and
 * the time of the last prompt, which limits prompts to one per CHECK_UPDATE_INTERVAL unless the
 * check is forced.
 */
package com.pc.norlelor.updater;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pc.asynclistener.AsyncLoader;
import com.pc.asynclistener.Listener;

import java.util.Date;

public class Updater {

	public final static String LOG_TAG = "Updater";
	public final static String PREF_TAG = "Updater";
	public final static String PREF_NO_TIPS = "NoTips";
	public final static String PREF_LAST_UPDATE = "LastUpdate";
	
	/**
	 * 12 × 60 × 60 × 1000 = 43,200,000 ms between prompts.
	 */
	public final static long CHECK_UPDATE_INTERVAL = 12 * 60 /* Minute */ * 60 /* Second */ * 1000 /* Millisecond */;
	
	private Context context;
	private Listener<Update> listener;
	/**
	 * Stored per call so that checkUpdate, which runs later from the callback, knows whether this
	 * check bypasses the interval.
	 */
	private boolean force;
	
	public Updater(Context context) {
		this.context = context;
	}
	
	public void startCheckUpdate() {
		startCheckUpdate(false);
	}
	
	public void startCheckUpdate(boolean force) {
		this.force = force;
		if (force) {
			// A forced check clears an earlier NoTips choice, so the dialog can appear again.
			setNoTips(false);
		}
		new AsyncLoader<Update>(new UpdateListener()) {
			@Override
			public Update load() {
				return new CheckUpdateWebInterface().call();
			}
		}.start();
	}

	/**
	 * Read each time a callback fires, not captured when the check starts.
	 */
	public void setUpdateListener(Listener<Update> listener) {
		this.listener = listener;
	}
	
	/**
	 * Prompts only when all of these hold: both versions are non-null and differ as strings (any
	 * difference counts, not only a higher one); the interval has elapsed or the check is forced;
	 * and NoTips is off. If the version lookup throws, it logs and shows nothing.
	 */
	private void checkUpdate(Update update) {
		String currentVersion;
		try {
			currentVersion = context.getPackageManager().getPackageInfo("org.norlelor", 0).versionName;
		} catch (Exception e) {
			Log.e(LOG_TAG, "Failed to get version", e);
			return;
		}
		
		SharedPreferences pref = context.getSharedPreferences(PREF_TAG, Context.MODE_PRIVATE);
		// The default of 0 means a first check always passes the interval test. For example, with
		// the last prompt at T and now at T+11h, the difference is 39,600,000, which is below
		// 43,200,000, so there is no prompt.
		long lastUpdateTime = pref.getLong(PREF_LAST_UPDATE, 0);
		long now = new Date().getTime();
		if ((force || now - lastUpdateTime >= CHECK_UPDATE_INTERVAL) &&
				(currentVersion != null && update.version != null && ! currentVersion.equals(update.version))) {
			boolean noTips = getNoTips();
			if (! noTips) {
				showUpdate(currentVersion, update);
				
				// The time is stored when the dialog is scheduled, before the user picks a button,
				// so ignoring or dismissing the dialog still delays the next prompt by the
				// interval.
				SharedPreferences.Editor editor = pref.edit();
				editor.putLong(PREF_LAST_UPDATE, now);
				editor.commit();
			}
		}
	}
	
	/**
	 * Fills the update_tips layout with both versions and attaches one UserClickListener to all
	 * three buttons; it tells them apart by the which code.
	 */
	private void showUpdate(String currentVersion, Update update) {		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		View view = inflater.inflate(R.layout.update_tips, null);  
		TextView currentView = (TextView)view.findViewById(R.id.currentversion);
		TextView latestView = (TextView)view.findViewById(R.id.latestversion);
		currentView.setText(currentVersion);
		latestView.setText(update.version);
		
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("检测到新版本");
		builder.setView(view);
		DialogInterface.OnClickListener listener = new UserClickListener(update);
		builder.setPositiveButton("不再提示", listener);
		builder.setNeutralButton("忽略", listener);
		builder.setNegativeButton("立即下载", listener);
		
		// Only show() is posted to the main looper, so the dialog appears on the UI thread
		// whichever thread runs this method.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				builder.show();
			}
		});
	}
	
	/**
	 * Runs the internal check before forwarding onSuccess, so an external listener is notified
	 * after any dialog has been scheduled.
	 */
	private class UpdateListener implements Listener<Update> {
		
		@Override
		public void onStart() {
			Log.d(LOG_TAG, "Start update");
			if (listener != null)
				listener.onStart();
		}
	
		@Override
		public void onSuccess(Update update) {
			checkUpdate(update);
			if (listener != null)
				listener.onSuccess(update);
		}
	
		@Override
		public void onException(Exception ex) {
			Log.e(LOG_TAG, "Failed to get update", ex);
			if (listener != null)
				listener.onException(ex);
		}
		
	}
	
	/**
	 * Positive sets NoTips, neutral does nothing, and negative downloads from the URL of the
	 * Update this listener was built with.
	 */
	private class UserClickListener implements DialogInterface.OnClickListener {

		private Update update;
		
		public UserClickListener(Update update) {
			this.update = update;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE: {
				Updater.this.onNoTips();
				break;
			}
			case DialogInterface.BUTTON_NEUTRAL: {
				Updater.this.onIgnore();
				break;
			}
			case DialogInterface.BUTTON_NEGATIVE: {
				Updater.this.onDownload(update.downloadUrl);
			}
			}
		}
		
	};
	
	private void onNoTips() {
		setNoTips(true);
	}

	/**
	 * commit() writes synchronously, so the flag is stored before the method returns.
	 */
	private void setNoTips(boolean value) {
		SharedPreferences sp = context.getSharedPreferences(Updater.PREF_TAG, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(Updater.PREF_NO_TIPS, value);
		editor.commit();
	}

	private boolean getNoTips() {
		SharedPreferences sp = context.getSharedPreferences(Updater.PREF_TAG, Context.MODE_PRIVATE);
		boolean noTips = sp.getBoolean(Updater.PREF_NO_TIPS, false);
		return noTips;
	}

	/**
	 * The neutral button needs no action: the dialog closes itself and the prompt time is already
	 * stored.
	 */
	private void onIgnore() {
		return;
	}
	
	@SuppressLint("NewApi")
	private void onDownload(String url) {
		// DownloadManager is unavailable up to API 8, so fall back to the browser there
		if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			context.startActivity(intent);
		} else {
			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
			// Keeps the download notification visible while it runs and after it finishes.
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		    DownloadManager dm = 
		    		(DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
		    dm.enqueue(request);
		}
	}
}
