/*
 * Shows one page of up to seven item titles in one of two layouts and reports clicks on them. The
 * title and item list travel in the arguments Bundle so onCreate can restore them when the system
 * rebuilds the fragment; the click listener is not saved and must be set again. The layout and the
 * first tile's colour come from the first item's title, so a rebuilt page looks the same.
 */
package com.pc.zakerui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.Serializable;
import java.util.List;
import java.util.Random;

public class ItemPageFragment extends Fragment {
	
	public static final String LOG_TAG = "ItemPageFragment";
	public static final boolean DEBUG = true;

	private String title;
	private List<ZakerItem> items;
	private int[] viewIds = new int[] {
		R.id.news_a, R.id.news_b, R.id.news_c, R.id.news_d, R.id.news_e, R.id.news_f, R.id.news_g
	};
	
	private int[] colorIds = new int[] { R.color.orange, R.color.green, R.color.blue, R.color.yellow };
	private int[] layoutIds = new int[] { R.layout.zaker_page_1, R.layout.zaker_page_2 };

	private OnClickItemListener onClickItemListener;

	/**
	 * Used by the system, which makes the fragment anew when its activity is recreated; the title
	 * and items then come from the arguments.
	 */
	public ItemPageFragment() {
	}

	public ItemPageFragment(String title, List<ZakerItem> items) {
		this.title = title;
		this.items = items;
		Bundle arguments = new Bundle();
		arguments.putString("title", title);
		// The cast throws ClassCastException unless the list is Serializable; ZakerListAdapter
		// passes a fresh LinkedList.
		arguments.putSerializable("items", (Serializable) items);
		setArguments(arguments);
		Log.d(LOG_TAG, "On create");
		Log.d(LOG_TAG, "List size = " + items.size());
	}
	
	public void setOnClickItemListener(OnClickItemListener listener) {
		onClickItemListener = listener;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title = getArguments().getString("title");
		items = (List<ZakerItem>) getArguments().getSerializable("items");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Requires at least one item, because items.get(0) throws on an empty list. The salt keeps
		// the layout pick separate from the colour pick for the same title.
		int zakerPageIndex = random(items.get(0).getTitle(), layoutIds.length, "Position");
		int zakerPage = layoutIds[zakerPageIndex];
		View result = inflater.inflate(zakerPage, null);
		
		TextView categoryView = (TextView) result.findViewById(R.id.news_type);
		categoryView.setText(title);
		for (int i = 0; i < viewIds.length; i++) {
			TextView v = (TextView) result.findViewById(viewIds[i]);
			if (i < items.size()) {
				v.setText(items.get(i).getTitle());
			} else {
				v.setText(""); // clear text
			}
		}
		if (items.size() > 0) {
			View v = result.findViewById(viewIds[0]);
			v.setBackgroundColor(getColorFromString(items.get(0).getTitle()));
		}
		
		int n = viewIds.length;
		if (n > items.size())
			n = items.size();
		// Only tiles that have an item get a click listener; the tiles cleared above stay
		// unclickable.
		for (int i = 0; i < n; i++) {
			TextView v = (TextView) result.findViewById(viewIds[i]);
			v.setOnClickListener(new OpenNewsListener(items.get(i)));
		}

		return result;
	}
	
	private class OpenNewsListener implements View.OnClickListener {

		private ZakerItem item;
		
		public OpenNewsListener(ZakerItem news) {
			item = news;
		}

		@Override
		public void onClick(View v) {
			// The listener is read at click time, so one set after the view was made still gets
			// clicks.
			if (onClickItemListener != null)
				onClickItemListener.onClickItem(item);
		}
		
	}
	
	private int getColorFromString(String s) {
		int colorIndex = random(s == null ? "" : s, colorIds.length, "Color");
		return getActivity().getResources().getColor(colorIds[colorIndex]);
	}

	/**
	 * Seeds java.util.Random with the String hash of seed plus salt, so the same inputs always
	 * give the same index from 0 to range-1; range must be positive or nextInt throws.
	 */
	private static int random(String seed, int range, String salt) {
		if (seed == null)
			seed = "";
		seed += salt;
		Random r = new Random(seed.hashCode());
		return r.nextInt(range);
	}
	
	public interface OnClickItemListener {
		
		public void onClickItem(ZakerItem item);
		
	}

}
