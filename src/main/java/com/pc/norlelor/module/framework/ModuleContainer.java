/*
 * Drawer layout that binds a top-level array of modules. Each module is attached to this container
 * and its hosting activity, then created, and its drawer item becomes a drawer row. Clicking a row
 * launches that module and returns its submodules' drawer items, if it has any, for display.
 * Clicking a subitem launches that submodule.
 */
package com.pc.norlelor.module.framework;

import android.app.Activity;
import android.content.Context;

import com.pc.drawerui.DrawerItem;
import com.pc.drawerui.DrawerLayout;

import java.util.LinkedList;
import java.util.List;

public class ModuleContainer extends DrawerLayout
{
	public ModuleContainer(Context context) 
	{
		super(context);
	}
	
	private Module[] moduleList;
	
	public void setModuleList(Module[] moduleList)
	{
		// Modules are attached and created before their drawer items are read, so anything
		// onCreate sets, such as text or icon, already shows in the rows.
		for (Module each : moduleList)
			setupModule(each);
		this.moduleList = moduleList;
		DrawerItem[] items = toDrawerItems(moduleList);
		setDrawerItems(items);
	}
	
	private DrawerItem[] toDrawerItems(Module[] moduleList)
	{
		List<DrawerItem> result = new LinkedList<DrawerItem>();
		for (Module each : moduleList)
		{
			result.add(each.getDrawerItem());
		}
		return result.toArray(new DrawerItem[0]);
	}
	
	void setupModule(Module module)
	{
		// The cast requires this container to be built with an Activity as its context.
		module.attach(this, (Activity)getContext());
		module.onCreate();
	}

	
	@Override
	protected DrawerItem[] onClickItem(int position) {
		// The position indexes moduleList in the same order that toDrawerItems produced the rows.
		Module module = moduleList[position];
		module.onLaunch();
		Module[] submods = module.getSubmodules();
		if (submods != null)
		{
			return toDrawerItems(submods);
		}
		else
		{
			return null;
		}
	}
	
	@Override
	protected void onClickSubitem(int position, int subPosition)
	{
		Module module = moduleList[position];
		Module[] submods = module.getSubmodules();
		Module specifiedModule = submods[subPosition];
		specifiedModule.onLaunch();
	}
}
