/*
 * Caches the child views of one diary list row; DiaryListAdapter stores it as the row's tag so
 * recycled rows skip the lookups.
 */
package com.belratro.main.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class DiaryItemHolder {
	final DiaryCalendarActivity activity;
	
	LinearLayout container;
	TextView titleView;
	ImageView audioIcon;
	ImageView videoIcon;
	TextView timeView;
	ImageView lockIcon;
	ImageView flagIcon;
	
	DiaryItemHolder(DiaryCalendarActivity activity) {
		this.activity = activity;
	}
}
