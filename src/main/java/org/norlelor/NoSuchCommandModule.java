/*
 * Opens NoSuchCommandActivity through a plain Intent with no extras when the module launches.
 */
package org.norlelor;

import android.content.Intent;

import com.pc.norlelor.module.framework.Module;

class NoSuchCommandModule extends Module {

	@Override
	public void onLaunch() {
		Intent intent = new Intent(this, NoSuchCommandActivity.class);
		startActivity(intent);
	}

}
