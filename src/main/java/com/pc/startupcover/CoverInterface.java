/*
 * Builds the cover-picture request and turns its dictionary reply into a Picture. The constructor
 * URL-encodes the optional current version, adds it as a query parameter and passes the address to
 * setUrl. onParseDictionary reads the nested "result" dictionary for a version string and Base64
 * image data.
 */
package com.pc.startupcover;

import android.util.Base64;
import android.util.Log;

import com.pc.webinterface.Dictionary;
import com.pc.webinterface.DictionaryWebInterface;

import java.net.URLEncoder;

public class CoverInterface extends DictionaryWebInterface<Picture> {
	public static final String LOG_TAG = "CoverInterface";

	public CoverInterface(String currentVersion) {
		String url = "http://api.example/api.php/getCoverPicture";
		if (currentVersion != null) {
			try {
				currentVersion = URLEncoder.encode(currentVersion, "utf8");
			} catch (Exception ex) {
				Log.e(LOG_TAG, "Failed to encode url", ex);
			}
		}
		// If encoding failed, currentVersion still holds the raw text, so the unencoded value is
		// appended.
		if (currentVersion != null) {
			url += "?currentVersion=" + currentVersion;
		}
		Log.d(LOG_TAG, url);
		setUrl(url);
	}

	@Override
	public Picture onParseDictionary(Dictionary dictionary) {
		Picture picture;
		try {
			Log.d(LOG_TAG, "onParseDictionary");
			Dictionary result = dictionary.getDictionary("result");
			picture = new Picture();
			picture.version = result.getString("version", null);
			Log.d(LOG_TAG, "version " + picture.version);
			String imageBase64 = result.getString("imageBase64", null);
			// A reply without image data still yields a Picture, with a version and null data.
			if (imageBase64 != null) {
				picture.data = Base64.decode(imageBase64, Base64.DEFAULT);
			}
		} catch (Exception ex) {
			Log.e(LOG_TAG, "Failed to parse image", ex);
			picture = null;
		}

		return picture;
	}
}
