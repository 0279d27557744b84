/*
 * Exposes the diary_day table through ContentProvider calls. Each call matches the URI against two
 * patterns, the whole table (code 1) or one row by numeric id (code 2). It then runs the SQL
 * operation on a database obtained from the DiaryDatabaseHelper that onCreate builds. Query
 * cursors are registered against the requested URI so resolvers can watch them, and writes that
 * return normally call notifyChange. insert alone skips the matcher and checks the path segments
 * itself.
 */
package com.belratro.database.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.belratro.database.DiaryDatabaseHelper;
import com.belratro.database.contract.DiaryDayContract;
import com.belratro.util.Logger;
import com.belratro.util.NumberFormatUtil;

/**
 * @Title: DiaryDayProvider.java
 * @Package com.belratro.database.provider
 * @Description: diary_day表的Content Provider类
 */
public class DiaryDayProvider extends ContentProvider {

	// 地址匹配
    private static UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    static {

        // Code 1 is the bare table path. The authority is read from DiaryDayContract.CONTENT_URI
        // so that the matcher and the contract name the same provider.
        sUriMatcher.addURI(DiaryDayContract.CONTENT_URI.getAuthority(),
                "diary_day", 1);
        // Code 2 adds one segment, and UriMatcher's # accepts digits only, so diary_day/abc
        // matches nothing at all.
        sUriMatcher.addURI(DiaryDayContract.CONTENT_URI.getAuthority(),
                "diary_day/#", 2);
    }

    /**
     * Created once in onCreate and shared by every query and write, so each of those methods needs
     * onCreate to have run first.
     */
    private SQLiteOpenHelper dbHelper;

	/*
	 * (non-Javadoc)
	 * @see android.content.ContentProvider#onCreate()
	 */
    @Override
    public boolean onCreate() {

        Logger.debug("DiaryDayProvider", "Create LocalRingContentProvider");
        dbHelper = new DiaryDatabaseHelper(getContext(), 100);
        // Always true here because the helper was just constructed; a false result would tell the
        // system the provider failed to start.
        return dbHelper != null;
    }

	/* (non-Javadoc)
	 * @see android.content.ContentProvider#query(android.net.Uri, java.lang.String[], java.lang.String, java.lang.String[], java.lang.String)
	 */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        Cursor c = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // A URI matching neither pattern falls through with c still null, so the caller receives a
        // null cursor instead of an exception.
        switch (sUriMatcher.match(uri)) {
            case 1:
                // No projection is passed, so every column comes back; the final null is the row
                // limit.
                c = db.query("diary_day", null,
                        selection, selectionArgs, null, null, sortOrder, null);
                // Make sure that potential listeners are getting
                // notified
                c.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            case 2:
                String id = uri.getPathSegments().get(1);
                if (NumberFormatUtil.isNumeric(id)) {
                    // The id checked above becomes the whole where clause, so the caller's
                    // selection, selectionArgs and sortOrder are ignored for single-row queries.
                    c = db.query("diary_day", null,
                            "_id="
                                    + id, null, null, null, null, null);
                    c.setNotificationUri(getContext().getContentResolver(),
                            uri);

                }
                break;
        }

        // Null when the URI matched no pattern or when the id failed the numeric check.
        return c;
    }

	@Override
	public String getType(Uri uri) {

		String result = null;
        switch (sUriMatcher.match(uri)) {
            case 1:
                result = "vnd.android.cursor.dir/vnd.pem.android.DiaryDay";
                break;
            case 2:
                result = "vnd.android.cursor.item/vnd.pem.android.DiaryDay.item";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return result;
    }

	/* (non-Javadoc)
	 * @see android.content.ContentProvider#insert(android.net.Uri, android.content.ContentValues)
	 */
    @Override
    public Uri insert(Uri uri, ContentValues values) {

		SQLiteDatabase db = dbHelper.getWritableDatabase();
        long row = -1;
		Uri ret = null;
        // Checks the raw path instead of sUriMatcher: it accepts only a single segment equal to
        // diary_day, and the authority is not compared.
        int pathSegmentSize = uri.getPathSegments().size();
        if (pathSegmentSize < 1) {
            throw new IllegalArgumentException("Unknown Uri");
        }

			String tableName = uri.getPathSegments().get(0);
            if (tableName.equals("diary_day")
                    && pathSegmentSize == 1) {
				// date is the null-column hack: if values is empty, SQLite still inserts a row by
				// writing NULL into date.
				row = db.insert("diary_day",
                        "date", values);
                if (row > 0) {
                    ret = Uri
                            .withAppendedPath(DiaryDayContract.CONTENT_URI,
                                    String.valueOf(row));
                }
            }

        // row stays -1 for a rejected path and is -1 after a failed insert, so both cases throw
        // before any change is announced.
        if (row < 0) {
            throw new IllegalArgumentException("Unknown Uri");
        }
        // Observers are told about the new row's URI, not the table URI the caller passed in.
        getContext().getContentResolver().notifyChange(ret, null);
        return ret;
    }

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {

		int count = 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // An unknown URI throws before anything is deleted or announced; a non-numeric id under
        // code 2 deletes nothing and returns 0.
        switch (sUriMatcher.match(uri)) {
            case 1:
                count = db.delete("diary_day",
                        selection, selectionArgs);
                break;
            case 2:
                String id = uri.getPathSegments().get(1);
                if (NumberFormatUtil.isNumeric(id)) {
                    count = db.delete("diary_day",
                            "_id=" + id, null);
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown Uri");

        }
        // The caller's URI is announced even when count is 0.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

	/* (non-Javadoc)
	 * @see android.content.ContentProvider#update(android.net.Uri, android.content.ContentValues, java.lang.String, java.lang.String[])
	 */
    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {

        int count = 0;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The matching mirrors delete: table-wide with the caller's selection, or one row by id
        // with the caller's selection dropped.
        switch (sUriMatcher.match(uri)) {
            case 1:
                count = db.update("diary_day", values,
                        selection, selectionArgs);
                break;
            case 2:
                String id = uri.getPathSegments().get(1);
                if (NumberFormatUtil.isNumeric(id)) {
                    count = db.update("diary_day",
                            values, "_id=" + id, null);
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown Uri");

		}
		// Observers of uri are notified whether or not any row changed; count is the number of
		// rows SQLite reports as updated.
		getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

}
