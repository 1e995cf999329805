/*
 * This module needs no setup when created, and when launched it opens FeedBackActivity with an
 * explicit intent.
 */
package com.pc.norlelor.module.feedback;

import android.content.Intent;

import com.pc.norlelor.module.framework.Module;

public class FeedBackModule extends Module 
{
	@Override
	public void onCreate()
	{
		//Do nothing
	}
	
	@Override
	public void onLaunch()
	{
		Intent intent = new Intent(this, 
				FeedBackActivity.class);
		startActivity(intent);
	}
}
