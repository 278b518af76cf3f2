/*
 * Handles MobLink scene restoration. willRestoreScene picks the Activity class to open for a link
 * path, and notFoundScene saves the scene's parameters when the scene can no longer be found. Both
 * write to the "SceneRestore" SharedPreferences file, which hands the flag, the yqCode value and
 * the scene JSON to whatever code reads that file later.
 */
package com.belraren.common.mob.moblink;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.dravitro.adlibrary.sdk.BBAdSdk;
import com.dravitro.adlibrary.utils.LogUtils;
import com.google.gson.Gson;
import com.mob.moblink.RestoreSceneListener;
import com.mob.moblink.Scene;
import com.belraren.net.http.response.entity.SceneRestoresInfo;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneListener implements RestoreSceneListener {
    private Context context;

    public SceneListener(Context context) {
        this.context = context;
    }

    /**
     * 场景信息将要恢复时，您可以在此方法中做页面跳转分发等工作。返回值是将要进行页面跳转的目标类。
     */
    @Override
    public Class<? extends Activity> willRestoreScene(Scene scene) {
        // The flag is set before any lookup, so it is true even when no target is found and null
        // is returned.
        SPUtils.getInstance("SceneRestore").put("isSceneRestore", true);
        LogUtils.i("moblink willRestoreScene:" + new Gson().toJson(scene));
        // 在这里进行页面跳转分发
        String path = scene.getPath();
        // Local paths win over server paths, so a path listed in both maps opens the local
        // Activity. A server-map hit and an unknown path both return null.
        if( MobLinkConfig.PATH_MAP_LOCAL.keySet().contains(path)){
            return MobLinkConfig.PATH_MAP_LOCAL.get(path);
        }else if( MobLinkConfig.PATH_SERVER_MAP.keySet().contains(path)){
            // 服务器路径暂未处理
            return null;
        }
        return null;
    }

    /**
     * 场景信息没有找到时，所要恢复的场景已下线或者已失效，您可以在此方法中进行页面跳转。
     */
    @Override
    public void notFoundScene(Scene scene) {
        if (null != scene) {
            SceneRestoresInfo sceneRestoresInfo = null;
            String allParams = "";
            if (scene.getParams() != null) {
                for (Map.Entry<String, Object> entry : scene.getParams().entrySet()) {
                    // Only the "reportInfo" entry is parsed, and its string form must be a JSON
                    // object. A malformed one is logged by the catch below, and the loop still
                    // goes on to the remaining entries.
                    if (entry.getKey().equals("reportInfo")) {
                        if (entry.getValue() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(entry.getValue().toString());
                                Iterator<String> iterator = jsonObject.keys();
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    String value = jsonObject.getString(key);
                                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                        // Of its fields, only a non-empty "s_spid" value is used,
                                        // and it is handed to the ad SDK.
                                        if (key.equals("s_spid")) {
                                            BBAdSdk.setSpid(value);
                                        }

                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    allParams += entry.getKey() + " : " + entry.getValue() + "\r\n";
                }

                // The params map is serialized and parsed back, so Gson fills only those
                // SceneRestoresInfo fields it can map from the param keys.
                sceneRestoresInfo = new Gson().fromJson(new Gson().toJson(scene.getParams()), SceneRestoresInfo.class);
            }
            // Whether or not params were present, the stored object always carries the scene path.
            if (sceneRestoresInfo != null) {
                sceneRestoresInfo.setPath(scene.getPath());
            } else {
                sceneRestoresInfo = new SceneRestoresInfo();
                sceneRestoresInfo.setPath(scene.getPath());
            }
            // The yqCode value is also stored on its own under "bindQrcode", but only when it is
            // non-empty, so a blank value never overwrites an earlier stored one.
            if (!TextUtils.isEmpty(sceneRestoresInfo.getYqCode())) {
                SPUtils.getInstance("SceneRestore").put("bindQrcode", sceneRestoresInfo.getYqCode());
            }
            // The whole object is saved as JSON under "SceneData", replacing any earlier saved
            // scene.
            SPUtils.getInstance("SceneRestore").put("SceneData", new Gson().toJson(sceneRestoresInfo));

            LogUtils.i("moblink  sceneRestoresInfo =" + sceneRestoresInfo.toString());

        }
    }

    /**
     * 场景恢复完成后调用
     */
    @Override
    public void completeRestore(Scene scene) {
        // 在拉起处理场景的Activity之后调用
        LogUtils.i("moblink 在拉起处理场景的Activity之后调用");
    }
}
