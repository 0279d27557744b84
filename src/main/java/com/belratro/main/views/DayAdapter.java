package com.belratro.main.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Rows of the days (1 to the last day) of the view's year and month.
 */
class DayAdapter extends BaseAdapter {

	final DateView view;

	DayAdapter(DateView view) {
		this.view = view;
	}

	@Override
	public int getCount() {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(view.year, view.month, 1);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	@Override
	public Object getItem(int position) {
		return position + 1;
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
		textView.setText(String.valueOf(getItem(position)));
		return convertView;
	}
}
