package com.belraren.net.http;

import com.belraren.net.http.response.ApplyWithResponse;
import com.belraren.net.http.response.BindCodeResponse;
import com.belraren.net.http.response.ChildCommentResponse;
import com.belraren.net.http.response.CommentReleaseResponse;
import com.belraren.net.http.response.CommentResponse;
import com.belraren.net.http.response.DaySignResponse;
import com.belraren.net.http.response.DynamicDetailRedBagResponse;
import com.belraren.net.http.response.DynamicListResponse;
import com.belraren.net.http.response.DynamicReleaseResponse;
import com.belraren.net.http.response.DynamicResponse;
import com.belraren.net.http.response.DynamicTypeResponse;
import com.belraren.net.http.response.FloatTaskResponse;
import com.belraren.net.http.response.FloatTaskResponseV2;
import com.belraren.net.http.response.IncomeAssisResponse;
import com.belraren.net.http.response.InteractAdResponse;
import com.belraren.net.http.response.LookVideoResponse;
import com.belraren.net.http.response.MarqueeTaskResponse;
import com.belraren.net.http.response.MessageStatusResponse;
import com.belraren.net.http.response.MyCollectResponse;
import com.belraren.net.http.response.PraiseResponse;
import com.belraren.net.http.response.QueryAppPopResponse;
import com.belraren.net.http.response.QueryMarqueeResponse;
import com.belraren.net.http.response.QueryStatusResponse;
import com.belraren.net.http.response.RewardTaskResponse;
import com.belraren.net.http.response.SearchDynamicResponse;
import com.belraren.net.http.response.SearchUserResponse;
import com.belraren.net.http.response.ShortLinkResponse;
import com.belraren.net.http.response.TaskActiveListResponse;
import com.belraren.net.http.response.TaskListResponse;
import com.belraren.net.http.response.TaskListResponseNew;
import com.belraren.net.http.response.TemplateResponse;
import com.belraren.net.http.response.TotalBalanceResponse;
import com.belraren.net.http.response.TotalInviteNewResponse;
import com.belraren.net.http.response.UserInfoResponse;
import com.belraren.net.http.response.UserTagsResponse;
import com.belraren.net.http.response.VersionInfo;
import com.belraren.net.http.response.VideoInventoryResponse;
import com.belraren.net.http.response.entity.BalanceEntity;
import com.belraren.net.http.response.entity.FocusEntity;
import com.belraren.net.http.response.entity.IncomeAssEntity;
import com.belraren.net.http.response.entity.IncomeEntity;
import com.belraren.net.http.response.entity.PopEntity;
import com.belraren.net.http.response.entity.PushMsgEntity;
import com.belraren.net.http.response.entity.RenderEntity;
import com.belraren.net.http.response.entity.RenderResult;
import com.belraren.net.http.response.entity.ReplyMsgEntify;
import com.belraren.net.http.response.entity.ShareContent;
import com.belraren.net.http.response.entity.TokenEntity;
import com.belraren.net.http.response.entity.WithDrawEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit 定义网络请的接口
 *
 */
public interface ApiService {
    /**
     * Gateway base that the relative method paths below can resolve against. It has no path of its
     * own, so a path such as core/login/getPhoneCode and a path with a leading slash such as
     * /core/task/getVideoInventory both end up directly under the host root and port; the leading
     * slash only changes the result when a base carries a path. Its value is identical to
     * HOST_RELEASE, so it points at the release gateway, and moving to the debug gateway means
     * giving it the HOST_DEBUG value instead.
     */
    String HOST = "http://gate.app.example:1100";

    /**
     * Release address of the event report service, on its own port separate from the gateway. It
     * ends with a slash, so relative paths are appended after it rather than replacing a segment.
     * Resolved against this base, the path of reportEvent, which is "report" and is the only
     * method path here outside the core and v1 trees, becomes the report segment directly under
     * this host root.
     */
    String REPORT_HOST_RELEASE = "http://report.app.example:11111/";
    /**
     * Debug counterpart of REPORT_HOST_RELEASE: it keeps the same port and the same trailing slash
     * and changes only the host. Because the shape matches, the reportEvent path resolves to the
     * same relative location on either host, and switching environment requires no change to any
     * method declaration in this interface.
     */
    String REPORT_HOST_DEBUG = "http://203.0.113.10:11111/";

