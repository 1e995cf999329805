/*
 * Builds a vertical list of clickable rows from an array of DrawerItem and lets each row expand to
 * show subitems. Clicking a row asks the subclass, through onClickItem, for that row's subitems. A
 * non-empty answer toggles the row's open flag: it either inflates the subitems into the row's
 * subitems container and animates it open, or animates that container closed. Subitem clicks go to
 * onClickSubitem with both indexes. setDrawerItems must run before any click, because it fills
 * drawerViews and itemOpened, which every listener indexes by its stored position.
 */
package com.pc.drawerui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

public abstract class DrawerLayout extends FrameLayout {
	public static final String LOG_TAG = "DrawerLayout";

	/**
	 * One flag per top-level row, indexed by position; it is true while that row's subitems are
	 * shown, so the next click collapses the row instead of expanding it.
	 */
	private boolean[] itemOpened;

	public DrawerLayout(Context context) {
		super(context);
	}

	public void setDrawerItems(DrawerItem[] items) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.drawerui_layout, this);
		ViewGroup linear = (ViewGroup) layout.findViewById(R.id.container);
		List<View> drawerViews = new LinkedList<View>();
		for (DrawerItem each : items) {
			// A row's position is the number of rows added before it, so it equals the item's
			// array index; the third item gets 2.
			View v = createItemView(drawerViews.size(), each, linear);
			linear.addView(v);
			drawerViews.add(v);
		}
		this.drawerViews = drawerViews.toArray(new View[0]);
		// Sized from the items array, so every row starts closed.
		itemOpened = new boolean[items.length];
	}

	private View createItemView(int position, DrawerItem item, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View result = inflater.inflate(R.layout.drawerui_item, parent, false);

		ImageView iconView = (ImageView) result.findViewById(R.id.icon);
		iconView.setImageResource(item.icon);

		TextView nameView = (TextView) result.findViewById(R.id.name);
		nameView.setText(item.name);

		// The listener keeps the row index, which later selects entries in itemOpened and
		// drawerViews.
		result.setOnClickListener(new OnItemClickListener(position));

		return result;
	}

	/**
	 * Subclass hook called on every row click. Returning null or an empty array leaves the row as
	 * it is; otherwise the returned array becomes the subitems that are shown.
	 */
	protected abstract DrawerItem[] onClickItem(int position);

	protected abstract void onClickSubitem(int position, int subposition);

	private class OnItemClickListener implements OnClickListener {
		private int position;

		public OnItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			DrawerItem[] items = onClickItem(position);
			if (items == null) {
				return;
			}
			// These checks run before the open flag is read, so a null or empty answer also leaves
			// an already open row open.
			if (items.length == 0) {
				return;
			}

			if (itemOpened[position]) {
				hideSubitems(position);
			} else {
				showSubitems(position, items);
			}
		}
	}

	private void showSubitems(int position, DrawerItem[] subitems) {
		itemOpened[position] = true;

		ViewGroup container = (ViewGroup) drawerViews[position].findViewById(R.id.subitems);
		// Old subitem views are cleared so that each expansion is rebuilt from the latest answer
		// instead of stacking on earlier ones.
		container.removeAllViews();
		View subitemsView = createSubitemsView(position, subitems, container);
		container.addView(subitemsView);

		// The target height is 90 dp converted to pixels; at a density of 2.0 that is 180 pixels.
		int height = (int) (90 * getContext().getResources().getDisplayMetrics().density);
		Animation expandAnimation = new ExpandAnimation(container, height, true);
		expandAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
		expandAnimation.setDuration(500);
		// The height is set to 1 pixel before the animation starts, so the container grows from
		// almost nothing instead of first appearing at full size.
		container.getLayoutParams().height = 1;
		container.requestLayout();

		container.clearAnimation();
		container.startAnimation(expandAnimation);
	}

	private void hideSubitems(int position) {
		itemOpened[position] = false;

		ViewGroup container = (ViewGroup) drawerViews[position].findViewById(R.id.subitems);
		int height = (int) (90 * getContext().getResources().getDisplayMetrics().density);
		Animation expandAnimation = new ExpandAnimation(container, height, false);
		expandAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
		expandAnimation.setDuration(500);

		Log.d(LOG_TAG, "Set container height");
		container.requestLayout();

		Log.d(LOG_TAG, "Start animation");
		container.startAnimation(expandAnimation);
	}

	private View createSubitemsView(int position, DrawerItem[] subitems, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View result = inflater.inflate(R.layout.drawerui_subitems, parent, false);
		ViewGroup linear = (ViewGroup) result.findViewById(R.id.container);

		// A null array yields an empty subitems view rather than an exception.
		if (subitems != null) {
			int subposition = 0;
			for (DrawerItem each : subitems) {
				View v = createSubitemView(position, subposition, each, linear);
				linear.addView(v);
				subposition++;
			}
		}

		return result;
	}

	private View createSubitemView(int position, int subposition, DrawerItem item, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View result = inflater.inflate(R.layout.drawerui_subitem, null);
		ImageView iconView = (ImageView) result.findViewById(R.id.icon);
		iconView.setImageResource(item.icon);

		TextView nameView = (TextView) result.findViewById(R.id.name);
		nameView.setText(item.name);

		// The subposition is the item's index within this row's subitems array.
		result.setOnClickListener(new OnSubitemClickedListener(position, subposition));

		return result;
	}

	private class OnSubitemClickedListener implements OnClickListener {
		private int position;
		private int subposition;

		public OnSubitemClickedListener(int position, int subposition) {
			this.position = position;
			this.subposition = subposition;
		}

		@Override
		public void onClick(View v) {
			onClickSubitem(position, subposition);
		}
	}

	private View[] drawerViews;
}
