/*
 * Holds one calendar cell's date, its linked DiaryDay and the views CalendarDayAdapter inflates
 * once and then reuses for that day.
 */
package com.belratro.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belratro.database.entity.DiaryDay;

class CalendarDayHolder {
	final DiaryCalendarActivity activity;
	int year;
	int month;
	int day;
	View rowView;
	FrameLayout dayBackground;
	TextView dayLabel;
	TextView countLabel;
	DiaryDay diaryDay;
	
	CalendarDayHolder(DiaryCalendarActivity activity) {
		this.activity = activity;
	}

}
