/*
 * Feeds the home ListView from a list of MainPageEntry objects, inflating the catrow layout looked
 * up by name and filling each row's icon, label and "new" marker. Each row view is tagged with its
 * entry, and a tap on the row layout is handed to the hosting MainActivity's OnMainItemClick with
 * the tapped view.
 */
package com.velvolio.motapaykabehtareenhull;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.custom.api.Constants;
import com.custom.api.MainPageEntry;

import java.util.ArrayList;

public class MainScreenAdapter extends BaseAdapter {
	/**
	 * Holds the caller's list object itself, so later changes to that list appear on the next
	 * redraw.
	 */
	private ArrayList<MainPageEntry> entities = null;
	/**
	 * Must be a MainActivity, because the click listener casts it to one.
	 */
	private Context context = null;
	
	public MainScreenAdapter(ArrayList<MainPageEntry> entities,Context context) {
		this.context = context;
		this.entities = entities;
	}

	@Override
	public int getCount() {
		// A null list yields an empty view instead of an error.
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
		// A recycled row is reused as is; every field below is overwritten, so no state from its
		// earlier entry remains.
		if (convertView == null) {
			convertView = View
					.inflate(
							this.context,
							this.context
									.getResources()
									.getIdentifier("catrow", "layout",
											this.context.getPackageName()),
							null);

		}
		Log.d("App4Push", "Main Screen Adapter");

		ImageView rowImageView = (ImageView) convertView
				.findViewById(R.id.rowIconImage);
		TextView rowText = (TextView) convertView.findViewById(R.id.rowText);
		RelativeLayout rowlayout = (RelativeLayout) convertView
				.findViewById(R.id.rowLayout);

		MainPageEntry entity = this.entities.get(position);
		

		rowlayout.setOnClickListener(this.clickListener);
		
		ImageView newTag = (ImageView) convertView.findViewById(R.id.rowNewTag);
		// The marker test lowercases the label, while the text below strips NEW_TEXT,
		// NEW_UPPER_TEXT and NEW_CAMEL_TEXT separately in their given casings.
		if(entity.getValString().toLowerCase().contains(Constants.NEW_TEXT)){
			newTag.setVisibility(View.VISIBLE);
		} else {
			newTag.setVisibility(View.INVISIBLE);
		}
		try {
			// A failure to set the icon is only logged, so the row still shows its text.
			rowImageView.setImageResource(entity.getResourceId());
		} catch (Exception e) {
			Log.e("Main Images", "Erroe");
		}
		String tex = entity.getValString();
		tex = tex.replace(Constants.NEW_TEXT, Constants.EMPTY_STRING);
		tex = tex.replace(Constants.NEW_UPPER_TEXT, Constants.EMPTY_STRING);
		tex = tex.replace(Constants.NEW_CAMEL_TEXT, Constants.EMPTY_STRING);
		rowText.setText(tex);

		convertView.setTag(entity);

		return convertView;
	}
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			((MainActivity) MainScreenAdapter.this.context).OnMainItemClick(v);
		}
	};
}
