/*
 * Launches the library search screen by starting LibraryActivity when onLaunch is called.
 */
package com.pc.norlelor.module.library;

import android.content.Intent;

import com.pc.norlelor.module.framework.Module;

public class LibraryModule extends Module
{
	@Override
	public void onLaunch()
	{
		Intent intent = new Intent(this, LibraryActivity.class);
		startActivity(intent);
	}
}