    /**
     * Report base in effect, holding exactly the same value as REPORT_HOST_RELEASE. Keeping it
     * identical to one of the two environment constants keeps path resolution unchanged when it is
     * swapped for REPORT_HOST_DEBUG, since both end in a slash and differ only in host.
     */
    String REPORT_HOST = "http://report.app.example:11111/";
    /**
     * Report address on a separate host whose value, unlike the other report constants, already
     * includes a final path segment and has no trailing slash. Under standard URL resolution, a
     * relative reference resolved against it would replace that last segment instead of being
     * appended after it, so it works as a complete endpoint address rather than a prefix for the
     * relative paths declared below.
     */
    String DRARALIO_REPORT = "http://data.1lan.tv/log";

    /**
     * Release gateway address, identical in value to HOST. It carries no path, so URL parsing
     * gives it the root path; a relative method path such as core/task/daySign therefore resolves
     * to that path directly under the host and port, the same place it lands when resolved against
     * HOST_DEBUG.
     */
    String HOST_RELEASE = "http://gate.app.example:1100";
    /**
     * Debug gateway on a different host with the same port as the release gateway. Unlike
     * HOST_RELEASE it ends with a slash, but since neither carries any further path both resolve
     * method paths identically; for example core/finance/queryBalance becomes the
     * core/finance/queryBalance path at this host and port, exactly as it does on the release
     * host. Any base with a real path segment would need the trailing slash, otherwise relative
     * paths would replace that segment.
     */
    String HOST_DEBUG = "http://203.0.113.10:1100/";

    /**
     * Release base for the H5 help pages. Its path ends with a directory and a trailing slash, so
     * a relative page name appended or resolved against it stays inside that directory; without
     * the slash the directory name would be the segment replaced during resolution.
     */
    String H5_HELP_URL_RELEASE = "http://h5.app.example/pmmini/";   //h5帮助
    /**
     * Debug counterpart of H5_HELP_URL_RELEASE on a test host. It keeps the same directory path
     * and trailing slash, so a page name resolves to the same relative location in either
     * environment and only the host changes when switching between them.
     */
    String H5_HELP_URL_DEBUG = "http://test.h5.partner.example/pmmini/";   //h5帮助

    /**
     * H5 page base in effect, identical in value to H5_HELP_URL_RELEASE. Because it shares that
     * constant's directory path and trailing slash, pages built from it land in the help
     * directory; giving it the H5_HELP_URL_DEBUG value moves every such page to the test host
     * without changing any relative part.
     */
    String H5_HOST = "http://h5.app.example/pmmini/";

    /**
     * 邀请新用户接口
     */
    String INVITE_SCHEME_RELEASE = "{\"SchemeName\":\"webView\",\"url\":\"http://activity.app.example/activity/#/invite/index?taskId=day_invite_new&eleName=Mine_Day_Invite_GoH5Btn\",\"title\":\"邀新有礼\"}";


    /**
     * 邀请新用户接口 测试环境
     */
    String INVITE_SCHEME_DEBUG = "{\"SchemeName\":\"webView\",\"url\":\"http://test.partner.example/app/activity/#/invite/index?taskId=day_invite_new&eleName=Mine_Day_Invite_GoH5Btn\",\"title\":\"邀新有礼\"}";

    /**
     * 邀请新用户接口
     */
    String INVITE_SCHEME = "{\"SchemeName\":\"webView\",\"url\":\"http://activity.app.example/activity/#/invite/index?taskId=day_invite_new&eleName=Mine_Day_Invite_GoH5Btn\",\"title\":\"邀新有礼\"}";


