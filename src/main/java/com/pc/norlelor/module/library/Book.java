/*
 * Plain record of one catalogue book, whose counts are boxed and so may be null.
 */
package com.pc.norlelor.module.library;

public class Book {
	public String id;
	public String title;
	public String author;
	public String link;
	public Integer totalCount;
	public Integer availableCount;
	public String publisher;
	public String language;
}
