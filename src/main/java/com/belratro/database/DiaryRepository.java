/*
 * Reads and writes diary entries and per-day rows through the ContentResolver of the App
 * singleton, addressing DiaryContract and DiaryDayContract URIs rather than the database helper
 * directly. Rows are mapped to Diary and DiaryDay objects by the two cursor helpers, and entries
 * belong to a day through day_id, which queryByDay filters on. Inserts read the new row back
 * through the returned URI to fill in the generated id, and updates and deletes address a row by
 * appending its id to the URI. Selections are plain strings built from numeric values.
 */
package com.belratro.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.belratro.database.contract.DiaryContract;
import com.belratro.database.contract.DiaryDayContract;
import com.belratro.database.entity.Diary;
import com.belratro.database.entity.DiaryDay;
import com.belratro.main.App;

import java.util.ArrayList;
import java.util.List;

public class DiaryRepository {

    /**
     * A null selection means no filter, so every diary row is counted.
     */
    public int countAll() {
        return countWhere(null);
    }

    /**
     * Copies the current cursor row into a new Diary. A missing column makes getColumnIndexOrThrow
     * throw, and any exception yields null instead of a partly filled object, which queryDiaries
     * then skips.
     */
    private Diary cursorToDiary(Cursor cursor) {
        Diary diary = null;
        try {
            diary = new Diary();
            diary.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
            diary.dayId = cursor.getInt(cursor.getColumnIndexOrThrow("day_id"));
            diary.diaryId = cursor.getInt(cursor.getColumnIndexOrThrow("diary_id"));
            diary.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
            diary.content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
            diary.imageUrl = cursor.getString(cursor.getColumnIndexOrThrow("image_url"));
            diary.imageUri = cursor.getString(cursor.getColumnIndexOrThrow("image_uri"));
            diary.recordUrl = cursor.getString(cursor.getColumnIndexOrThrow("record_url"));
            diary.recordUri = cursor.getString(cursor.getColumnIndexOrThrow("record_uri"));
            diary.shareUrl = cursor.getString(cursor.getColumnIndexOrThrow("share_url"));
            diary.addDate = cursor.getLong(cursor.getColumnIndexOrThrow("add_date"));
        } catch (Exception e) {
            diary = null;
        }
        return diary;
    }

    /**
     * Maps a diary_day row: the table's _id becomes dayId and count becomes entryCount. Returns
     * null on any exception, as cursorToDiary does.
     */
    private DiaryDay cursorToDiaryDay(Cursor cursor) {
        DiaryDay diaryDay = null;
        try {
            diaryDay = new DiaryDay();
            diaryDay.dayId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
            diaryDay.date = cursor.getLong(cursor.getColumnIndexOrThrow("date"));
            diaryDay.entryCount = cursor.getInt(cursor.getColumnIndexOrThrow("count"));
        } catch (Exception e) {
            diaryDay = null;
        }
        return diaryDay;
    }

    /**
     * Runs a full query with the raw where text as the selection and returns the row count, or 0
     * when the resolver gives no cursor. The sort order has no effect on the count.
     */
    public int countWhere(String where) {

        App app = App.getInstance();
        ContentResolver resolver = app.getContentResolver();
        Uri uri = DiaryContract.CONTENT_URI;
        String[] projection = null;
        String selection = where;
        String[] selectionArgs = null;
        String sortOrder = "add_date DESC";

        Cursor cursor = resolver.query(uri, projection, selection, selectionArgs, sortOrder);
        if (cursor != null) {
            int count = cursor.getCount();
            cursor.close();
            return count;
        }
        return 0;
    }

    /**
     * Addresses the day by appending its id to the URI, so no selection is needed; returns the
     * number of rows the provider reports deleted.
     */
    public int deleteDayById(int id) {
        Uri uri = DiaryDayContract.CONTENT_URI;
        uri = Uri.withAppendedPath(uri, String.valueOf(id));
        return App.getInstance().getContentResolver().delete(uri, null, null);
    }

    public int deleteDiaryById(int id) {
        Uri uri = DiaryContract.CONTENT_URI;
        uri = Uri.withAppendedPath(uri, String.valueOf(id));
        return App.getInstance().getContentResolver().delete(uri, null, null);
    }

