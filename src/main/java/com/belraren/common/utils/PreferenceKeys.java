/*
 * Constant key strings for stored app values, grouped by feature: detail-page jump flags, push
 * data, scene restore state, and login, device, location and counter values.
 */
package com.belraren.common.utils;

public class PreferenceKeys {

    public static final String DYNAMIC_KUAI_SHOU_DETAIL_JUMP = "dynamicKuaiShouDetailJump";
    public static final String DYNAMIC_DETAIL_JUMP = "dynamicDetailJump";

    /**
     * Storage uses the string values, not the constant names, and the two can differ:
     * SP_PUSH_IS_REPOR_REPOR stores under "isReportPushClick".
     */
    public static final String SP_PUSH = "umeng_push";
    public static final String SP_PUSH_SCHEME_DATA = "pushSchemeData";
    public static final String SP_PUSH_DEVICETOKEN = "deviceToken";
    public static final String SP_PUSH_IS_REPOR_REPOR = "isReportPushClick";
    public static final String SP_PUSH_TEXT = "pushText";
    public static final String SP_PUSH_TITLE = "pushTitle";
    public static final String SP_PUSH_MSG_ID = "pushMsgId";

    public static final String SP_SCENE_RESTORE = "SceneRestore";// 场景还原sp
    public static final String SP_SCENE_RESTORE_IS_SCENE = "isSceneRestore";// 是否进入了场景还原
    /**
     * The stored key is "isFirstOpenApp", while the constant name and its comment describe the
     * not-first-open case, so readers and writers must agree on which meaning the value holds.
     */
    public static final String SP_SCENE_RESTORE_IS_NO_FIRST_OPEN = "isFirstOpenApp";// 是否非首次打开应用
    public static final String SP_SCENE_RESTORE_IS_AREADY_RESTORE = "isAreadyRestore";// 是否已经绑定过qrcode了
    public static final String SP_SCENE_RESTORE_PARAMS_SCENE_DATA = "SceneData";// 场景数据
    public static final String SP_SCENE_RESTORE_BING_QRCODE = "bindQrcode";// bind的qrcode

    public static final String LOGIN_TYPE = "loginType";
    public static final String TIMES = "times";
    public static final String SHOW_AUTO_SIGN = "autoSIgn";
    public static final String DEVICE = "device";
    /**
     * Config holds "CommonConfig"; only that value matters to storage, not the field's casing.
     */
    public static final String Config = "CommonConfig";
    public static final String ADCDRE = "adCode";
    public static final String LONG_VIDEO_ID = "longVideoID";
    public static final String LONG_VIDEO_TIMES = "longVideoTiems";
    public static final String PUSH_DIALOG_TIMES = "pushDialogTimes";
    public static final String SHOW_SQUARE_TIMES = "showTimes";

    /**
     * firstPublish, latitude, longitude and province store under their own names, while
     * showTaskGuide stores under "taskGuide".
     */
    public static final String firstPublish = "firstPublish";

    public static final String latitude = "latitude";
    public static final String longitude = "longitude";
    public static final String province = "province";
    /**弹出过任务引导气泡弹窗*/
    public static final String showTaskGuide = "taskGuide";
    
}
