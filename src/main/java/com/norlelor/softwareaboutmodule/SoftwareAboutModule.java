/*
 * A module whose launch opens SoftwareAboutActivity through an explicit intent started from the
 * module itself.
 */
package com.norlelor.softwareaboutmodule;

import android.content.Intent;

import com.pc.norlelor.module.framework.Module;

public class SoftwareAboutModule extends Module {

	@Override
	public void onLaunch() {
		Intent intent = new Intent(this, SoftwareAboutActivity.class);
		this.startActivity(intent);
	}

}
