/*
 * Holds the relative request paths the app's HTTP layer sends to its backend, grouped by area:
 * login and account, user profile, posts and comments, tasks and rewards, messages, and finance.
 * Each member is a string constant, implicitly public static final because it is declared in an
 * interface, so callers read the values directly and no shared state or call order is involved.
 * Most paths start with the module segment core and have no leading slash, while a few begin with
 * one. A constant only fixes the path, not the parameters or HTTP method an endpoint expects.
 */
package com.belraren.net.http;

/**
 * Declared as an interface with no methods, so it carries only constants; a class that implements
 * it can also use the names unqualified.
 */
public interface ApiName {


    /**
     * The name and the path disagree: this constant points at the account-destruction request
     * under the login module.
     */
    String unBind = "core/login/applyDestroyAccount";
    /**
     * Resolves to the union-id check under login, paired by name with the destruction request
     * above.
     */
    String unBindVer = "core/login/checkUnionId";
    //login
    String phoneQuickLogin = "core/login/phoneQuickLogin";
    /**
     * Logs in with an existing session, separate from the phone, WeChat, QQ and guest variants
     * that follow.
     */
    String sessionLogin = "core/login/sessionLogin";
    String weiXinLogin = "core/login/weiXinLogin";
    String qqLogin = "core/login/qqLogin";
    String youKeLogin = "core/login/youKeLogin";
    String getPhoneCode = "core/login/getPhoneCode";
    String checkPhoneCode = "core/login/checkPhoneCode";
    String phoneCodeLogin = "core/login/phoneCodeLogin";
    String bindPhone = "core/login/bindPhone";
    String bindWeiXin = "core/login/bindWeiXin";
    String bindQq = "core/login/bindQq";
    /**
     * The constant is named loginOut, but its path segment is logout.
     */
    String loginOut = "core/login/logout";

    //user
    String modifyUserInfo = "core/user/modifyUserInfo";
    String queryAllTags = "core/user/queryTagList";
    String queryMainPage = "core/user/queryMainPage";
    String userAuthorize = "core/user/authorize";
    String reportDeviceNo = "core/user/reportDeviceNo";
    String myCollectList = "core/user/myCollect";
    /**
     * This path is listed with the user endpoints but lives under the dynamic module.
     */
    String dynamicTemplate = "core/dynamic/dynamicTemplate";
    String feedback = "core/user/feedback";
    String report = "core/user/report";
    String userSearch = "core/search/user";

