/*
 * Fills DateView's month column from monthItems, reusing YearAdapter's row view.
 */
package com.belratro.main.views;

/**
 * Rows of monthItems (0 to 11), shown as 1 to 12.
 */
class MonthAdapter extends YearAdapter {

	MonthAdapter(DateView view) {
		super(view);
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
	String label(int position) {
		// The stored month counts from 0, so an item of 4 reads 5.
		return String.valueOf((Integer) getItem(position) + 1);
	}
}
