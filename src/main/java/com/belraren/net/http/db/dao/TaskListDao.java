package com.belraren.net.http.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belraren.net.http.db.entity.TaskListEntity;
import com.belraren.net.http.response.TaskListResponseNew;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 任务列表的缓存，以 uid + taskId 标记一行，再次写入时覆盖
 */
public class TaskListDao {

    private static final Type LIST_TYPE = new TypeToken<List<TaskListResponseNew>>() {
    }.getType();

    private final SQLiteOpenHelper helper;
    private final Gson gson = new Gson();

    public TaskListDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public void insert(TaskListEntity entity) {
        ContentValues values = new ContentValues();
        values.put("uid", entity.uid);
        values.put("task_id", entity.taskId);
        values.put("task_list", gson.toJson(entity.taskList, LIST_TYPE));
        helper.getWritableDatabase().insertWithOnConflict("task_list", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public TaskListEntity queryTaskListById(String taskId) {
        try (Cursor cursor = helper.getReadableDatabase().query("task_list", new String[]{"uid", "task_id", "task_list"},
                "task_id = ?", new String[]{taskId}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            TaskListEntity entity = new TaskListEntity();
            entity.uid = cursor.getInt(0);
            entity.taskId = cursor.getString(1);
            entity.taskList = gson.fromJson(cursor.getString(2), LIST_TYPE);
            return entity;
        }
    }
}