    /******************************详情页**************************************/
    String MATEDETAIL_URL_RELEASE = "http://h5.partner.example/app/joinDeskmate/index.html";
    /**
     * Debug address of the detail page, a complete page URL ending in an html file rather than a
     * directory base, so it is meant to be loaded as is. It mirrors the release detail page path
     * and differs only in host. Resolving a relative reference against it would replace the file
     * name, so query parameters must be appended to it directly instead.
     */
    String MATEDETAIL_URL_DEBUG = "http://test.h5.partner-mirror.example/app/joinDeskmate/index.html";

    /**
     * core
     * 获取登录短信验证码
     */
    @GET("core/login/getPhoneCode")
    Observable<BaseResponse> getPhoneCode(@QueryMap Map<String, String> params);

    /**
     * core
     * 校验验证码是否正确
     */
    @GET("core/login/checkPhoneCode")
    Observable<BaseResponse> checkPhoneCode(@QueryMap Map<String, String> params);

    /**
     * core
     * 验证码登录
     */
    @GET("core/login/phoneCodeLogin")
    Observable<BaseResponse<UserInfoResponse>> phoneCodeLogin(@QueryMap Map<String, String> params);

    /**
     * core
     * 绑定手机号
     */
    @GET("core/login/bindPhone")
    Observable<BaseResponse> bindPhone(@QueryMap Map<String, String> params);

    /**
     * core
     * 绑定QQ账号
     */
    @GET("core/login/bindQq")
    Observable<BaseResponse<UserInfoResponse>> bindQq(@QueryMap Map<String, String> params);

    /**
     * core
     * 绑定微信账号
     */
    @GET("core/login/bindWeiXin")
    Observable<BaseResponse<UserInfoResponse>> bindWeiXin(@QueryMap Map<String, String> params);

    /**
     * core
     * qq登录
     */
    @GET("core/login/qqLogin")
    Observable<BaseResponse<UserInfoResponse>> qqLogin(@QueryMap Map<String, String> params);

    /**
     * core
     * 解绑
     */
    @GET("core/login/applyDestroyAccount")
    Observable<BaseResponse> unBind(@QueryMap Map<String, String> params);

    /**
     * 上报设备和版本号
     */
    @GET("core/user/reportDeviceNo")
    Observable<BaseResponse> reportDeviceNo(@QueryMap Map<String, String> params);


    /**
     * core
     * 微信登录
     */
    @GET("core/login/weiXinLogin")
    Observable<BaseResponse<UserInfoResponse>> weiXinLogin(@QueryMap Map<String, String> params);

    /**
     * core
     * 游客登录
     */
    @GET("core/login/youKeLogin")
    Observable<BaseResponse<UserInfoResponse>> youkeLogin(@QueryMap Map<String, String> params);

    /**
     * core
     * 绑定手机号登录
     */
    @GET("core/login/phoneQuickLogin")
    Observable<BaseResponse<UserInfoResponse>> phoneQuickLogin(@QueryMap Map<String, String> params);

    /**
     * core
     * 校验unionId
     */
    @GET("core/login/checkUnionId")
    Observable<BaseResponse> unBindVer(@QueryMap Map<String, String> params);

    /**
     * core
     * 获取七牛token
     */
    @GET("core/qiniu/token2")
    Observable<BaseResponse<TokenEntity>> qiniuToken(@QueryMap Map<String, String> params);

    /**
     * core
     * 上传图片
     */
    @POST("v1/render")
    Observable<BaseResponse<RenderEntity>> render(@Body MultipartBody body);

    /**
     * core
     * 查询渲染进度
     */
    @GET("v1/render/task")
    Observable<BaseResponse<RenderResult>> quetyTask(@QueryMap Map<String, String> params);

    /**
     * core
     * 修改用户信息
     *
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("core/user/modifyUserInfo")
    Observable<BaseResponse<UserInfoResponse>> modifyUserInfo(@FieldMap Map<String, String> params);

    /**
     * core
     * 动态列表
     */
    @FormUrlEncoded
    @POST("core/dynamic/list")
    Observable<BaseResponse<List<DynamicListResponse>>> dynamicList(@FieldMap Map<String, String> params);

