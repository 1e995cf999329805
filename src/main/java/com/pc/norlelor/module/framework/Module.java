package com.pc.norlelor.module.framework;

import android.app.Activity;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

import com.pc.drawerui.DrawerItem;

public abstract class Module extends ContextWrapper
{
	public Module()
	{
		// There is no base context until attach() runs, so Context calls such as getString fail
		// before then.
		super(null);
		drawerItem = new DrawerItem();
	}
	
	private ModuleContainer container;
	private Activity activity;
	private Module[] submodules;
	private DrawerItem drawerItem;
	
	public void attach(ModuleContainer container, Activity activity)
	{
		// Binds the activity as this module's base context, which is what makes it usable as a
		// Context.
		super.attachBaseContext(activity);
		this.container = container;
		this.activity = activity;
	}
	
	/**
	 * A submodule shares its parent's container and activity.
	 */
	public void attach(Module other)
	{
		attach(other.container, other.activity);
	}
	
	public Activity getActivity()
	{
		return activity;
	}
	
	/**
	 * Needs attach() to have run first, because container is used here; each submodule is attached
	 * and created immediately.
	 */
	public void setSubmodules(Module[] submodules)
	{
		this.submodules = submodules;
		for (Module each : submodules)
		{
			container.setupModule(each);
		}
	}
	
	public Module[] getSubmodules()
	{
		return submodules;
	}
	
	/**
	 * This is called by the framework to create the module
	 * You shall override this method to complete all the initialization work needed
	 * By default, every module will create 0 submodule
	 */
	public void onCreate()
	{
		//Do nothing
	}
	
	/**
	 * Tell the module that the user select the module (by clicking on the title bar or the item in drawer UI)
	 * If a module is launcable, which means, after calling the onLaunch, the submodules will be shown in the module list
	 * some other stuff, such as start a new Activity, changes to the new page, should be done.
	 * 
	 * By default, if a module has submodule, nothing will be done.
	 */
	public void onLaunch()
	{
		//Do nothing
	}
	
	public void setIcon(int resId)
	{
		drawerItem.icon = resId;
	}
	
	public void setText(String text)
	{
		drawerItem.name = text;
	}
	
	public void setText(int resId)
	{
		// Needs attach() to have run first, because resources come from the activity.
		String text = getString(resId);
		setText(text);
	}
	
	public void runOnUiThread(Runnable runnable)
	{
		// Posts to the main looper, so the runnable runs later even when called from the UI
		// thread.
		new Handler(Looper.getMainLooper()).post(runnable);
	}
	
	public DrawerItem getDrawerItem()
	{
		return drawerItem;
	}
}
