package com.belraren.net.http.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belraren.net.http.db.dao.DynamicDao;
import com.belraren.net.http.db.dao.TaskListDao;

/**
 * 本地缓存库：广场各频道的动态列表（按 tagid）和任务列表（按 uid + taskId），
 * 列表以 JSON 存成一列，下次进入页面先展示缓存再等网络结果。
 */
public class AppDataBase extends SQLiteOpenHelper {

    private static final String DB_NAME = "app_cache.db";
    private static final int DB_VERSION = 1;

    static final String TABLE_DYNAMIC = "dynamic";
    static final String TABLE_TASK_LIST = "task_list";

    private static volatile AppDataBase instance;

    private final DynamicDao dynamicDao;
    private final TaskListDao taskListDao;

    public static AppDataBase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDataBase.class) {
                if (instance == null) {
                    instance = new AppDataBase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private AppDataBase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        dynamicDao = new DynamicDao(this);
        taskListDao = new TaskListDao(this);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_DYNAMIC
                + " (tagid TEXT PRIMARY KEY NOT NULL, response_list TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_TASK_LIST
                + " (uid INTEGER NOT NULL, task_id TEXT NOT NULL, task_list TEXT, PRIMARY KEY (uid, task_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 只是缓存，升级时直接重建
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DYNAMIC);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TASK_LIST);
        onCreate(db);
    }

    public DynamicDao getDynamicDao() {
        return dynamicDao;
    }

    public TaskListDao getTaskListDao() {
        return taskListDao;
    }
}
