package com.velvolio.motapaykabehtareenhull;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.custom.api.Constants;
import com.custom.api.Entity;
import com.custom.api.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Lists one folder of the content in assets/: sub folders as rows, image files as square cells.
 */
public class CategoryActivity extends Activity {
	// The root folder of the content in assets/.
	private static final String ROOT_PATH = "totky";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category);
		// Null when started without a path, as showNextList does for a null entity; the root is
		// then listed.
		String path = getIntent().getStringExtra(Utils.EXTRA_PATH);
		if (path == null) {
			path = ROOT_PATH;
		}
		ArrayList<Entity> entities = new ArrayList<Entity>();
		try {
			// Keeps the order of the asset listing and merges the repeats that splitting nested
			// paths gives.
			LinkedHashSet<String> names = new LinkedHashSet<String>();
			for (String name : getAssets().list(path)) {
				// Robolectric's asset manager lists nested files as paths; the first part is the
				// child of this folder.
				names.add(name.split(Constants.SLASH)[0]);
			}
			// A folder's thumbnail is shown on its row, not as an item.
			names.remove(Constants.THUMB_PNG);
			for (String name : names) {
				entities.add(new Entity(path, name));
			}
		} catch (IOException e) {
			// Only logged. The exception comes before any entity is added, so the grid shows
			// empty.
			Log.e("CategoryActivity", path, e);
		}
		GridView gridView = (GridView) findViewById(R.id.categoryGridView);
		// Only the first item decides the layout. If it is a file, every item gets two columns.
		if (!entities.isEmpty() && !Utils.isDirectory(entities.get(0).getfName())) {
			gridView.setNumColumns(2);
		}
		gridView.setAdapter(new RowAdapter(entities, this));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Entity entity = (Entity) view.getTag();
				// Taps on files do nothing; only folders open a further list.
				if (Utils.isDirectory(entity.getfName())) {
					Utils.showNextList(CategoryActivity.this, entity, CategoryActivity.class);
				}
			}
		});
	}
}
