/*
 * Parses the decoded response text as XML into a Dictionary and passes it to onParseDictionary.
 */
package com.pc.webinterface;

public abstract class DictionaryWebInterface<T> extends StringWebInterface<T> {

	@Override
	public T onParseString(String string) {
		Dictionary dictionary = Dictionary.fromXML(string);
		T result = onParseDictionary(dictionary);
		return result;
	}

	public abstract T onParseDictionary(Dictionary dictionary);

}
