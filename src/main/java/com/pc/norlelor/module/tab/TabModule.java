/*
 * Launches TabActivity for one module, handing over the module's whole prototype, submodules
 * included, as a serializable Intent extra.
 */
package com.pc.norlelor.module.tab;

import android.content.Intent;

import com.pc.norlelor.module.framework.Module;
import com.pc.norlelor.modulelist.ModulePrototype;

public class TabModule extends Module {

	private ModulePrototype prototype;
	
	public TabModule(ModulePrototype proto) {
		prototype = proto;
	}
	
	@Override
	public void onLaunch() {
		Intent intent = new Intent(this, TabActivity.class);
		intent.putExtra(TabActivity.EXTRA_MODULE_PROTOTYPE, prototype);
		
		startActivity(intent);
	}

}
