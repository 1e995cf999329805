package org.norlelor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import android.view.View;

import org.junit.Test;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestCase {

	@Test
	public void startShowsServerCoverThenBuiltInDrawer() {
		MainActivity main = startMain();
		ImageView cover = (ImageView) coverView(main).findViewById(R.id.cover_background);
		Bitmap picture = ((BitmapDrawable) cover.getDrawable()).getBitmap();
		assertEquals(60, picture.getWidth());
		assertEquals(100, picture.getHeight());

		tapCover(main);
		List<String> names = new ArrayList<String>();
		for (View row : drawerRows(main)) {
			names.add(name(row));
			ImageView icon = (ImageView) row.findViewById(R.id.icon);
			assertTrue(icon.getDrawable() instanceof BitmapDrawable);
		}
		assertArrayEquals(new String[] { "热门文章", "校园资讯", "校园服务", "通知公告", "身边感动", "商大动态", "个人中心" },
				names.toArray());
	}
}
