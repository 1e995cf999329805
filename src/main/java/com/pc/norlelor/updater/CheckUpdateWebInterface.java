/*
 * Queries the update endpoint and copies the version, name and url from the "update" dictionary
 * into an Update. A missing key leaves its field null, and a null version makes Updater show no
 * prompt.
 */
package com.pc.norlelor.updater;

import com.pc.webinterface.Dictionary;
import com.pc.webinterface.DictionaryWebInterface;

public class CheckUpdateWebInterface extends DictionaryWebInterface<Update> {

	public CheckUpdateWebInterface() {
		setUrl("http://server.example/api.php/checkUpdate?os=android");
	}
	
	@Override
	public Update onParseDictionary(Dictionary dictionary) {
		Update update = new Update();
		Dictionary d = dictionary.getDictionary("update");
		if (d.exists("version")) {
			update.version = d.getString("version");
		}
		if (d.exists("name")) {
			update.fileName = d.getString("name");
		}
		if (d.exists("url")) {
			update.downloadUrl = d.getString("url");
		}
		
		return update;
	}

}
