/*
 * Supplies one list row per entry of StaticInfo.fonts, drawing each row in its own font loaded
 * from assets through EditorItems.getFonts.
 */
package com.welvonex.locker.logomaker.free;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class FontAdapter extends ArrayAdapter {

	static class ViewHolder {
		TextView textfont;
	}

	private LayoutInflater inflater = null;

	public FontAdapter(Context context) {
		// No backing list is passed, so getCount is overridden to take the row count from
		// StaticInfo.fonts.
		super(context, R.layout.font_view);
	}

	@Override
	public int getCount() {

		return StaticInfo.fonts.length;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// A new row inflates font_view and keeps its TextView in a ViewHolder tag, and a recycled
		// row reuses that tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.font_view, parent, false);
			viewHolder.textfont = convertView
					.findViewById(R.id.font);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The typeface is loaded from assets again on every bind.
		viewHolder.textfont.setTypeface(EditorItems.getFonts(getContext(),
				StaticInfo.fonts[position]));
		return convertView;

	}
}
