/*
 * Checks the parts that the jobs rest on, one rule at a time. It covers Dictionary's XML parsing,
 * ModuleMap's choice of module class and IconMap's icons. It also covers CachedAsyncLoader's
 * handoff of the last result, ListenerHub's replay to late listeners and ViewSwitcher's swap.
 * Recorder turns each callback into a string in arrival order, so a whole event sequence is
 * compared in one assertEquals on the list's toString.
 */
package org.norlelor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.pc.asynclistener.CachedAsyncLoader;
import com.pc.asynclistener.CachedListener;
import com.pc.asynclistener.ListenerHub;
import com.pc.norlelor.module.news.NewsModule;
import com.pc.norlelor.modulelist.ModulePrototype;
import com.pc.viewswitcher.ViewSwitcher;
import com.pc.webinterface.Dictionary;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The parts that the jobs rest on, each through its own rules. */
public class PartsTest extends AppTestCase {

	/** Records the events it gets, in order. */
	static class Recorder<T> implements CachedListener<T> {
		/**
		 * Writes and has() are synchronized because loader callbacks may arrive on another thread
		 * while the test thread polls.
		 */
		final List<String> events = new ArrayList<String>();

		public synchronized void onStart() {
			events.add("start");
		}

		public synchronized void onSuccess(T object) {
			events.add("success " + object);
		}

		public synchronized void onException(Exception ex) {
			events.add("exception " + ex.getMessage());
		}

		public synchronized void onCache(T object) {
			events.add("cache " + object);
		}

		/**
		 * Returns true for every result; the handoff test expects the first load's result to reach
		 * the second load.
		 */
		public boolean shouldSaveCache(T object) {
			return true;
		}

		synchronized boolean has(String event) {
			return events.contains(event);
		}
	}

	@Test
	public void dictionaryFromXmlNestsRepeatsAndRefusesMissingKeys() {
		// The root element itself is a key of the returned dictionary, so "r" is fetched first;
		// the repeated "i" and "d" elements become lists.
		Dictionary root = Dictionary.fromXML("<r><a>1</a><list><i>x</i><i>y</i><d><k>v</k></d><d><k>w</k></d></list></r>");
		Dictionary r = root.getDictionary("r");
		assertEquals("1", r.getString("a"));
		Dictionary list = r.getDictionary("list");
		assertArrayEquals(new String[] { "x", "y" }, list.getStringList("i"));
		// On a repeated key, getString gives the first value.
		assertEquals("x", list.getString("i"));
		Dictionary[] ds = list.getDictionaryList("d");
		assertEquals(2, ds.length);
		assertEquals("w", ds[1].getString("k"));
		// An absent key gives an empty array from getDictionaryList, a default from the
		// two-argument getters, and a RuntimeException naming the key from the one-argument
		// getString.
		assertEquals(0, list.getDictionaryList("none").length);
		assertEquals("dflt", r.getString("missing", "dflt"));
		assertNull(r.getDictionary("missing", null));
		try {
			r.getString("missing");
			fail();
		} catch (RuntimeException expected) {
			assertTrue(expected.getMessage().contains("missing"));
		}
	}

	private static ModulePrototype prototype(String command, String xml) {
		// Name and icon are fixed; only the command and the parameter XML vary between cases.
		return new ModulePrototype("名称", "icon", command, Dictionary.fromXML(xml));
	}

	@Test
	public void moduleMapPicksClassByCommandAndFallsBack() {
		// "news" gives a NewsModule only with a category parameter; without one, or with an
		// unknown or null command, the fallback NoSuchCommandModule is returned.
		assertTrue(ModuleMap.createModule(prototype("news", "<category>c</category>")) instanceof NewsModule);
		assertTrue(ModuleMap.createModule(prototype("news", "<other>c</other>")) instanceof NoSuchCommandModule);
		assertTrue(ModuleMap.createModule(prototype("teleport", "<x/>")) instanceof NoSuchCommandModule);
		assertTrue(ModuleMap.createModule(prototype(null, "<x/>")) instanceof NoSuchCommandModule);
	}

