/*
 * SQLite store for received notices: one table of text columns plus an autoincrement id. Writers
 * call addContact, and readers use getContactsCount for a total and getAllContacts for the full
 * list. Each call gets its database from SQLiteOpenHelper, which runs onCreate to make the table
 * the first time the file is opened.
 */
package com.jalreren.dailylatestkolkataenewshub.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the push notices in the table "News".
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "notices.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NEWS = "News";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NEWS + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " title TEXT, message TEXT, url TEXT, image TEXT, time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops every stored notice before the table is rebuilt.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NEWS);
        onCreate(db);
    }

    /**
     * The caller names the table, and the shown callers pass "News", the one table onCreate makes.
     * The id column is filled by AUTOINCREMENT.
     */
    public void addContact(News news, String table) {
        ContentValues values = new ContentValues();
        values.put("title", news.getTitle());
        values.put("message", news.getMessage());
        values.put("url", news.getUrl());
        values.put("image", news.getImage());
        values.put("time", news.getTime());
        getWritableDatabase().insert(table, null, values);
    }

    public int getContactsCount() {
        // queryNumEntries returns a long, and the int cast is exact for any count below about two
        // billion rows.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_NEWS);
    }

    /** The stored notices, in the order they came. */
    public List<News> getAllContacts() {
        List<News> notices = new ArrayList<News>();
        // Column indexes 0 to 4 below follow this projection, which must match the argument order
        // of the News constructor.
        Cursor cursor = getReadableDatabase().query(TABLE_NEWS,
                new String[]{"title", "message", "url", "image", "time"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            notices.add(new News(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4)));
        }
        cursor.close();
        return notices;
    }
}
