/*
 * Splits the shared item list into pages of seven and builds an ItemPageFragment for each page,
 * passing the category and the click listener. The list is held by reference, so items the
 * activity appends show up after notifyDataSetChanged.
 */
package com.pc.zakerui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

class ZakerListAdapter extends FragmentPagerAdapter {
	
	public static final String LOG_TAG = "ZakerListAdapter";
	public static final int 	NEWS_COUNT_PER_PAGE = 7;
	public static final int		MAX_LOAD_COUNT		= NEWS_COUNT_PER_PAGE * 6;
	public static final int		MAX_LOAD_PAGE		= 6;

	private String				category;
	private List<ZakerItem>		newsList;
	
	private ItemPageFragment.OnClickItemListener onClickItemListener;

	public ZakerListAdapter(FragmentManager fm, String category, List<ZakerItem> newsList) {
		super(fm);
		this.category = category;
		this.newsList = newsList;
	}
	
	public void setOnClickItemListener(ItemPageFragment.OnClickItemListener listener) {
		onClickItemListener = listener;
	}

	@Override
	public Fragment getItem(int position) {
		
		// get subList from newsList
		int start = position * NEWS_COUNT_PER_PAGE;
		int end = start + NEWS_COUNT_PER_PAGE;
		if (end > newsList.size())
			end = newsList.size();
		// subList is a view backed by newsList, so it is copied into a LinkedList the fragment can
		// store as Serializable. E.g. 17 items at position 2: start 14, end 21 clamped to 17,
		// three items.
		List<ZakerItem> subList = new LinkedList<ZakerItem>(newsList.subList(start, end));
		ItemPageFragment result = new ItemPageFragment(category, subList);
		result.setOnClickItemListener(onClickItemListener);
		
		return result;
	}

	/**
	 * A page that the fragment manager restored after the activity was recreated was not made by
	 * getItem, so it gets the click listener here.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ItemPageFragment result = (ItemPageFragment) super.instantiateItem(container, position);
		result.setOnClickItemListener(onClickItemListener);
		return result;
	}

	@Override
	public int getCount() {
		// Ceiling division: 17 items give 2 full pages plus 1 partial page, so 3; an empty list
		// gives 0.
		int result = newsList.size() / NEWS_COUNT_PER_PAGE;
		if (newsList.size() % NEWS_COUNT_PER_PAGE != 0)
			result++;
		Log.d(LOG_TAG, String.format("News count %d, page %d", newsList.size(), result));
		return result;
	}

}
