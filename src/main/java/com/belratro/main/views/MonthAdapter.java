package com.belratro.main.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Rows of monthItems (0 to 11), shown as 1 to 12.
 */
class MonthAdapter extends BaseAdapter {

	final DateView view;

	MonthAdapter(DateView view) {
		this.view = view;
	}

	@Override
	public int getCount() {
		return view.monthItems.size();
	}

	@Override
	public Object getItem(int position) {
		return view.monthItems.get(position);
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
		textView.setText(String.valueOf((Integer) getItem(position) + 1));
		return convertView;
	}
}
