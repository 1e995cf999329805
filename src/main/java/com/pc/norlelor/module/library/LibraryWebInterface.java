/*
 * Builds the search request for one results page and maps each returned book entry to a Book. The
 * keyword is URL-encoded as UTF-8, the page is inserted as a decimal number, and books keep the
 * server's order.
 */
package com.pc.norlelor.module.library;

import com.pc.webinterface.Dictionary;
import com.pc.webinterface.DictionaryWebInterface;

import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

class LibraryWebInterface extends DictionaryWebInterface<List<Book>>
{
	public LibraryWebInterface(String keyWord, int page)
	{
		String encodedKeyWord;
		try
		{
			encodedKeyWord = URLEncoder.encode(keyWord, "utf8");
		}
		catch (Exception ex)
		{
			throw new RuntimeException(ex);
		}
		String format = "http://server.example/NorleLor/mobile/search_library.action?keyWord=%s&page=%d";
		String url = String.format(format, encodedKeyWord, page);
		
		this.setUrl(url);
	}

	@Override
	public List<Book> onParseDictionary(Dictionary dictionary)
	{
		Dictionary[] books = dictionary.getDictionary("result").getDictionaryList("book");
		List<Book> result = new LinkedList<Book>();
		for (Dictionary each : books)
		{
			Book book = new Book();
			book.language = each.getString("language");
			book.author = each.getString("author");
			book.title = each.getString("title");
			book.id = each.getString("id");
			// Counts arrive as strings; a non-numeric value throws NumberFormatException, so no
			// list is returned for that page.
			book.totalCount = Integer.parseInt(each.getString("totalCount"));
			book.availableCount = Integer.parseInt(each.getString("availableCount"));
			book.publisher = each.getString("publisher");
			book.link = each.getString("link");

			result.add(book);
		}

		return result;
	}
}
