package com.belratro.main.activity;

import android.widget.DatePicker;

import com.belratro.main.R;
import com.belratro.util.Logger;
import com.belratro.util.NumberFormatUtil;

import java.util.Calendar;

/**
 * Keeps the picked date between 0 and 280 days from now by resetting the picker to the stored min
 * or max date.
 */
class BirthdayDateListener implements DatePicker.OnDateChangedListener {

	private final int maxYear;
	private final int maxMonth;
	private final int maxDay;
	private final int minYear;
	private final int minMonth;
	private final int minDay;

	final BirthdayActivity activity;

	BirthdayDateListener(BirthdayActivity activity, int maxYear, int maxMonth,
						 int maxDay, int minYear, int minMonth, int minDay) {
		this.activity = activity;
		this.maxYear = maxYear;
		this.maxMonth = maxMonth;
		this.maxDay = maxDay;
		this.minYear = minYear;
		this.minMonth = minMonth;
		this.minDay = minDay;
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		Calendar start = Calendar.getInstance();
		Calendar end = Calendar.getInstance();
		end.set(year, monthOfYear, dayOfMonth);

		// Whole days from now to the picked date, both taken at the current time of day, rounded
		// down. A date 281 days ahead gives 281, which exceeds 280 and snaps back to the max date;
		// yesterday gives -1 and snaps to today.
		int days = (int) Math.floor((end.getTimeInMillis() - start.getTimeInMillis())
				/ 1000d / 60 / 60 / 24);
		Logger.debug("test", days);
		if (days > 280) {
			// This listener is passed again so later changes are still checked.
			activity.datePicker.init(maxYear, maxMonth,
					maxDay, this);
		} else if (days < 0) {
			activity.datePicker.init(minYear, minMonth,
					minDay, this);
		} else {
			String date = activity
					.getString(R.string.dairy_format_date, String
							.valueOf(year), NumberFormatUtil.padNumber(
							monthOfYear + 1, 2), NumberFormatUtil.padNumber(
							dayOfMonth, 2));
			activity.dateText.setText(date);
		}
	}
}
