/*
 * Starts the ZakerUI item list of popular articles for one category and opens ViewNewsActivity
 * when an item is tapped. The display name reaches the list through getCategory, while the code
 * goes into each web request; the inner interface keeps a running count so each load asks for the
 * next slice.
 */
package com.pc.norlelor.module.news;

import android.content.Intent;

import com.pc.zakerui.ZakerItem;
import com.pc.zakerui.ZakerListInterface;
import com.pc.zakerui.ZakerUI;
import com.pc.norlelor.module.framework.Module;

import java.util.Arrays;
import java.util.List;

public class PopularNewsModule extends Module {

	private String category;
	private String categoryCode;
	
	public PopularNewsModule(String category, String categoryCode) {
		super();
		this.category = category;
		this.categoryCode = categoryCode;
	}

	/* (non-Javadoc)
	 * @see com.pc.norlelor.module.framework.Module#onLaunch()
	 */
	@Override
	public void onLaunch() {
		ZakerUI.startItemList(getActivity(), new MyZakerInterface());
	}
	
	private class MyZakerInterface implements ZakerListInterface {
		/**
		 * Items received so far; it is the start offset of the next request.
		 */
		private int newsCount;
		
		/* (non-Javadoc)
		 * @see com.pc.zakerui.ZakerListInterface#onClickItem(com.pc.zakerui.ZakerItem)
		 */
		@Override
		public void onClickItem(ZakerItem item) {
			// Only NewsDigest items are ever returned by onLoadMoreItems, so this cast holds.
			NewsDigest news = (NewsDigest)item;
			Intent intent = new Intent(PopularNewsModule.this, ViewNewsActivity.class);
			intent.putExtra("News", news);
			startActivity(intent);
		}

		/* (non-Javadoc)
		 * @see com.pc.zakerui.ZakerListInterface#getCategory()
		 */
		@Override
		public String getCategory() {
			return category;
		}

		/* (non-Javadoc)
		 * @see com.pc.zakerui.ZakerListInterface#onLoadMoreItems(int)
		 */
		@Override
		public List<ZakerItem> onLoadMoreItems(int count) {
			int start = newsCount;
			int end = start + count;
			NewsDigest[] news = new PopularNewsListWebInterface(categoryCode, start, end).call();
			// Advancing by what came back, not by count, means a short page still leaves no gap;
			// e.g. count 20 with 15 returned makes the next range 15 to 35.
			newsCount += news.length;
			return Arrays.asList((ZakerItem[])news);
		}
		
	}
}