    /**
     * Matches the exact stored date value, so the caller must pass the same value insertDay
     * stored; a day stored with 1000 is not found by 1001. Only the first row is mapped, and null
     * comes back when nothing matches or there is no cursor.
     */
    public DiaryDay findDayByDate(long date) {
        String where = "date=" + date;
        String[] projection = null;
        String selection = where;
        String[] selectionArgs = null;
        String sortOrder = "date DESC";

        App app = App.getInstance();
        ContentResolver resolver = app.getContentResolver();
        Uri uri = DiaryDayContract.CONTENT_URI;
        Cursor cursor = resolver.query(uri, projection, selection, selectionArgs, sortOrder);

        if (cursor != null) {
            DiaryDay diaryDay = null;
            if (cursor.moveToNext()) {
                diaryDay = cursorToDiaryDay(cursor);
            }
            cursor.close();
            return diaryDay;
        }
        return null;
    }

    /**
     * Looks the day up by its id appended to the URI; null when absent.
     */
    public DiaryDay findDayById(int dayId) {
        String[] projection = null;
        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = null;

        App app = App.getInstance();
        ContentResolver resolver = app.getContentResolver();
        Uri uri = DiaryDayContract.CONTENT_URI;
        uri = Uri.withAppendedPath(uri, String.valueOf(dayId));
        Cursor cursor = resolver.query(uri, projection, selection, selectionArgs, sortOrder);

        if (cursor != null) {
            DiaryDay diaryDay = null;
            if (cursor.moveToNext()) {
                diaryDay = cursorToDiaryDay(cursor);
            }
            cursor.close();
            return diaryDay;
        }
        return null;
    }

    /**
     * Selects entries with add_date strictly below date in ascending order and walks every row,
     * keeping the last, so the result is the latest earlier entry. Example: add_dates 10, 20, 30
     * and date 25 select 10 and 20, and 20 is returned. Null when nothing matches.
     */
    public Diary findLastBefore(long date) {

        String[] projection = null;
        String selection = "add_date<" + date;
        String[] selectionArgs = null;
        String sortOrder = "add_date asc";

        App app = App.getInstance();
        ContentResolver resolver = app.getContentResolver();
        Uri uri = DiaryContract.CONTENT_URI;
        Cursor cursor = resolver.query(uri, projection, selection, selectionArgs, sortOrder);
        if (cursor != null) {
            Diary diary = null;
            while (cursor.moveToNext()) {
                diary = cursorToDiary(cursor);
            }
            cursor.close();
            return diary;
        }
        return null;
    }

    /**
     * Mirror of findLastBefore: rows with add_date strictly above date are read newest first and
     * the last one kept, which is the earliest later entry. With add_dates 10, 20, 30 and date 15
     * it returns 20.
     */
    public Diary findFirstAfter(long date) {

        String[] projection = null;
        String selection = "add_date>" + date;
        String[] selectionArgs = null;
        String sortOrder = "add_date desc";

        App app = App.getInstance();
        ContentResolver resolver = app.getContentResolver();
        Uri uri = DiaryContract.CONTENT_URI;
        Cursor cursor = resolver.query(uri, projection, selection, selectionArgs, sortOrder);
        if (cursor != null) {
            Diary diary = null;
            while (cursor.moveToNext()) {
                diary = cursorToDiary(cursor);
            }
            cursor.close();
            return diary;
        }
        return null;
    }

