/*
 * Pairs a strip of tab buttons with a ViewPager whose pages come from one list, and keeps the
 * selected tab in step with the shown page. addView inflates a tab, appends its page and tells the
 * adapter that the count changed. A tap on a tab moves the pager, and every page change, whether
 * from a tap or a swipe, comes back through the listener to selectTab. Tab i and page i are always
 * added together, so their indices match.
 */
package com.pc.tabui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs over a pager of views; tapping a tab shows its page and marks the tab selected.
 */
public class TabView extends FrameLayout {

	private ViewGroup tabs;
	private ViewPager pager;
	private List<View> pages = new ArrayList<View>();
	private PagerAdapter adapter = new ViewPagerAdapter();

	public TabView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.activity_tab, this);
		tabs = (ViewGroup) findViewById(R.id.tabs);
		pager = (ViewPager) findViewById(R.id.vPager);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}
		});
	}

	public void addView(String title, View page) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View tab = inflater.inflate(R.layout.tab_button, tabs, false);
		((TextView) tab.findViewById(R.id.text)).setText(title);
		// The index is read before the page is appended, so the first tab gets 0 and the second
		// gets 1, which is its place in pages.
		final int position = pages.size();
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pager.setCurrentItem(position);
			}
		});
		tabs.addView(tab);
		pages.add(page);
		adapter.notifyDataSetChanged();
		// The new tab starts unselected, so the marks are set again after each add; on the first
		// add the current item is 0, so the first tab is marked.
		selectTab(pager.getCurrentItem());
	}

	private void selectTab(int position) {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			tabs.getChildAt(i).setSelected(i == position);
		}
	}

	private class ViewPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View page = pages.get(position);
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