    /**
     * core
     * 或取模板
     */
    @GET("core/dynamic/dynamicTemplate")
    Observable<BaseResponse<List<TemplateResponse>>> dynamicTemplate(@QueryMap Map<String, String> params);

    /**
     * core
     * 动态类型
     */
    @GET("core/dynamic/type")
    Observable<BaseResponse<List<DynamicTypeResponse>>> dynamicType(@QueryMap Map<String, String> params);

    /**
     * core
     * 动态详情红包信息
     */
    @GET("core/task/detailRedBag")
    Observable<BaseResponse<DynamicDetailRedBagResponse>> detailRedBag(@QueryMap Map<String, String> params);

    /**
     * core
     * 动态详情列表
     */
    @FormUrlEncoded
    @POST("core/dynamic/detailList2")
    Observable<BaseResponse<DynamicResponse>> dynamicDetailList(@FieldMap Map<String, String> params);

    /**
     * core
     * 上报视频观看
     */
    @GET("core/task/dynamicViewReport")
    Observable<BaseResponse> dynamicViewReport(@QueryMap Map<String, String> params);


    /**
     * core
     * 发动态
     */
    @FormUrlEncoded
    @POST("core/dynamic/release")
    Observable<BaseResponse<DynamicReleaseResponse>> dynamicRelease(@FieldMap Map<String, String> params);

    /**
     * core
     * 删除动态
     */
    @GET("core/dynamic/delete")
    Observable<BaseResponse> dynamicDelete(@QueryMap Map<String, String> params);

    /**
     * core
     * 搜索用户
     */
    @GET("core/search/user")
    Observable<BaseResponse<SearchUserResponse>> userSearch(@QueryMap Map<String, String> params);

    /**
     * core
     * 搜索动态
     */
    @GET("core/search/dynamic")
    Observable<BaseResponse<SearchDynamicResponse>> dynamicSearch(@QueryMap Map<String, String> params);

    /**
     * core
     * 用户授权
     */
    @GET("core/user/authorize")
    Observable<BaseResponse<String>> userAuthorize(@QueryMap Map<String, String> params);

    /**
     * core
     * 查看我的基本信息
     */
    @GET("core/user/queryMainPage")
    Observable<BaseResponse<UserInfoResponse>> queryMainPage(@QueryMap Map<String, String> params);

    /**
     * core
     * 查看动态
     */
    @GET("core/dynamic/view2")
    Observable<BaseResponse<DynamicReleaseResponse>> dynamicView(@QueryMap Map<String, String> params);


    /**
     * core
     * 查看金币提现记录
     */
    @GET("core/finance/queryCashout")
    Observable<BaseResponse<List<IncomeEntity>>> queryCashout(@QueryMap Map<String, String> params);

    /**
     * core
     * 申请提现
     */
    @GET("core/finance/applyCashout")
    Observable<BaseResponse<ApplyWithResponse>> applyCashout(@QueryMap Map<String, String> params);


    /**
     * core
     * 查看我的钱包信息
     */
    @GET("core/finance/queryBalance")
    Observable<BaseResponse<List<BalanceEntity>>> queryBalance(@QueryMap Map<String, String> params);

    /**
     * core
     * 兑换金币
     */
    @GET("core/finance/exchangeCoins")
    Observable<BaseResponse<List<BalanceEntity>>> exchangeCoins(@QueryMap Map<String, String> params);

    /**
     * core
     * 会话登录
     */
    @GET("core/login/sessionLogin")
    Observable<BaseResponse<UserInfoResponse>> sessionLogin(@QueryMap Map<String, String> params);
    /**
     * core
     * 获取用户所有标签
     */
    @GET("core/user/queryTagList")
    Observable<BaseResponse<List<UserTagsResponse>>> queryAllTags(@QueryMap Map<String, String> params);

    /**
     * core
     * 关注
     */
    @GET("core/focus/operateFocus")
    Observable<BaseResponse> operateFocus(@QueryMap Map<String, String> params);


    /**
     * core
     * 查看我的财务信息
     */
    @GET("core/message/queryFinanceMsg")
    Observable<BaseResponse<List<IncomeAssEntity>>> queryFinanceMsg(@QueryMap Map<String, String> params);

