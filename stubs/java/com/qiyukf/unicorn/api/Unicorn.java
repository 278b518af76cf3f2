// Stand-in for NetEase Qiyu customer service (com.qiyukf.unicorn, not served here): keeps the app
// key and the current user. No Qiyu service can be reached here, so opening the service screen
// tells the user that customer service is unavailable instead of starting a chat.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.widget.Toast;

public class Unicorn {

    private static Context appContext;
    private static String appKey;
    private static YSFUserInfo userInfo;
    private static final java.util.List<UnreadCountChangeListener> unreadListeners = new java.util.ArrayList<>();

    public static boolean init(Context context, String key, YSFOptions options, UnicornImageLoader imageLoader) {
        appContext = context.getApplicationContext();
        appKey = key;
        return true;
    }

    public static boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        return true;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, title + "暂不可用", Toast.LENGTH_SHORT).show();
    }

    public static void logout() {
        userInfo = null;
    }

    public static void clearCache() {
    }

    /** No chat runs here, so the unread count stays 0; listeners are only kept. */
    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        if (add) {
            unreadListeners.add(listener);
        } else {
            unreadListeners.remove(listener);
        }
    }
}
