/*
 * Lazily creates one SearchHistoryDao named "belraren" on the first call and returns that same
 * instance on every later call.
 */
package com.belraren.common.db;

import android.content.Context;

public class SearchHistoryUtils {
    private static SearchHistoryDao searchHistoryDao;
    public static final int DEFAULT_RECORD_NUMBER = 20;

    public static SearchHistoryDao getSearchHistoryDao(Context context) {
        if (searchHistoryDao == null) {
            searchHistoryDao = new SearchHistoryDao(context, "belraren");
        }
        return searchHistoryDao;
    }
}
