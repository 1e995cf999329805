/*
 * Turns module prototypes into runnable modules by choosing a concrete module class from each
 * prototype's command string. createModule picks the class; createModuleList wraps every top-level
 * prototype in a GenericModule, whose constructor in turn calls createModule.
 */
package org.norlelor;

import com.pc.norlelor.module.calendar.CalendarModule;
import com.pc.norlelor.module.curriculum.CurriculumModule;
import com.pc.norlelor.module.feedback.FeedBackModule;
import com.pc.norlelor.module.framework.Module;
import com.pc.norlelor.module.library.LibraryModule;
import com.pc.norlelor.module.news.NewsModule;
import com.pc.norlelor.module.news.PopularNewsModule;
import com.pc.norlelor.module.news.ViewNewsModule;
import com.pc.norlelor.module.tab.TabModule;
import com.pc.norlelor.modulelist.ModuleList;
import com.pc.norlelor.modulelist.ModulePrototype;
import com.norlelor.schoolbus.SchoolbusModule;
import com.norlelor.softwareaboutmodule.SoftwareAboutModule;

import java.util.LinkedList;
import java.util.List;

public class ModuleMap {
	
	public static Module createModule(ModulePrototype prototype) {
		Module module;
		String command = prototype.command;
		// A null or unrecognized command, or a news or popular-news command without a category,
		// gets NoSuchCommandModule rather than an exception.
		if (command == null) {
			module = new NoSuchCommandModule();
		} else if (command.equals("submodule")) {
			// Passes only the prototype's child prototypes; the name, icon and parameters are not
			// given to it.
			module = new SubModule(prototype.submodules);
		} else if (command.equals("news")) {
			String title = prototype.name;
			String category = null;
			if (prototype.paramters.exists("category")) {
				category = prototype.paramters.getString("category");
			}
			if (category != null) {
				module = new NewsModule(title, category);
			} else {
				module = new NoSuchCommandModule();
			}
		} else if (command.equals("popular-news")) {
			String title = prototype.name;
			String category = null;
			if (prototype.paramters.exists("category")) {
				category = prototype.paramters.getString("category");
			}
			if (category != null) {
				module = new PopularNewsModule(title, category);
			} else {
				module = new NoSuchCommandModule();
			}
		} else if (command.equals("view-news")) {
			String title = prototype.name;
			// Unlike the news branches, a missing news-id still builds the module, with a null id
			// from the default argument.
			String newsId = prototype.paramters.getString("news-id", null);
			module = new ViewNewsModule(title, newsId);
		} else if (command.equals("tab")) {
			// Receives the whole prototype rather than just its children.
			module = new TabModule(prototype);
		} else if (command.equals("school-bus")) {
			module = new SchoolbusModule();
		} else if (command.equals("personal-curriculum")) {
			module = new CurriculumModule();
		} else if (command.equals("library")) {
			module = new LibraryModule();
		} else if (command.equals("feedback")) {
			module = new FeedBackModule();
		} else if (command.equals("about-software")) {
			module = new SoftwareAboutModule();
		} else if (command.equals("calendar")) {
			module = new CalendarModule();
		} else {
			module = new NoSuchCommandModule();
		}
		return module;
	}
	
	/**
	 * Keeps the list's iteration order, and an empty list gives an empty array; each GenericModule
	 * builds its inner module in its constructor, so every prototype's command is resolved here.
	 */
	public static Module[] createModuleList(ModuleList moduleList) {
		List<Module> result = new LinkedList<Module>();
		for (ModulePrototype proto : moduleList) {
			Module module = new GenericModule(proto);
			result.add(module);
		}
		// The zero-length array only carries the element type; toArray allocates one of the right
		// size.
		return result.toArray(new Module[0]);
	}

}
