/*
 * Opens the station-picking screen whenever the module framework calls onLaunch.
 */
package com.norlelor.schoolbus;

import android.content.Intent;

import com.pc.norlelor.module.framework.Module;

public class SchoolbusModule extends Module
{

	@Override
	public void onLaunch()
	{
		Intent intent = new Intent(this, SchoolbusActivity.class);
		startActivity(intent);
	}
}
