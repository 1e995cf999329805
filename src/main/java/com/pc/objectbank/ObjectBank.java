/*
 * Keeps objects under generated string ids so they can be handed over by id: deposit stores each
 * object under the next counter value ("0", "1", …). draw returns the object and removes it, so a
 * second draw gives null.
 */
package com.pc.objectbank;

import java.util.LinkedHashMap;
import java.util.Map;

public class ObjectBank {
	private Map<String, Object> bank;
	private int nextId;
	private static ObjectBank instance;

	public static ObjectBank getInstance() {
		if (instance == null) {
			instance = new ObjectBank();
		}
		return instance;
	}

	private ObjectBank() {
		bank = new LinkedHashMap<String, Object>();
		nextId = 0;
	}

	public String deposit(Object money) {
		String id = Integer.toString(nextId);
		nextId++;
		bank.put(id, money);
		return id;
	}

	public Object draw(String bankNote) {
		Object result = bank.get(bankNote);
		bank.remove(bankNote);
		return result;
	}
}
