/*
 * Checks the timetable screen, its parser, the kept-token shortcut of LoginCenter and two-way
 * dragging in BiScrollView. The screen test opens the timetable from the drawer and gets through
 * the login screen it starts. It then waits for the week to be laid out and the cache file to be
 * written, and reopens the screen to show that the cached week needs no login.
 */
package com.pc.norlelor.module.curriculum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pc.asynclistener.Listener;
import com.pc.norlelor.logincenter.LoginActivity;
import com.pc.norlelor.logincenter.LoginCenter;
import com.pc.webinterface.Dictionary;
import com.pc.widget.BiScrollView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.norlelor.AppTestCase;
import org.norlelor.MainActivity;
import org.norlelor.R;
import org.robolectric.Robolectric;

public class TimetableTest extends AppTestCase {

	/**
	 * A wrong password must first show the failure state, so both the refusal and the success path
	 * run before the login screen finishes.
	 */
	private static void logIn(Activity from, String password) {
		Intent intent = nextStarted(from);
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		final LoginActivity login = open(LoginActivity.class, intent);
		((TextView) login.findViewById(R.id.userName)).setText("2026001");
		((TextView) login.findViewById(R.id.password)).setText("wrong");
		login.onClickLogin(null);
		waitFor("the refusal", () -> text(login.getWindow().getDecorView(), R.id.state).equals("登录失败，请重试"));
		((TextView) login.findViewById(R.id.password)).setText(password);
		login.onClickLogin(null);
		waitFor("the login", () -> login.isFinishing());
	}

	/** The day columns of the shown timetable, dividers left out. */
	private static List<ViewGroup> columns(Activity activity) {
		ViewGroup root = (ViewGroup) activity.findViewById(R.id.LinearLayout1);
		List<ViewGroup> result = new ArrayList<ViewGroup>();
		// Columns and dividers alternate, starting with a column, so with nine children the
		// indices 0, 2, 4, 6 and 8 give the five days.
		for (int i = 0; i < root.getChildCount(); i += 2) {
			result.add((ViewGroup) root.getChildAt(i));
		}
		return result;
	}

	@Test
	public void timetableAsksForLoginShowsWeekAndIsCached() {
		MainActivity main = drawer();
		Intent intent = launch(main, "校园服务", "课表查询");
		final CurriculumActivity first = open(CurriculumActivity.class, intent);
		logIn(first, "pass001");
		waitFor("the timetable", () -> first.findViewById(R.id.LinearLayout1) != null);

		List<ViewGroup> days = columns(first);
		assertEquals(5, days.size());
		assertEquals("周一", text(days.get(0), R.id.weekname));
		assertEquals("周五", text(days.get(4), R.id.weekname));
		// Index 2 of a column is read as its first course and index 4 as a free slot, which must
		// be blank with the AppleGrey background.
		View monday1 = days.get(0).getChildAt(2);
		assertEquals("高等数学", text(monday1, R.id.courseName));
		assertEquals("王老师", text(monday1, R.id.teacher));
		assertEquals("教1-101", text(monday1, R.id.classroom));
		View free = days.get(0).getChildAt(4);
		assertEquals("", text(free, R.id.courseName));
		assertEquals(first.getResources().getColor(R.color.AppleGrey), ((ColorDrawable) free.getBackground()).getColor());
		// The cache file is written in the background, so the reopen below waits until the file is
		// no longer empty.
		waitFor("the cache", () -> new java.io.File(first.getCacheDir(), "curriculum.cache").length() > 0);

		// The same intent must now show the cached week at once, with no login screen started.
		CurriculumActivity again = open(CurriculumActivity.class, intent);
		assertEquals("高等数学", text(columns(again).get(0).getChildAt(2), R.id.courseName));
		assertNull(shadowOf(again).getNextStartedActivity());

		shadowOf(again).clickMenuItem(R.id.menu_logout);
		assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void webInterfaceDropsWeekendAndRefusesFailure() {
		StringBuilder xml = new StringBuilder("<result><type>success</type><courses>");
		// Builds seven days, d1 to d7, with one course each; the parser keeps five, so d5 is the
		// last one and d6 and d7 are dropped.
		for (int day = 1; day <= 7; day++) {
			xml.append("<day><course><name>d").append(day).append("</name><time/><teacher/><classRoom/><examTime/>")
					.append("<examClassroom/><length>1</length></course></day>");
		}
		Curriculum week = new CurriculumWebInterface("t").onParseDictionary(Dictionary.fromXML(xml + "</courses></result>"));
		assertEquals(5, week.courses.size());
		assertEquals("d5", week.courses.get(4).get(0).name);
		try {
			// A failed answer must throw a RuntimeException rather than give an empty week.
			new CurriculumWebInterface("t").onParseDictionary(Dictionary.fromXML("<result><type>failed</type></result>"));
			fail();
		} catch (RuntimeException expected) {
		}
	}

	@Test
	public void keptTokenIsHandedOnWithoutLogin() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A token stored under AccessToken in ZjgsuJwwLogin should be handed on without any login
		// screen.
		activity.getSharedPreferences("ZjgsuJwwLogin", 0).edit().putString("AccessToken", "kept").commit();
		final List<String> got = new ArrayList<String>();
		new LoginCenter(activity, new Listener<String>() {
			public void onStart() {
			}

			public void onSuccess(String token) {
				got.add(token);
			}

			public void onException(Exception ex) {
			}
		}).request();
		// This is checked right after request returns, with no wait, so the kept token has to
		// arrive synchronously.
		assertEquals("[kept]", got.toString());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void biScrollViewScrollsBothWaysOnOneDrag() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		BiScrollView view = new BiScrollView(activity);
		View content = new View(activity);
		// Content of 5000 by 5000 pixels overflows the activity in both directions, so both
		// scrollers have room to move.
		content.setMinimumWidth(5000);
		content.setMinimumHeight(5000);
		view.addView(content);
		activity.setContentView(view);
		settle();
		long t = SystemClock.uptimeMillis();
		// One diagonal drag from (400, 400) to (100, 100), 300 pixels each way, sent as events ten
		// milliseconds apart.
		float[][] path = { { 400, 400 }, { 350, 350 }, { 200, 200 }, { 100, 100 } };
		for (int i = 0; i < path.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, path[i][0], path[i][1], 0));
		}
		// The first child is the vertical scroller and its first child is the horizontal one; the
		// one drag must have moved both offsets.
		ViewGroup vScroll = (ViewGroup) view.getChildAt(0);
		assertTrue(vScroll.getScrollY() > 0);
		assertTrue(vScroll.getChildAt(0).getScrollX() > 0);
	}
}
