/*
 * Renders the calendar grid's day cells from the activity's dayItems list. Each CalendarDayHolder
 * keeps its own inflated cell view, so getView ignores convertView and inflates and sizes a cell
 * only the first time that day is drawn. Every call then picks a background drawable and text
 * colour in priority order: the selected day, today, a day in the activity's displayed year and
 * month, and last any day outside that month. Backgrounds are looked up through the activity's
 * bitmapCache at the day dimensions.
 */
package com.belratro.main.activity;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belratro.main.R;
import com.belratro.util.BitmapHelper;

import java.util.Calendar;

class CalendarDayAdapter extends BaseAdapter {
	final DiaryCalendarActivity activity;
	
	CalendarDayAdapter(DiaryCalendarActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.dayItems.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.dayItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change whenever dayItems is rebuilt.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Resources resources = activity.getResources();
		CalendarDayHolder dayItem = activity.dayItems.get(position);
		int dayBackgroundWidth = (int) resources.getDimension(R.dimen.diary_calendar_day_background_width);
		int dayBackgroundHeight = (int) resources.getDimension(R.dimen.diary_calendar_day_background_height);
		// The view lives on the holder, not in convertView, so each position keeps its own cell,
		// and sizing and text scaling run once per holder.
		if (dayItem.rowView == null) {
			dayItem.rowView = activity.getLayoutInflater().inflate(R.layout.diary_day_item_layout, null);
			dayItem.dayBackground = (FrameLayout) dayItem.rowView.findViewById(R.id.day_background);
			dayItem.dayLabel = (TextView) dayItem.rowView.findViewById(R.id.day_label);
			dayItem.countLabel = (TextView) dayItem.rowView.findViewById(R.id.count_label);
			BitmapHelper.setLayoutSize(dayItem.dayBackground, dayBackgroundWidth, dayBackgroundHeight);
			float dayLabelSize = resources.getDimension(R.dimen.diary_calendar_day_label_size);
			BitmapHelper.setTextSizeScaled(dayItem.dayLabel, dayLabelSize);
			float countLabelTopMargin = resources.getDimension(R.dimen.diary_calendar_day_time_label_top_margin);
			float countLabelSize = resources.getDimension(R.dimen.diary_calendar_day_time_label_size);
			BitmapHelper.setMargins(dayItem.countLabel, 0, countLabelTopMargin, 0, 0);
			BitmapHelper.setTextSizeScaled(dayItem.countLabel, countLabelSize);
		}
		// Today's date is read on every call, so a cell redrawn after midnight moves the
		// present-day highlight.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DATE);

		int backgroundImageResource = 0;
		int foregroundColorResource = 0;
		Drawable dayBackgroundDrawable;
		int foregroundColor;
		// The selected day wins over today: if both are the same date, the cell gets the selected
		// background with the present-day text colour.
		if (activity.selectedDay != null &&
				activity.selectedDay.year == dayItem.year &&
				activity.selectedDay.month == dayItem.month &&
				activity.selectedDay.day == dayItem.day) {
			backgroundImageResource = R.drawable.selected_day_background;
			foregroundColorResource = R.color.present_day_foreground;
			dayBackgroundDrawable = BitmapHelper.getCachedScaledResourceDrawable(activity.bitmapCache,
					resources, backgroundImageResource, dayBackgroundWidth, dayBackgroundHeight);
			foregroundColor = resources.getColor(foregroundColorResource);
		} else if (dayItem.year == year && dayItem.month == month && dayItem.day == day) {
			backgroundImageResource = R.drawable.present_day_background;
			foregroundColorResource = R.color.present_day_foreground;
			dayBackgroundDrawable = BitmapHelper.getCachedScaledResourceDrawable(activity.bitmapCache,
					resources, backgroundImageResource, dayBackgroundWidth, dayBackgroundHeight);
			foregroundColor = resources.getColor(foregroundColorResource);
		} else if (dayItem.year == activity.year && dayItem.month == activity.month) {
			backgroundImageResource = R.drawable.normal_day_background;
			foregroundColorResource = R.color.normal_day_foreground;
			dayBackgroundDrawable = BitmapHelper.getCachedScaledResourceDrawable(activity.bitmapCache,
					resources, backgroundImageResource, dayBackgroundWidth, dayBackgroundHeight);
			foregroundColor = resources.getColor(foregroundColorResource);
		} else {
			backgroundImageResource = R.drawable.normal_day_background;
			foregroundColorResource = R.color.normal_other_day_foreground;
			dayBackgroundDrawable = BitmapHelper.getCachedScaledResourceDrawable(activity.bitmapCache,
					resources, backgroundImageResource, dayBackgroundWidth, dayBackgroundHeight);
			foregroundColor = resources.getColor(foregroundColorResource);
		}
		dayItem.dayBackground.setBackgroundDrawable(dayBackgroundDrawable);
		dayItem.dayLabel.setTextColor(foregroundColor);
		dayItem.countLabel.setTextColor(foregroundColor);

		dayItem.dayLabel.setText(String.valueOf(dayItem.day));
		// The count text is set only when a DiaryDay is attached; otherwise the label keeps
		// whatever text it already held, since nothing here clears it.
		if (dayItem.diaryDay != null) {
			dayItem.countLabel.setText(activity.getString(R.string.item_count, dayItem.diaryDay.entryCount));
		}

		return dayItem.rowView;
	}

}
