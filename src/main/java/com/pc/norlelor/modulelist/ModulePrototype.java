/*
 * Serializable description of one module: its name, icon, the command that selects its behaviour,
 * its raw parameter dictionary and its nested submodules. The four-argument constructor leaves
 * submodules null.
 */
package com.pc.norlelor.modulelist;

import com.pc.webinterface.Dictionary;

import java.io.Serializable;

public class ModulePrototype implements Serializable {
	private static final long serialVersionUID = -8857326611057035587L;
	
	public String name;
	public String icon;
	public Dictionary paramters;
	public String command;
	public ModuleList submodules;
	
	public ModulePrototype(String name, String icon, String command, Dictionary parameters) {
		this.name = name;
		this.icon = icon;
		this.command = command;
		this.paramters = parameters;
	}
	
	public ModulePrototype() {
		
	}
}