    //dynamic
    String dynamicList = "core/dynamic/list";
    String dynamicSearch = "core/search/dynamic";
    String dynamicRelease = "core/dynamic/release";
    String dynamicDelete = "core/dynamic/delete";
    /**
     * Two view endpoints exist, this one and dynamicView2 further down; they are separate paths,
     * so callers must pick the one the server expects.
     */
    String dynamicView = "core/dynamic/view";
    // 七牛上传token
    String qiniuToken = "core/qiniu/token2";
    // 点赞
    String praise = "core/praise/praise";
    //评论发布
    String commentRelease = "core/comment/release";
    /**
     * Replies to a comment use the childList path below, which starts with a slash, unlike this
     * one; under standard URL resolution a leading slash resolves from the host root rather than
     * under a base path.
     */
    String commentList = "core/comment/list";
    //查看回复
    String queryCommentChildList = "/core/comment/childList";
    //签到
    String daySign = "core/task/daySign";
    //签到状态
    String daySignStatus = "core/task/daySignStatus";
    // 获取红包 看视频领取
    String taskFinish = "core/task/taskFinish";
    //视频拿话费上报
    String finishLimitVideo = "core/task/finishLimitVideo";
    // 获取广告task
    String queryTaskList = "core/task/queryTaskList";
    //查询任务浮层
    String queryFloatTask = "core/task2/queryRewardPoolList";
    //查询任务浮层V2
    String queryFloatTaskV2 = "core/task2/queryCoinAndTaskPool";
    //查看视频任务
    String taskLookVideo = "core/task/video";
    // app新版首页弹窗
    String queryAppPop = "core/yaoxin/appPop";
    // 画廊广告
    String queryInteractAd = "/core/task2/interactAd";
    // 从任务组获取更多视频任务
    String queryMoreTask = "core/task/queryMoreTask";
    //查看动态的详情 分页加载
    String dynamicDetailList = "core/dynamic/detailList2";
    /**
     * A second view endpoint, declared next to the paged detail list in the same dynamic module.
     */
    String dynamicView2 = "core/dynamic/view2";
    // 取消收藏
    String unLikeDynamic = "core/user/unLikeDynamic";
    // 收藏动态
    String click_to_collect = "core/user/collect";
    // 更新版本
    String queryVersion = "core/app/version";
    // 获取短链
    String getShortLink = "/core/dynamic/getShortLink";
    //报告 分享成功
    String reportShare = "core/share/success2";
    //分享内容
    String queryShareContent = "core/share/content";
    // 达到指定金额提现标题和公告
    String queryMarqueeTask = "core/task/treasure2";
    //广播公告
    String queryMarquee = "core/task2/queryTaskLunBoList";
    //审核简单分享获取金币
    String lingQuNewUser = "core/task2/lingQuNewUser";
    // 获取视频库存
    String getVideoInventory = "/core/task/getVideoInventory";
    // 累计邀请
    String queryTotalInviteNew = "core/task2/totalInviteNew";
    // 获取视频广告报告
    String adReport = "core/task2/adReport";
    // 获取视频完成上报
    String videoFinishReport = "/core/user/videoFinishReport";
    // 浮层金币奖励领取
    String floatingCoinTaskFinish = "core/task2/lingQuSentJB";
    /**
     * Message queries start here; the focus and fans list sits under core/focus, while its
     * neighbours use core/message.
     */
    String queryPushMsg = "core/message/queryPushMsg";
    String querySystemMsg = "core/message/querySystemMsg";
    String queryFocusOrFansList = "core/focus/queryFocusOrFansList";
    String queryInteractMsg = "core/message/queryInteractMsg";
    String queryMsgStatus = "core/message/queryMsgStatus";
    String queryFinanceMsg = "core/message/queryFinanceMsg";
    /**
     * The four pop-up requests from here on share the core/task2 module and differ only in their
     * last segment.
     */
    String takePicturePop = "core/task2/takePicturePop";
    String tabPop = "core/task2/tabPop";
    String taskListPop = "core/task2/taskListPop";
    String linksPop = "core/task2/linksPop";
    //签到红包任务
    String detailRedBag = "core/task/detailRedBag";
    /**
     * Opens the sign-in red bag whose details come from detailRedBag just above.
     */
    String openDetailRedBag = "core/task/openDetailRedBag";
    //财务
    String queryBalance = "core/finance/queryBalance";
    //总资产
    String queryTotalBalance = "core/finance/queryTotalBalance";
    //我的金币收益统计
    String queryGoldIncomeStat = "core/finance/queryGoldIncomeStat";
    //获取提现金额
    String queryCashSheet = "core/finance/queryCashSheet";
    //兑换金币
    String exchangeCoins = "core/finance/exchangeCoins";
    //获取提现信息
    String queryCashout = "core/finance/queryCashout";
    //获取提现状态
    String queryWithDrawStatus = "core/finance/getCashProgress";
    //提现
    String applyCashout = "core/finance/applyCashout";
    //提现记录
    String queryWithDrawList = "core/finance/queryCashoutNoteList";
    //获取限时任务配置
    String queryTaskListNew = "core/task2/queryTaskList";
    //动态模版类别查询接口
    String dynamicType = "core/dynamic/type";
    //广场分类
    String squareType = "core/dynamic/squareType";
    //动态分享、点赞上报接口(需要获取金币、火力值)
    String dynamicViewReport = "core/task/dynamicViewReport";
    /**
     * Binds an invite code under the user module; the entries after it return to the task and
     * focus modules.
     */
    String bindYQCode = "core/user/bindYQCode";
    //开宝箱
    String openTreasure = "core/task/openTreasure";
    //关注
    String operateFocus = "core/focus/operateFocus";
    //开宝箱前请求
    String queryTaskActiveList = "core/task2/queryTaskActiveList";
}
