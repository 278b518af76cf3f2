package com.belraren.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史(SQLite),按用户名区分;同一关键字只保留一条,再次搜索时更新时间排到最前。
 */
public class SearchHistoryDao {

    private static final String DB_NAME = "search_history.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "records";

    private final HistoryOpenHelper helper;
    private final String username;
    private NotifyDataChanged notifyDataChanged;

    public interface NotifyDataChanged {
        void notifyDataChanged();
    }

    public SearchHistoryDao(Context context, String username) {
        this.helper = new HistoryOpenHelper(context.getApplicationContext());
        this.username = username == null ? "" : username;
    }

    public void setNotifyDataChanged(NotifyDataChanged notifyDataChanged) {
        this.notifyDataChanged = notifyDataChanged;
    }

    public void removeNotifyDataChanged() {
        this.notifyDataChanged = null;
    }

    /**
     * 添加一条搜索记录,已存在则只更新时间
     */
    public synchronized void addRecords(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("time", System.currentTimeMillis());
        int updated = db.update(TABLE, values, "username = ? AND keyword = ?", new String[]{username, keyword});
        if (updated == 0) {
            values.put("username", username);
            values.put("keyword", keyword);
            db.insert(TABLE, null, values);
        }
        notifyChanged();
    }

    /**
     * 最近的number条记录,新的在前
     */
    public synchronized List<String> getRecordsByNumber(int number) {
        List<String> list = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.query(TABLE, new String[]{"keyword"}, "username = ?", new String[]{username},
                null, null, "time DESC", String.valueOf(number));
        try {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * 清空当前用户的搜索记录
     */
    public synchronized void deleteAllRecords() {
        helper.getWritableDatabase().delete(TABLE, "username = ?", new String[]{username});
        notifyChanged();
    }

    public synchronized void closeDatabase() {
        helper.close();
    }

    private void notifyChanged() {
        if (notifyDataChanged != null) {
            notifyDataChanged.notifyDataChanged();
        }
    }

    private static class HistoryOpenHelper extends SQLiteOpenHelper {

        HistoryOpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " username TEXT NOT NULL, keyword TEXT NOT NULL, time INTEGER NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
