/*
 * Plain data for one drawer row: the text it shows and its icon resource id.
 */
package com.pc.drawerui;

public class DrawerItem {
	public String name;
	public int icon;
}
