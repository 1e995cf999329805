package com.pc.zakerui;

import java.util.List;

/**
 * Implementations also receive tile clicks.
 */
public interface ZakerListInterface extends ItemPageFragment.OnClickItemListener {
	
	/**
	 * Get the category of the zaker page.
	 * The category will be displayed on every page.
	 *
	 */
	public String getCategory();
	
	/**
	 * Called when more items are needed, with the parameter "count" set to
	 * {@link ZakerListAdapter#MAX_LOAD_COUNT}.
	 *
	 * @param count The number of item that will be loaded.
	 * 
	 * @return A newly loaded list.
	 */
	public List<ZakerItem> onLoadMoreItems(int count);

}
