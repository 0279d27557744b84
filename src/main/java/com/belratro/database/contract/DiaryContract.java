/*
 * Holds the content URI for the diary table. BaseColumns supplies the standard _id column name
 * used by the provider.
 */
package com.belratro.database.contract;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * @Title: DiaryContract.java
 * @Package com.belratro.database.contract
 * @Description: 日记表相关信息
 */
public class DiaryContract implements BaseColumns {

	public static final Uri CONTENT_URI = Uri
            .parse("content://com.belratro.android.Diary/diary");
}
