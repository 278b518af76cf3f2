// Stand-in for the draralio content SDK (not available here): the SDK's own user; nobody signs in to it here.
package com.draralio.sdk.data.user;

import android.text.TextUtils;

public class YLUser {
    private static final YLUser INSTANCE = new YLUser();

    private String userHash = "";

    public static YLUser getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(userHash);
    }

    public String getUserHash() {
        return userHash;
    }
}
