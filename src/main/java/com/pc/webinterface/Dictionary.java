/*
 * Holds an ordered tree of keyed entries, each carrying a string, a child Dictionary, or both, and
 * builds one from XML. Keys may repeat: the single-value getters return the first match, and the
 * list getters return every match in insertion order. fromXML turns each element into an entry
 * named by its tag, with child elements nested under it, and DictionaryWebInterface hands the
 * result to onParseDictionary.
 */
package com.pc.webinterface;

import android.util.Xml;

import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class Dictionary implements Serializable {
	
	/**
	 * Entries are only appended, never replaced, so a key put twice appears twice.
	 */
	List<Entry> entries = new LinkedList<Entry>();
	
	public void putString(String key, String value) {
		Entry entry = new Entry(key, value);
		entries.add(entry);
	}
	
	/**
	 * Scans from the front, so the earliest entry with the key wins. A missing key throws instead
	 * of returning null, and a null key throws NullPointerException from key.equals.
	 */
	public String getString(String key) {
		for (Entry each: entries)
			if (key.equals(each.getKey()))
				return each.getValue();
		throw new RuntimeException("The key " + key + " is not exist.");
	}
	
	public String getString(String key, String defaultValue) {
		return exists(key) ? getString(key) : defaultValue;
	}
	
	public boolean exists(String key) {
		for (Entry each: entries) {
			if (key.equals(each.getKey()))
				return true;
		}
		return false;
	}

	/**
	 * Returns the new empty child so the caller fills it in place; the entry holds the same
	 * reference.
	 */
	public Dictionary putDictionary(String key) {
		Dictionary result = new Dictionary();
		Entry entry = new Entry(key, result);
		entries.add(entry);
		return result;
	}
	
	public Dictionary getDictionary(String key) {
		for (Entry each: entries)
			if (key.equals(each.getKey()))
				return each.getDictionary();
		throw new RuntimeException("The key " + key + " is not exist.");
	}
	
	private static class Entry implements Serializable {

		private String key;
		private String value;
		private Dictionary dictionary;

		public Entry(String key) {
			this(key, null, null);
		}

		public Entry(String key, String value, Dictionary dictionary) {
			this.key = key;
			this.value = value;
			this.dictionary = dictionary;
		}

		public Entry(String key, String value) {
			this(key, value, null);
		}
		
		public Entry(String key, Dictionary dictionary) {
			this(key, null, dictionary);
		}
		
		public String getKey() {
			return key;
		}

		public String getValue() {
			return value;
		}
		
		public Dictionary getDictionary() {
			return dictionary;
		}
		
		public void setValue(String value) {
			this.value = value;
		}
		
		public void setDictionary(Dictionary dictionary) {
			this.dictionary = dictionary;
		}
		
		@Override
		public String toString() {
			// Renders "key: value" on one line, then the child's lines indented four spaces each,
			// skipping blank lines, so each nesting level adds four spaces: r holding item=a gives
			// "r:" then "    item: a".
			StringBuilder result = new StringBuilder();
			result.append(key);
			result.append(":");
			if (value != null) {
				result.append(" ");
				result.append(value);
			}
			result.append("\n");
			if (dictionary != null) {
				String[] lines = dictionary.toString().split("\n");
				for (String each: lines) {
					if (each.length() != 0) {
						result.append("    ");
						result.append(each);
						result.append("\n");
					}
				}
			}
			return result.toString();
		}
		
	}

	public Dictionary getDictionary(String key, Dictionary defaultValue) {
		return exists(key) ? getDictionary(key) : defaultValue;
	}

	public Dictionary[] getDictionaryList(String key) {
		List<Dictionary> result = new ArrayList<Dictionary>();
		for (Entry each: entries)
			if (key.equals(each.getKey()))
				result.add(each.getDictionary());
		return result.toArray(new Dictionary[0]);
	}
	
	public String[] getStringList(String key) {
		List<String> result = new ArrayList<String>();
		for (Entry each: entries)
			if (key.equals(each.getKey()))
				result.add(each.getValue());
		return result.toArray(new String[0]);
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		for (Entry each: entries)
			result.append(each.toString());
		return result.toString();
	}
	
	public static Dictionary fromXML(String xml) {
		Dictionary result = new Dictionary();
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(new StringReader(xml));
			Entry fakeEntry = new Entry("ROOT"); // create dummy root entry
			fakeEntry.dictionary = result;
			// Open elements sit on this stack with the dummy root at the bottom; the root's
			// dictionary is result, so it collects the top-level elements.
			LinkedList<Entry> stack = new LinkedList<Entry>();
			stack.addLast(fakeEntry);
			while (true) {
				switch (parser.next()) {
				case XmlPullParser.START_TAG:
					// create empty entry
					Entry entry = new Entry(parser.getName());
					stack.addLast(entry);
					break;
				case XmlPullParser.END_TAG:
					// A closed element is attached to its parent only now, so siblings appear in
					// closing order and the parent's Dictionary is made on its first child; e.g.
					// <r><i>a</i><i>b</i></r> yields r holding two i entries valued a and b.
					Entry free = stack.removeLast();
					Entry last = stack.getLast();
					if (last.dictionary == null)
						last.dictionary = new Dictionary();
					last.dictionary.entries.add(free);
					break;
				case XmlPullParser.TEXT:
					// Each text event sets the value of the innermost open element, and a later
					// text event inside that element replaces it.
					stack.getLast().value = parser.getText();
					break;
				case XmlPullParser.END_DOCUMENT:
					return result;
					
				}
			}
		} catch (Exception ex) {
			// Parser and reader failures surface as an unchecked RuntimeException that wraps the
			// cause.
			throw new RuntimeException(ex);
		}
	}

}
