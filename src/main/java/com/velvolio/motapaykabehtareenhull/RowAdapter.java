/*
 * Turns a list of Entity objects into rows where folders and files get different layouts: a folder
 * uses catrow with its cleaned name, a "new" marker and the thumbnail inside that folder, while a
 * file uses cat_cell_gv showing the file itself. Images are read from the app's assets by
 * decodeFile, which first reads only the image bounds and then decodes with a power-of-two sample
 * size. Each view keeps its entity as tag, so recycling can tell which layout a view holds.
 */
package com.velvolio.motapaykabehtareenhull;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.custom.api.Constants;
import com.custom.api.Entity;
import com.custom.api.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class RowAdapter extends BaseAdapter {
	private ArrayList<Entity> entities = null;
	private Context context = null;
	private LayoutInflater mInflater;

	public RowAdapter(ArrayList<Entity> entities, Context context) {
		this.context = context;
		this.entities = entities;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return (this.entities != null) ? this.entities.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String ImagePath = null;
		Entity entity = this.entities.get(position);
		// This one test chooses both the layout and the image path for the entity.
		boolean isChildFolder = Utils.isDirectory(entity.getfName());
		// A recycled view carries the entity it last showed, so one of the other kind is inflated
		// anew.
		if (convertView == null || Utils.isDirectory(
				((Entity) convertView.getTag()).getfName()) != isChildFolder) {
			if (isChildFolder) {
				convertView = mInflater.inflate(R.layout.catrow, null);
			} else {
				convertView = mInflater.inflate(R.layout.cat_cell_gv, null);
			}
		}
		if (isChildFolder) {

			TextView rowText = (TextView) convertView
					.findViewById(R.id.rowText);
			RelativeLayout layout = (RelativeLayout) convertView
					.findViewById(R.id.rowIconImageLayout);
			ImageView newTag = (ImageView) convertView
					.findViewById(R.id.rowNewTag);

			// A folder's picture is the THUMB_PNG file inside its own path; a file's picture is
			// the file itself under its parent path.
			ImagePath = entity.getfPath() + Constants.SLASH + Constants.THUMB_PNG;
			String tex = entity.getfName();
			tex = tex.replace(Constants.NEW_TEXT, Constants.EMPTY_STRING);
			tex = tex.replace(Constants.NEW_UPPER_TEXT, Constants.EMPTY_STRING);
			tex = tex.replace(Constants.NEW_CAMEL_TEXT, Constants.EMPTY_STRING);
			rowText.setText(tex);
			// The marker test is case-insensitive, while the replacements above handle only three
			// fixed casings.
			if(entity.getfName().toLowerCase().contains(Constants.NEW_TEXT)){
				newTag.setVisibility(View.VISIBLE);
			} else {
				newTag.setVisibility(View.INVISIBLE);
			}

		} else {
			ImagePath = entity.getfParentPath() + Constants.SLASH
					+ entity.getfName();
		}

		if (isChildFolder) {
			ImageView rowImageView = (ImageView) convertView
					.findViewById(R.id.rowIconImage);
			rowImageView.setImageBitmap(decodeFile(ImagePath));

		} else {
			// Both layouts use the id rowIconImage, but in cat_cell_gv it is a SquareImageView.
			SquareImageView rowImageView = (SquareImageView) convertView
					.findViewById(R.id.rowIconImage);
			rowImageView.setImageBitmap(decodeFile(ImagePath));
		}

		convertView.setTag(entity);

		return convertView;
	}

	/**
	 * Returns null when the asset cannot be opened or decoded; the exception is logged and the row
	 * is left without an image.
	 */
	private Bitmap decodeFile(String Path) {
		Bitmap b = null;
		try {
			AssetManager assetManager = context.getAssets();
			InputStream istr = null ;

			try {
				istr = assetManager.open(Path);
			} catch (IOException e) {
				e.printStackTrace();
			}


			// Decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			// With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels
			// are allocated.
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(istr,null, o);

			// The new size we want to scale to
			final int REQUIRED_SIZE = 100;

			// Find the correct scale value. It should be the power of 2.
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;
			// Halves while both halves stay at least 100: for 800x600, steps to 400x300 and
			// 200x150 pass, then 75 is under 100, so scale ends at 4.
			while (true) {
				if (width_tmp / 2 < REQUIRED_SIZE
						|| height_tmp / 2 < REQUIRED_SIZE) {
					break;
				}
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

			// Decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			// A sample size of 4 keeps every fourth pixel in each direction, so the 800x600
			// example decodes to about 200x150.
			o2.inSampleSize = scale;
			

			// The bounds pass read the stream to its end, so it is closed and the asset opened again.
			if (istr != null) {
				istr.close();
			}
			istr = assetManager.open(Path);
			b = BitmapFactory.decodeStream(istr, null, o2);
			istr.close();

		} catch (Exception e) {
			Log.e("App4Push", e.getMessage());
		}
		return b;
	}

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		}
	};

}
