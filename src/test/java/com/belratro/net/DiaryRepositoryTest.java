package com.belratro.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belratro.database.DiaryDatabaseHelper;
import com.belratro.database.DiaryRepository;
import com.belratro.database.entity.Diary;
import com.belratro.database.entity.DiaryDay;
import com.belratro.util.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * DiaryRepository through the two providers that the manifest registers: diaries filed under
 * their day, with the day's count kept by the caller as the diary screens keep it.
 */
@RunWith(RobolectricTestRunner.class)
public class DiaryRepositoryTest {

	private final DiaryRepository store = new DiaryRepository();

	/** As CreateDiaryActivity.persistDiary: the day (local midnight) is found or made, then counted. */
	private void persist(Diary diary) {
		long dayMs = DateUtils.parseDate(DateUtils.formatDate(diary.addDate, "yyyyMMdd"), "yyyyMMdd").getTime();
		DiaryDay day = store.findDayByDate(dayMs);
		if (day == null) {
			day = new DiaryDay();
			day.date = dayMs;
			store.insertDay(day);
		}
		diary.dayId = day.dayId;
		store.insertDiary(diary);
		if (diary.id > 0) {
			day.entryCount += 1;
			store.updateDay(day);
		}
	}

	/** As DiaryInfoActivity.refreshDiary: the row goes, its day loses one entry, and goes at zero. */
	private void remove(Diary diary) {
		if (store.deleteDiaryById(diary.id) > 0) {
			DiaryDay day = store.findDayById(diary.dayId);
			day.entryCount--;
			if (day.entryCount == 0)
				store.deleteDayById(day.dayId);
			else
				store.updateDay(day);
		}
	}

	private static Diary diary(String title, long addDate) {
		Diary d = new Diary();
		d.title = title;
		d.content = "内容 " + title;
		d.diaryId = 7;
		d.imageUri = "/sdcard/PEM/cover/1.jpg";
		d.addDate = addDate;
		return d;
	}

	@Test
	public void diaryInsertedUnderItsDayFoundUpdatedDeleted() {
		long morning = DateUtils.parseDate("20240305 0830", "yyyyMMdd HHmm").getTime();
		long evening = DateUtils.parseDate("20240305 2100", "yyyyMMdd HHmm").getTime();
		long midnight = DateUtils.parseDate("20240305", "yyyyMMdd").getTime();

		Diary first = diary("早上", morning);
		persist(first);
		Diary second = diary("晚上", evening);
		persist(second);
		assertTrue(first.id > 0);
		assertTrue(second.id > first.id);
		assertEquals(first.dayId, second.dayId);

		DiaryDay day = store.findDayByDate(midnight);
		assertNotNull(day);
		assertEquals(2, day.entryCount);
		assertEquals(first.dayId, day.dayId);

		// found: by day (newest first) and by time
		List found = store.queryByDay(day);
		assertEquals(2, found.size());
		assertEquals("晚上", ((Diary) found.get(0)).title);
		assertEquals(second.id, store.findFirstAfter(morning).id);
		assertEquals(first.id, store.findLastBefore(evening).id);
		assertEquals(2, store.countAll());

		// updated: every column but add_date
		first.title = "早上（改）";
		first.shareUrl = "http://127.0.0.1/taijiao/diary/7.html";
		assertEquals(1, store.updateDiary(first));
		Diary read = store.findLastBefore(evening);
		assertEquals("早上（改）", read.title);
		assertEquals(first.shareUrl, read.shareUrl);
		assertEquals(morning, read.addDate);
		assertEquals(7, read.diaryId);

		// deleted: the day keeps one, then goes
		remove(second);
		assertEquals(1, store.findDayByDate(midnight).entryCount);
		assertNull(store.findFirstAfter(morning));
		remove(first);
		assertNull(store.findDayByDate(midnight));
		assertEquals(0, store.countAll());
	}

	@Test
	public void aNewerSchemaVersionOpensWithEmptyTables() {
		persist(diary("旧版本", DateUtils.parseDate("20240305 0830", "yyyyMMdd HHmm").getTime()));
		assertEquals(1, store.countAll());
		// the tables already stand at version 100; the upgrade rebuilds them
		new DiaryDatabaseHelper(RuntimeEnvironment.getApplication(), 101).getWritableDatabase().close();
		assertEquals(0, new DiaryRepository().countAll());
	}
}
