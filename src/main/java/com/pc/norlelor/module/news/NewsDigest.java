/*
 * One article entry, Serializable so it can travel in the "News" intent extra, exposing its title
 * through ZakerItem.getTitle.
 */
package com.pc.norlelor.module.news;

import com.pc.zakerui.ZakerItem;

import java.io.Serializable;

public class NewsDigest implements ZakerItem, Serializable {
	private static final long serialVersionUID = 7771262026419583945L;
	
	public String id;
	public String title;
	public String source;	// 不需要显示
	
	/* (non-Javadoc)
	 * @see com.pc.zakerui.ZakerItem#getTitle()
	 */
	@Override
	public String getTitle() {
		return title;
	}

}
