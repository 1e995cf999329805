/*
 * Builds the request URL for a range of activities in one category and turns the returned
 * dictionary into an ActivityNews array. The constructor fixes the URL, and onParseDictionary
 * walks every "activity" entry under "activities", copying id, title and the two parsed
 * timestamps.
 */
package com.pc.norlelor.module.news;

import com.pc.webinterface.Dictionary;
import com.pc.webinterface.DictionaryWebInterface;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;

class ActivityWebInterface extends DictionaryWebInterface<ActivityNews[]> {

	public ActivityWebInterface(String urlFormat, String category, int start, int end) {
		String encodedCategory;
		try {
			encodedCategory = URLEncoder.encode(category, "utf8");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		
		// The caller's format must take start, then end, then the encoded category, which is a
		// different order from the other list requests; e.g. start 0, end 10 fill the first two
		// slots.
		String url = String.format(urlFormat, start, end, encodedCategory);
		setUrl(url);
	}
	
	/* (non-Javadoc)
	 * @see com.pc.webinterface.DictionaryWebInterface#onParseDictionary(com.pc.webinterface.Dictionary)
	 */
	@Override
	public ActivityNews[] onParseDictionary(Dictionary rootDict) {
		Dictionary activitiesDict = rootDict.getDictionary("activities");
		List<ActivityNews> news = new LinkedList<ActivityNews>();
		// Items keep the order in which the response lists them.
		for (Dictionary dict : activitiesDict.getDictionaryList("activity")) {
			ActivityNews item = new ActivityNews();
			item.id = dict.getString("id");
			item.title = dict.getString("title");

			try{
				String dateFormat = "yyyy-MM-dd HH:mm:ss";
				// Each timestamp must match the pattern exactly, as in "2000-01-01 08:00:00" style
				// text with seconds.
				item.startTime = new SimpleDateFormat(dateFormat).parse(dict.getString("startTime"));
				item.endTime = new SimpleDateFormat(dateFormat).parse(dict.getString("endTime"));
			}catch(Exception ex){
				// One unparsable time aborts the whole list rather than skipping that item.
				throw new RuntimeException(ex);
			}
			news.add(item);
		}
		
		return news.toArray(new ActivityNews[0]);
	}

}
