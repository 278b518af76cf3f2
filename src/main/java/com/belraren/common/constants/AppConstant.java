package com.belraren.common.constants;

/**
 * 全局常量
 */
public class AppConstant {

    /**
     * 签到日历提醒标题,也用于查询/删除已添加的提醒
     */
    public static final String SIGN_EVENT_TITLE = "签到提醒：今日签到可领金币";
    /**
     * 签到日历提醒描述,后接签到链接
     */
    public static final String SIGN_EVENT_DESC = "别忘了今天的签到奖励，点击链接去签到：";
    /**
     * 签到提醒添加成功提示
     */
    public static final String SIGN_EVENT_SUC = "签到提醒设置成功";

    /**
     * 一键登录预取号是否成功
     */
    public static boolean preSecVerify = false;
}
