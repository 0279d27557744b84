/*
 * Defines the on-device SQLite schema behind the diary data: a diary table of entries and a
 * diary_day table of per-day rows, which entries point at through day_id. The caller picks the
 * schema version, and any version change rebuilds both tables from empty.
 */
package com.belratro.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belratro.util.Logger;

public class DiaryDatabaseHelper extends SQLiteOpenHelper {

    public DiaryDatabaseHelper(Context context, int version) {

        // Opens or creates the file pem.db; passing a higher version than the stored one triggers
        // onUpgrade.
        super(context, "pem.db", null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.debug("DatabaseHelper", "Create table diary");
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE diary");
        sql.append(" ( _id INTEGER PRIMARY KEY");
        sql.append(",day_id INTEGER");
        sql.append(",diary_id INTEGER");
        sql.append(",title TEXT");
        sql.append(",content TEXT");
        sql.append(",image_url TEXT");
        sql.append(",image_uri TEXT");
        sql.append(",record_url TEXT");
        sql.append(",record_uri TEXT");
        sql.append(",share_url TEXT");
        // LONG is not a SQLite type keyword, so the column takes NUMERIC affinity; whole numbers
        // are still stored as integers.
        sql.append(",add_date LONG");
        sql.append(" );");
        db.execSQL(sql.toString());
        sql = new StringBuilder();
        sql.append("CREATE TABLE diary_day");
        sql.append(" ( _id INTEGER PRIMARY KEY");
        sql.append(",date LONG");
        sql.append(",count INTEGER");
        sql.append(" );");
        db.execSQL(sql.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.debug("DatabaseHelper",
                "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
        db.execSQL("DROP TABLE IF EXISTS diary");
        db.execSQL("DROP TABLE IF EXISTS diary_day");
        onCreate(db);
    }

}
