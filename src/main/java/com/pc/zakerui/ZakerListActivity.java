/*
 * Pages through a growing item list with a ViewPager, seven items per page, and shows a "current /
 * total" counter. Selecting a page near the end starts an async load of more items through
 * ZakerListInterface; the result is appended to the same list the adapter reads, and the adapter
 * is then notified. The interface and the list are retained across configuration changes, so items
 * loaded earlier survive recreation.
 */
package com.pc.zakerui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.pc.asynclistener.AsyncLoader;
import com.pc.asynclistener.Listener;
import com.pc.asynclistener.OnUiThreadListener;
import com.pc.objectbank.ObjectBank;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class ZakerListActivity extends FragmentActivity {
	
	private static final String LOG_TAG = "ZakerItemListActivity";
	private static final boolean DEBUG = false;
	
	private ZakerListInterface zaker;

	private int pageNumber;
	private boolean loadingItem;

	private List<ZakerItem> itemList;
	private ZakerListAdapter zakerListAdapter;

	private ViewPager viewPager;
	private TextView pageNumberView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The interface is passed by an ObjectBank key rather than through the Intent. The key is
		// redeemable once, so an activity recreated after a configuration change takes the interface
		// and the items that the last one retained.
		String bankNote = getIntent().getStringExtra("ZakerListInterface");
		zaker = (ZakerListInterface) ObjectBank.getInstance().draw(bankNote);
		Object[] retained = (Object[]) getLastCustomNonConfigurationInstance();
		if (retained != null)
			zaker = (ZakerListInterface) retained[0];
		
		setContentView(R.layout.zaker_list_layout);
		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setPageMargin(0);
		ViewPager.OnPageChangeListener myOnPageChangeListener = new MyOnPageChangeListener();
		viewPager.setOnPageChangeListener(myOnPageChangeListener);
		pageNumberView = (TextView) findViewById(R.id.pageNumber);
		
		Object[] items = (Object[]) getIntent().getSerializableExtra("News");
		// Arrays.asList gives a fixed-size list, so it is copied into a LinkedList that addAll can
		// grow later.
		itemList = new LinkedList<ZakerItem>((List) Arrays.asList(items));
		if (retained != null)
			itemList = (List<ZakerItem>) retained[1];
		
		zakerListAdapter = new ZakerListAdapter(getSupportFragmentManager(), zaker.getCategory(), itemList);
		viewPager.setAdapter(zakerListAdapter);
		// The interface itself handles item clicks, since ZakerListInterface extends
		// OnClickItemListener.
		zakerListAdapter.setOnClickItemListener(zaker);

		showPageNumber();
	}

	@Override
	public Object onRetainCustomNonConfigurationInstance() {
		// Order matters: onCreate reads index 0 as the interface and index 1 as the item list.
		return new Object[] { zaker, itemList };
	}

	private void showPageNumber() {
		int totalPageCount = zakerListAdapter.getCount();
		String loadingPlus = "";
		if (loadingItem)
			loadingPlus = "+";
		if (!pageNumberView.getText().equals(pageNumberView))
			pageNumberView.setText(String.format("%d / %d%s", pageNumber + 1, totalPageCount, loadingPlus));
	}

	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float offset, int offsetPixel) {
			// Rounds to the nearer page: position 2 with offset 0.6 gives 3, shown as page 4
			// because the counter is one-based.
			pageNumber = position;
			if (offset > 0.5)
				pageNumber++;
			showPageNumber();
		}

		@Override
		public void onPageSelected(int position) {
			// start loading more items when close to the last page
			if (zakerListAdapter.getCount() - position <= 2) {
				// With 5 pages, selecting position 3 gives 5 - 3 = 2 and starts a load;
				// loadingItem blocks a second load until the first ends.
				if (!loadingItem) {
					loadingItem = true;
					// MAX_LOAD_COUNT requests 42 items, six pages' worth.
					int loadCount = ZakerListAdapter.MAX_LOAD_COUNT;
					Listener<List<ZakerItem>> listener = new MyNewsListListener();
					listener = new OnUiThreadListener<List<ZakerItem>>(ZakerListActivity.this, listener);
					MyAsyncLoader asyncLoader = new MyAsyncLoader(loadCount, listener);
					asyncLoader.start();
				}
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
		
	}
	
	private class MyAsyncLoader extends AsyncLoader<List<ZakerItem>> {
		
		private int count;

		public MyAsyncLoader(int count, Listener<List<ZakerItem>> listener) {
			super(listener);
			this.count = count;
		}

		@Override
		public List<ZakerItem> load() {
			return zaker.onLoadMoreItems(count);
		}
		
	}

	private class MyNewsListListener implements Listener<List<ZakerItem>> {

		@Override
		public void onStart() {
			showPageNumber();
		}

		@Override
		public void onSuccess(List<ZakerItem> news) {
			// itemList is the adapter's own list, so appending here and then notifying grows
			// getCount.
			itemList.addAll(news);
			zakerListAdapter.notifyDataSetChanged();
			loadingItem = false;
			showPageNumber();
		}

		@Override
		public void onException(Exception ex) {
			// Clearing the flag on failure lets the next selection near the end try again.
			loadingItem = false;
			ex.printStackTrace(System.err);
			showPageNumber();
		}

	}

}
