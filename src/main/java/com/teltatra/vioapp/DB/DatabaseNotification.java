/*
 * Stores notifications as rows in their own database file. open() caches a writable database in
 * db, and insertNotification writes each title, message and date through that handle. Upgrading
 * the version drops the table and recreates it empty.
 */
package com.teltatra.vioapp.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Push notifications received at launch, kept in their own file db_notification.db.
 * Call open() before insertNotification and close() after.
 */
public class DatabaseNotification extends SQLiteOpenHelper {

    private static final String DB_NAME = "db_notification.db";
    private static final int DB_VERSION = 1;

    private static final String TABLE_NAME = "tbl_notification";
    private static final String ID = "id";
    private static final String TITLE = "title";
    private static final String MESSAGE = "message";
    private static final String DATE = "date";

    /**
     * Null until open() runs, so an insert before open() fails.
     */
    private SQLiteDatabase db;

    public DatabaseNotification(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT gives each notification a new id that is never reused after deletes.
        db.execSQL("CREATE TABLE " + TABLE_NAME + " ("
                + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + TITLE + " TEXT, "
                + MESSAGE + " TEXT, "
                + DATE + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade throws away every stored notification.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public DatabaseNotification open() throws SQLException {
        db = getWritableDatabase();
        return this;
    }

    /**
     * Stores one notification; message may be null. Returns the new row id, or -1 on failure.
     */
    public long insertNotification(String title, String message, String date) {
        ContentValues values = new ContentValues();
        values.put(TITLE, title);
        values.put(MESSAGE, message);
        values.put(DATE, date);
        return db.insert(TABLE_NAME, null, values);
    }
}
