package com.belraren.net.http.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belraren.net.http.db.entity.Dynamic;
import com.belraren.net.http.response.DynamicListResponse;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 广场频道动态列表的缓存，一个 tagid 一行，再次写入时覆盖
 */
public class DynamicDao {

    private static final Type LIST_TYPE = new TypeToken<List<DynamicListResponse>>() {
    }.getType();

    private final SQLiteOpenHelper helper;
    /**
     * 只缓存服务端下发的内容：列表里插入的广告对象（adData）不入库
     */
    private final Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getDeclaringClass() == DynamicListResponse.class && "adData".equals(f.getName());
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

    public DynamicDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public void insert(Dynamic dynamic) {
        ContentValues values = new ContentValues();
        values.put("tagid", dynamic.tagid);
        values.put("response_list", gson.toJson(dynamic.mResponseList, LIST_TYPE));
        helper.getWritableDatabase().insertWithOnConflict("dynamic", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public Dynamic queryDynamicInfoById(String tagid) {
        try (Cursor cursor = helper.getReadableDatabase().query("dynamic", new String[]{"tagid", "response_list"},
                "tagid = ?", new String[]{tagid}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            Dynamic dynamic = new Dynamic();
            dynamic.tagid = cursor.getString(0);
            dynamic.mResponseList = gson.fromJson(cursor.getString(1), LIST_TYPE);
            return dynamic;
        }
    }
}
