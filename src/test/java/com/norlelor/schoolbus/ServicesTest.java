/*
 * Drives service screens reached from the drawer against CampusServer: sending feedback, the about
 * and calendar screens, the bus search, and the parsing of station times. Each screen test starts
 * the app with drawer or secondStart, taps a row and a subitem through launch, and opens the
 * intent that this starts. It then waits for background answers with waitFor or waitForLoaders
 * before it checks the views.
 */
package com.norlelor.schoolbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import campus.CampusServer;

import com.norlelor.softwareaboutmodule.SoftwareAboutActivity;
import com.pc.norlelor.module.calendar.CalendarActivity;
import com.pc.norlelor.module.feedback.FeedBackActivity;
import com.pc.webinterface.Dictionary;

import java.util.List;

import org.junit.Test;
import org.norlelor.AppTestCase;
import org.norlelor.MainActivity;
import org.norlelor.R;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ServicesTest extends AppTestCase {

	@Test
	public void feedbackReachesServerOrPutsTheButtonBack() {
		MainActivity main = drawer();
		final FeedBackActivity form = open(FeedBackActivity.class, launch(main, "个人中心", "意见反馈"));
		((TextView) form.findViewById(R.id.message)).setText("图书馆自习室希望延长开放时间");
		((TextView) form.findViewById(R.id.phone)).setText("13800000000");
		form.onSubmit(form.findViewById(R.id.sendButton));
		// The form finishing is taken as the sign that the send came back successfully.
		waitFor("the thanks", () -> form.isFinishing());
		assertEquals("感谢您的反馈！", ShadowToast.getTextOfLatestToast());
		// The last entry of CampusServer.feedback is the one just sent: slot 0 holds the phone
		// number and slot 3 holds the message.
		String[] kept = CampusServer.feedback.get(CampusServer.feedback.size() - 1);
		assertEquals("13800000000", kept[0]);
		assertEquals("图书馆自习室希望延长开放时间", kept[3]);

		// A second form, opened from another row and sent with nothing typed, must end with the
		// network-error toast, keep its button text and stay open.
		final FeedBackActivity empty = open(FeedBackActivity.class, launch(main, "身边感动", "提交线索"));
		empty.onSubmit(empty.findViewById(R.id.sendButton));
		waitFor("the refusal", () -> "网络异常，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("发送反馈", ((Button) empty.findViewById(R.id.sendButton)).getText().toString());
		assertTrue(!empty.isFinishing());
	}

	@Test
	public void aboutScreenOpensFromTheDrawer() {
		SoftwareAboutActivity about = open(SoftwareAboutActivity.class, launch(drawer(), "个人中心", "关于软件"));
		View content = ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(((TextView) content).getText().toString().startsWith("掌上商大"));
	}

	@Test
	public void calendarScreenOpensFromTheDrawer() {
		CalendarActivity calendar = open(CalendarActivity.class, launch(drawer(), "校园服务", "校历作息时间"));
		Drawable picture = ((ImageView) ((ViewGroup) calendar.findViewById(android.R.id.content)).getChildAt(0)).getDrawable();
		assertTrue(picture.getIntrinsicHeight() > 0);
	}

	/**
	 * Taps a stop button, then picks the named stop from the list dialog that the tap shows; the
	 * name has to be one of that dialog's items.
	 */
	private static void pick(View button, String stop) {
		button.performClick();
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		List<CharSequence> items = java.util.Arrays.asList(dialog.getItems());
		dialog.clickOnItem(items.indexOf(stop));
		settle();
	}

	/**
	 * Picks both stops, searches, opens the result screen and waits for its loaders. An empty
	 * state text is expected whenever an answer came back, even when it has no buses.
	 */
	private static ViewGroup search(SchoolbusActivity activity, String start, String end) {
		pick(activity.findViewById(R.id.start), start);
		pick(activity.findViewById(R.id.end), end);
		activity.findViewById(R.id.search).performClick();
		SchoolbusResultActivity result = open(SchoolbusResultActivity.class, nextStarted(activity));
		waitForLoaders();
		assertEquals("", text(result.getWindow().getDecorView(), R.id.state));
		return (ViewGroup) result.findViewById(R.id.buslist);
	}

	@Test
	public void schoolBusListsBusesThroughBothStops() {
		// The bus row appears only once the server's module list has been cached, and secondStart
		// provides that cache.
		MainActivity second = secondStart();
		SchoolbusActivity activity = open(SchoolbusActivity.class, launch(second, "校车查询", null));
		ViewGroup buses = search(activity, "下沙校区2号门", "教工路校区");
		assertEquals(2, buses.getChildCount());
		View bus = buses.getChildAt(0);
		assertEquals("1号线（早班）", text(bus, R.id.busName));
		ViewGroup stations = (ViewGroup) bus.findViewById(R.id.stations);
		assertEquals(5, stations.getChildCount());
		assertEquals("下沙校区2号门", text(stations.getChildAt(0), R.id.name));
		assertEquals("06:50", text(stations.getChildAt(0), R.id.time));
		assertEquals("07:55", text(stations.getChildAt(4), R.id.time));

		// Two stops that no bus links give an empty list, not an error.
		assertEquals(0, search(activity, "金沙港", "教工路校区").getChildCount());
	}

	@Test
	public void stationTimesNeedHoursAndMinutes() {
		// Times need both hours and minutes: 7:30 becomes 07:30:00, while a blank time and the
		// bare hour 7 each leave time null.
		List<Schoolbus> buses = new SchoolbusWebInterface("a", "b").onParseDictionary(Dictionary.fromXML(
				"<buses><bus><name>n</name><stations><station><name>a</name><time>7:30</time></station>"
						+ "<station><name>b</name><time> </time></station><station><name>c</name><time>7</time></station>"
						+ "</stations></bus></buses>"));
		List<Station> stations = buses.get(0).stations;
		assertEquals("07:30:00", stations.get(0).time.toString());
		assertNull(stations.get(1).time);
		assertNull(stations.get(2).time);
	}
}
