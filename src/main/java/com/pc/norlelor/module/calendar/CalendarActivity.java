/*
 * Opens a screen whose whole content is the activity_calender layout, set once when the activity
 * is created.
 */
package com.pc.norlelor.module.calendar;

import android.app.Activity;
import android.os.Bundle;

import com.example.calendarmodule.R;

/**
 * Shows the school calendar.
 */
public class CalendarActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calender);
	}
}
