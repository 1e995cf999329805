/*
 * Pages show this title and derive their layout and colour from it.
 */
package com.pc.zakerui;

public interface ZakerItem {
	
	public String getTitle();

}
