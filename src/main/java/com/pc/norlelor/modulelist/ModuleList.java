/*
 * Serializable linked list of module prototypes, used for top-level and nested lists.
 */
package com.pc.norlelor.modulelist;

import java.util.LinkedList;

public class ModuleList extends LinkedList<ModulePrototype> {
	private static final long serialVersionUID = 5301985809848557591L;
}
