/*
 * Exercises the news screens under Robolectric by opening drawer entries from the main activity
 * and checking what they show and start. A launched intent is opened as a tiled pager list, an
 * article view or a tabbed list. Clicks are judged by the intent they start and the NewsDigest it
 * carries under the "News" extra. The helpers page, tiles and article bundle the lookups that
 * several tests repeat. Launching, waiting, settling and reading text come from the inherited
 * AppTestCase helpers.
 */
package org.norlelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.pc.norlelor.module.news.NewsDigest;
import com.pc.norlelor.module.news.ViewNewsActivity;
import com.pc.norlelor.module.tab.TabActivity;
import com.pc.tappe.TappeAlertDialog;
import com.pc.zakerui.ZakerListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class NewsTest extends AppTestCase {

	/** The shown page of a pager: the child whose first tile holds the given title. */
	private static View page(ViewPager pager, String firstTitle) {
		// A ViewPager's children are only the pages it has laid out, and their child order need
		// not follow item order, so the page is found by the text of its news_a tile rather than
		// by index.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (text(pager.getChildAt(i), R.id.news_a).equals(firstTitle)) {
				return pager.getChildAt(i);
			}
		}
		// Fails the test, naming the title, when no laid-out page starts with it, for example when
		// that page has not been created yet.
		throw new AssertionError("No page starting with " + firstTitle);
	}

	private static ZakerListActivity tiles(MainActivity main, String top, String sub) {
		Intent intent = launch(main, top, sub);
		// Launching this module is expected to leave a TappeAlertDialog as the latest dialog
		// before the list opens.
		assertTrue(ShadowDialog.getLatestDialog() instanceof TappeAlertDialog);
		assertEquals(ZakerListActivity.class.getName(), intent.getComponent().getClassName());
		ZakerListActivity tiles = open(ZakerListActivity.class, intent);
		settle();
		return tiles;
	}

	private static NewsDigest article(Intent intent) {
		assertEquals(ViewNewsActivity.class.getName(), intent.getComponent().getClassName());
		// The cast fails with ClassCastException if the extra holds another type; an absent extra
		// gives null.
		return (NewsDigest) intent.getSerializableExtra("News");
	}

	@Test
	public void newsTilesPageAndOpenArticles() {
		MainActivity main = drawer();
		final ZakerListActivity tiles = tiles(main, "校园资讯", "商大新闻");
		final TextView counter = (TextView) tiles.findViewById(R.id.pageNumber);
		// The counter reads current page over total, so "1 / 6" is the first of six pages.
		assertEquals("1 / 6", counter.getText().toString());
		ViewPager pager = (ViewPager) tiles.findViewById(R.id.pager);
		View first = page(pager, "商大新闻：校运动会圆满落幕（第1期）");
		assertEquals("商大新闻", text(first, R.id.news_type));
		assertEquals("商大新闻：学生会换届选举结果公布（第2期）", text(first, R.id.news_b));

		// Clicking the second tile of the first page must start ViewNewsActivity for that tile's
		// article.
		first.findViewById(R.id.news_b).performClick();
		assertEquals("61a417df1cc", article(nextStarted(main)).id);

		// The false argument jumps without a smooth scroll, so no animation frames are needed; the
		// test then expects the total in the counter to grow from 6 to 8 as more articles arrive.
		pager.setCurrentItem(4, false);
		waitFor("42 more articles", () -> counter.getText().toString().endsWith("/ 8"));
	}

	@Test
	public void newsTilesSurviveRecreationWithLoadedPages() {
		MainActivity main = drawer();
		// The activity is built through a controller rather than open so that it can be recreated
		// below.
		final ActivityController<ZakerListActivity> controller = Robolectric.buildActivity(ZakerListActivity.class,
				launch(main, "校园资讯", "商大新闻")).setup();
		settle();
		((ViewPager) controller.get().findViewById(R.id.pager)).setCurrentItem(4, false);
		waitFor("42 more articles", () -> text(controller.get().getWindow().getDecorView(), R.id.pageNumber).endsWith("/ 8"));
		controller.recreate();
		settle();
		// recreate() replaces the activity, so the new instance is fetched again; the old one's
		// views are gone.
		ZakerListActivity tiles = controller.get();
		// The total must still be 8 after recreation, so the loaded pages are kept rather than
		// reloaded from the first page.
		assertTrue(text(tiles.getWindow().getDecorView(), R.id.pageNumber).endsWith("/ 8"));
		ViewPager pager = (ViewPager) tiles.findViewById(R.id.pager);
		pager.setCurrentItem(0, false);
		// Settling after the jump lets the first page be laid out before page() searches the
		// children.
		settle();
		page(pager, "商大新闻：校运动会圆满落幕（第1期）").findViewById(R.id.news_b).performClick();
		assertEquals("61a417df1cc", article(nextStarted(main)).id);
	}

	@Test
	public void popularTilesAreRankedByViews() {
		ZakerListActivity tiles = tiles(drawer(), "热门文章", "商大动态");
		View first = page((ViewPager) tiles.findViewById(R.id.pager), "商大动态：校园文化艺术节开幕（第4期）");
		// The first page starts with issue 4 and its second tile is issue 3, so this list is
		// ordered by ranking and not by issue number.
		assertEquals("商大动态：外国语学院开展演讲比赛（第3期）", text(first, R.id.news_b));
	}

	/**
	 * Opens the article screen directly with a digest holding only an id and a title, without
	 * passing through the drawer.
	 */
	private static ViewNewsActivity viewNews(String id, String title) {
		NewsDigest news = new NewsDigest();
		news.id = id;
		news.title = title;
		Intent intent = new Intent().putExtra("News", news);
		return open(ViewNewsActivity.class, intent);
	}

	@Test
	public void articleShowsTitleAndBodyOrNetworkError() {
		final ViewNewsActivity article = viewNews("8dbab69d115", "校园热线");
		// The content view is looked for until it exists; its HTML is then read from the shadow's
		// last loadDataWithBaseURL call.
		waitFor("the article", () -> article.findViewById(R.id.content) != null);
		String html = shadowOf((WebView) article.findViewById(R.id.content)).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("校园热线</h1>"));
		assertTrue(html.contains("<p>校园110：0571-28008110</p>"));

		// An id the server does not know must end in the network error text in the state view.
		final ViewNewsActivity missing = viewNews("no-such-article", "无");
		waitFor("the error", () -> text(missing.getWindow().getDecorView(), R.id.state).equals("网络异常，请检查网络"));
	}

	@Test
	public void hotlineOpensItsArticle() {
		// This drawer entry starts ViewNewsActivity at once instead of a list.
		NewsDigest news = article(launch(drawer(), "校园服务", "校园热线"));
		assertEquals("8dbab69d115", news.id);
		assertEquals("校园热线", news.title);
	}

	@Test
	public void tabModuleListsEachNewsSubmoduleOrNetworkError() throws Exception {
		MainActivity main = drawer();
		final Intent intent = launch(main, "商大动态", "校园活动");
		final TabActivity activity = open(TabActivity.class, intent);
		final ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.tabs);
		assertEquals(3, tabs.getChildCount());
		assertEquals("活动预告", text(tabs.getChildAt(1), R.id.text));
		final ViewPager pager = (ViewPager) activity.findViewById(R.id.vPager);
		// The first page's titles load asynchronously, so the test waits until its news group
		// holds four rows.
		waitFor("the titles", () -> ((ViewGroup) pager.getChildAt(0).findViewById(R.id.news)).getChildCount() == 4);
		View firstTitle = ((ViewGroup) pager.getChildAt(0).findViewById(R.id.news)).getChildAt(0);
		assertEquals("今日活动：志愿者服务队走进社区（第1期）", text(firstTitle, R.id.title));

		// Clicking a tab must move the pager to that item and move the selected state from the
		// first tab to it.
		tabs.getChildAt(1).performClick();
		settle();
		assertEquals(1, pager.getCurrentItem());
		assertTrue(tabs.getChildAt(1).isSelected());
		assertTrue(!tabs.getChildAt(0).isSelected());

		// The first page's row is still a live view after the tab switch, so clicking it starts
		// its article.
		firstTitle.performClick();
		assertEquals("c07badb3076", article(nextStarted(activity)).id);

		// A one-element array holds the activity because a lambda can capture only effectively
		// final locals.
		final TabActivity[] offline = new TabActivity[1];
		whileOffline(() -> offline[0] = open(TabActivity.class, intent), "the error", () -> {
			ViewGroup news = (ViewGroup) ((ViewPager) offline[0].findViewById(R.id.vPager)).getChildAt(0).findViewById(R.id.news);
			return news.getChildCount() == 1 && text(news.getChildAt(0), R.id.title).equals("网络异常，请检查网络");
		});
	}
}
