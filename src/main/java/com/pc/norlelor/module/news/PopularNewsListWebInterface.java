/*
 * Requests a slice of one category's popular articles and converts the response into NewsDigest
 * objects. The URL is fixed in the constructor; onParseDictionary reads a "result" dictionary with
 * a newsCount and entries keyed news0, news1 and so on.
 */
package com.pc.norlelor.module.news;

import com.pc.webinterface.Dictionary;
import com.pc.webinterface.DictionaryWebInterface;

import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

public class PopularNewsListWebInterface extends
		DictionaryWebInterface<NewsDigest[]> {

	public PopularNewsListWebInterface(String category, int start, int end) {
		String encodedCategory;
		try {
			encodedCategory = URLEncoder.encode(category, "utf8");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		String urlFormat = "http://campus-news.example/api.php/getPopularArticles?category=%s&start=%s&end=%s";
		// Category comes first, then start and end; e.g. category "a b", 0, 20 gives
		// category=a+b&start=0&end=20.
		String url = String.format(urlFormat, encodedCategory, start, end);
		setUrl(url);
	}
	
	/* (non-Javadoc)
	 * @see com.pc.webinterface.DictionaryWebInterface#onParseDictionary(com.pc.webinterface.Dictionary)
	 */
	@Override
	public NewsDigest[] onParseDictionary(Dictionary jresult) {
		List<NewsDigest> news = new LinkedList<NewsDigest>();
		
		Dictionary result = jresult.getDictionary("result");
		int newsCount = 0;
		if (result != null) {
			// If result is null the count stays 0 and an empty array is returned; newsCount
			// arrives as a string.
			newsCount = Integer.parseInt(result.getString("newsCount", "0"));
		}
		
		for (int i = 0; i < newsCount; i++) {
			// Entries are looked up by index up to newsCount, so the count must match the keys
			// present.
			Dictionary dnews = result.getDictionary("news" + i, null);
			NewsDigest item = new NewsDigest();
			item.id = dnews.getString("id", null);
			item.source = dnews.getString("source", null);
			item.title = dnews.getString("title", null);
			news.add(item);
		}
		
		return news.toArray(new NewsDigest[0]);
	}

}
