package com.belratro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.belratro.database.DiaryRepository;
import com.belratro.database.entity.Diary;
import com.belratro.database.entity.DiaryDay;
import com.belratro.main.Host;
import com.belratro.main.R;
import com.belratro.main.views.DateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/**
 * The rules under the diary's screens: the calendar's month grid, the day each diary is filed
 * under, and the date lists of DateView.
 */
@RunWith(RobolectricTestRunner.class)
public class DiaryRulesTest {

	/** The grid holds count consecutive days from (year, month, day), Sunday first. */
	static void assertGrid(DiaryCalendarActivity a, int year, int month, int day, int count) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month, day);
		assertEquals(Calendar.SUNDAY, c.get(Calendar.DAY_OF_WEEK));
		assertEquals(count, a.dayItems.size());
		for (CalendarDayHolder h : a.dayItems) {
			assertEquals(c.get(Calendar.YEAR) + "-" + c.get(Calendar.MONTH) + "-" + c.get(Calendar.DAY_OF_MONTH),
					h.year + "-" + h.month + "-" + h.day);
			c.add(Calendar.DAY_OF_MONTH, 1);
		}
		assertEquals(Calendar.SUNDAY, c.get(Calendar.DAY_OF_WEEK));
	}

	@Test
	public void monthGridIsWholeWeeksOfTheShownMonthOnAnyDayAndJanuaryStaysShown() {
		Host host = new Host();
		host.launch(new Intent(RuntimeEnvironment.getApplication(), DiaryCalendarActivity.class));
		// with no diaries the editor opens over the calendar; closing it shows the calendar again
		assertTrue(host.top().findViewById(R.id.cancel_button).performClick());
		DiaryCalendarActivity a = (DiaryCalendarActivity) host.pump(0);

		// as on the 31st of a month: shorter months and their neighbours keep their own days
		a.day = 31;
		a.year = 2024;
		a.month = Calendar.MARCH;
		a.refreshCalendar();
		assertGrid(a, 2024, Calendar.FEBRUARY, 25, 42);
		a.month = Calendar.APRIL;
		a.refreshCalendar();
		assertGrid(a, 2024, Calendar.MARCH, 31, 35);
		a.year = 2026;
		a.month = Calendar.FEBRUARY;
		a.refreshCalendar();
		assertGrid(a, 2026, Calendar.FEBRUARY, 1, 28);

		// January, reached by the month buttons, is still shown after another screen
		a.year = 2025;
		a.month = Calendar.FEBRUARY;
		assertTrue(a.findViewById(R.id.img_prev_month).performClick());
		assertGrid(a, 2024, Calendar.DECEMBER, 29, 35);
		assertTrue(a.findViewById(R.id.btn_right).performClick());
		host.pump(0);
		assertTrue(host.top().findViewById(R.id.cancel_button).performClick());
		assertEquals(a, host.pump(0));
		assertEquals(Calendar.JANUARY, a.month);
		assertEquals("2025年01月", a.titleView.getText().toString());
	}

	@Test
	public void diariesAreFiledUnderTheirLocalDay() {
		DiaryRepository store = new DiaryRepository();
		CreateDiaryActivity create = new CreateDiaryActivity();
		create.diaryStore = store;
		long[] times = { at(2024, 2, 5, 0, 0), at(2024, 2, 5, 23, 59), at(2024, 2, 6, 0, 0) };
		Diary[] diaries = new Diary[3];
		for (int i = 0; i < 3; i++) {
			diaries[i] = new Diary();
			diaries[i].title = "日记" + i;
			diaries[i].addDate = times[i];
			create.persistDiary(diaries[i]);
		}
		assertEquals(diaries[0].dayId, diaries[1].dayId);
		assertNotEquals(diaries[1].dayId, diaries[2].dayId);
		DiaryDay day = store.findDayById(diaries[0].dayId);
		assertEquals(times[0], day.date);
		assertEquals(2, day.entryCount);
		assertEquals(1, store.findDayById(diaries[2].dayId).entryCount);
		assertEquals(times[2], store.findDayById(diaries[2].dayId).date);
	}

	static long at(int year, int month, int day, int hour, int minute) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month, day, hour, minute);
		return c.getTimeInMillis();
	}

	@Test
	public void dateViewShowsItsListsWhenPlaced() {
		Host host = new Host();
		host.launch(new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
		AboutActivity a = (AboutActivity) host.top();
		DateView view = new DateView(a);
		a.contentLayout.addView(view);
		host.pump(0);

		ListView years = (ListView) view.findViewById(R.id.year_list_view);
		ListView months = (ListView) view.findViewById(R.id.month_list_view);
		ListView days = (ListView) view.findViewById(R.id.day_list_view);
		// years 1000..2199 with two blank rows at each end; months; the days of the month shown
		assertEquals(1204, years.getAdapter().getCount());
		assertEquals(12, months.getAdapter().getCount());
		assertEquals(31, days.getAdapter().getCount());
		assertTrue(years.getChildCount() > 0);
		assertTrue(months.getChildCount() > 0);
		assertTrue(days.getChildCount() > 0);
	}
}
