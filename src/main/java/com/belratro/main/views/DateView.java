/*
 * Builds a three-column date picker from an inflated layout, with years, months and days each in a
 * ListView whose adapter receives this view. The year column holds 1000 to 2199, narrowed by
 * minYear and maxYear and padded with zero entries, which cannot clash with a real year. Months
 * are the values 0 to 11.
 */
package com.belratro.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.belratro.main.R;

import java.util.ArrayList;
import java.util.List;

public class DateView extends FrameLayout {
	
	Context context;
	final List allYears = new ArrayList();
	List visibleYears;
	List monthItems = new ArrayList();
	
	int minYear;
	int maxYear;
	int year;
	int month;
	int dayOfMonth;
	
	ListView yearList;
	ListView monthList;
	ListView dayList;
	
	int yearListHeight = 200;
	int dayListHeight = 300;
	int monthListHeight = 200;
	int itemPadding = 60;
	
	public DateView(Context context) {
		super(context);
		init(context);
	}
	
	public DateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public DateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	/**
	 * Filtering runs over a copy, so removing from visibleYears does not disturb the loop. A bound
	 * of zero means no limit. init calls this while both bounds still hold their default zero, so
	 * the first list has all 1200 years plus the padding.
	 */
	void refreshYears() {
		visibleYears = new ArrayList<Integer>();
		visibleYears.addAll(allYears);
		
		if (maxYear > 0) {
			for (Integer i: new ArrayList<Integer>(visibleYears)) {
				if (i > maxYear) {
					// i is an Integer, so this resolves to remove(Object) and drops the year by
					// value, not by position.
					visibleYears.remove(i);
				}
			}
		}
		
		// Example: minYear 2000 and maxYear 2010 leave 11 years, and the padding makes 15 entries.
		if (minYear > 0) {
			for (Integer i: new ArrayList<Integer>(visibleYears)) {
				if (i < minYear) {
					visibleYears.remove(i);
				}
			}
		}
		
		// two empty entries at each end of the list
		visibleYears.add(0, 0);
		visibleYears.add(0, 0);
		visibleYears.add(0);
		visibleYears.add(0);
	}

	void init(Context context) {
		this.context = context;
		
		for (int i = 1000; i < 2200; i++) {
			allYears.add(i);
		}
		
		refreshYears();
		
		for (int i = 0; i < 12; ++i) {
			monthItems.add(i);
		}
		
		LayoutInflater.from(context).inflate(R.layout.view_date, this);
		yearList = (ListView)findViewById(R.id.year_list_view);
		monthList = (ListView)findViewById(R.id.month_list_view);
		dayList = (ListView)findViewById(R.id.day_list_view);
		
		yearList.setAdapter(new YearAdapter(this));
		monthList.setAdapter(new MonthAdapter(this));
		dayList.setAdapter(new DayAdapter(this));
	}

	public int getDayOfMonth() {
		return dayOfMonth;
	}

	public int getMonth() {
		return month;
	}

	public int getYear() {
		return year;
	}

}
