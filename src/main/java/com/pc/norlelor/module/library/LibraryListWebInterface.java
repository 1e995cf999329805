/*
 * Requests the borrow list for a session cookie and turns the reply into Borrow objects in server
 * order. The cookie is URL-encoded as UTF-8 and placed in the query string; encoding errors are
 * rethrown unchecked.
 */
package com.pc.norlelor.module.library;

import com.pc.webinterface.Dictionary;
import com.pc.webinterface.DictionaryWebInterface;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;

class LibraryListWebInterface extends DictionaryWebInterface<List<Borrow>>
{
	public LibraryListWebInterface(String cookie) {
		String encodedCookie;
		
		try
		{
			encodedCookie = URLEncoder.encode(cookie, "utf8");
		}
		catch (Exception ex)
		{
			throw new RuntimeException(ex);
		}
		
		String urlFormat = "http://server.example/NorleLor/mobile/library_list_borrow.action?cookie=%s";
		String url = String.format(urlFormat, encodedCookie);
		this.setUrl(url);
	}

	@Override
	public List<Borrow> onParseDictionary(Dictionary dictionary)
	{
		// A result type other than ok aborts parsing with an exception instead of returning a
		// partial list.
		if (!dictionary.getDictionary("result").getString("type").equals("ok"))
		{
			throw new RuntimeException("The interface returned failure.");
		}
		
		Dictionary[] borrows = dictionary.getDictionary("result").getDictionaryList("borrow");
		List<Borrow> result = new LinkedList<Borrow>();
		
		for (Dictionary each : borrows)
		{
			Borrow b = new Borrow();

			b.barcode = each.getString("barcode");
			b.title = each.getString("title");
			b.author = each.getString("author");
			// Dates use the year-month-day pattern; an unparsable date is logged and its field
			// left unset, but the entry is still added.
			try
			{
				b.borrowTime = new SimpleDateFormat("yyyy-MM-dd").parse(each.getString("borrowTime"));
			}
			catch (ParseException e)
			{
				e.printStackTrace();
			}
			
			try
			{
				b.returnTime = new SimpleDateFormat("yyyy-MM-dd").parse(each.getString("returnTime"));
			}
			catch (ParseException e)
			{
				e.printStackTrace();
			}
			b.location = each.getString("location");
			b.check = each.getString("check");

			result.add(b);
		}
		
		return result;
	}

}
