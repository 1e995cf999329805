/*
 * Wraps the concrete module that ModuleMap builds from a prototype, and forwards each overridden
 * framework call to that inner module. On creation it binds the inner module, applies the
 * prototype's name and icon through the forwarding setters, then runs the inner module's own
 * onCreate.
 */
package org.norlelor;

import com.pc.drawerui.DrawerItem;
import com.pc.norlelor.module.framework.Module;
import com.pc.norlelor.modulelist.ModulePrototype;

class GenericModule extends Module {

	public GenericModule(ModulePrototype prototype) {
		super();
		this.prototype = prototype;
		module = ModuleMap.createModule(prototype);
	}
	
	@Override
	public void onCreate() {
		// Attaching comes first, so the inner module is bound to this wrapper before its text,
		// icon and onCreate are set.
		module.attach(this);
		setText(prototype.name);
		// Unknown aliases get the fallback icon.
		setIcon(IconMap.getIcon(prototype.icon));
		module.onCreate();
	}
	
	@Override
	public void onLaunch() {
		module.onLaunch();
	}
	
	@Override
	public void setSubmodules(Module[] submodules) {
		module.setSubmodules(submodules);
	}
	
	@Override
	public Module[] getSubmodules() {
		return module.getSubmodules();
	}
	
	@Override
	public void setIcon(int iconId) {
		module.setIcon(iconId);
	}
	
	@Override
	public void setText(String text) {
		module.setText(text);
	}
	
	@Override
	public void setText(int textId) {
		module.setText(textId);
	}
	
	@Override
	public DrawerItem getDrawerItem() {
		return module.getDrawerItem();
	}
	
	private ModulePrototype prototype;
	private Module module;

}
