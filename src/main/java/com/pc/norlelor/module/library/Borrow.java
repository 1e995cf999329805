/*
 * Serializable record of one borrowed item, stored in lists in the borrow-list cache. Its borrow
 * and due dates drive the day counts shown in each row.
 */
package com.pc.norlelor.module.library;

import java.io.Serializable;
import java.util.Date;

class Borrow implements Serializable {

	/**
	 * A fixed ID keeps cached lists readable as long as the field layout does not change.
	 */
	private static final long serialVersionUID = -8570722347048421580L;

	public Borrow(String barcode, String title, String author,
			Date borrowTime, Date returnTime, String location, String check) {
		super();
		this.barcode = barcode;
		this.title = title;
		this.author = author;
		this.borrowTime = borrowTime;
		this.returnTime = returnTime;
		this.location = location;
		this.check = check;
	}
	
	/**
	 * Only the two dates are set, and all text fields stay null.
	 */
	public Borrow(Date borrowTime, Date returnTime) {
		this.borrowTime = borrowTime;
		this.returnTime = returnTime;
	}
	
	public Borrow()
	{
		
	}

	public String barcode;
	public String title;
	public String author;
	public Date borrowTime;
	public Date returnTime;
	public String location;
	public String check;
}
