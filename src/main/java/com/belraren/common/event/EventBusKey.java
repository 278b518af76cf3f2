/*
 * Distinct int constants used as event keys, so each number stands for one meaning to whoever
 * reads the key. The values are not contiguous: there are gaps after 9, 25, 41 and 57, and the
 * keys 48 to 50 are declared last. Before adding a key, search the whole list for its value,
 * because a reused number would make two meanings indistinguishable to a listener that compares
 * keys.
 */
package com.belraren.common.event;

public class EventBusKey
{

    /**
     * This is the lowest key. No constant uses 0, so a key field left at its default of 0 matches
     * none of these.
     */
    public static final int KEY_MAIN                       = 1;
    /**
     * 广场滑动
     */
    public static final int KEY_SQUARE_SCROLL_SHOW         = 2;
    /**
     * Pairs with KEY_SQUARE_SCROLL_SHOW. Show and hide are separate keys, 2 and 3, rather than one
     * key with a flag.
     */
    public static final int KEY_SQUARE_SCROLL_HIDE         = 3;
    /**
     * 刷新动态广场
     */
    public static final int KEY_SQUARE_REFRESH             = 4;

    /**
     * 刷新助手颜值
     */
    public static final int KEY_FRESH_ASSISTANT            = 5;
    /**
     * 动态详情 上传了评论
     */
    public static final int KEY_DYNAMIC_DETAIL_COMMENT_ADD = 6;
    /**
     * 刷新我的信息
     */
    public static final int KEY_FRESH_USERINFO             = 7;

    public static final int KEY_FRESH_TASK_PAGE          = 8;//刷新任务主页面 需要老用户 新用户都能调用
    public static final int KEY_LOGIN_SUCCESS            = 9;//登录成功

    /**
     * Numbering resumes at 16 after 9, so values 10 to 15 are unused.
     */
    public static final int KEY_FRESH_TASK_COIN          = 16;//刷新任务主页金币
    public static final int KEY_UPLOAD                   = 17;//上传动态事件
    public static final int KEY_COIN_ANIM_END            = 18;//金币动画执行结束
    public static final int KEY_TASK_REFRESH             = 19;//分享成功刷新当前任务层
    public static final int KEY_TASK_REFRESH_WHEN_TASK_DONE = 20;//新人任务答对后发给心动口测来刷新任务
    public static final int KEY_MAINACTIVITY_LAST_SEL_POSITION = 21;//刷新底部
    public static final int KEY_MAIN_DIALOG_EMPTY          = 22;//任务红包弹窗消失or金币变化
    public static final int KEY_FLOAT_TREASURE_Y          = 23;//宝箱第一次加载的时候获取y值

    public static final int KEY_TAG_LIST                 = 24;//获取消息列表
    public static final int KEY_REQUEST_LOCATION_PERMISS = 25;//请求定位权限
    /**
     * Jumps from 25 to 32, so 26 to 31 are unused.
     */
    public static final int KEY_LOCATION_ENABLE          = 32;//定位服务已开启
    public static final int KEY_LOCATION_Success          = 33;//定位成功
    public static final int KEY_LOCATION_DISENABLE          = 34;//定位服务未开启/未授权
    public static final int KEY_WIFI_ENABLE          = 35;//wifi已打开服务已开启
    public static final int KEY_UPDATE_INFO          = 36;//更新app信息
    public static final int KEY_FLOAT_TASK_IS_NEWER_TASK          = 37;//新用户是否是在任务
    public static final int KEY_SQUARE_RIGHTTOP_TASK_BOX             = 38;//播放跑马灯
    public static final int KEY_SQUARE_RIGHTTOP_TASK_COIN             = 39;//查询跑马灯
    public static final int KEY_FRESH_LOCATION             = 40;//重新定位
    public static final int KEY_HIDE_SOMETHING             = 41;//图集 弹幕 浮窗，半小时钱包，当前定位 等隐藏
    /**
     * 51 follows 41 here; 42 to 47 are unused, and 48 to 50 are declared at the end of the class.
     */
    public static final int KEY_FLOAT_TASK_REFRESH          = 51;//主页浮球刷新任务
    public static final int KEY_COLLECT_BAG                 = 52;//收集口袋
    public static final int KEY_SCROLL_USERID               = 53;
    public static final int KEY_SQUARE_DETAIL_PLAYER_SET_STATE  = 54;
    public static final int KEY_SQUARE_DETAIL_STATE_ORDER       = 55;//排序方式改变,刷新列表
    public static final int KEY_CLEAN_UNREAD_MSG       = 56;//清除所有未读信息
    public static final int KEY_UPDATE_UNREAD_MSG       = 57;//刷新状态栏未读消息

    /**
     * 64 follows 57, so 58 to 63 are unused.
     */
    public static final int KEY_LOGOUT       = 64;//退出登录
    public static final int KEY_HIDDEN_HOT       = 65;//隐藏弹幕
    public static final int KEY_GO_AQUARE       = 66;//启动返回广场
    public static final int KEY_QUERY_UPDATE_UNREAD_MSG       = 67;//查询刷新状态栏未读消息
    public static final int KEY_LONG_VIDEO_FINISH       = 68;//长视频播放完毕
    /**
     * Declared out of order after 68, these three fill the values 48 to 50 that lie between 41 and
     * 51.
     */
    public static final int KEY_REPORT_SQUARE_CONTENT       = 48;//举报广场帖子
    public static final int KEY_TASK_REWARD_DIALOG_DISMISS       = 49;//任务红包弹窗消失
    public static final int KEY_USER_OPERATE_FOCUS       = 50;//用户对我(当前登录用户)的关注操作
}
