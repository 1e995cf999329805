package org.norlelor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import campus.CampusServer;

import com.pc.norlelor.modulelist.ModuleList;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Drives the app as a user does, against the campus stand-in: the main looper is paused, so each
 * wait idles it until the background work has come back.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	/** The colour of the stand-in's cover picture; the built-in cover is #263238. */
	public static final int SERVER_COVER_COLOR = 0xFF00897B;

	/**
	 * One server serves every test in the class and is started before any activity.
	 */
	@BeforeClass
	public static void startCampusServer() throws Exception {
		CampusServer.start();
	}

	/** Idles the main looper until the condition holds, for at most fifteen seconds. */
	public static void waitFor(String what, Callable<Boolean> condition) {
		// System time bounds the wait, while each round moves the looper's own clock on by 50 ms.
		long deadline = System.currentTimeMillis() + 15000;
		try {
			while (System.currentTimeMillis() < deadline) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
				if (condition.call()) {
					return;
				}
				// Gives background threads real time to run before the next round.
				Thread.sleep(20);
			}
		} catch (Exception e) {
			// An exception from the condition ends the wait at once, with the label and the cause.
			throw new AssertionError(what, e);
		}
		fail("Timed out waiting for " + what);
	}

	/**
	 * Runs an action with the app's hosts out of reach: the proxy setting points at a port that
	 * nothing listens on, until the condition holds.
	 */
	public static void whileOffline(Runnable action, String what, Callable<Boolean> condition) throws Exception {
		int port;
		// Port 0 picks a free port; the socket is closed at once, so nothing listens there
		// afterwards.
		try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
			port = free.getLocalPort();
		}
		whileProxyAt(port, action, what, condition);
	}

	/**
	 * Runs an action while every request gets the given answer, from a server on a free port that
	 * the proxy setting points at, until the condition holds.
	 */
	public static void whileAnswering(final String answer, Runnable action, String what, Callable<Boolean> condition) throws Exception {
		// Port 0 picks a free port on the loopback address; a backlog of 0 keeps the default.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = answer.getBytes("UTF-8");
			// The length counts bytes of the UTF-8 body, not characters, so Chinese text is framed
			// right.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			whileProxyAt(server.getAddress().getPort(), action, what, condition);
		} finally {
			// Stops at once, even when the action or the wait failed.
			server.stop(0);
		}
	}

	/** Points the proxy setting at a port while the action runs and until the condition holds. */
	private static void whileProxyAt(int port, Runnable action, String what, Callable<Boolean> condition) {
		String saved = System.getProperty("http.proxyPort");
		// Requests are made while the action runs and during the wait, so the setting stays until
		// the condition holds.
		System.setProperty("http.proxyPort", Integer.toString(port));
		try {
			action.run();
			waitFor(what, condition);
		} finally {
			System.setProperty("http.proxyPort", saved);
		}
	}

	/** Waits until no AsyncLoader thread runs and what they posted back has been handled. */
	public static void waitForLoaders() {
		waitFor("the loaders", () -> {
			for (Thread each : Thread.getAllStackTraces().keySet()) {
				// Matches on the class name prefix, so classes nested in AsyncLoader count too.
				if (each.getClass().getName().startsWith("com.pc.asynclistener.AsyncLoader")) {
					return false;
				}
			}
			return true;
		});
		// Threads ending does not run what they posted, so the looper is idled once more.
		settle();
	}

	/** Lets animations and posted work run to their end. */
	public static void settle() {
		// Two seconds of looper time is taken as long enough for any animation or posted work.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/**
	 * Starts MainActivity and waits until the start-up work is done: the cover shows the server's
	 * picture, the server's module list is cached and the update check has come back.
	 */
	public static MainActivity startMain() {
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		final File moduleCache = new File(activity.getCacheDir(), "module-list");
		waitFor("start-up", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				ImageView cover = (ImageView) coverView(activity).findViewById(R.id.cover_background);
				// Start-up is done only when the cover shows the server's picture (checked by its
				// top-left pixel), the module list reads back from its file and the update dialog
				// has appeared.
				return cover.getDrawable() instanceof BitmapDrawable
						&& ((BitmapDrawable) cover.getDrawable()).getBitmap().getPixel(0, 0) == SERVER_COVER_COLOR
						&& readModuleList(moduleCache) != null
						&& ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		return activity;
	}

	/** Starts the app and taps the cover away, showing the drawer. */
	public static MainActivity drawer() {
		MainActivity main = startMain();
		tapCover(main);
		return main;
	}

	/** Starts the app a second time, after the first start cached the server's module list. */
	public static MainActivity secondStart() {
		// The first start writes the module-list cache; the second reads it, and its own
		// background work is not waited for.
		startMain();
		MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
		tapCover(second);
		return second;
	}

	public static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	public static ModuleList readModuleList(File file) {
		// A missing, partly written or unreadable file counts as not yet cached.
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			return (ModuleList) in.readObject();
		} catch (Exception e) {
			return null;
		}
	}

	public static View coverView(Activity activity) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		// The cover is the first child of the content view's first child.
		return ((ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	public static void tapCover(Activity activity) {
		long now = SystemClock.uptimeMillis();
		// A single down event, with no up, dismisses the cover.
		coverView(activity).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		settle();
	}

	/** The drawer's rows, top level. */
	public static List<View> drawerRows(Activity activity) {
		ViewGroup container = (ViewGroup) activity.findViewById(R.id.moduleLayout).findViewById(R.id.container);
		List<View> rows = new ArrayList<View>();
		for (int i = 0; i < container.getChildCount(); i++) {
			rows.add(container.getChildAt(i));
		}
		return rows;
	}

	public static String name(View item) {
		return ((TextView) item.findViewById(R.id.name)).getText().toString();
	}

	public static View drawerRow(Activity activity, String name) {
		for (View row : drawerRows(activity)) {
			if (name(row).equals(name)) {
				return row;
			}
		}
		throw new AssertionError("No drawer row " + name);
	}

	/** The subitem views shown under a row, in order. */
	public static List<View> subitems(View row) {
		ViewGroup subitems = (ViewGroup) row.findViewById(R.id.subitems);
		List<View> result = new ArrayList<View>();
		if (subitems.getChildCount() > 0) {
			// Subitems sit in a strip inside the first child; with no child the list is empty.
			ViewGroup strip = (ViewGroup) subitems.getChildAt(0).findViewById(R.id.container);
			for (int i = 0; i < strip.getChildCount(); i++) {
				result.add(strip.getChildAt(i));
			}
		}
		return result;
	}

	/** Taps a top-level row and, if given, one of its subitems; returns what that started. */
	public static Intent launch(Activity main, String top, String sub) {
		View row = drawerRow(main, top);
		row.performClick();
		settle();
		// A null sub launches the row itself; a sub that matches nothing falls through, and
		// whatever the row started is returned.
		if (sub != null) {
			for (View item : subitems(row)) {
				if (name(item).equals(sub)) {
					item.performClick();
					settle();
					break;
				}
			}
		}
		return nextStarted(main);
	}

	/** Waits for the next activity that the app starts. */
	public static Intent nextStarted(final Activity from) {
		final Intent[] started = new Intent[1];
		// getNextStartedActivity consumes the intent, so each call yields the next activity
		// started.
		waitFor("an activity to start", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		return started[0];
	}

	/** Starts the activity that an intent names, as the system would. */
	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
