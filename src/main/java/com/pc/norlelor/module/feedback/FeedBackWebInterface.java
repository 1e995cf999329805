/*
 * Builds the GET URL for one feedback submission from four URL-encoded fields, and treats the
 * reply as a success only when its result entry is OK.
 */
package com.pc.norlelor.module.feedback;

import com.pc.webinterface.Dictionary;
import com.pc.webinterface.DictionaryWebInterface;

import java.net.URLEncoder;

class FeedBackWebInterface extends DictionaryWebInterface<Void>
{
	public FeedBackWebInterface(String longNumber, String shortNumber, String model, String message)
	{
		String encodedLongNumber, encodedShortNumber, encodedMessage, encodedModel;
		try
		{
			// Each field is encoded as UTF-8 so spaces, ampersands and non-ASCII text cannot break
			// the query string, and any encoding failure is rethrown unchecked.
			encodedLongNumber = URLEncoder.encode(longNumber, "utf8");
			encodedShortNumber = URLEncoder.encode(shortNumber, "utf8");
			encodedModel = URLEncoder.encode(model, "utf8");
			encodedMessage = URLEncoder.encode(message, "utf8");
		}
		catch (Exception ex)
		{
			//Since utf8 encoding is supported, this should not happen
			throw new RuntimeException(ex);
		}
		String urlFormat = "http://app-server.example/NorleLor/mobile/add_feed_back.action?longNumber=%s&shortNumber=%s&model=%s&message=%s";
		String url = String.format(urlFormat, encodedLongNumber, encodedShortNumber, encodedModel, encodedMessage);
		setUrl(url);
	}
	
	@Override
	public Void onParseDictionary(Dictionary dictionary)
	{
		// Any result other than OK throws, so the caller's listener sees a failure instead of a
		// null success.
		if (!dictionary.getString("result").equals("OK"))
			throw new RuntimeException("The server returned unexpected result.");
		return null;
	}
}