    /**
     * core
     * 查看我的互动信息
     */
    @GET("core/message/queryInteractMsg")
    Observable<BaseResponse<List<ReplyMsgEntify>>> queryInteractMsg(@QueryMap Map<String, String> params);

    /**
     * core
     * 查看我的系统信息
     */
    @GET("core/message/querySystemMsg")
    Observable<BaseResponse<List<ReplyMsgEntify>>> querySystemMsg(@QueryMap Map<String, String> params);


    /**
     * core
     * 查看金币收益统计
     */
    @GET("core/finance/queryGoldIncomeStat")
    Observable<BaseResponse<IncomeAssisResponse>> queryGoldIncomeStat(@QueryMap Map<String, String> params);

    /**
     * core
     * 查看每一笔收益
     */
    @GET("core/finance/queryCashSheet")
    Observable<BaseResponse<List<IncomeEntity>>> queryCashSheet(@QueryMap Map<String, String> params);

    /**
     * core
     * 查看获取收益的推送
     */
    @GET("core/message/queryPushMsg")
    Observable<BaseResponse<List<PushMsgEntity>>> queryPushMsg(@QueryMap Map<String, String> params);

    /**
     * core
     * 获取关注列表
     */
    @GET("core/focus/queryFocusOrFansList")
    Observable<BaseResponse<List<FocusEntity>>> queryFocusOrFansList(@QueryMap Map<String, String> params);

    /**
     * core
     * 获取我的收藏
     *
     */
    @GET("core/user/myCollect")
    Observable<BaseResponse<MyCollectResponse>> queryMyCollect(@QueryMap Map<String, String> params);

    /**
     * core
     * 获取随机分享内容
     *
     */
    @GET("core/share/content")
    Observable<BaseResponse<ShareContent>> queryShareContent(@QueryMap Map<String, String> params);

    /**
     * core
     * 分享成功上报
     *
     */
    @GET("core/share/success2")
    Observable<BaseResponse<DynamicReleaseResponse>> reportShare(@QueryMap Map<String, String> params);

    /**
     * core
     * 查询消息状态
     *
     */
    @GET("core/message/queryMsgStatus")
    Observable<BaseResponse<MessageStatusResponse>> queryMsgStatus(@QueryMap Map<String, String> params);

    /**
     * core
     * 查询提现消息列表
     *
     */
    @GET("core/finance/queryCashoutNoteList")
    Observable<BaseResponse<List<WithDrawEntity>>> queryWithDrawList(@QueryMap Map<String, String> params);


    /**
     * core
     * 获取提现详情状态
     *
     */
    @GET("core/finance/getCashProgress")
    Observable<BaseResponse<QueryStatusResponse>> queryWithDrawStatus(@QueryMap Map<String, String> params);

    /**
     * core
     * 查询总金额奖励
     *
     */
    @GET("core/finance/queryTotalBalance")
    Observable<BaseResponse<List<TotalBalanceResponse>>> queryTotalBalance(@QueryMap Map<String, String> params);

    /**
     * core
     * 获取任务列表
     *
     */
    @GET("core/task/queryTaskList")
    Observable<BaseResponse<List<TaskListResponse>>> queryTaskList(@QueryMap Map<String, String> params);

    /**
     * core
     * 获取更多任务
     *
     */
    @GET("core/task/queryMoreTask")
    Observable<BaseResponse<List<TaskListResponse>>> queryMoreTask(@QueryMap Map<String, String> params);

    /**
     * core
     * 任务完成
     *
     */
    @GET("core/task/taskFinish")
    Observable<BaseResponse<List<RewardTaskResponse>>> taskFinish(@QueryMap Map<String, String> params);

    /**
     * core
     * 看视频
     *
     */
    @GET("core/task/video")
    Observable<BaseResponse<LookVideoResponse>> taskLookVideo(@QueryMap Map<String, String> params);

