/*
 * Renders the home screen once the splash has closed and reports what it shows. It reads the
 * header and the five button labels from the decor view, and builds each home list row straight
 * from the adapter. It then draws the decor view into an ARGB_8888 bitmap and writes it out as a
 * lossless PNG.
 */
package com.velvolio.motapaykabehtareenhull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.FreshProcessRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start, left out of the plain test run: launches MainActivity through the launcher's intent,
 * lets the splash close, prints what the home screen shows and draws it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Rule
	public FreshProcessRule process = new FreshProcessRule();

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void start() throws Exception {
		MainActivity activity = process.launchPastSplash();
		View screen = activity.getWindow().getDecorView();
		System.out.println("Header: " + text(screen, R.id.mainScreenHeader));
		int[] buttons = { R.id.button1Text, R.id.button2Text, R.id.button3Text, R.id.button4Text,
				R.id.button5Text };
		for (int i = 0; i < buttons.length; i++) {
			System.out.println("Button " + (i + 1) + ": " + text(screen, buttons[i]));
		}
		ListView list = (ListView) screen.findViewById(R.id.mainScreenListView);
		ListAdapter adapter = list.getAdapter();
		// Rows come from adapter.getView with no convertView, so rows scrolled off screen are
		// printed too, not only the laid out children.
		for (int i = 0; i < adapter.getCount(); i++) {
			System.out.println("List row " + (i + 1) + ": "
					+ text(adapter.getView(i, null, list), R.id.rowText));
		}
		// The bitmap takes the decor view's laid out size; a zero width or height would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/screen.png");
		// Quality 100 is ignored for PNG, which is lossless.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screen drawn to target/screen.png");
	}
}
