// Stand-in for ShareSDK PlatformDb (not served here): the authorized account of one platform. No
// WeChat/QQ service can be reached here, so the account is generated on this device: the user id
// is kept in SharedPreferences (the same device user logs in as the same account again), the token
// is new on each authorization.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import com.mob.MobSDK;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class PlatformDb {

    private static final String PREFS = "sharesdk_stand_in";

    private final String platformName;
    private String userId;
    private String token;
    private String userName;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    void authorize() {
        SharedPreferences sp = MobSDK.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        userId = sp.getString(platformName + ".userId", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(platformName + ".userId", userId).apply();
        }
        token = UUID.randomUUID().toString().replace("-", "");
        userName = platformName + "用户" + userId.substring(0, 6);
    }

    void removeAccount() {
        token = null;
    }

    public boolean isValid() {
        return token != null;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * The account as JSON: userID, openid, unionid, nickname, icon, gender ("0" male), token.
     */
    public String exportData() {
        JSONObject json = new JSONObject();
        try {
            json.put("userID", userId);
            json.put("openid", userId);
            json.put("unionid", userId);
            json.put("nickname", userName);
            json.put("icon", "");
            json.put("gender", "0");
            json.put("token", token);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
