/*
 * Shows one month as a grid of day cells, plus a list of the diary entries for the selected day.
 * Each onResume calls initViews, which builds the screen only on its first call, and then
 * initData, which creates the repository and adapters, sets any unset year, month and day to
 * today, rebuilds the grid and loads the selected day's entries. refreshCalendar fills dayItems
 * with the shown month padded by days of the neighbouring months and looks each date up in the
 * repository. Clicks on either the grid or the list arrive at onItemClick, and the month buttons
 * and title buttons arrive at onClick; both move the year, month and selectedDay state before
 * calling refreshCalendar and loadDiaries.
 */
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
import com.belratro.main.R;
import com.belratro.util.ActivityUtils;
import com.belratro.util.BitmapHelper;
import com.belratro.util.DateUtils;
import com.belratro.util.NumberFormatUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DiaryCalendarActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	
	/**
	 * Request code passed to startForResult when the create screen is opened from the title button
	 * or the first-run prompt.
	 */
	final int createRequestCode = 1000;
	
	/**
	 * Grid cells in display order: leading days of the previous month, every day of the shown
	 * month, then trailing days of the next month.
	 */
	List<CalendarDayHolder> dayItems = new ArrayList<CalendarDayHolder>();
	/**
	 * Entries of the selected day in query order, so a list position indexes straight into it;
	 * each element is cast to Parcelable when opened.
	 */
	List diaries = new ArrayList();

	CalendarDayAdapter calendarAdapter;
	DiaryListAdapter diaryAdapter;

	DiaryRepository database;
	TextView titleView;
	GridView calendarGrid;
	ListView diaryList;

	/**
	 * Always replaced by refreshCalendar with the newly built cell of the same date, so it points
	 * into the current dayItems rather than a discarded cell.
	 */
	CalendarDayHolder selectedDay;
	
	/**
	 * Month uses zero-based Calendar constants. A year or day of 0 and a month of -1 mean unset,
	 * and initData fills them with today's values.
	 */
	int year;
	int month = -1;
	int day;

	/**
	 * Keeps the automatic create prompt in onResume to at most once per activity instance.
	 */
	boolean promptShown = false;

	/**
	 * Calendar months are zero-based, so month + 1 is written. For example, month 0 and day 5 give
	 * the text "<year>-1-5", which is parsed and turned into milliseconds for findDayByDate.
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
	 * Only moves the year and month fields; callers must run refreshCalendar afterwards to rebuild
	 * the grid. Going back from January wraps to December of the previous year.
	 */
	void previousMonth() {
		month--;
		
		if ( month < Calendar.JANUARY ) {
			month = Calendar.DECEMBER;
			year--;
		}
	}
	
	/**
	 * Going forward from December wraps to January of the next year.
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
		case R.id.img_prev_month:
			previousMonth();
			
			// Moving the selection to day 1 of the new month makes refreshCalendar swap
			// selectedDay for that month's first cell, whose diary day is then loaded.
			if ( selectedDay != null ) {
				selectedDay.year = this.year;
				selectedDay.month = this.month;
				selectedDay.day = 1;
			}
			
			refreshCalendar();
			loadDiaries(selectedDay.diaryDay);
			break;
		case R.id.img_next_month:
			nextMonth();
			
			if ( selectedDay != null ) {
				selectedDay.year = this.year;
				selectedDay.month = this.month;
				selectedDay.day = 1;
			}
			
			refreshCalendar();
			loadDiaries(selectedDay.diaryDay);
			break;
		case R.id.btn_left:
			finish();
			break;
		case R.id.btn_right:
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
			CalendarDayAdapter dayAdapter = (CalendarDayAdapter) adapter;

			selectedDay = (CalendarDayHolder) dayAdapter.getItem(position);

			// Entries load before any month change, because the clicked cell already carries its
			// diaryDay.
			loadDiaries(selectedDay.diaryDay);
			
			// Days of the neighbouring months switch the shown month
			if ( selectedDay.year < year
					|| ( selectedDay.year == year && selectedDay.month < month ) ) {
				// For example, while month 0 of year Y is shown, a leading cell from month 11 of
				// Y-1 has a smaller year and moves the view back. The rebuilt grid then has that
				// date in its main range, and refreshCalendar re-binds selectedDay to it.
				previousMonth();
				refreshCalendar();
			}
			
			else if ( selectedDay.year > year
					|| ( selectedDay.year == year && selectedDay.month > month ) ) {
				nextMonth();
				refreshCalendar();
			}
			
			else {
				// The click stayed inside the shown month, so the cells are kept and only the grid
				// is redrawn.
				dayAdapter.notifyDataSetChanged();
			}
		}

		else if (adapter instanceof DiaryListAdapter) {
			// Set before starting another activity, the same as in openCreateDiary.
			this.clearOnPause = false;
			
			Bundle extra = new Bundle();
			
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

		// initViews must come first, because initData uses calendarGrid and diaryList, which only
		// initViews assigns.
		initViews();
		// Runs on every resume, so entries added on another screen appear on return; year, month
		// and day keep their values because initData only fills unset ones.
		initData();
		
		if ( !promptShown && database.countAll() == 0 ) {
			// Set before the screen opens, so coming back without creating anything does not open
			// it again.
			promptShown = true;
			openCreateDiary();
		}
	}

	/**
	 * A null query result leaves the list empty rather than showing the previous day's entries.
	 */
	void loadDiaries(DiaryDay day) {
		diaries.clear();

		List items = database.queryByDay(day);

		if (items != null) {
			diaries.addAll(items);
		}

		diaryAdapter.notifyDataSetChanged();
	}

	void refreshCalendar() {
		// The month is shown one-based and padded to two digits, so month 2 appears as "03".
		titleView.setText(getString(R.string.calendar_date,
				String.valueOf(year), NumberFormatUtil.padNumber(month + 1, 2)));

		Calendar c = Calendar.getInstance();
		// With Sunday first, DAY_OF_WEEK - 1 below is the number of empty slots before day 1.
		c.setFirstDayOfWeek(Calendar.SUNDAY);
		
		c.set(year, month, 1);

		dayItems.clear();

		final int min = c.getActualMinimum(Calendar.DAY_OF_MONTH);
		final int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);

		CalendarDayHolder cell;

		for (int i = min; i <= max; i++) {
			cell = new CalendarDayHolder(this);
			cell.year = year;
			cell.month = month;
			cell.day = i;
			
			// Each cell, including the padding cells, costs one repository lookup.
			cell.diaryDay = database.findDayByDate(dateToMillis(
					cell.year, cell.month, cell.day));
			
			// Without a selection, the cell whose day equals the day field becomes selected; this
			// branch only exists in the shown month's loop.
			if ( selectedDay == null && day == cell.day ) {
				selectedDay = cell;
			}
			else if ( selectedDay != null && selectedDay.year == cell.year &&
					selectedDay.month == cell.month && selectedDay.day == cell.day ) {
				selectedDay = cell;
			}
			
			dayItems.add(cell);
		}
		
		// Fill the first week with the last days of the previous month
		c.set(year, month, min);
		
		// SUNDAY is 1, so a month starting on Wednesday (4) gets 3 leading cells.
		int leadingDays = c.get(Calendar.DAY_OF_WEEK) - 1;
		
		int precedingYear = ( month - 1) < Calendar.JANUARY ? year - 1 : year ;
		int precedingMonth = ( month - 1) < Calendar.JANUARY ? Calendar.DECEMBER : month - 1 ;
		int precedingDay;
		
		// Setting day 1 of the previous month first makes getActualMaximum return that month's
		// length.
		c.set(precedingYear, precedingMonth, 1);
		precedingDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		
		// Counts down from the previous month's last day and inserts each cell at index 0, so the
		// order ends up ascending. For example, a 31-day previous month and 3 leading cells give
		// 29, 30, 31 in front of day 1.
		while ( leadingDays > 0 ) {
			cell = new CalendarDayHolder(this);
			cell.year = precedingYear;
			cell.month = precedingMonth;
			cell.day = precedingDay--;
			
			cell.diaryDay = database.findDayByDate(dateToMillis(
					cell.year, cell.month, cell.day));
			
			if ( selectedDay != null && selectedDay.year == cell.year &&
					selectedDay.month == cell.month && selectedDay.day == cell.day ) {
				selectedDay = cell;
			}
			
			dayItems.add(0, cell);
			
			leadingDays--;
		}
		
		// Fill the last week with the first days of the next month
		c.set(year, month, max);

		// Weekday of the shown month's last day, from 1 for Sunday to 7 for Saturday.
		int lastWeekday = c.get(Calendar.DAY_OF_WEEK);
		
		int followingYear = ( month + 1) > Calendar.DECEMBER ? year + 1 : year ;
		int followingMonth = ( month + 1) > Calendar.DECEMBER ? Calendar.JANUARY : month + 1 ;
		int followingDay;
		
		c.set(followingYear, followingMonth, day);
		// The trailing cells start at the next month's first day.
		followingDay = c.getActualMinimum(Calendar.DAY_OF_MONTH);
		
		// Adds 7 - lastWeekday cells after the last day. Example: a 30-day month starting on Wednesday
		// ends on Thursday (5), so it gets 2 trailing cells, 3 + 30 + 2 = 35 in all. The grid
		// therefore always holds whole weeks.
		while ( ++lastWeekday <= 7 ) {
			cell = new CalendarDayHolder(this);
			cell.year = followingYear;
			cell.month = followingMonth;
			cell.day = followingDay++;
			
			cell.diaryDay = database.findDayByDate(dateToMillis(
					cell.year, cell.month, cell.day));
			
			if ( selectedDay != null && selectedDay.year == cell.year &&
					selectedDay.month == cell.month && selectedDay.day == cell.day ) {
				selectedDay = cell;
			}
			
			dayItems.add(cell);
		}

		calendarAdapter.notifyDataSetChanged();
	}

	protected void initData() {
		// A new repository and new adapters are made on every call, so the old adapters are
		// dropped and the views are bound again.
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

		// Must run before loadDiaries, because it is what sets selectedDay.
		refreshCalendar();
		
		loadDiaries(selectedDay.diaryDay);
	}

	protected void initViews() {
		// Returns early once content exists, so the layout is inflated only once and the view
		// fields keep their first values.
		if (contentLayout.getChildCount() > 0) {
			return;
		}

		Resources res = getResources();

		LayoutInflater inflater = getLayoutInflater();

		View view = inflater.inflate(R.layout.activity_diary_calendar, null);
		
		contentLayout.addView(view);
		
		// Each block reads a width and height dimension, gets the resource scaled to that size
		// from bitmapCache, and gives the view the same layout size.
		float scaleWidth, scaleHeight;

		scaleWidth = res.getDimension(R.dimen.activity_title_layout_title_width);
		scaleHeight = res.getDimension(R.dimen.activity_title_layout_title_height);
		
		Drawable drawable = BitmapHelper
				.getCachedScaledResourceDrawable(this.bitmapCache, res,
				R.drawable.activity_title_background, (int) scaleWidth,
				(int) scaleHeight);

		FrameLayout background = (FrameLayout) findViewById(R.id.layout_title);
		
		BitmapHelper.setLayoutSize(background, (int) scaleWidth,
				(int) scaleHeight);

		background.setBackgroundDrawable(drawable);

		scaleWidth = res.getDimension(R.dimen.activity_title_img_title_width);
		scaleHeight = res.getDimension(R.dimen.activity_title_img_title_height);
		
		Bitmap bitmap = BitmapHelper
				.getCachedScaledResourceBitmap(this.bitmapCache, res,
				R.drawable.activity_diary_img_title, (int) scaleWidth,
				(int) scaleHeight);

		ImageView titleImage = (ImageView) background.findViewById(R.id.img_title);
		
		BitmapHelper.setLayoutSize(titleImage, (int) scaleWidth,
				(int) scaleHeight);

		titleImage.setImageBitmap(bitmap);
		
		// Back and create buttons share one size
		scaleWidth = res.getDimension(R.dimen.activity_title_btn_left_width);
		scaleHeight = res.getDimension(R.dimen.activity_title_btn_left_height);
		
		// The back and create drawables come straight from resources, without the cached scaling
		// used elsewhere.
		drawable = res.getDrawable(R.layout.selector_title_btn_back);
		
		Button backButton = (Button) background.findViewById(R.id.btn_left);
		
		BitmapHelper.setLayoutSize(backButton, (int) scaleWidth,
				(int) scaleHeight);
		
		backButton.setBackgroundDrawable(drawable);
		
		drawable = res.getDrawable(R.layout.selector_diary_btn_create);
		
		Button createButton = (Button) background.findViewById(R.id.btn_right);
		
		BitmapHelper.setLayoutSize(createButton, (int) scaleWidth,
				(int) scaleHeight);
		
		createButton.setBackgroundDrawable(drawable);
		
		scaleWidth = res.getDimension(R.dimen.activity_img_bottom_width);
		scaleHeight = res.getDimension(R.dimen.activity_img_bottom_height);
		
		bitmap = BitmapHelper.getCachedScaledResourceBitmap(this.bitmapCache,
				res, R.drawable.activity_bg_bottom, (int) scaleWidth,
				(int) scaleHeight);
		
		ImageView bottomImage = (ImageView) findViewById(R.id.img_bottom);
		
		BitmapHelper.setLayoutSize(bottomImage, (int) scaleWidth,
				(int) scaleHeight);
		
		bottomImage.setImageBitmap(bitmap);

		scaleWidth = res.getDimension(R.dimen.activity_birthday_img_top_width);
		scaleHeight = res.getDimension(R.dimen.activity_birthday_img_top_height);
		
		bitmap = BitmapHelper.getCachedScaledResourceBitmap(this.bitmapCache,
				res, R.drawable.activity_birthday_img_top, (int) scaleWidth,
				(int) scaleHeight);
		
		ImageView topImage = (ImageView) findViewById(R.id.img_top);
		
		BitmapHelper.setLayoutSize(topImage, (int) scaleWidth,
				(int) scaleHeight);
		
		topImage.setImageBitmap(bitmap);

		scaleWidth = res.getDimension(R.dimen.activity_diary_layout_bg_width);
		scaleHeight = res.getDimension(R.dimen.activity_diary_layout_top_bg_height);
		
		bitmap = BitmapHelper.getCachedScaledResourceBitmap(this.bitmapCache,
				res, R.drawable.activity_diary_layout_top_bg, (int) scaleWidth,
				(int) scaleHeight);
		
		ImageView topBackground = (ImageView) findViewById(R.id.layout_top_bg);
		
		BitmapHelper.setLayoutSize(topBackground, (int) scaleWidth,
				(int) scaleHeight);
		
		topBackground.setImageBitmap(bitmap);
		
		// scaleWidth still holds the top background width, so the bottom and center backgrounds
		// share it and only the height changes.
		scaleHeight = res.getDimension(R.dimen.activity_diary_layout_bottom_bg_height);
		
		Bitmap controlBackground = BitmapHelper.getCachedScaledResourceBitmap(
				this.bitmapCache, res, R.drawable.activity_diary_layout_bottom_bg,
				(int) scaleWidth, (int) scaleHeight);
		
		ImageView hCalendarControlBackground = (ImageView) findViewById(R.id.layout_bottom_bg);
		
		BitmapHelper.setLayoutSize(hCalendarControlBackground, (int) scaleWidth, (int) scaleHeight);
		
		hCalendarControlBackground.setImageBitmap(controlBackground);
		
		scaleHeight = res.getDimension(R.dimen.activity_diary_layout_center_bg_height);
		
		Drawable dayBackground = BitmapHelper
				.getCachedScaledResourceDrawable(this.bitmapCache, res,
				R.drawable.activity_diary_layout_center_bg, (int) scaleWidth,
				(int) scaleHeight);
		
		LinearLayout hDayOfWeekPad = (LinearLayout) findViewById(R.id.layout_center_bg);
		
		// The layout gets the shared width and a height argument of 0, while scaleHeight only
		// sizes the drawable.
		BitmapHelper.setLayoutSize(hDayOfWeekPad, (int) scaleWidth, 0);
		
		hDayOfWeekPad.setBackgroundDrawable(dayBackground);
		
		scaleWidth = res.getDimension(R.dimen.activity_diary_layout_date_width);
		scaleHeight = res.getDimension(R.dimen.activity_diary_layout_date_height);
		
		drawable = BitmapHelper
				.getCachedScaledResourceDrawable(this.bitmapCache, res,
				R.drawable.activity_diary_layout_date_bg, (int) scaleWidth,
				(int) scaleHeight);
		
		LinearLayout hDayOfWeekDaysPad = (LinearLayout) findViewById(R.id.layout_date);
		
		BitmapHelper.setLayoutSize(hDayOfWeekDaysPad, (int) scaleWidth, (int) scaleHeight);
		
		hDayOfWeekDaysPad.setBackgroundDrawable(drawable);
		
		// Previous and next month buttons
		scaleWidth = res.getDimension(R.dimen.activity_diary_img_prev_month_width);
		scaleHeight = res.getDimension(R.dimen.activity_diary_img_prev_month_height);
		
		bitmap = BitmapHelper.getCachedScaledResourceBitmap(this.bitmapCache,
				res, R.drawable.activity_diary_img_prev_month, (int) scaleWidth,
				(int) scaleHeight);
		
		ImageView hCalendarPreviousButton = (ImageView) findViewById(R.id.img_prev_month);
		
		BitmapHelper.setLayoutSize(hCalendarPreviousButton, (int) scaleWidth, (int) scaleHeight);
		
		hCalendarPreviousButton.setImageBitmap(bitmap);
		
		bitmap = BitmapHelper.getCachedScaledResourceBitmap(this.bitmapCache,
				res, R.drawable.activity_diary_img_next_month, (int) scaleWidth,
				(int) scaleHeight);
		
		ImageView hCalendarNextButton = (ImageView) findViewById(R.id.img_next_month);
		
		BitmapHelper.setLayoutSize(hCalendarNextButton, (int) scaleWidth, (int) scaleHeight);
		
		hCalendarNextButton.setImageBitmap(bitmap);
		
		float textSize = res.getDimension(R.dimen.activity_diary_txt_date_textsize);
		
		// The only place titleView is assigned; refreshCalendar writes the month title into it.
		titleView = (TextView) findViewById(R.id.txt_date);
		
		BitmapHelper.setTextSizeScaled(titleView, textSize);
		
		// Diary calendar left border
		scaleWidth = res.getDimension(R.dimen.activity_diary_img_calendar_top_width);
		scaleHeight = res.getDimension(R.dimen.activity_diary_img_calendar_top_height);
		
		bitmap = BitmapHelper.getCachedScaledResourceBitmap(this.bitmapCache,
				res, R.drawable.activity_diary_img_calendar_top, (int) scaleWidth,
				(int) scaleHeight);
		
		ImageView hDiaryCalendarLeftBorder = (ImageView) findViewById(R.id.img_calendar_top);
		
		BitmapHelper.setLayoutSize(hDiaryCalendarLeftBorder, (int) scaleWidth, (int) scaleHeight);
		
		hDiaryCalendarLeftBorder.setImageBitmap(bitmap);
		
		// Diary calendar blank background
		
		scaleHeight = res.getDimension(R.dimen.activity_diary_img_calendar_bottom_height);
		
		bitmap = BitmapHelper
				.getCachedScaledResourceBitmap(this.bitmapCache, res,
				R.drawable.activity_diary_img_calendar_bottom, (int) scaleWidth,
				(int) scaleHeight);
		
		ImageView hDiaryCalendarBlankBackground = (ImageView) findViewById(R.id.img_calendar_bottom);
		
		BitmapHelper.setLayoutSize(hDiaryCalendarBlankBackground, (int) scaleWidth, (int) scaleHeight);
		
		hDiaryCalendarBlankBackground.setImageBitmap(bitmap);
		
		// Diary calendar background
		
		scaleHeight = res.getDimension(R.dimen.activity_diary_gv_calendar_center_height);
		
		drawable = BitmapHelper
				.getCachedScaledResourceDrawable(this.bitmapCache, res,
				R.drawable.activity_diary_gv_calendar_center, (int) scaleWidth,
				(int) scaleHeight);
		
		// The only place calendarGrid is assigned; initData binds the day adapter to it.
		calendarGrid = (GridView) findViewById(R.id.gv_calendar);
		
		BitmapHelper.setLayoutSize(calendarGrid, (int) scaleWidth, GridView.LayoutParams.WRAP_CONTENT);
		
		calendarGrid.setBackgroundDrawable(drawable);
		
		calendarGrid.setColumnWidth(BitmapHelper.scale((int) res.getDimension(R.dimen.activity_diary_calendar_item_width)));
		
		// Diary list and background
		
		scaleWidth = res.getDimension(R.dimen.activity_diary_list_item_width);
		// Here scaleHeight holds a top margin, not a height, and is used only for setMargins
		// below.
		scaleHeight = res.getDimension(R.dimen.activity_diary_list_top_margin);
		
		drawable = res
				.getDrawable(
						R.drawable.activity_diary_list_bg);
		
		diaryList = (ListView) findViewById(R.id.lst_diary);
		
		BitmapHelper.setLayoutSize(diaryList, (int) scaleWidth, GridView.LayoutParams.WRAP_CONTENT);
		BitmapHelper.setMargins(diaryList, 0, scaleHeight, 0, 0);
		
		diaryList.setBackgroundDrawable(drawable);
	}
}
