/*
 * Checks the library screen's paged search, the loan account with its login, renewals and offline
 * error, and the loan parser's refusal of a failed answer. A search types a word and calls
 * onSearch, and further pages come from pullUp. The account flow starts from onLogin and goes
 * through LibraryLoginActivity, with a wrong password and then the right one. It waits for the
 * loan list before reading it.
 */
package com.pc.norlelor.module.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.pc.norlelor.librarylogincenter.LibraryLoginActivity;
import com.pc.webinterface.Dictionary;

import org.junit.Test;
import org.norlelor.AppTestCase;
import org.norlelor.MainActivity;
import org.norlelor.R;
import org.robolectric.shadows.ShadowToast;

public class LibraryTest extends AppTestCase {

	private static LibraryActivity library() {
		MainActivity main = drawer();
		return open(LibraryActivity.class, launch(main, "校园服务", "图书馆"));
	}

	private static ViewGroup bookList(LibraryActivity library) {
		// The pull-to-refresh view is the centre frame's first child, and the rows sit in the
		// first child of its scrolling view.
		PullToRefreshScrollView pull = (PullToRefreshScrollView) ((FrameLayout) library.findViewById(R.id.centerFrame)).getChildAt(0);
		return (ViewGroup) pull.getRefreshableView().getChildAt(0);
	}

	private static void search(LibraryActivity library, String word) {
		((TextView) library.findViewById(R.id.keyWord)).setText(word);
		library.onSearch(library.findViewById(R.id.search));
	}

	/** Scrolls to the end of the list and drags it up, a little then past the footer, as a finger would. */
	private static void pullUp(LibraryActivity library) {
		PullToRefreshScrollView pull = (PullToRefreshScrollView) ((FrameLayout) library.findViewById(R.id.centerFrame)).getChildAt(0);
		// Scrolling far beyond any list height pins the list to its bottom, so the upward drag
		// pulls from the footer end.
		pull.getRefreshableView().scrollTo(0, 100000);
		long t = SystemClock.uptimeMillis();
		// The finger rises from y 340 to 5, with two small moves and then one large jump; the up
		// event at y 5 releases the pull.
		int[] ys = { 340, 300, 290, 5 };
		for (int i = 0; i < ys.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 100, ys[i], 0));
		}
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 5, 0));
	}

	@Test
	public void searchListsBooksPageByPage() {
		final LibraryActivity library = library();
		search(library, "Java");
		// The book rows are read from index 1 on, so the first page is five books after a leading
		// child at index 0.
		waitFor("page 1", () -> bookList(library).getChildCount() == 6);
		View first = bookList(library).getChildAt(1);
		assertEquals("Java编程思想", text(first, R.id.title));
		assertEquals("Bruce Eckel", text(first, R.id.author));
		assertEquals("剩余2本", text(first, R.id.rest));
		assertEquals("没有库存", text(bookList(library).getChildAt(2), R.id.rest));

		pullUp(library);
		// The second pull adds three rows, nine children in all; the third pull finds nothing more
		// and only shows the end toast.
		waitFor("page 2", () -> bookList(library).getChildCount() == 9);
		assertEquals("Java数据结构与算法", text(bookList(library).getChildAt(8), R.id.title));
		pullUp(library);
		waitFor("the end", () -> "没有更多图书了".equals(ShadowToast.getTextOfLatestToast()));

		search(library, "量子引力");
		// A word with no match leaves two children, the second of which holds the no-record text.
		waitFor("no match", () -> bookList(library).getChildCount() == 2);
		assertEquals("没有找到相关记录", ((TextView) bookList(library).getChildAt(1)).getText().toString());
	}

	private static BorrowResultActivity account(LibraryActivity library) {
		// The first account screen starts LibraryLoginActivity; once logged in, later account
		// screens show the loans without it.
		library.onLogin(library.findViewById(R.id.login));
		return open(BorrowResultActivity.class, nextStarted(library));
	}

	private static void logIn(Activity from) {
		Intent intent = nextStarted(from);
		assertEquals(LibraryLoginActivity.class.getName(), intent.getComponent().getClassName());
		final LibraryLoginActivity login = open(LibraryLoginActivity.class, intent);
		((TextView) login.findViewById(R.id.userName)).setText("2026001");
		((TextView) login.findViewById(R.id.password)).setText("wrong");
		login.onClickLibraryLogin(null);
		waitFor("the refusal", () -> text(login.getWindow().getDecorView(), R.id.state).equals("登录失败，请重试"));
		((TextView) login.findViewById(R.id.password)).setText("pass001");
		login.onClickLibraryLogin(null);
		waitFor("the login", () -> login.isFinishing());
	}

	private static ViewGroup loans(final Activity account) {
		waitFor("the loans", () -> account.findViewById(R.id.borrowlist) != null);
		return (ViewGroup) account.findViewById(R.id.borrowlist);
	}

	@Test
	public void accountListsLoansAndRenewsTheTappedOne() throws Exception {
		LibraryActivity library = library();
		BorrowResultActivity account = account(library);
		logIn(account);
		ViewGroup loans = loans(account);
		// Each row lists a title, its borrow text and its due text: spans of zero, one and two
		// days get words of their own, and a past due date reads as overdue by days.
		String[][] expected = { { "Java编程思想", "20天前借入", "10天后到期" }, { "深入理解Java虚拟机", "5天前借入", "25天后到期" },
				{ "平凡的世界", "40天前借入", "已超期3天" }, { "Effective Java", "今天刚借", "30天后到期" },
				{ "Head First Java", "昨天借入", "明天到期" }, { "统计学", "前天借入", "后天到期" }, { "会计学原理", "30天前借入", "今天到期" } };
		assertEquals(expected.length, loans.getChildCount());
		for (int i = 0; i < expected.length; i++) {
			View loan = loans.getChildAt(i);
			assertEquals(expected[i][0], text(loan, R.id.title));
			assertEquals(expected[i][1], text(loan, R.id.borrowtime));
			assertEquals(expected[i][2], text(loan, R.id.returntime));
		}
		// Renewing row 1 makes only its button unclickable, while row 0 stays clickable, so the
		// change applies to one row.
		assertEquals("B0002", text(loans.getChildAt(1), R.id.barcode));

		final View renew = loans.getChildAt(1).findViewById(R.id.button1);
		renew.performClick();
		waitFor("the renewal", () -> !renew.isClickable());
		assertEquals("续借成功", ShadowToast.getTextOfLatestToast());
		assertEquals(true, loans.getChildAt(0).findViewById(R.id.button1).isClickable());

		BorrowResultActivity again = account(library);
		// Renewing the same loan again from a fresh account screen must be refused.
		loans(again).getChildAt(1).findViewById(R.id.button1).performClick();
		waitFor("the refusal", () -> "续借失败".equals(ShadowToast.getTextOfLatestToast()));
		// With the proxy pointed at a port nobody listens on, opening the account must end in the
		// network-error toast.
		whileOffline(() -> account(library), "the list error", () -> "网络异常，请检查网络".equals(ShadowToast.getTextOfLatestToast()));

		shadowOf(again).clickMenuItem(R.id.menu_logout);
		assertEquals(LibraryLoginActivity.class.getName(), nextStarted(again).getComponent().getClassName());
	}

	@Test
	public void loanListRefusesFailedAnswer() {
		try {
			// A failed answer must throw rather than give an empty loan list.
			new LibraryListWebInterface("c").onParseDictionary(Dictionary.fromXML("<result><type>failed</type></result>"));
			fail();
		} catch (RuntimeException expected) {
		}
	}
}
