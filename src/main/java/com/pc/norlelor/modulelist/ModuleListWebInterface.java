/*
 * Fetches the module list and turns its "result" dictionary into a tree of ModulePrototype
 * objects. parseModuleList and parseModule call each other: every module dictionary is also read
 * as a list, so nesting depth follows the data.
 */
package com.pc.norlelor.modulelist;

import com.pc.webinterface.Dictionary;
import com.pc.webinterface.DictionaryWebInterface;

public class ModuleListWebInterface extends DictionaryWebInterface<ModuleList> {

	public ModuleListWebInterface() {
		setUrl("http://server.example/api.php/moduleList");
	}
	
	@Override
	public ModuleList onParseDictionary(Dictionary dictionary) {
		return parseModuleList(dictionary.getDictionary("result"));
	}

	private ModuleList parseModuleList(Dictionary d) {
		ModuleList l = new ModuleList();
		// Keys run from module0 to module{count-1}; for example, a moduleCount of "2" reads
		// module0 and module1. A non-numeric count makes parseInt throw NumberFormatException.
		int moduleCount = Integer.parseInt(d.getString("moduleCount"));
		for (int i = 0; i < moduleCount; ++i) {
			Dictionary md = d.getDictionary("module" + Integer.toString(i));
			ModulePrototype m = parseModule(md);
			l.add(m);
		}
		return l;
	}
	
	private ModulePrototype parseModule(Dictionary d) {
		ModulePrototype result = new ModulePrototype();
		if (d.exists("name")) {
			result.name = d.getString("name");
		}
		if (d.exists("icon")) {
			result.icon = d.getString("icon");
		}
		if (d.exists("command")) {
			result.command = d.getString("command");
		}
		
		// The whole dictionary, name, icon and command included, is kept as the parameters, from
		// which TabActivity reads "category".
		result.paramters = d;
		result.submodules = parseModuleList(d);
		
		return result;
	}
}
