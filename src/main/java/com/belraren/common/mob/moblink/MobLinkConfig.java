/*
 * Holds MobLink path constants and two shared, mutable path-to-Activity maps. SceneListener checks
 * the local map first and returns its Activity class, while a match in the server map yields no
 * target.
 */
package com.belraren.common.mob.moblink;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class MobLinkConfig {

    public static final String BIND_YQ_CODE_PATH = "/core/user/bindYQCode";
    // 首页弹窗
    public static final String MAIN_POP_PATH = "/core/yaoxin/appPop";

    // 测试链接
    public static final String TEST_PATH = "/app/mobLinkDemo/";

    // 访问服务器达到跳转Activity
    public static final Map<String,Class<? extends Activity> > PATH_SERVER_MAP = new HashMap<String,Class<? extends Activity>>();
    // 本地跳转达到Activity
    public static final Map<String,Class<? extends Activity> > PATH_MAP_LOCAL = new HashMap<String,Class<? extends Activity>>();
}
