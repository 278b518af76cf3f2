// Stand-in for ShareSDK Platform (not served here): authorize() answers with this device's account
// for the platform (see PlatformDb), share() answers success; both report to the listener on the
// main thread, as the real SDK does after returning from the WeChat/QQ app.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.HashMap;

public class Platform {

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
        this.db = new PlatformDb(name);
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    public void authorize() {
        final PlatformActionListener l = listener;
        MAIN.post(() -> {
            db.authorize();
            if (l != null) {
                HashMap<String, Object> res = new HashMap<>();
                res.put("userID", db.getUserId());
                res.put("nickname", db.getUserName());
                l.onComplete(Platform.this, ACTION_AUTHORIZING, res);
            }
        });
    }

    public void share(final ShareParams params) {
        final PlatformActionListener l = listener;
        MAIN.post(() -> {
            if (l != null) {
                l.onComplete(Platform.this, ACTION_SHARE, new HashMap<>());
            }
        });
    }

    /**
     * What to share: type (SHARE_IMAGE / SHARE_WEBPAGE), texts, image and link, and Weibo's link
     * card (the Lc fields).
     */
    public static class ShareParams {

        private final HashMap<String, Object> params = new HashMap<>();

        public Object get(String key) {
            return params.get(key);
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            params.put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setImagePath(String imagePath) {
            params.put("imagePath", imagePath);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setLcCreateAt(String createAt) {
            params.put("lc_create_at", createAt);
        }

        public void setLcDisplayName(String displayName) {
            params.put("lc_display_name", displayName);
        }

        public void setLcImage(JSONObject image) {
            params.put("lc_image", image);
        }

        public void setLcSummary(String summary) {
            params.put("lc_summary", summary);
        }

        public void setLcUrl(String url) {
            params.put("lc_url", url);
        }

        public void setLcObjectType(String objectType) {
            params.put("lc_object_type", objectType);
        }
    }
}
