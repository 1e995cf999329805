/*
 * Shows library search results as a vertical list inside a pull-to-refresh scroll view placed in
 * the center frame. A search stores the keyword, resets the page counter, clears the list and
 * starts GetDataTask. Pulling from the bottom starts another task for the next page with the same
 * keyword. Each task fetches one page off the UI thread through LibraryWebInterface, then on the
 * UI thread appends the books or shows a message and ends the refresh indicator.
 */
package com.pc.norlelor.module.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

public class LibraryActivity extends Activity
{

	private PullToRefreshScrollView mPullRefreshScrollView;
	/**
	 * Number of non-empty pages already appended for the current search, and also the page index
	 * sent with the next request: after pages 0 and 1 load it is 2.
	 */
	private int mLoadedPageCount;
	/**
	 * Set only by onSearch; every later pull reuses it.
	 */
	private String mKeyWord;
	private LinearLayout mBookList;
	private FrameLayout mCenterFrame;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_library);

		button = (Button) findViewById(R.id.login);
		button.setText("个人中心");

		// This is the view for the content of the ScrollView.
		mBookList = new LinearLayout(this);
		mBookList.setOrientation(LinearLayout.VERTICAL);

		// This is the cusomized scroll view.
		mPullRefreshScrollView = new PullToRefreshScrollView(this);
		mPullRefreshScrollView.setOnRefreshListener(new MyOnRefreshListener());
		// Only pulling past the bottom refreshes, and here that loads the next page instead of
		// reloading.
		mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mPullRefreshScrollView.addView(mBookList);

		mCenterFrame = (FrameLayout) findViewById(R.id.centerFrame);
		mCenterFrame.removeAllViews();
		mCenterFrame.addView(mPullRefreshScrollView);

		resetBookList();
	}

	private void resetBookList()
	{
		// Clears previous results and puts the logo layout back as the first child; books and the
		// not-found view are appended below it, so the logo stays at the top of the list.
		LayoutInflater inflator = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View loadingView = inflator.inflate(R.layout.library_logo, null);
		mBookList.removeAllViews();
		mCenterFrame.requestFocus();
		mBookList.addView(loadingView);
	}

	private class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView>
	{
		@Override
		public void onRefresh(PullToRefreshBase<ScrollView> refreshView)
		{
			new GetDataTask().execute();
		}
	}

	/**
	 * Fetches page mLoadedPageCount for mKeyWord; a new instance is created per request because an
	 * AsyncTask can be executed only once.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, List<Book>>
	{

		@Override
		protected List<Book> doInBackground(Void... params)
		{
			LibraryWebInterface agent = new LibraryWebInterface(mKeyWord, mLoadedPageCount);
			List<Book> result = null;
			try
			{
				result = agent.call();
			}
			catch (Exception e)
			{
				// Any failure, whether network or parsing, becomes null, which onPostExecute
				// reports as a network error.
				result = null;
				e.printStackTrace(System.err);
			}

			return result;
		}

		@Override
		protected void onPostExecute(List<Book> result)
		{
			super.onPostExecute(result);
			if (result == null)
			{
				String msg = LibraryActivity.this.getString(R.string.network_error);
				Toast toast = Toast.makeText(LibraryActivity.this, msg, Toast.LENGTH_SHORT);
				toast.show();
			}
			else
			{
				onSearchResult(result);
			}

			// Runs on both branches so the refresh indicator stops even after an error or an empty
			// page.
			mPullRefreshScrollView.onRefreshComplete();
		}
	};

	public void onLogin(View view)
	{
		Intent intent = new Intent(this, BorrowResultActivity.class);
		startActivity(intent);
	}

	public void onSearch(View clickButton)
	{
		// Hide the keyboard
		EditText et = (EditText) findViewById(R.id.keyWord);
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et.getWindowToken(), 0);

		// Get new search keyWord
		mKeyWord = ((TextView) this.findViewById(R.id.keyWord)).getText()
				.toString();
		// A new search starts again from page 0.
		mLoadedPageCount = 0;

		// Reset the list view
		resetBookList();
		mPullRefreshScrollView.setRefreshing();
		new GetDataTask().execute();
	}

	private void onSearchResult(List<Book> list)
	{
		// An empty first page means nothing matched and adds the not-found view; an empty later
		// page only means the results are exhausted, so a toast is shown and the counter stays
		// put.
		if (list.size() == 0)
		{
			if (mLoadedPageCount == 0)
			{
				LayoutInflater inflator = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View bookNotFound = inflator.inflate(R.layout.book_not_found, null);
				mBookList.addView(bookNotFound);
				return;
			}

			String msg = this.getString(R.string.no_more_books);
			Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
			toast.show();
		}
		else
		{

			showBooks(list);
			// Counted only after books arrive, so an empty or failed page is requested again on
			// the next pull.
			mLoadedPageCount++;
		}
	}

	private void showBooks(List<Book> list)
	{
		for (Book each : list)
		{
			View bookView = createBookView(each);
			mBookList.addView(bookView);
		}
	}

	private View createBookView(Book book)
	{
		LayoutInflater inflator = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View result = inflator.inflate(R.layout.book_view, null);

		TextView titleView = (TextView) result.findViewById(R.id.title);
		TextView idView = (TextView) result.findViewById(R.id.id);
		TextView authorView = (TextView) result.findViewById(R.id.author);
		TextView publisherView = (TextView) result.findViewById(R.id.publisher);
		TextView restView = (TextView) result.findViewById(R.id.rest);

		titleView.setText(book.title);
		idView.setText(book.id);
		authorView.setText(book.author);
		publisherView.setText(book.publisher);
		// Zero shows a fixed out-of-stock text; otherwise the count fills the %d, so 3 shows 3.
		if (book.availableCount == 0)
		{
			restView.setText("没有库存");
		}
		else
		{
			restView.setText(String.format("剩余%d本", book.availableCount));
		}

		return result;
	}

	Button button;
}
