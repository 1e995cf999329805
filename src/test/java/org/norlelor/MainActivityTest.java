/*
 * Checks the app's start and its drawer: the server's cover picture, the built-in rows on a first
 * start and the server's list on a second, expanding rows, and the update dialog and its download.
 * It also covers the update check from NoSuchCommandActivity when online, when offline and with an
 * answer that has no version. Most tests begin with startMain, drawer or secondStart, each of
 * which waits until the start-up work is done.
 */
package org.norlelor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlelor.softwareaboutmodule.SoftwareAboutActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTestCase {

	private static List<String> names(List<View> items) {
		List<String> result = new ArrayList<String>();
		for (View item : items) {
			result.add(name(item));
		}
		return result;
	}

	/** Runs a view's animation to its end, as frames would. */
	private static void finishAnimation(View view) {
		// A first frame at now starts the animation, and a frame past its duration runs the final
		// transformation, which leaves the end height in place.
		Animation animation = view.getAnimation();
		long now = AnimationUtils.currentAnimationTimeMillis();
		animation.getTransformation(now, new Transformation());
		animation.getTransformation(now + animation.getDuration() + 1, new Transformation());
	}

	@Test
	public void startShowsServerCoverThenBuiltInDrawer() {
		MainActivity main = startMain();
		ImageView cover = (ImageView) coverView(main).findViewById(R.id.cover_background);
		Bitmap picture = ((BitmapDrawable) cover.getDrawable()).getBitmap();
		// The server picture is 60 by 100 and begins with SERVER_COVER_COLOR, which tells it apart
		// from the built-in cover.
		assertEquals(60, picture.getWidth());
		assertEquals(100, picture.getHeight());
		assertEquals(SERVER_COVER_COLOR, picture.getPixel(0, 0));

		tapCover(main);
		// Once the cover is tapped away, every top-level row must carry a bitmap icon.
		for (View row : drawerRows(main)) {
			ImageView icon = (ImageView) row.findViewById(R.id.icon);
			assertTrue(icon.getDrawable() instanceof BitmapDrawable);
		}
		assertArrayEquals(new String[] { "热门文章", "校园资讯", "校园服务", "通知公告", "身边感动", "商大动态", "个人中心" },
				names(drawerRows(main)).toArray());
	}

	@Test
	public void drawerRowExpandsCollapsesAndLaunchesSubitem() {
		MainActivity main = drawer();
		View service = drawerRow(main, "校园服务");
		View strip = service.findViewById(R.id.subitems);
		// 90 dp in pixels, the height an open strip must reach; at density 1.5 this is 135.
		int open = (int) (90 * main.getResources().getDisplayMetrics().density);

		service.performClick();
		finishAnimation(strip);
		assertEquals(open, strip.getLayoutParams().height);
		assertArrayEquals(new String[] { "课表查询", "图书馆", "校园百科", "校园热线", "兼职实习", "校历作息时间", "每周会议活动安排" },
				names(subitems(service)).toArray());

		service.performClick();
		finishAnimation(strip);
		// A second click shrinks the strip back to zero height.
		assertEquals(0, strip.getLayoutParams().height);

		Intent about = launch(main, "个人中心", "关于软件");
		assertEquals(SoftwareAboutActivity.class.getName(), about.getComponent().getClassName());
	}

	@Test
	public void secondStartShowsServerModuleList() {
		MainActivity second = secondStart();
		List<String> names = names(drawerRows(second));
		// The cached server list has nine rows, including the bus row that the seven built-in rows
		// lack.
		assertEquals(9, names.size());
		assertTrue(names.contains("校车查询"));
	}

	@Test
	public void updateDialogShowsVersionsAndDownloads() {
		MainActivity main = startMain();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("检测到新版本", shadowOf(dialog).getTitle().toString());
		assertEquals("1.0", ((TextView) dialog.findViewById(R.id.currentversion)).getText().toString());
		assertEquals("1.1", ((TextView) dialog.findViewById(R.id.latestversion)).getText().toString());

		// The negative button starts the download, and exactly one request, for the 1.1 package,
		// must be queued.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle();
		DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(1, shadowOf(downloads).getRequestCount());
		assertEquals("http://server.example/download/norlelor-1.1.apk",
				shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
	}

	@Test
	public void unknownCommandOffersUpdateCheck() {
		MainActivity second = secondStart();
		// A row whose command the app does not know opens NoSuchCommandActivity.
		Intent started = launch(second, "活动抢票", null);
		assertEquals(NoSuchCommandActivity.class.getName(), started.getComponent().getClassName());

		NoSuchCommandActivity activity = open(NoSuchCommandActivity.class, started);
		activity.onUpdate(null);
		final ProgressDialog[] shown = new ProgressDialog[1];
		// All shown dialogs are scanned and the last ProgressDialog is kept, since other dialogs,
		// such as the start-up update dialog, are also shown.
		waitFor("the checking dialog", () -> {
			for (android.app.Dialog each : ShadowDialog.getShownDialogs()) {
				if (each instanceof ProgressDialog) {
					shown[0] = (ProgressDialog) each;
				}
			}
			return shown[0] != null;
		});
		final ProgressDialog checking = shown[0];
		assertEquals("正在检查更新……", shadowOf(checking).getMessage().toString());
		// The checking dialog must close once the answer has arrived.
		waitFor("the check to end", () -> !checking.isShowing());
	}

	@Test
	public void failedUpdateCheckShowsNetworkError() throws Exception {
		final NoSuchCommandActivity activity = Robolectric.buildActivity(NoSuchCommandActivity.class).setup().get();
		// While offline, the latest dialog must be a ProgressDialog whose message has become the
		// network error.
		whileOffline(() -> activity.onUpdate(null), "the error dialog", () -> ShadowDialog.getLatestDialog() != null
				&& "网络异常，请检查网络".equals(String.valueOf(shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage())));
	}

	@Test
	public void updateAnswerWithoutVersionEndsCheckWithoutError() throws Exception {
		final NoSuchCommandActivity activity = Robolectric.buildActivity(NoSuchCommandActivity.class).setup().get();
		// An answer with a name but no version must close the progress dialog and leave its
		// checking message unchanged, with no error.
		whileAnswering("<update><name>x</name></update>", () -> activity.onUpdate(null), "the check to end",
				() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing()
						&& "正在检查更新……".equals(String.valueOf(shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage())));
	}
}
