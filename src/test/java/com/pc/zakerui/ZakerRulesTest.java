/*
 * Checks two rules of the news pages. An answer with newsCount 0 parses to an empty array.
 * ZakerListAdapter makes one page for each seven items, rounding up, and its last page fills only
 * the slots it has items for.
 */
package com.pc.zakerui;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.pc.norlelor.module.news.NewsDigest;
import com.pc.norlelor.module.news.NewsListWebInterface;
import com.pc.webinterface.Dictionary;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZakerRulesTest {

	/**
	 * Makes count NewsDigest items titled "title 0" up to "title count-1", used as ZakerItems.
	 */
	private static List<ZakerItem> items(int count) {
		List<ZakerItem> result = new ArrayList<ZakerItem>();
		for (int i = 0; i < count; i++) {
			NewsDigest news = new NewsDigest();
			news.title = "title " + i;
			result.add(news);
		}
		return result;
	}

	@Test
	public void answerWithNoNewsGivesNoItems() {
		NewsListWebInterface web = new NewsListWebInterface("c", 0, 7);
		assertEquals(0, web.onParseDictionary(Dictionary.fromXML("<result><newsCount>0</newsCount></result>")).length);
	}

	@Test
	public void adapterCountsPartPagesAndCutsTheLastShort() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		assertEquals(2, new ZakerListAdapter(activity.getSupportFragmentManager(), "c", items(14)).getCount());
		ZakerListAdapter adapter = new ZakerListAdapter(activity.getSupportFragmentManager(), "c", items(15));
		assertEquals(3, adapter.getCount());

		// With 15 items, page index 2 holds only item 14, so news_a shows its title and the six
		// other slots stay empty. The fragment is committed first so that its view exists.
		ItemPageFragment last = (ItemPageFragment) adapter.getItem(2);
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, last).commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		View page = last.getView();
		assertEquals("title 14", ((TextView) page.findViewById(R.id.news_a)).getText().toString());
		for (int id : new int[] { R.id.news_b, R.id.news_c, R.id.news_d, R.id.news_e, R.id.news_f, R.id.news_g }) {
			assertEquals("", ((TextView) page.findViewById(id)).getText().toString());
		}
	}
}
