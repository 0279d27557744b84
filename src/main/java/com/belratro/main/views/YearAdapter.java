package com.belratro.main.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Rows of visibleYears; the 0 entries at each end are blank padding rows.
 */
class YearAdapter extends BaseAdapter {

	final DateView view;

	YearAdapter(DateView view) {
		this.view = view;
	}

	@Override
	public int getCount() {
		return view.visibleYears.size();
	}

	@Override
	public Object getItem(int position) {
		return view.visibleYears.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(view.context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
		textView.setText(label(position));
		return convertView;
	}

	/**
	 * The row's text; MonthAdapter and DayAdapter show their own rows the same way.
	 */
	String label(int position) {
		int year = (Integer) getItem(position);
		return year == 0 ? "" : String.valueOf(year);
	}
}