	@Test
	public void iconMapGivesEachAliasItsOwnIconAndUnknownTheFallback() {
		// Each alias has its own icon, while an unknown alias or null gives icon_unknown.
		assertEquals(R.drawable.icon_notice, IconMap.getIcon("notice"));
		assertEquals(R.drawable.icon_public_notice, IconMap.getIcon("public-notice"));
		assertEquals(R.drawable.icon_unknown, IconMap.getIcon("no-such-alias"));
		assertEquals(R.drawable.icon_unknown, IconMap.getIcon(null));
	}

	private static CachedAsyncLoader<String> loader(Activity context, final String value, Recorder<String> recorder) {
		// Both loaders in the test use the cache key "test", which lets the second one see the
		// first one's result.
		return new CachedAsyncLoader<String>(context, "test", recorder) {
			public String load() {
				return value;
			}
		};
	}

	@Test
	public void cachedLoaderHandsTheLastResultToTheNextLoad() {
		Activity context = Robolectric.buildActivity(Activity.class).setup().get();
		final Recorder<String> first = new Recorder<String>();
		loader(context, "one", first).start();
		waitFor("first load", () -> first.has("success one"));
		// With nothing cached yet, onCache is called with null between the start and the success.
		assertEquals("[start, cache null, success one]", first.events.toString());

		final Recorder<String> second = new Recorder<String>();
		loader(context, "two", second).start();
		waitFor("second load", () -> second.has("success two"));
		// The second load gets "one", the first load's result, through onCache before its own
		// success.
		assertEquals("[start, cache one, success two]", second.events.toString());
	}

	@Test
	public void listenerHubReplaysStartAndOutcomeToLateListeners() {
		ListenerHub<String> hub = new ListenerHub<String>();
		Recorder<String> early = new Recorder<String>();
		hub.addListener(early);
		hub.onStart();
		hub.onSuccess("done");
		Recorder<String> late = new Recorder<String>();
		hub.addListener(late);
		// The early listener gets each event once, and the late one gets the same start and
		// outcome replayed on addListener.
		assertEquals("[start, success done]", early.events.toString());
		assertEquals("[start, success done]", late.events.toString());

		ListenerHub<String> failing = new ListenerHub<String>();
		failing.onStart();
		// A failure is replayed too, with its exception, to a listener added after it.
		failing.onException(new Exception("lost"));
		Recorder<String> after = new Recorder<String>();
		failing.addListener(after);
		assertEquals("[start, exception lost]", after.events.toString());
	}

	@Test
	public void viewSwitcherShowsTheTargetAndSwitchesBack() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		View origin = new FrameLayout(activity);
		View target = new FrameLayout(activity);
		ViewSwitcher switcher = new ViewSwitcher(activity, origin, target);
		activity.setContentView(switcher);
		// Settling lets the switcher be laid out before the switch starts.
		settle();
		switcher.startSwitch(ViewSwitcher.LEFT);
		assertEquals(1, switcher.getChildCount());
		assertSame(target, switcher.getChildAt(0));
		// The origin is out of the child list but still carries its exit animation; the test steps
		// it by hand at 0 and then 1000 ms so it finishes, after which the origin must be GONE.
		origin.getAnimation().getTransformation(0, new android.view.animation.Transformation());
		origin.getAnimation().getTransformation(1000, new android.view.animation.Transformation());
		assertEquals(View.GONE, origin.getVisibility());

		switcher.startSwitch(ViewSwitcher.RIGHT);
		// Switching RIGHT brings the origin back, visible at once, while the target is animated
		// out and ends GONE.
		assertSame(origin, switcher.getChildAt(0));
		assertEquals(View.VISIBLE, origin.getVisibility());
		target.getAnimation().getTransformation(0, new android.view.animation.Transformation());
		target.getAnimation().getTransformation(1000, new android.view.animation.Transformation());
		assertEquals(View.GONE, target.getVisibility());
	}
}
