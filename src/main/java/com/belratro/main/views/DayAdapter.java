package com.belratro.main.views;

import java.util.Calendar;

/**
 * Rows of the days (1 to the last day) of the view's year and month.
 */
class DayAdapter extends YearAdapter {

	DayAdapter(DateView view) {
		super(view);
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
	String label(int position) {
		return String.valueOf(getItem(position));
	}
}
