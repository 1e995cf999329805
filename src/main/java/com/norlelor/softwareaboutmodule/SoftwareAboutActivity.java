/*
 * Shows the about-software screen by inflating its own layout when the activity is created.
 */
package com.norlelor.softwareaboutmodule;

import android.app.Activity;
import android.os.Bundle;

public class SoftwareAboutActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_software_about_module);
	}

}
