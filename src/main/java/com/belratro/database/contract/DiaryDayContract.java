/*
 * Holds the content URI for the diary_day table. BaseColumns supplies the _id column name that row
 * lookups use.
 */
package com.belratro.database.contract;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * @Title: DiaryDayContract.java
 * @Package com.belratro.database.contract
 * @Description: 含有日记的日期
 */
public class DiaryDayContract implements BaseColumns {

	public static final Uri CONTENT_URI = Uri
            .parse("content://com.belratro.android.DiaryDay/diary_day");
}
