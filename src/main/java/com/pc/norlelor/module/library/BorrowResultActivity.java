/*
 * Shows the borrowed library items of the signed-in user. On create it asks LibraryLoginCenter for
 * a cookie. On success it shows a loading layout, fetches the list with LibraryListWebInterface on
 * an AsyncLoader, and renders one inflated row per item, or a not-found layout when the list is
 * empty. Non-empty lists are also serialized to a cache file. Each row's renew button sends the
 * stored cookie with the item's barcode and check value through RenewWebInterface. The logout menu
 * clears the login, requests a new one and deletes the cache.
 */
package com.pc.norlelor.module.library;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.pc.asynclistener.AsyncLoader;
import com.pc.asynclistener.Listener;
import com.pc.asynclistener.OnUiThreadListener;
import com.pc.norlelor.librarylogincenter.LibraryLoginCenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.List;

public class BorrowResultActivity extends Activity {

	private ViewGroup mBorrowList;
	private static final String CACHE_FILE = "libraryresult.cache";
	private static final String LOG_TAG = "LibraryResultActivity";

	/**
	 * This is set only by the login success handler and is read by every renew request.
	 */
	private String mCookie;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		new LibraryLoginCenter(this, new OnLibraryLoginListener()).request();
	}

	@Override
	protected void onStart() {
		super.onStart();

		File cacheFile = new File(getCacheDir(), CACHE_FILE);
		if (cacheFile == null) {
			finish();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_library_result, menu);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean handled = false;

		// Logout clears the stored login and then requests a fresh one with the same listener, so
		// a new list load follows a new login.
		if (item.getItemId() == R.id.menu_logout) {
			LibraryLoginCenter center = new LibraryLoginCenter(this, new OnLibraryLoginListener());
			center.clear();
			center.request();
			// Cache should be invalidated after logout			
			
			File cacheFile = new File(getCacheDir(), CACHE_FILE);
			cacheFile.delete();
			
			booklistShowed = false;//询问完后再显示
			
			handled = true;
		}

		return handled;
	}

	/**
	 * This flag stops showBorrow from rebuilding the rows after the first successful load, until
	 * logout resets it.
	 */
	private boolean booklistShowed = false;

	/**
	 * An empty list swaps in the not-found layout and writes no cache. A non-empty list builds the
	 * rows once and then overwrites the cache file with the whole list.
	 */
	private void showBorrow(List<Borrow> result) {
		if (result.size() == 0) {
			// No book hold in this account
			setContentView(R.layout.book_not_found);
		} else {

			//We should show the book list once
			if (! booklistShowed) {
				showBorrowList(result);
				booklistShowed = true;
			}

			try {
				File cacheFile = new File(getCacheDir(), CACHE_FILE);
				OutputStream output = new FileOutputStream(cacheFile);
				
				try {
					// Serialization failures are only logged, because the list is already on
					// screen by this point.
					ObjectOutputStream oos = new ObjectOutputStream(output);
					oos.writeObject(result);
					oos.flush();
				} finally {
					// Closing the file stream in finally releases the file even when writeObject
					// throws.
					output.close();
				}
			} catch (Exception ex) {
				Log.e(LOG_TAG, "Failed to write cache", ex);
			}
		}
	}

	private void showBorrowList(List<Borrow> result) {
		setContentView(R.layout.activity_library_result);
		mBorrowList = (ViewGroup) findViewById(R.id.borrowlist);
		mBorrowList.removeAllViews();

		for (Borrow each : result) {
			View bookListView = createBookListView(each);
			mBorrowList.addView(bookListView);
		}
	}

	private class OnLibraryLoginListener implements Listener<String> {

		@Override
		public void onStart() {

		}

		@Override
		public void onSuccess(final String cookie) {
			mCookie = cookie;

			// The loading layout stays until showBorrow sets a new one. On a list failure only a
			// toast is added.
			setContentView(R.layout.library_loading);
			new AsyncLoader<List<Borrow>>(new OnUiThreadListener(
					BorrowResultActivity.this, new OnLibraryListListener())) {
				@Override
				public List<Borrow> load() {
					List<Borrow> result = new LibraryListWebInterface(cookie)
							.call();
					return result;
				}
			}.start();
		}

		@Override
		public void onException(Exception ex) {

		}

		private class OnLibraryListListener implements Listener<List<Borrow>> {

			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(final List<Borrow> result) {
				showBorrow(result);
			}

			@Override
			public void onException(Exception ex) {
				Log.e(LOG_TAG, "Failed to load library list", ex);
				Toast.makeText(BorrowResultActivity.this, R.string.network_error, Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/**
	 * Pads the value to two digits, so 7 gives "07" and 12 stays "12".
	 */
	private String formatTime(int time) {
		if (time >= 10)
			return "" + time;
		else
			return "0" + time;
	}
	
	/**
	 * Counts 0, 1 and 2 get fixed phrases, and any other count, such as 5, is shown as the number
	 * followed by a suffix.
	 */
	private String formatBorrowTime(long dayfromborrow) {
		if(dayfromborrow == 0)
		{
			return "今天刚借";
		}else if(dayfromborrow == 1)
		{
			return "昨天借入";
		}else if(dayfromborrow == 2)
		{
			return "前天借入";
		}else
		{
			return dayfromborrow + "天前借入";
		}
	}

	/**
	 * A negative value means the item is overdue, and the absolute count is shown, so -3 formats
	 * as 3. Values 0, 1 and 2 get fixed phrases, and larger values show the number with a suffix.
	 */
	private String formatReturnTime(long day) {
		if(day <0)
		{
			return String.format("已超期%d天", -day);
		}else 
		{
			if(day == 0)
			{
				return "今天到期";
			}else if(day == 1)
			{
				return "明天到期";
			}else if(day == 2)
			{
				return "后天到期";
			}else
			{
				return day + "天后到期";
			}
		}
	}

	private View createBookListView(final Borrow book) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View result = inflater.inflate(R.layout.book_list_view, null);
		
		//find views to edit
		final Button renewBt = (Button)result.findViewById(R.id.button1);
		TextView title = (TextView) result.findViewById(R.id.title);
		TextView barcode = (TextView) result.findViewById(R.id.barcode);
		TextView author = (TextView) result.findViewById(R.id.author);
		TextView borrowtime = (TextView) result.findViewById(R.id.borrowtime);
		TextView returntime = (TextView) result.findViewById(R.id.returntime);

		//fill the info into view
		title.setText(book.title);

		barcode.setText(book.barcode);
		author.setText(book.author);
		
		Date nowtime = new Date();//now time
		
		// For Borrow time
		long millisfromborrow = (nowtime.getTime() - book.borrowTime.getTime()); // 获取时间差
	    // One day in milliseconds is 1000 × 60 × 60 × 24 = 86,400,000.
	    long min = 1000 * 60;
	    long hour = min * 60;
	    long day = hour * 24;

		// Integer division rounds down, so an item borrowed 47 hours ago gives 1.
		long dayfromborrow = millisfromborrow / day;
		
		// For Return time
	    long millisfromreturn = (book.returnTime.getTime() - nowtime.getTime()); // 获取时间差

		// The due date is a midnight, so the rest of today rounds up: due tomorrow gives 1, and a
		// book overdue by less than 24 hours still gives 0 ("due today").
		long dayfromreturn = (long) Math.ceil((double) millisfromreturn / day);

		// For the due date, 36 hours left gives ceil(1.5) = 2, and 30 hours overdue gives
		// ceil(-1.25) = -1, shown as one day overdue.
		borrowtime.setText(formatBorrowTime(dayfromborrow));
		returntime.setText(formatReturnTime(dayfromreturn));
		
		// Each row's listener captures its own Borrow and button, so a renewal acts only on that
		// row.
		renewBt.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				//to call webinterface for renew
				new AsyncLoader<String>(new OnUiThreadListener(
						BorrowResultActivity.this, new OnRenewSuccess(renewBt))) {
					@Override
					public String load()
					{
						// mCookie is read when the loader runs, so it holds whatever login last
						// succeeded.
						String renew = new RenewWebInterface(mCookie, book.barcode,book.check).call();
						return renew;
					}
				}.start();
			}
		});
		return result;
	}
	
	private class OnRenewSuccess implements Listener<String> {

		private Button renewBt;

		public OnRenewSuccess(Button renewBt) {
			this.renewBt = renewBt;
		}

		@Override
		public void onStart() {

		}

		@Override
		public void onSuccess(final String result) {
			Toast.makeText(BorrowResultActivity.this, "续借成功", Toast.LENGTH_LONG).show();
			// Making the button unclickable after a success stops repeat renewals from this row.
			// After a failure the button stays usable.
			renewBt.setClickable(false);
		}

		@Override
		public void onException(Exception ex) {
			Toast.makeText(BorrowResultActivity.this, "续借失败", Toast.LENGTH_LONG).show();
		}
	}
}
