package com.belratro.main.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belratro.database.DiaryRepository;
import com.belratro.database.entity.DiaryDay;
import com.belratro.util.ActivityUtils;
import com.belratro.util.BitmapHelper;
import com.belratro.util.DateUtils;
import com.belratro.util.NumberFormatUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DiaryCalendarActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	
	final int createRequestCode = 1000;
	
	List<CalendarDayHolder> dayItems = new ArrayList<CalendarDayHolder>();
	List diaries = new ArrayList();

	CalendarDayAdapter calendarAdapter;
	DiaryListAdapter diaryAdapter;

	DiaryRepository database;
	TextView titleView;
	GridView calendarGrid;
	ListView diaryList;

	CalendarDayHolder selectedDay;
	
	int year;
	int month = -1;
	int day;

	boolean promptShown = false;

	/**
	 * Month is zero-based as in Calendar and is shifted by one for the "yyyy-MM-dd" text. Example:
	 * month 11, day 3 is written as "-12-3".
	 */
	long dateToMillis(int year, int month, int day) {
		StringBuilder b = new StringBuilder();
		
		b.append(year);
		b.append("-");
		b.append(month + 1);
		b.append("-");
		b.append(day);
		
		return DateUtils
				.parseDate(b.toString(), "yyyy-MM-dd").getTime();
	}
	
	/**
	 * Months follow Calendar's 0 to 11 range. Stepping back from January wraps to December of the
	 * previous year.
	 */
	void previousMonth() {
		month--;
		
		if ( month < Calendar.JANUARY ) {
			month = Calendar.DECEMBER;
			year--;
		}
	}
	
	/**
	 * Stepping past December wraps to January of the next year.
	 */
	void nextMonth() {
		month++;
		
		if ( month > Calendar.DECEMBER ) {
			month =Calendar.JANUARY;
			year++;
		}
	}

	void openCreateDiary() {
		this.clearOnPause = false;
		ActivityUtils.startForResult(this, CreateDiaryActivity.class, this.createRequestCode);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 2131361830:
			previousMonth();
			
			// The selection moves to day 1 of the newly shown month before refreshCalendar, so the
			// rebuild rebinds it to a holder of that month and loadDiaries reads that holder's
			// diary.
			if ( selectedDay != null ) {
				selectedDay.year = this.year;
				selectedDay.month = this.month;
				selectedDay.day = 1;
			}
			
			refreshCalendar();
			loadDiaries(selectedDay.diary);
			break;
		case 2131361832:
			nextMonth();
			
			if ( selectedDay != null ) {
				selectedDay.year = this.year;
				selectedDay.month = this.month;
				selectedDay.day = 1;
			}
			
			refreshCalendar();
			loadDiaries(selectedDay.diary);
			break;
		case 2131361914:
			finish();
			break;
		case 2131361916:
			openCreateDiary();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Adapter adapter = parent.getAdapter();

		if (adapter instanceof CalendarDayAdapter) {
			CalendarDayAdapter ada = (CalendarDayAdapter) adapter;

			selectedDay = (CalendarDayHolder) ada.getItem(position);

			loadDiaries(selectedDay.diary);
			
			// Days of the neighbouring months switch the shown month
			if ( selectedDay.year < year
					|| ( selectedDay.year == year && selectedDay.month < month ) ) {
				previousMonth();
				refreshCalendar();
			}
			
			else if ( selectedDay.year > year
					|| ( selectedDay.year == year && selectedDay.month > month ) ) {
				nextMonth();
				refreshCalendar();
			}
			
			else {
				ada.notifyDataSetChanged();
			}
		}

		else if (adapter instanceof DiaryListAdapter) {
			// Set before leaving for another activity, the same as in openCreateDiary.
			this.clearOnPause = false;
			
			Bundle extra = new Bundle();
			
			// The position indexes diaries, which must stay in step with what diaryAdapter shows.
			extra.putParcelable("Diary", (Parcelable) diaries.get(position));
			
			ActivityUtils.start(this, DiaryInfoActivity.class, extra);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();

		initViews();
		initData();
		
		// The create screen opens by itself at most once per activity instance, and only when the
		// repository counts no diaries.
		if ( !promptShown && database.countAll() == 0 ) {
			promptShown = true;
			openCreateDiary();
		}
	}

	void loadDiaries(DiaryDay day) {
		// Cleared first so repeated loads do not pile up. A null result leaves the list empty.
		diaries.clear();

		List items = database.queryByDay(day);

		if (items != null) {
			diaries.addAll(items);
		}

		diaryAdapter.notifyDataSetChanged();
	}

	void refreshCalendar() {
		titleView.setText(getString(2131165285,
				String.valueOf(year), NumberFormatUtil.padNumber(month + 1, 2)));

		Calendar c = Calendar.getInstance();
		c.setFirstDayOfWeek(Calendar.SUNDAY);
		
		c.set(year, month, 1);

		dayItems.clear();

		final int min = c.getActualMinimum(Calendar.DAY_OF_MONTH);
		final int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);

		CalendarDayHolder h;

		for (int i = min; i <= max; i++) {
			h = new CalendarDayHolder(this);
			h.year = year;
			h.month = month;
			h.day = i;
			
			h.diary = database.findDayByDate(dateToMillis(
					h.year, h.month, h.day));
			
			// On the first build nothing is selected yet, so the cell for the current day becomes
			// the selection. Later builds swap selectedDay for the new holder of the same date, so
			// it points into the new list and not at a holder from an earlier build.
			if ( selectedDay == null && day == h.day ) {
				selectedDay = h;
			}
			else if ( selectedDay != null && selectedDay.year == h.year &&
					selectedDay.month == h.month && selectedDay.day == h.day ) {
				selectedDay = h;
			}
			
			dayItems.add(h);
		}
		
		// Fill the first week with the last days of the previous month
		c.set(year, month, min);
		
		// Number of leading cells before day 1, because Calendar.SUNDAY is 1 and the grid's first
		// column is Sunday. Example: a month starting on Wednesday (4) gets 3 days of the previous
		// month.
		int css = c.get(Calendar.DAY_OF_WEEK) - 1;
		
		// The previous month of January is December of the year before.
		int sYear = ( month - 1) < Calendar.JANUARY ? year - 1 : year ;
		int sMonth = ( month - 1) < Calendar.JANUARY ? Calendar.DECEMBER : month - 1 ;
		int sDay;
		
		c.set(sYear, sMonth, 1);
		sDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		
		while ( css > 0 ) {
			h = new CalendarDayHolder(this);
			h.year = sYear;
			h.month = sMonth;
			h.day = sDay--;
			
			h.diary = database.findDayByDate(dateToMillis(
					h.year, h.month, h.day));
			
			if ( selectedDay != null && selectedDay.year == h.year &&
					selectedDay.month == h.month && selectedDay.day == h.day ) {
				selectedDay = h;
			}
			
			// Inserted at index 0 while counting down from the last day, so the leading days end
			// up in ascending order.
			dayItems.add(0, h);
			
			css--;
		}
		
		// Fill the last week with the first days of the next month
		c.set(year, month, max);

		int ces = c.get(Calendar.DAY_OF_WEEK);
		
		// The next month of December is January of the year after.
		int eYear = ( month + 1) > Calendar.DECEMBER ? year + 1 : year ;
		int eMonth = ( month + 1) > Calendar.DECEMBER ? Calendar.JANUARY : month + 1 ;
		int eDay;
		
		c.set(eYear, eMonth, day);
		eDay = c.getActualMinimum(Calendar.DAY_OF_MONTH);
		
		// Adds 7 - ces cells after the last day. Example: a 30-day month starting on Wednesday
		// ends on Thursday (5), so it gets 2 trailing cells, 3 + 30 + 2 = 35 in all. The grid
		// therefore always holds whole weeks.
		while ( ++ces <= 7 ) {
			h = new CalendarDayHolder(this);
			h.year = eYear;
			h.month = eMonth;
			h.day = eDay++;
			
			h.diary = database.findDayByDate(dateToMillis(
					h.year, h.month, h.day));
			
			if ( selectedDay != null && selectedDay.year == h.year &&
					selectedDay.month == h.month && selectedDay.day == h.day ) {
				selectedDay = h;
			}
			
			dayItems.add(h);
		}

		calendarAdapter.notifyDataSetChanged();
	}

	protected void initData() {
		database = new DiaryRepository();

		calendarAdapter = new CalendarDayAdapter(this);
		calendarGrid.setAdapter(calendarAdapter);
		calendarGrid.setOnItemClickListener(this);

		diaryAdapter = new DiaryListAdapter(this);
		diaryList.setAdapter(diaryAdapter);
		diaryList.setOnItemClickListener(this);

		Calendar c = Calendar.getInstance();

		// Only fields that are still unset (zero, month -1) take today's value.
		if (year == 0) {
			year = c.get(Calendar.YEAR);
		}

		if (month == -1) {
			month = c.get(Calendar.MONTH);
		}

		if (day == 0) {
			day = c.get(Calendar.DAY_OF_MONTH);
		}

		refreshCalendar();
		
		loadDiaries(selectedDay.diary);
	}

	protected void initViews() {
		// onResume calls this on every resume. The content is inflated and sized only once.
		if (contentLayout.getChildCount() > 0) {
			return;
		}

		Resources res = getResources();

		LayoutInflater inflater = getLayoutInflater();

		View view = inflater.inflate(2130903043, null);
		
		contentLayout.addView(view);
		
		float scaleWidth, scaleHeight;

		scaleWidth = res.getDimension(2131099648);
		scaleHeight = res.getDimension(2131099649);
		
		Drawable drawable = BitmapHelper
				.getCachedScaledResourceDrawable(this.bitmapCache, res,
				2130837666, (int) scaleWidth,
				(int) scaleHeight);

		FrameLayout background = (FrameLayout) findViewById(2131361850);
		
		BitmapHelper.setLayoutSize(background, (int) scaleWidth,
				(int) scaleHeight);

		background.setBackgroundDrawable(drawable);

		scaleWidth = res.getDimension(2131099650);
		scaleHeight = res.getDimension(2131099651);
		
		Bitmap bitmap = BitmapHelper
				.getCachedScaledResourceBitmap(this.bitmapCache, res,
				2130837547, (int) scaleWidth,
				(int) scaleHeight);

		ImageView hContentHolder = (ImageView) background.findViewById(2131361915);
		
		BitmapHelper.setLayoutSize(hContentHolder, (int) scaleWidth,
				(int) scaleHeight);

		hContentHolder.setImageBitmap(bitmap);
		
		// Back and create buttons share one size
		scaleWidth = res.getDimension(2131099652);
		scaleHeight = res.getDimension(2131099653);
		
		drawable = res.getDrawable(2130903109);
		
		Button backButton = (Button) background.findViewById(2131361914);
		
		BitmapHelper.setLayoutSize(backButton, (int) scaleWidth,
				(int) scaleHeight);
		
		backButton.setBackgroundDrawable(drawable);
		
		drawable = res.getDrawable(2130903081);
		
		Button createButton = (Button) background.findViewById(2131361916);
		
		BitmapHelper.setLayoutSize(createButton, (int) scaleWidth,
				(int) scaleHeight);
		
		createButton.setBackgroundDrawable(drawable);
		
		scaleWidth = res.getDimension(2131099655);
		scaleHeight = res.getDimension(2131099656);
		
		bitmap = BitmapHelper.getCachedScaledResourceBitmap(this.bitmapCache,
				res, 2130837508, (int) scaleWidth,
				(int) scaleHeight);
		
		ImageView hTitleHolder = (ImageView) findViewById(2131361803);
		
		BitmapHelper.setLayoutSize(hTitleHolder, (int) scaleWidth,
				(int) scaleHeight);
		
		hTitleHolder.setImageBitmap(bitmap);

		scaleWidth = res.getDimension(2131099722);
		scaleHeight = res.getDimension(2131099723);
		
		bitmap = BitmapHelper.getCachedScaledResourceBitmap(this.bitmapCache,
				res, 2130837513, (int) scaleWidth,
				(int) scaleHeight);
		
		ImageView hLeftBorderHolder = (ImageView) findViewById(2131361805);
		
		BitmapHelper.setLayoutSize(hLeftBorderHolder, (int) scaleWidth,
				(int) scaleHeight);
		
		hLeftBorderHolder.setImageBitmap(bitmap);

		scaleWidth = res.getDimension(2131099884);
		scaleHeight = res.getDimension(2131099885);
		
		bitmap = BitmapHelper.getCachedScaledResourceBitmap(this.bitmapCache,
				res, 2130837553, (int) scaleWidth,
				(int) scaleHeight);
		
		ImageView hCalendarScreenHolder = (ImageView) findViewById(2131361827);
		
		BitmapHelper.setLayoutSize(hCalendarScreenHolder, (int) scaleWidth,
				(int) scaleHeight);
		
		hCalendarScreenHolder.setImageBitmap(bitmap);
		
		scaleHeight = res.getDimension(2131099887);
		
		Bitmap controlBackground = BitmapHelper.getCachedScaledResourceBitmap(
				this.bitmapCache, res, 2130837550,
				(int) scaleWidth, (int) scaleHeight);
		
		ImageView hCalendarControlBackground = (ImageView) findViewById(2131361837);
		
		BitmapHelper.setLayoutSize(hCalendarControlBackground, (int) scaleWidth, (int) scaleHeight);
		
		hCalendarControlBackground.setImageBitmap(controlBackground);
		
		scaleHeight = res.getDimension(2131099886);
		
		Drawable dayBackground = BitmapHelper
				.getCachedScaledResourceDrawable(this.bitmapCache, res,
				2130837551, (int) scaleWidth,
				(int) scaleHeight);
		
		LinearLayout hDayOfWeekPad = (LinearLayout) findViewById(2131361828);
		
		BitmapHelper.setLayoutSize(hDayOfWeekPad, (int) scaleWidth, 0);
		
		hDayOfWeekPad.setBackgroundDrawable(dayBackground);
		
		scaleWidth = res.getDimension(2131099888);
		scaleHeight = res.getDimension(2131099889);
		
		drawable = BitmapHelper
				.getCachedScaledResourceDrawable(this.bitmapCache, res,
				2130837552, (int) scaleWidth,
				(int) scaleHeight);
		
		LinearLayout hDayOfWeekDaysPad = (LinearLayout) findViewById(2131361829);
		
		BitmapHelper.setLayoutSize(hDayOfWeekDaysPad, (int) scaleWidth, (int) scaleHeight);
		
		hDayOfWeekDaysPad.setBackgroundDrawable(drawable);
		
		// Previous and next month buttons
		scaleWidth = res.getDimension(2131099890);
		scaleHeight = res.getDimension(2131099891);
		
		bitmap = BitmapHelper.getCachedScaledResourceBitmap(this.bitmapCache,
				res, 2130837546, (int) scaleWidth,
				(int) scaleHeight);
		
		ImageView hCalendarPreviousButton = (ImageView) findViewById(2131361830);
		
		BitmapHelper.setLayoutSize(hCalendarPreviousButton, (int) scaleWidth, (int) scaleHeight);
		
		hCalendarPreviousButton.setImageBitmap(bitmap);
		
		bitmap = BitmapHelper.getCachedScaledResourceBitmap(this.bitmapCache,
				res, 2130837545, (int) scaleWidth,
				(int) scaleHeight);
		
		ImageView hCalendarNextButton = (ImageView) findViewById(2131361832);
		
		BitmapHelper.setLayoutSize(hCalendarNextButton, (int) scaleWidth, (int) scaleHeight);
		
		hCalendarNextButton.setImageBitmap(bitmap);
		
		float textSize = res.getDimension(2131099892);
		
		titleView = (TextView) findViewById(2131361831);
		
		BitmapHelper.setTextSizeScaled(titleView, textSize);
		
		// Diary calendar left border
		scaleWidth = res.getDimension(2131099893);
		scaleHeight = res.getDimension(2131099894);
		
		bitmap = BitmapHelper.getCachedScaledResourceBitmap(this.bitmapCache,
				res, 2130837544, (int) scaleWidth,
				(int) scaleHeight);
		
		ImageView hDiaryCalendarLeftBorder = (ImageView) findViewById(2131361833);
		
		BitmapHelper.setLayoutSize(hDiaryCalendarLeftBorder, (int) scaleWidth, (int) scaleHeight);
		
		hDiaryCalendarLeftBorder.setImageBitmap(bitmap);
		
		// Diary calendar blank background
		
		scaleHeight = res.getDimension(2131099895);
		
		bitmap = BitmapHelper
				.getCachedScaledResourceBitmap(this.bitmapCache, res,
				2130837543, (int) scaleWidth,
				(int) scaleHeight);
		
		ImageView hDiaryCalendarBlankBackground = (ImageView) findViewById(2131361835);
		
		BitmapHelper.setLayoutSize(hDiaryCalendarBlankBackground, (int) scaleWidth, (int) scaleHeight);
		
		hDiaryCalendarBlankBackground.setImageBitmap(bitmap);
		
		// Diary calendar background
		
		scaleHeight = res.getDimension(2131099896);
		
		drawable = BitmapHelper
				.getCachedScaledResourceDrawable(this.bitmapCache, res,
				2130837539, (int) scaleWidth,
				(int) scaleHeight);
		
		calendarGrid = (GridView) findViewById(2131361834);
		
		BitmapHelper.setLayoutSize(calendarGrid, (int) scaleWidth, GridView.LayoutParams.WRAP_CONTENT);
		
		calendarGrid.setBackgroundDrawable(drawable);
		
		// The column width goes through BitmapHelper.scale like the other sizes on this screen.
		calendarGrid.setColumnWidth(BitmapHelper.scale((int) res.getDimension(2131099897)));
		
		// Diary list and background
		
		scaleWidth = res.getDimension(2131099903);
		scaleHeight = res.getDimension(2131099902);
		
		drawable = res
				.getDrawable(
						2130837554);
		
		diaryList = (ListView) findViewById(2131361836);
		
		BitmapHelper.setLayoutSize(diaryList, (int) scaleWidth, GridView.LayoutParams.WRAP_CONTENT);
		BitmapHelper.setMargins(diaryList, 0, scaleHeight, 0, 0);
		
		diaryList.setBackgroundDrawable(drawable);
	}
}