    /**
     * Resolves a media content URI to the file path held in its MediaStore DATA column. The
     * finally block closes the cursor even on the early return; null when the query gives no
     * cursor or no row.
     */
    public String getFilePath(Uri contentUri) {

        String[] projection = { MediaStore.Images.Media.DATA };
        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = null;

        App app = App.getInstance();
        ContentResolver resolver = app.getContentResolver();
        Cursor cursor = resolver.query(contentUri, projection, selection, selectionArgs, sortOrder);
        if (cursor != null) {
            try {
                if (cursor.moveToNext()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Inserts date and count, then queries the URI the provider returns for the new row to read
     * its _id back into diaryDay.dayId, so the same object can be passed to updateDay and
     * deleteDayById afterwards. dayId stays unchanged if the read-back finds no row.
     */
    public void insertDay(DiaryDay diaryDay) {
        App app = App.getInstance();
        ContentResolver resolver = app.getContentResolver();
        Uri uri = DiaryDayContract.CONTENT_URI;

        ContentValues values = new ContentValues();
        values.put("date", diaryDay.date);
        values.put("count", diaryDay.entryCount);

        uri = resolver.insert(uri, values);

        String[] projection = null;
        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = null;
        Cursor cursor = resolver.query(uri, projection, selection, selectionArgs, sortOrder);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                diaryDay.dayId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
            }
            cursor.close();
        }
    }

    /**
     * Writes every field except id, then reads the new row back through the returned URI to set
     * diary.id, as insertDay does for days.
     */
    public void insertDiary(Diary diary) {
        App app = App.getInstance();
        ContentResolver resolver = app.getContentResolver();
        Uri uri = DiaryContract.CONTENT_URI;

        ContentValues values = new ContentValues();
        values.put("day_id", diary.dayId);
        values.put("diary_id", diary.diaryId);
        values.put("title", diary.title);
        values.put("content", diary.content);
        values.put("image_url", diary.imageUrl);
        values.put("image_uri", diary.imageUri);
        values.put("record_url", diary.recordUrl);
        values.put("record_uri", diary.recordUri);
        values.put("share_url", diary.shareUrl);
        values.put("add_date", diary.addDate);

        uri = resolver.insert(uri, values);

        String[] projection = null;
        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = null;
        Cursor cursor = resolver.query(uri, projection, selection, selectionArgs, sortOrder);

        if (cursor != null) {
            if (cursor.moveToNext()) {
                diary.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
            }
            cursor.close();
        }
    }

    /**
     * Filters entries by the day's dayId; null for a null day, and also null when queryDiaries
     * finds nothing.
     */
    public List queryByDay(DiaryDay day) {
        if (day != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("day_id").append("=").append(day.dayId);
            String where = builder.toString();
            return queryDiaries(where);
        }
        return null;
    }

    /**
     * Returns entries matching the raw selection, newest add_date first. Rows that fail to map are
     * skipped, and an empty result comes back as null rather than an empty list, so callers must
     * check for null.
     */
    public List queryDiaries(String where) {

        String[] projection = null;
        String selection = where;
        String[] selectionArgs = null;
        String sortOrder = "add_date DESC";

        App app = App.getInstance();
        ContentResolver resolver = app.getContentResolver();
        Uri uri = DiaryContract.CONTENT_URI;
        Cursor cursor = resolver.query(uri, projection, selection, selectionArgs, sortOrder);

        if (cursor != null) {
            List<Diary> diaries = new ArrayList<Diary>();

            while (cursor.moveToNext()) {
                Diary diary = cursorToDiary(cursor);
                if (diary != null) {
                    diaries.add(diary);
                }
            }
            cursor.close();

            if (diaries.isEmpty()) {
                return null;
            }
            return diaries;
        }
        return null;
    }

    /**
     * Rewrites date and count of the row addressed by dayId and returns the number of rows the
     * provider reports updated.
     */
    public int updateDay(DiaryDay diaryDay) {

        App app = App.getInstance();
        ContentResolver resolver = app.getContentResolver();
        Uri uri = DiaryDayContract.CONTENT_URI;
        uri = Uri.withAppendedPath(uri, String.valueOf(diaryDay.dayId));

        ContentValues values = new ContentValues();
        values.put("date", diaryDay.date);
        values.put("count", diaryDay.entryCount);

        String where = null;
        String[] selectionArgs = null;

        return resolver.update(uri, values, where, selectionArgs);
    }

    /**
     * Updates the row addressed by diary.id; add_date is not among the values, so the stored
     * add_date stays as inserted.
     */
    public int updateDiary(Diary diary) {

        App app = App.getInstance();
        ContentResolver resolver = app.getContentResolver();
        Uri uri = DiaryContract.CONTENT_URI;
        uri = Uri.withAppendedPath(uri, String.valueOf(diary.id));

        ContentValues values = new ContentValues();
        values.put("day_id", diary.dayId);
        values.put("diary_id", diary.diaryId);
        values.put("title", diary.title);
        values.put("content", diary.content);
        values.put("image_url", diary.imageUrl);
        values.put("image_uri", diary.imageUri);
        values.put("record_url", diary.recordUrl);
        values.put("record_uri", diary.recordUri);
        values.put("share_url", diary.shareUrl);

        String where = null;
        String[] selectionArgs = null;

        return resolver.update(uri, values, where, selectionArgs);

    }
}
