/*
 * Holds the article body HTML returned for a single news item.
 */
package com.pc.norlelor.module.news;

public class News {
	public String html;
}
