package org.norlelor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app against the campus stand-in and saves what it shows:
 * mvn -q test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestCase {

	@Test
	public void start() throws Exception {
		// NATIVE graphics mode makes the saved screens hold real pixels.
		MainActivity main = startMain();
		save(main, "cover.png");
		tapCover(main);
		// Robolectric draws no frames of its own, so the cover's slide-out is ended by hand.
		((ViewGroup) coverView(main).getParent()).clearDisappearingChildren();
		save(main, "drawer.png");
		for (View row : drawerRows(main)) {
			System.out.println(name(row));
		}
	}

	private static void save(MainActivity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		// Needs a laid-out window, since a zero width or height makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screens", name);
		// The folder must exist before FileOutputStream opens the file.
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
