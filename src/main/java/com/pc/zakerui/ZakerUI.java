/*
 * Opens a list of Zaker items once their first batch has loaded. startItemList wraps a
 * ZakerListListener in OnUiThreadListener and starts a ZakerListAsyncLoader. The listener shows a
 * cancelable rotating loading dialog. On success it dismisses the dialog, deposits the
 * ZakerListInterface in ObjectBank and starts ZakerListActivity with the items array and the bank
 * note. On failure the dialog stays up and shows a network error. Cancelling only sets a flag, so
 * the load still completes but its result is then ignored.
 */
package com.pc.zakerui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.pc.asynclistener.AsyncLoader;
import com.pc.asynclistener.Listener;
import com.pc.asynclistener.OnUiThreadListener;
import com.pc.objectbank.ObjectBank;
import com.pc.tappe.TappeAlertDialog;

import java.util.List;

/**
 * Zaker条目列表的界面入口。
 */
public class ZakerUI {

	/**
	 * 一种监听ZakerList读取状态的监听器。
	 */
	private static class ZakerListListener implements Listener<List<ZakerItem>>{

		private Context context;
		/**
		 * Set by MyOnCancelListener when the dialog is cancelled; both result callbacks check it
		 * before touching the dialog or starting the list.
		 */
		private boolean canceled;
		private TappeAlertDialog dialog;
		private ZakerListInterface zaker;
		
		public ZakerListListener(Context context, ZakerListInterface zaker) {
			this.context = context;
			this.zaker = zaker;
		}

		public void onStart() {
			String loadingMessage = context.getString(R.string.loading);
			dialog = new TappeAlertDialog(context);
			dialog.setText(loadingMessage);
			dialog.setIcon(R.drawable.loading);
			dialog.startRotateIcon();
			dialog.setOnCancelListener(new MyOnCancelListener());
			dialog.setCancelable(true);
			dialog.show();
		}

		public void onSuccess(List<ZakerItem> news) {
			if(canceled == false){
				dialog.dismiss();
				
				// The interface goes through ObjectBank as a note because the list activity
				// receives only Intent extras.
				String zakerId = ObjectBank.getInstance().deposit(this.zaker);
				Intent intent = new Intent(context, ZakerListActivity.class);
				intent.putExtra("News", news.toArray());
				intent.putExtra("ZakerListInterface", zakerId);
				
				context.startActivity(intent);
			}
		}

		public void onException(Exception ex) {
			ex.printStackTrace(System.err);
			if(canceled == false){
				String message = context.getString(R.string.network_error);
				// The dialog is not dismissed here. The rotation stops, the icon becomes an alert
				// and the text becomes the error, which leaves the user to cancel it.
				dialog.stopRotateIcon();
				dialog.setIcon(R.drawable.alert);
				dialog.setText(message);
			}
		}

		private class MyOnCancelListener implements DialogInterface.OnCancelListener{

			public void onCancel(DialogInterface dialog) {
				canceled = true;
			}
			
		}
	}
	
	private static class ZakerListAsyncLoader extends AsyncLoader<List<ZakerItem>>{
		
		private ZakerListInterface zaker;
		
		public ZakerListAsyncLoader(ZakerListInterface zaker, Listener<List<ZakerItem>> listener) {
			super(listener);
			this.zaker = zaker;
		}

		@Override
		public List<ZakerItem> load() {
			// Loads the first batch, capped at ZakerListAdapter.MAX_LOAD_COUNT items.
			return zaker.onLoadMoreItems(ZakerListAdapter.MAX_LOAD_COUNT);
		}
		
	}
	
	/**
	 * 启动一个Zaker条目列表的活动
	 */
	public static void startItemList(Activity context, ZakerListInterface zaker){
		Listener<List<ZakerItem>> listener = new ZakerListListener(context, zaker);
		listener = new OnUiThreadListener<List<ZakerItem>>(context, listener);
		
		new ZakerListAsyncLoader(zaker, listener).start();
	}
}
