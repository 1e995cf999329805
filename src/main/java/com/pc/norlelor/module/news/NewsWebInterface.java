/*
 * Fetches one article's body by id and returns it wrapped in a News object.
 */
package com.pc.norlelor.module.news;

import com.pc.webinterface.Dictionary;
import com.pc.webinterface.DictionaryWebInterface;

public class NewsWebInterface extends DictionaryWebInterface<News> {

	public NewsWebInterface(String newsId) {
		String urlFormat = "http://campus-news.example/api.php/getArticle?id=%s";
		String url = String.format(urlFormat, newsId);
		setUrl(url);
	}
	
	/* (non-Javadoc)
	 * @see com.pc.webinterface.DictionaryWebInterface#onParseDictionary(com.pc.webinterface.Dictionary)
	 */
	@Override
	public News onParseDictionary(Dictionary rootDict) {
		Dictionary resultDict = rootDict.getDictionary("result", null);
		// Unlike the list parsers, a missing result dictionary is an error here; a missing html
		// key just leaves html null.
		if (resultDict == null) {
			throw new RuntimeException("Parse error");
		}
		
		News result = new News();
		result.html = resultDict.getString("html", null);		
		return result;
	}

}
