package com.belraren.common.calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The system calendar provider for tests (Robolectric has none): one in-memory SQLite table per path
 * (calendars, events, reminders), whose columns grow with what the app writes or asks for.
 */
public class CalendarStore extends ContentProvider {

    private static final Pattern COLUMN = Pattern.compile("(\\w+)\\s*=\\s*\\?");
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        return true;
    }

    /** The table for the uri, with the named columns present. */
    private String table(Uri uri, Iterable<String> columns) {
        String table = uri.getPathSegments().get(0);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT)");
        Set<String> have = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (c.moveToNext()) {
                have.add(c.getString(1));
            }
        }
        for (String column : columns) {
            if (have.add(column)) {
                // numeric affinity, as the provider's typed columns: "calendar_id = ?" matches the id given as text
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column + " NUMERIC");
            }
        }
        return table;
    }

    private static Set<String> named(String[] projection, String selection) {
        Set<String> out = new HashSet<>();
        if (projection != null) {
            java.util.Collections.addAll(out, projection);
        }
        if (selection != null) {
            Matcher m = COLUMN.matcher(selection);
            while (m.find()) {
                out.add(m.group(1));
            }
        }
        return out;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insert(table(uri, values.keySet()), null, values);
        return id < 0 ? null : ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query(table(uri, named(projection, selection)), projection, selection, args, null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete(table(uri, named(null, selection)), selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update(table(uri, values.keySet()), values, selection, args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
