/*
 * Builds a renewal request from a URL-encoded cookie plus the barcode and check values, and treats
 * any top-level result other than ok as failure.
 */
package com.pc.norlelor.module.library;

import com.pc.webinterface.Dictionary;
import com.pc.webinterface.DictionaryWebInterface;

import java.net.URLEncoder;

class RenewWebInterface extends DictionaryWebInterface<String>
{
	public RenewWebInterface(String cookie, String barcode, String check)
	{
		String encodedCookie;

		try
		{
			encodedCookie = URLEncoder.encode(cookie, "utf8");
		}
		catch (Exception ex)
		{
			throw new RuntimeException(ex);
		}

		String urlFormat = "http://server.example/NorleLor/mobile/library_renew.action?cookie=%s&barcode=%s&check=%s";
		String url = String.format(urlFormat, encodedCookie, barcode, check);
		setUrl(url);
	}

	@Override
	public String onParseDictionary(Dictionary dictionary)
	{
		// Here result is a plain string, not a dictionary; on success the returned value is always
		// ok.
		String result = dictionary.getString("result");
		if (!result.equals("ok"))
		{
			throw new RuntimeException("renew failed.");
		}

		return result;
	}
}