    /**
     * core
     * 视频完成上报
     *
     */
    @GET("/core/user/videoFinishReport")
    Observable<BaseResponse<Boolean>> videoFinishReport(@QueryMap Map<String, String> params);

    /**
     * core
     * 获取短链
     */
    @GET("/core/dynamic/getShortLink")
    Observable<BaseResponse<ShortLinkResponse>> getShortLink(@QueryMap Map<String, String> params);

    /**
     * core
     * 查询应用弹窗
     */
    @GET("core/yaoxin/appPop")
    Observable<BaseResponse<List<QueryAppPopResponse>>> queryAppPop(@QueryMap Map<String, String> params);

    /**
     * core
     * 举报动态或视频
     */
    @FormUrlEncoded
    @POST("core/user/report")
    Observable<BaseResponse> report(@FieldMap Map<String, String> params);

    /**
     * core
     * 点赞
     */
    @GET("core/praise/praise")
    Observable<BaseResponse<PraiseResponse>> praise(@QueryMap Map<String, String> params);

    /**
     * core
     * 点击收藏
     */
    @GET("core/user/collect")
    Observable<BaseResponse<Boolean>> click_to_collect(@QueryMap Map<String, String> params);

    /**
     * core
     * 查询版本
     */
    @GET("core/app/version")
    Observable<BaseResponse<VersionInfo>> queryVersion(@QueryMap Map<String, String> params);

    /**
     * core
     * 获取任务完成红包弹框信息
     *
     */
    @GET("core/task/openDetailRedBag")
    Observable<BaseResponse<List<RewardTaskResponse>>> openDetailRedBag(@QueryMap Map<String, String> params);

    /**
     * core
     * 每日签到
     *
     */
    @GET("core/task/daySign")
    Observable<BaseResponse<DaySignResponse>> daySign(@QueryMap Map<String, String> params);

    /**
     * core
     * 查询签到状态
     *
     */
    @GET("core/task/daySignStatus")
    Observable<BaseResponse<DaySignResponse>> daySignStatus(@QueryMap Map<String, String> params);

    /**
     * core
     * 获取评论列表
     *
     */
    @GET("core/comment/list")
    Observable<BaseResponse<List<CommentResponse>>> getCommentList(@QueryMap Map<String, String> params);


    /**
     * core
     * 发送评论
     *
     */
    @FormUrlEncoded
    @POST("core/comment/release")
    Observable<BaseResponse<CommentReleaseResponse>> commentRelease(@FieldMap Map<String, String> params);

    /**
     * core
     * 查询子评论列表
     *
     */
    @GET("/core/comment/childList")
    Observable<BaseResponse<List<ChildCommentResponse>>> queryCommentChildList(@QueryMap Map<String, String> params);

    /**
     * core
     * 获取动态广场类型
     *
     */
    @GET("core/dynamic/squareType")
    Observable<BaseResponse<List<DynamicTypeResponse>>> querySquareType(@QueryMap Map<String, String> params);

    /**
     * core
     * 开宝箱
     *
     */
    @GET("core/task/openTreasure")
    Observable<BaseResponse<List<RewardTaskResponse>>> openTreasure(@QueryMap Map<String, String> params);

    /**
     * core
     * 登出
     *
     */
    @GET("core/login/logout")
    Observable<BaseResponse<BaseResponse>> loginOut(@QueryMap Map<String, String> params);

    /**
     * core
     * 绑定邀请码
     *
     */
    @GET("core/user/bindYQCode")
    Observable<BaseResponse<BindCodeResponse>> bindYQCode(@QueryMap Map<String, String> params);

    /**
     * core
     * 悬浮任务
     *
     */
    @GET("core/task2/queryRewardPoolList")
    Observable<BaseResponse<List<FloatTaskResponse>>> queryFloatTask(@QueryMap Map<String, String> params);


    /**
     * core
     * 获取任务列表
     *
     */
    @GET("core/task2/queryTaskList")
    Observable<BaseResponse<List<TaskListResponseNew>>> queryTaskListNew(@QueryMap Map<String, String> params);

