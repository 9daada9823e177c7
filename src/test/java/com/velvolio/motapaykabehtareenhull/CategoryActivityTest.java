/*
 * Drives CategoryActivity under Robolectric with native graphics, so the images are really
 * decoded. The tests go from the home screen, past the splash, into the root folder list and then
 * into one folder's image cells. They check labels, badge visibility, bitmap sizes and square
 * cells. The rule gives each test a fresh process, so the splash must idle away before the home
 * list opens.
 */
package com.velvolio.motapaykabehtareenhull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.custom.api.Entity;
import com.custom.api.Utils;
import com.parse.FreshProcessRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategoryActivityTest {
	@Rule
	public FreshProcessRule process = new FreshProcessRule();

	/**
	 * Robolectric only records the intent that showFirstList starts, so this helper builds the
	 * CategoryActivity from that recorded intent itself.
	 */
	private static GridView rootList(FreshProcessRule process) {
		MainActivity main = process.launchPastSplash();
		main.showFirstList();
		CategoryActivity root = Robolectric.buildActivity(CategoryActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		return (GridView) root.findViewById(R.id.categoryGridView);
	}

	private static Bitmap bitmap(View view) {
		return ((BitmapDrawable) ((ImageView) view.findViewById(R.id.rowIconImage)).getDrawable())
				.getBitmap();
	}

	@Test
	public void rootListsFoldersWithMarkerStrippedAndBadge() {
		GridView grid = rootList(process);
		assertEquals(3, grid.getChildCount());
		for (int i = 0; i < grid.getChildCount(); i++) {
			View row = grid.getChildAt(i);
			String name = ((TextView) row.findViewById(R.id.rowText)).getText().toString();
			// Lowercasing the label makes any of the three marker spellings fail the check.
			assertFalse(name, name.toLowerCase().contains("new"));
			// Only rows whose label starts with Herbal show the new badge; every other row keeps
			// it INVISIBLE.
			assertEquals(name, name.startsWith("Herbal") ? View.VISIBLE : View.INVISIBLE,
					row.findViewById(R.id.rowNewTag).getVisibility());
			assertEquals(64, bitmap(row).getWidth());
		}
	}

	@Test
	public void openingAFolderShowsItsImagesDownsampled() {
		GridView grid = rootList(process);
		// The clicked row's name has no dot, so the listener starts CategoryActivity for that
		// folder's path.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		CategoryActivity folder = Robolectric.buildActivity(CategoryActivity.class,
				shadowOf((CategoryActivity) grid.getContext()).getNextStartedActivity()).setup().get();
		GridView cells = (GridView) folder.findViewById(R.id.categoryGridView);
		assertEquals(2, cells.getChildCount());
		View cell = cells.getChildAt(0);
		assertTrue(cell instanceof SquareImageView);
		assertEquals(cell.getWidth(), cell.getHeight());
		// 400x300 halves once, to 200x150: a second halving would leave 75 px.
		assertEquals(200, bitmap(cell).getWidth());
		assertEquals(150, bitmap(cell).getHeight());

		// A folder row recycled for a file, as in a folder that holds both.
		ArrayList<Entity> mixed = new ArrayList<Entity>();
		mixed.add(new Entity("totky", "Diet"));
		mixed.add(new Entity("totky/Diet", "1.png"));
		RowAdapter adapter = new RowAdapter(mixed, folder);
		// The folder row from position 0 is passed as convertView for the file at position 1. It
		// must not be reused, so the result is still a fresh SquareImageView at 200 px.
		View recycled = adapter.getView(1, adapter.getView(0, null, cells), cells);
		assertTrue(recycled instanceof SquareImageView);
		assertEquals(200, bitmap(recycled).getWidth());
	}

	@Test
	public void namesWithAnExtensionAreFiles() {
		// Only the dot counts, so a name with a space is still a folder.
		assertTrue(Utils.isDirectory("Herbal New"));
		assertFalse(Utils.isDirectory("1.png"));
	}
}