    /**
     * core
     * 悬浮任务
     *
     */
    @GET("core/task2/queryCoinAndTaskPool")
    Observable<BaseResponse<FloatTaskResponseV2>> queryFloatTaskV2(@QueryMap Map<String, String> params);

    /**
     * core
     * 新邀请接口
     *
     */
    @GET("core/task2/totalInviteNew")
    Observable<BaseResponse<TotalInviteNewResponse>> queryTotalInviteNew(@QueryMap Map<String, String> params);


    /**
     * core
     * 悬浮任务完成
     *
     */
    @GET("core/task2/lingQuSentJB")
    Observable<BaseResponse<List<RewardTaskResponse>>> floatingCoinTaskFinish(@QueryMap Map<String, String> params);


    /**
     * core
     * 查询活跃任务列表
     *
     */
    @GET("core/task2/queryTaskActiveList")
    Observable<BaseResponse<List<TaskActiveListResponse>>> queryTaskActiveList(@QueryMap Map<String, String> params);

    /**
     * 查询赚钱弹窗
     */
    @GET("core/task2/tabPop")
    Observable<BaseResponse<List<RewardTaskResponse>>> tabPop(@QueryMap Map<String, String> params);


    /**
     * core
     * 广告上报接口
     *
     */
    @GET("core/task2/adReport")
    Observable<BaseResponse<LookVideoResponse>> adReport(@QueryMap Map<String, String> params);


    /**
     * core
     * 拍照弹窗
     *
     */
    @GET("core/task2/takePicturePop")
    Observable<BaseResponse<DynamicReleaseResponse>> takePicturePop(@QueryMap Map<String, String> params);

    /**
     * core
     * 翻牌弹窗接口
     * code：渠道号(必填)
     * version：版本号(必填)
     * device:设备标识(必填)
     */
    @GET("core/task2/linksPop")
    Observable<BaseResponse<List<PopEntity>>> linksPop(@QueryMap Map<String, String> params);

    /**
     * core
     * 上报事件
     * level 0 用户行为日志 1 错误日志
     */
    @GET("report")
    Observable<BaseResponse> reportEvent(@QueryMap Map<String, String> params);

    /**
     * core
     * 任务广场弹窗（包下）
     */
    @GET("core/task2/taskListPop")
    Observable<BaseResponse<List<PopEntity>>> taskListPop(@QueryMap Map<String, String> params);

    /**
     * core
     * 互动广告
     */
    @GET("/core/task2/interactAd")
    Observable<BaseResponse<InteractAdResponse>> queryInteractAd(@QueryMap Map<String, String> params);

    /**
     * core
     * 查询跑马灯
     */
    @GET("core/task2/queryTaskLunBoList")
    Observable<BaseResponse<List<QueryMarqueeResponse>>> queryMarquee(@QueryMap Map<String, String> params);

    /**
     * core
     * 不喜欢动态
     */
    @GET("core/user/unLikeDynamic")
    Observable<BaseResponse> unLikeDynamic(@QueryMap Map<String, String> params);

    /**
     * core
     * 获取宝箱信息
     *
     */
    @GET("core/task/treasure2")
    Observable<BaseResponse<List<MarqueeTaskResponse>>> queryMarqueeTask(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * core
     * 完成限时视频
     *
     */
    @GET("core/task/finishLimitVideo")
    Observable<BaseResponse<List<RewardTaskResponse>>> finishLimitVideo(@QueryMap Map<String, String> params);

    /**
     * core
     * 获取视频库存
     */
    @GET("/core/task/getVideoInventory")
    Observable<BaseResponse<VideoInventoryResponse>> getVideoInventory(@QueryMap Map<String, String> params);

    /**
     * core
     * 反馈
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("core/user/feedback")
    Observable<BaseResponse> feedback(@FieldMap Map<String, String> params);

    /**
     * core
     * 新人任务领取,  sceneCode 是 String  场景Code，获取宝箱信息中返回的 sceneCode
     */
    @GET("core/task2/lingQuNewUser")
    Observable<BaseResponse<List<RewardTaskResponse>>> lingQuNewUser(@QueryMap Map<String, String> params);

}
