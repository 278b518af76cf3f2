/*
 * Static helpers that each send one request to the app's backend and hand the reply to an observer
 * the caller supplies. Nearly every method follows the same path: it fills a new HashMap of string
 * parameters and passes it, with an endpoint path, to SignUtil.commonParam. It then calls the
 * matching ApiService method on RetrofitManager.getInstance(1), composes
 * RxHelper.observableIO2Main with the caller's Context, activity or fragment, and subscribes the
 * observer. reportEvent instead uses RetrofitReportManager.getInstance(2) with an encrypt flag and
 * sets its own io and main-thread schedulers. render and quetyTask use TUTURetrofitManager with a
 * fixed host, skip SignUtil and take a TuObserver. The class keeps no state of its own; session
 * and user values are read from UserInfoUtil when each request is built.
 */
package com.belraren.common.api;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.belraren.common.utils.OSUtil;
import com.belraren.common.utils.SignUtil;
import com.belraren.common.utils.StringUtil;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.manager.RetrofitManager;
import com.belraren.net.http.manager.RetrofitReportManager;
import com.belraren.net.http.manager.TUTURetrofitManager;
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
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Holds only static methods. Methods declared to return the observer call subscribeWith, which
 * gives back the same instance that was passed in, so the caller keeps a reference it already
 * owns. Void methods either call subscribe or discard the value subscribeWith returns, so they
 * give the caller nothing back.
 */
public class ApiUtils {
    /**
     * 手机验证码登陆
     */
    public static DefaultObserver<BaseResponse<UserInfoResponse>> phoneCodeLogin(Context context, String phoneCode, String phoneNo
            , DefaultObserver<BaseResponse<UserInfoResponse>> observer) {
        // Both keys are always put, even when an argument is null, because HashMap accepts null
        // values; this method does no empty check on the phone number or code.
        Map<String, String> parms = new HashMap<>();
        parms.put("phoneCode", phoneCode);
        parms.put("phoneNo", phoneNo);
        // Returns the caller's own observer because subscribeWith returns its argument.
        // phoneCodeLogin therefore hands back the exact instance supplied rather than a new
        // subscription object.
        return RetrofitManager.getInstance(1)
                .getApiService()
                .phoneCodeLogin(SignUtil.commonParam(parms, "core/login/phoneCodeLogin"))
                .compose(RxHelper.observableIO2Main(context))
                .subscribeWith(observer);
    }


    /**
     * 获取评论列表
     *
     * @param dynamicId
     * @param pageNo
     * @param pageSize
     * @param observer
     */
    public static DefaultObserver<BaseResponse<List<CommentResponse>>> getCommentList(Context context, String dynamicId, String pageNo
            , String pageSize, DefaultObserver<BaseResponse<List<CommentResponse>>> observer) {
        // Paging values stay strings and are sent exactly as the caller formats them, for example
        // pageNo "1" and pageSize "20". No numeric check or default is applied here.
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("dynamicId", dynamicId);
        // The endpoint path goes to SignUtil.commonParam, while the ApiService method is chosen
        // separately on the next line. Moving this call to another endpoint means changing both.
        return RetrofitManager.getInstance(1)
                .getApiService()
                .getCommentList(SignUtil.commonParam(params, "core/comment/list"))
                .compose(RxHelper.observableIO2Main(context))
                .subscribeWith(observer);
    }

    /**
     * 查询系统针对自己用户的消息
     *
     * @param pageNo
     * @param observer
     */
    public static DefaultObserver<BaseResponse<List<ReplyMsgEntify>>> querySystemMsg(RxAppCompatActivity activity
            , String pageNo, DefaultObserver<BaseResponse<List<ReplyMsgEntify>>> observer) {
        // Accepts only an RxAppCompatActivity, not a plain Context, so it can only be called where
        // such an activity is at hand. pageNo is the only parameter added.
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo);
        return RetrofitManager.getInstance(1)
                .getApiService()
                .querySystemMsg(SignUtil.commonParam(params, "core/message/querySystemMsg"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /**
     * 查询用户消息状态
     */
    public static DefaultObserver<BaseResponse<MessageStatusResponse>> queryMsgStatus(RxAppCompatActivity activity
            , DefaultObserver<BaseResponse<MessageStatusResponse>> observer) {
        // The map stays empty, so the request carries only what SignUtil.commonParam adds for this
        // path.
        Map<String, String> parms = new HashMap<>();
        return RetrofitManager.getInstance(1)
                .getApiService()
                .queryMsgStatus(SignUtil.commonParam(parms, "core/message/queryMsgStatus"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /**
     * 查询互动消息列表
     */
    public static void queryInteractMsg(RxAppCompatActivity activity
            , String pageNo, String msgType, DefaultObserver<BaseResponse<List<ReplyMsgEntify>>> observer) {
        // msgType is passed unchanged beside pageNo. Because subscribe is used and the method is
        // void, the caller's observer is the only handle on this request.
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("msgType", msgType);
        RetrofitManager.getInstance(1)
                .getApiService()
                .queryInteractMsg(SignUtil.commonParam(params, "core/message/queryInteractMsg"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }


    /**
     * 查询最新安卓包信息
     *
     * @param activity
     * @param observer
     */
    public static void queryVersion(RxAppCompatActivity activity
            , DefaultObserver<BaseResponse<VersionInfo>> observer) {
        // The "version" key always holds the literal "android", not an app version number, so
        // callers cannot pass a version of their own.
        Map<String, String> params = new HashMap<>();
        params.put("version", "android");
        RetrofitManager.getInstance(1)
                .getApiService()
                .queryVersion(SignUtil.commonParam(params, "core/app/version"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 获取用户主页信息
     *
     * @param activity
     * @param queryUserId 与当前用户相同时传空串
     * @param observer
     */
    public static void queryMainPage(RxAppCompatActivity activity, String queryUserId
            , DefaultObserver<BaseResponse<UserInfoResponse>> observer) {
        // This is the only method that compares an argument with the stored user id before sending
        // it.
        Map<String, String> params = new HashMap<>();
        // When queryUserId equals UserInfoUtil.getUserId() an empty string is sent, otherwise the
        // id goes unchanged. For example, with a stored id "42", passing "42" sends "" and passing
        // "57" sends "57". queryUserId must not be null, because equals is called on it.
        params.put("queryUserId", (queryUserId.equals(UserInfoUtil.getUserId()) ? "" : queryUserId));
        RetrofitManager.getInstance(1)
                .getApiService()
                .queryMainPage(SignUtil.commonParam(params, "core/user/queryMainPage"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 查询用户标签列表
     *
     * @param activity
     * @param observer
     */
    public static void queryAllTags(RxAppCompatActivity activity
            , DefaultObserver<BaseResponse<List<UserTagsResponse>>> observer) {
        // The endpoint is core/user/queryTagList even though the method is named queryAllTags; the
        // path string decides which resource is asked for.
        Map<String, String> params = new HashMap<>();
        RetrofitManager.getInstance(1)
                .getApiService()
                .queryAllTags(SignUtil.commonParam(params, "core/user/queryTagList"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 修改用户信息
     *
     * @param activity
     * @param modifyAttrs
     * @param observer
     */
    public static void modifyUserInfo(Context activity, String modifyAttrs
            , DefaultObserver<BaseResponse<UserInfoResponse>> observer) {
        Map<String, String> params = new HashMap<>();
        // modifyAttrs is run through StringUtil.encodeString before it is stored. Callers
        // therefore pass the raw attribute string, and this is the only parameter in the class
        // that goes through StringUtil.
        params.put("modifyAttrs", StringUtil.encodeString(modifyAttrs));
        RetrofitManager.getInstance(1)
                .getApiService()
                .modifyUserInfo(SignUtil.commonParam(params, "core/user/modifyUserInfo"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 列表项举报
     *
     * @param activity
     * @param reportType
     * @param reportContent
     * @param childType
     * @param reportedId
     * @param reportUserId
     * @param observer
     */
    public static void report(Context activity, String reportType, String reportContent, String childType
            , String phoneNo, String reportUserId, String reportedId, DefaultObserver<BaseResponse> observer) {
        // reportType, reportContent and childType are always put, even when null. After childType
        // the arguments are phoneNo, reportUserId and reportedId, in that order, and callers must
        // follow this signature order.
        Map<String, String> params = new HashMap<>();
        params.put("reportType", reportType);
        params.put("reportContent", reportContent);
        params.put("childType", childType);
        // TextUtils.isEmpty is true for both null and "", so a missing or blank phone number
        // leaves the key out entirely instead of sending an empty value.
        if (!TextUtils.isEmpty(phoneNo)) {
            params.put("phoneNo", phoneNo);
        }
        if (!TextUtils.isEmpty(reportUserId)) {
            params.put("reportUserId", reportUserId);
        }
        // The same rule applies to each optional id. For example, reportUserId "9" with reportedId
        // "" sends only reportUserId.
        if (!TextUtils.isEmpty(reportedId)) {
            params.put("reportedId", reportedId);
        }
        RetrofitManager.getInstance(1)
                .getApiService()
                .report(SignUtil.commonParam(params, "core/user/report"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 余额兑换
     *
     * @param activity
     * @param coins
     * @param observer
     */
    public static void exchangeCoins(Context activity, String coins
            , DefaultObserver<BaseResponse<List<BalanceEntity>>> observer) {
        // coins is sent as the caller's string with no numeric parsing. The reply is typed as
        // List<BalanceEntity>, the same type queryBalance returns.
        Map<String, String> params = new HashMap<>();
        params.put("coins", coins);
        RetrofitManager.getInstance(1)
                .getApiService()
                .exchangeCoins(SignUtil.commonParam(params, "core/finance/exchangeCoins"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 三种统计图
     *
     * @param activity
     * @param observer
     */
    public static void queryGoldIncomeStat(RxAppCompatActivity activity, String statRange
            , DefaultObserver<BaseResponse<IncomeAssisResponse>> observer) {
        // statRange is passed through unchecked; which ranges are valid is not checked on the
        // client side.
        Map<String, String> params = new HashMap<>();
        params.put("statRange", statRange);
        RetrofitManager.getInstance(1)
                .getApiService()
                .queryGoldIncomeStat(SignUtil.commonParam(params, "core/finance/queryGoldIncomeStat"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 签到状态
     *
     * @param activity
     * @param observer
     */
    public static void daySignStatus(Context activity
            , DefaultObserver<BaseResponse<DaySignResponse>> observer) {
        // Differs from daySign only in its path. Both send no parameters of their own and reply
        // with DaySignResponse, so one handler type can serve both.
        Map<String, String> params = new HashMap<>();
        RetrofitManager.getInstance(1)
                .getApiService()
                .daySignStatus(SignUtil.commonParam(params, "core/task/daySignStatus"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 每日签到
     *
     * @param activity
     * @param observer
     */
    public static void daySign(Context activity
            , DefaultObserver<BaseResponse<DaySignResponse>> observer) {
        // Nothing here records whether a sign request is already in flight, so two quick calls
        // send two requests.
        Map<String, String> params = new HashMap<>();
        RetrofitManager.getInstance(1)
                .getApiService()
                .daySign(SignUtil.commonParam(params, "core/task/daySign"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 收益消息
     *
     * @param activity
     * @param pageNo
     * @param observer
     */
    public static void queryFinanceMsg(RxFragment activity, String pageNo
            , DefaultObserver<BaseResponse<List<IncomeAssEntity>>> observer) {
        // Takes an RxFragment rather than an activity; RxHelper.observableIO2Main is called with
        // the fragment, so the fragment is what gets passed into the compose step.
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo);
        RetrofitManager.getInstance(1)
                .getApiService()
                .queryFinanceMsg(SignUtil.commonParam(params, "core/message/queryFinanceMsg"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 获取手机验证码
     */
    public static DefaultObserver<BaseResponse> getPhoneCode(Context context, String phoneNo
            , DefaultObserver<BaseResponse> observer) {
        // Only phoneNo is sent. The observer is returned through subscribeWith, matching
        // checkPhoneCode and phoneCodeLogin, which also return their observers.
        Map<String, String> parms = new HashMap<>();
        parms.put("phoneNo", phoneNo);
        return RetrofitManager.getInstance(1)
                .getApiService()
                .getPhoneCode(SignUtil.commonParam(parms, "core/login/getPhoneCode"))
                .compose(RxHelper.observableIO2Main(context))
                .subscribeWith(observer);
    }

    /**
     * 开启宝箱
     *
     * @param activity
     * @param taskId
     * @param observer
     */
    public static void openTreasure(RxAppCompatActivity activity, String taskId
            , DefaultObserver<BaseResponse<List<RewardTaskResponse>>> observer) {
        // subscribeWith is used, but the method is void, so the returned observer is dropped and
        // the caller's own reference is the only handle.
        Map<String, String> params = new HashMap<>();
        params.put("taskId", taskId);
        RetrofitManager.getInstance(1)
                .getApiService()
                .openTreasure(SignUtil.commonParam(params, "core/task/openTreasure"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /**
     * 查询宝箱列表
     *
     * @param activity
     * @param observer
     */
    public static void queryMarqueeTask(RxAppCompatActivity activity
            , DefaultObserver<BaseResponse<List<MarqueeTaskResponse>>> observer) {
        // The path is core/task/treasure2, although the method is named queryMarqueeTask; the
        // reply is a list of MarqueeTaskResponse.
        Map<String, String> params = new HashMap<>();
        RetrofitManager.getInstance(1)
                .getApiService()
                .queryMarqueeTask(SignUtil.commonParam(params, "core/task/treasure2"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /**
     * 任务完成
     *
     * @param activity
     * @param taskId
     * @param observer
     */
    public static void taskFinish(Context activity, String taskId, String recordId
            , DefaultObserver<BaseResponse<List<RewardTaskResponse>>> observer) {
        // Either id may be left out, and each is added only when non-empty. For example, taskId
        // "7" with recordId null sends only taskId, and two empty arguments send neither key.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(taskId)) {
            params.put("taskId", taskId);
        }
        if (!TextUtils.isEmpty(recordId)) {
            params.put("recordId", recordId);
        }
        RetrofitManager.getInstance(1)
                .getApiService()
                .taskFinish(SignUtil.commonParam(params, "core/task/taskFinish"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /**
     * 观看视频(去看视频)
     *
     * @param activity
     * @param taskId
     * @param observer
     */
    public static void taskLookVideo(Context activity, String taskId, String recordId
            , DefaultObserver<BaseResponse<LookVideoResponse>> observer) {
        // Uses the same optional taskId/recordId rule as taskFinish but sends to core/task/video,
        // and the reply is a single LookVideoResponse rather than a reward list.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(taskId)) {
            params.put("taskId", taskId);
        }
        if (!TextUtils.isEmpty(recordId)) {
            params.put("recordId", recordId);
        }
        RetrofitManager.getInstance(1)
                .getApiService()
                .taskLookVideo(SignUtil.commonParam(params, "core/task/video"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribeWith(observer);
    }


    /**
     * 任务列表
     *
     * @param activity
     * @param observer
     */
    public static void queryTaskList(RxFragment activity
            , DefaultObserver<BaseResponse<List<TaskListResponse>>> observer) {
        // Uses the core/task path with TaskListResponse; queryTaskListNew below uses the
        // core/task2 path with a different response type.
        Map<String, String> params = new HashMap<>();
        RetrofitManager.getInstance(1)
                .getApiService()
                .queryTaskList(SignUtil.commonParam(params, "core/task/queryTaskList"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /**
     * 新任务列表
     *
     * @param activity 活动
     * @param observer 观察者
     */
    public static void queryTaskListNew(RxFragment activity
            , DefaultObserver<BaseResponse<List<TaskListResponseNew>>> observer) {
        // Same shape as queryTaskList, but it goes to core/task2/queryTaskList and parses
        // TaskListResponseNew, so the two observers are not interchangeable.
        Map<String, String> params = new HashMap<>();
        RetrofitManager.getInstance(1)
                .getApiService()
                .queryTaskListNew(SignUtil.commonParam(params, "core/task2/queryTaskList"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /**
     * 任务推荐列表活动列表
     *
     * @param activity 活动
     * @param observer 观察者
     */
    public static void queryTaskActiveList(Context activity
            , DefaultObserver<BaseResponse<List<TaskActiveListResponse>>> observer) {
        // Unlike the two task-list queries, this one accepts any Context instead of requiring an
        // RxFragment.
        Map<String, String> params = new HashMap<>();
        RetrofitManager.getInstance(1)
                .getApiService()
                .queryTaskActiveList(SignUtil.commonParam(params, "core/task2/queryTaskActiveList"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribeWith(observer);
    }


    /**
     * 收入+提现
     *
     * @param activity
     * @param observer
     */
    public static void queryCashSheet(RxFragment activity, String moneyType, int pageNo
            , DefaultObserver<BaseResponse<List<IncomeEntity>>> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("moneyType", moneyType);
        // The int page number is turned into its decimal string, so 2 becomes "2". moneyType goes
        // alongside it unchanged.
        params.put("pageNo", String.valueOf(pageNo));
        RetrofitManager.getInstance(1)
                .getApiService()
                .queryCashSheet(SignUtil.commonParam(params, "core/finance/queryCashSheet"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /**
     * 关注
     *
     * @param activity
     * @param focusId
     * @param observer
     */
    public static void operateFocus(Context activity, String focusId, String operateType
            , DefaultObserver<BaseResponse> observer) {
        // focusId and operateType are always sent as given; this method does not check or
        // translate operateType.
        Map<String, String> params = new HashMap<>();
        params.put("focusId", focusId);
        params.put("operateType", operateType);
        RetrofitManager.getInstance(1)
                .getApiService()
                .operateFocus(SignUtil.commonParam(params, "core/focus/operateFocus"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /**
     * 关注与粉丝列表
     *
     * @param activity
     * @param observer
     */
    public static void queryFocusOrFansList(RxFragment activity, int pageNo, String relationType, String queryUserId
            , DefaultObserver<BaseResponse<List<FocusEntity>>> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("relationType", relationType);
        // queryUserId is left out when null or empty. Unlike queryMainPage, it is not compared
        // with the logged-in user's id.
        if (!TextUtils.isEmpty(queryUserId)) {
            params.put("queryUserId", queryUserId);
        }
        RetrofitManager.getInstance(1)
                .getApiService()
                .queryFocusOrFansList(SignUtil.commonParam(params, "core/focus/queryFocusOrFansList"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribeWith(observer);
    }


    /**
     * 提现申请
     *
     * @param activity
     * @param money
     * @param wxHeadPic
     * @param wxNickname
     * @param wxOpenId
     * @param wxSex
     * @param wxUnionId
     */
    public static void applyCashout(RxAppCompatActivity activity, long money, String wxHeadPic
            , String wxNickname, String wxOpenId, String wxSex, String wxUnionId
            , DefaultObserver<BaseResponse<ApplyWithResponse>> observer) {
        Map<String, String> params = new HashMap<>();
        // The long amount is sent as its decimal string, so 1500 becomes "1500"; no unit
        // conversion is done here. The five wx fields below are always put, and a null stays null
        // in the map.
        params.put("money", String.valueOf(money));
        params.put("wxHeadPic", wxHeadPic);
        params.put("wxNickname", wxNickname);
        params.put("wxOpenId", wxOpenId);
        params.put("wxSex", wxSex);
        params.put("wxUnionId", wxUnionId);
        RetrofitManager.getInstance(1)
                .getApiService()
                .applyCashout(SignUtil.commonParam(params, "core/finance/applyCashout"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /**
     * 提现进度查询
     *
     * @param activity
     * @param recordId
     * @param observer
     */
    public static void queryWithDrawStatus(RxAppCompatActivity activity, String recordId
            , DefaultObserver<BaseResponse<QueryStatusResponse>> observer) {
        // recordId is sent to core/finance/getCashProgress, so the method name and path differ;
        // the reply is a single QueryStatusResponse.
        Map<String, String> params = new HashMap<>();
        params.put("recordId", recordId);
        RetrofitManager.getInstance(1)
                .getApiService()
                .queryWithDrawStatus(SignUtil.commonParam(params, "core/finance/getCashProgress"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /**
     * 查询推送消息列表
     *
     * @param activity
     * @param pageNo
     * @param observer
     */
    public static void queryPushMsg(RxAppCompatActivity activity, int pageNo
            , DefaultObserver<BaseResponse<List<PushMsgEntity>>> observer) {
        Map<String, String> params = new HashMap<>();
        // The int page number is converted with String.valueOf, for example 1 becomes "1".
        params.put("pageNo", String.valueOf(pageNo));
        RetrofitManager.getInstance(1)
                .getApiService()
                .queryPushMsg(SignUtil.commonParam(params, "core/message/queryPushMsg"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /**
     * 提现列表
     *
     * @param activity
     * @param pageNo
     * @param observer
     */
    public static void queryCashout(RxAppCompatActivity activity, int pageNo
            , DefaultObserver<BaseResponse<List<IncomeEntity>>> observer) {
        Map<String, String> params = new HashMap<>();
        // Same paging rule as queryPushMsg, but it targets core/finance/queryCashout and parses a
        // list of IncomeEntity, the type queryCashSheet also uses.
        params.put("pageNo", String.valueOf(pageNo));
        RetrofitManager.getInstance(1)
                .getApiService()
                .queryCashout(SignUtil.commonParam(params, "core/finance/queryCashout"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /**
     * 查询余额
     *
     * @param activity
     * @param observer
     */
    public static void queryBalance(RxAppCompatActivity activity, RxFragment fragment
            , DefaultObserver<BaseResponse<List<BalanceEntity>>> observer) {
        // No parameters are added; the request carries only what commonParam supplies for this
        // path.
        Map<String, String> params = new HashMap<>();
        RetrofitManager.getInstance(1)
                .getApiService()
                .queryBalance(SignUtil.commonParam(params, "core/finance/queryBalance"))
                .compose(RxHelper.observableIO2Main(activity, fragment))
                .subscribeWith(observer);

    }

    /**
     * 查询广场类型列表
     *
     * @param activity
     * @param observer
     */
    public static void querySquareType(Context activity, boolean isOpenPosition
            , DefaultObserver<BaseResponse<List<DynamicTypeResponse>>> observer) {
        Map<String, String> params = new HashMap<>();
        // The boolean is encoded as a string flag: true sends "2" and false sends "1".
        // queryDynamicList uses the same encoding, so the two must change together.
        params.put("isOpenPosition", isOpenPosition ? "2" : "1");
        RetrofitManager.getInstance(1)
                .getApiService()
                .querySquareType(SignUtil.commonParam(params, "core/dynamic/squareType"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 首页动态列表 查询最新推荐
     *
     * @param activity
     * @param observer
     */
    public static void queryDynamicList(RxFragment activity, String pageNo, String pageSize
            , String tag, String queryType, String refreshType, String dynamicIds, String otherUserId, boolean isOpenPosition
            , String dynamicTypeEnum
            , DefaultObserver<BaseResponse<List<DynamicListResponse>>> observer) {
        // pageNo, pageSize, queryType, refreshType and isOpenPosition are always sent. tag,
        // dynamicIds, otherUserId and dynamicTypeEnum are sent only when non-empty. For example,
        // tag "" and otherUserId "88" send otherUserId but no tag key.
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(tag)) {
            params.put("tag", tag);
        }
        // queryType and refreshType are put without an empty check, so a null argument is stored
        // as a null value rather than being left out.
        params.put("queryType", queryType);
        params.put("refreshType", refreshType);
        if (!TextUtils.isEmpty(dynamicIds)) {
            params.put("dynamicIds", dynamicIds);
        }
        if (!TextUtils.isEmpty(otherUserId)) {
            params.put("otherUserId", otherUserId);
        }
        if (!TextUtils.isEmpty(dynamicTypeEnum)) {
            params.put("dynamicTypeEnum", dynamicTypeEnum);
        }
        // The same "2"/"1" flag encoding as querySquareType, computed from the isOpenPosition
        // argument.
        params.put("isOpenPosition", isOpenPosition ? "2" : "1");
        RetrofitManager.getInstance(1)
                .getApiService()
                .dynamicList(SignUtil.commonParam(params, "core/dynamic/list"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 收藏取消收藏
     *
     * @param activity
     * @param observer
     */
    public static void click_to_collect(Context activity, String dynamicId, String dynamicType, String operateType, DefaultObserver<BaseResponse<Boolean>> observer) {
        // dynamicId is always sent; the key collectType is derived from dynamicType on the next
        // lines.
        Map<String, String> params = new HashMap<>();
        params.put("dynamicId", dynamicId);
        // dynamicType "1" maps to PIC_DYNAMIC and "2" maps to VIDEO_DYNAMIC. Any other value,
        // including null, adds no collectType key at all. Calling equals on the literal keeps a
        // null dynamicType from throwing.
        if ("1".equals(dynamicType)) {
            params.put("collectType", "PIC_DYNAMIC");
        } else if ("2".equals(dynamicType)) {
            params.put("collectType", "VIDEO_DYNAMIC");
        }
        // operateType is always put as given, whichever collectType branch was taken.
        params.put("operateType", operateType);
        RetrofitManager.getInstance(1)
                .getApiService()
                .click_to_collect(SignUtil.commonParam(params, "core/user/collect"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 我的收藏
     *
     * @param activity
     * @param observer
     */
    public static void queryMyCollect(Context activity, String pageNo, String pageSize,
                                      String collectType, DefaultObserver<BaseResponse<MyCollectResponse>> observer) {
        Map<String, String> params = new HashMap<>();
        //PIC_DYNAMIC 查询图文动态；      VIDEO_DYNAMIC查询视频动态
        params.put("collectType", collectType);
        // Unlike click_to_collect, the collectType here is not mapped from "1"/"2"; callers pass
        // PIC_DYNAMIC or VIDEO_DYNAMIC themselves.
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        RetrofitManager.getInstance(1)
                .getApiService()
                .queryMyCollect(SignUtil.commonParam(params, "core/user/myCollect"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 查下动态详情
     *
     * @param activity
     * @param dynamicId
     * @param refreshType
     * @param dynamicIds
     * @param tag
     * @param otherUserId
     * @param pageNo
     * @param observer
     */
    public static void queryDynamicDetailList(Context activity, String dynamicId, String refreshType, String dynamicIds
            , String tag, String otherUserId, int pageNo, DefaultObserver<BaseResponse<DynamicResponse>> observer) {
        Map<String, String> params = new HashMap<>();

        // dynamicId is optional here, so a call can ask for the detail list without naming a
        // starting item.
        if (!TextUtils.isEmpty(dynamicId)) {
            params.put("dynamicId", dynamicId);
        }
        // refreshType is always put, even if null, while pageNo is converted from int, so 3
        // becomes "3".
        params.put("refreshType", refreshType);
        params.put("pageNo", String.valueOf(pageNo));
        // otherUserId is always present: null or empty becomes "", and any other value is sent
        // unchanged. This differs from queryDynamicList, which omits the key when it is empty.
        params.put("otherUserId", TextUtils.isEmpty(otherUserId) ? "" : otherUserId);
        if (!TextUtils.isEmpty(tag)) {
            params.put("tag", tag);
        }
        if (!TextUtils.isEmpty(dynamicIds)) {
            params.put("dynamicIds", dynamicIds);
        }

        // Sends to core/dynamic/detailList2 through the dynamicDetailList service method; the
        // reply is a single DynamicResponse, not a list.
        RetrofitManager.getInstance(1)
                .getApiService()
                .dynamicDetailList(SignUtil.commonParam(params, "core/dynamic/detailList2"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 游客登陆
     *
     * @param activity
     * @param observer
     */
    public static void youkeLogin(Context activity
            , DefaultObserver<BaseResponse<UserInfoResponse>> observer) {
        Map<String, String> parms = new HashMap<>();
        // The device id is read through OSUtil using the application from Utils.getApp(), not the
        // Context passed in. That Context is used only for the RxHelper compose step.
        parms.put("deviceId", OSUtil.getDeviceId(Utils.getApp()));
        RetrofitManager.getInstance(1)
                .getApiService()
                .youkeLogin(SignUtil.commonParam(parms, "core/login/youKeLogin"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 首次打开app，或检查会话
     *
     * @param activity
     * @param observer
     */
    public static void sessionLogin(Context activity
            , DefaultObserver<BaseResponse<UserInfoResponse>> observer) {
        Map<String, String> parms = new HashMap<>();
        // Session id, user id and userType are read from UserInfoUtil when the request is built.
        // Whatever is stored at that moment is what gets sent, and userType comes through the
        // generic getUserInfo lookup.
        parms.put("sessionId", UserInfoUtil.getSessionId());
        parms.put("userId", UserInfoUtil.getUserId());
        parms.put("userType", UserInfoUtil.getUserInfo("userType"));
        RetrofitManager.getInstance(1)
                .getApiService()
                .sessionLogin(SignUtil.commonParam(parms, "core/login/sessionLogin"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 手机号半自动登陆-一键登陆
     *
     * @param activity
     * @param opToken
     * @param operator
     * @param token
     * @param observer
     */
    public static void phoneQuickLogin(Context activity, String opToken, String operator
            , String token, DefaultObserver<BaseResponse<UserInfoResponse>> observer) {
        Map<String, String> parms = new HashMap<>();
        // All three quick-login values are always put, with no empty check.
        parms.put("opToken", opToken);
        parms.put("operator", operator);
        parms.put("token", token);
        RetrofitManager.getInstance(1)
                .getApiService()
                .phoneQuickLogin(SignUtil.commonParam(parms, "core/login/phoneQuickLogin"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }


    /**
     * 注销登陆
     *
     * @param activity
     * @param logoutType
     * @param observer
     */
    public static void loginOut(Context activity, String logoutType
            , DefaultObserver<BaseResponse> observer) {
        Map<String, String> parms = new HashMap<>();
        parms.put("logoutType", logoutType);
        // The session id and user id are read before the request is sent. Clearing local user data
        // before calling loginOut would send the cleared values, so any local clean-up belongs
        // after this call.
        parms.put("sessionId", UserInfoUtil.getSessionId());
        parms.put("userId", UserInfoUtil.getUserId());
        RetrofitManager.getInstance(1)
                .getApiService()
                .loginOut(SignUtil.commonParam(parms, "core/login/logout"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 手机号绑定
     */
    public static void bindPhone(RxAppCompatActivity activity, String phoneCode, String phoneNo
            , DefaultObserver<BaseResponse> observer) {
        // Sends the same two fields as phoneCodeLogin but to core/login/bindPhone. It is void and
        // uses subscribe, so it does not return the observer.
        Map<String, String> parms = new HashMap<>();
        parms.put("phoneCode", phoneCode);
        parms.put("phoneNo", phoneNo);
        RetrofitManager.getInstance(1)
                .getApiService()
                .bindPhone(SignUtil.commonParam(parms, "core/login/bindPhone"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 校验手机验证码
     */
    public static DefaultObserver<BaseResponse> checkPhoneCode(Context context, String phoneNo, String phoneCode
            , DefaultObserver<BaseResponse> observer) {
        Map<String, String> parms = new HashMap<>();
        // The order of put calls does not matter, because HashMap keeps no insertion order; any
        // ordering the request needs is up to SignUtil.commonParam.
        parms.put("phoneNo", phoneNo);
        parms.put("phoneCode", phoneCode);
        return RetrofitManager.getInstance(1)
                .getApiService()
                .checkPhoneCode(SignUtil.commonParam(parms, "core/login/checkPhoneCode"))
                .compose(RxHelper.observableIO2Main(context))
                .subscribeWith(observer);
    }

    /**
     * 解绑验证唯一标识
     */
    public static void unBindVer(RxAppCompatActivity activity, String wxUnionId, String qqUnionId
            , DefaultObserver<BaseResponse> observer) {
        Map<String, String> parms = new HashMap<>();
        // Both union ids are always put, even if one is null, and the current userId and sessionId
        // from UserInfoUtil are added. The path is core/login/checkUnionId.
        parms.put("wxUnionId", wxUnionId);
        parms.put("qqUnionId", qqUnionId);
        parms.put("userId", UserInfoUtil.getUserId());
        parms.put("sessionId", UserInfoUtil.getSessionId());
        RetrofitManager.getInstance(1)
                .getApiService()
                .unBindVer(SignUtil.commonParam(parms, "core/login/checkUnionId"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 注销账号
     */
    public static void unBind(RxAppCompatActivity activity, String phoneCode, String wxUnionId, String qqUnionId
            , DefaultObserver<BaseResponse> observer) {
        // Sends the same identity fields as unBindVer plus phoneCode, to
        // core/login/applyDestroyAccount, so a caller usually verifies with unBindVer before
        // calling this.
        Map<String, String> parms = new HashMap<>();
        parms.put("phoneCode", phoneCode);
        parms.put("wxUnionId", wxUnionId);
        parms.put("qqUnionId", qqUnionId);
        parms.put("userId", UserInfoUtil.getUserId());
        parms.put("sessionId", UserInfoUtil.getSessionId());
        RetrofitManager.getInstance(1)
                .getApiService()
                .unBind(SignUtil.commonParam(parms, "core/login/applyDestroyAccount"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 反馈意见
     */
    public static void feedback(RxAppCompatActivity activity, String content, String imgs
            , DefaultObserver<BaseResponse> observer) {
        Map<String, String> parms = new HashMap<>();
        parms.put("content", content);
        // imgs is optional and left out when null or empty, while content is always sent.
        if (!TextUtils.isEmpty(imgs)) {
            parms.put("imgs", imgs);
        }
        RetrofitManager.getInstance(1)
                .getApiService()
                .feedback(SignUtil.commonParam(parms, "core/user/feedback"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }


    /**
     * 品论发布、回复评论
     */
    public static DefaultObserver<BaseResponse<CommentReleaseResponse>> commentRelease(Context context, String content, String dynamicId
            , String img, String imgRatio, String replayId, String replayType, String replayUserId
            , DefaultObserver<BaseResponse<CommentReleaseResponse>> observer) {
        // content, dynamicId, replayId and replayType are always put. img, imgRatio and
        // replayUserId are put only when non-empty, so a plain top-level comment can pass null for
        // those.
        Map<String, String> parms = new HashMap<>();
        parms.put("content", content);
        parms.put("dynamicId", dynamicId);
        if (!TextUtils.isEmpty(img)) {
            parms.put("img", img);
        }
        if (!TextUtils.isEmpty(imgRatio)) {
            parms.put("imgRatio", imgRatio);
        }
        // replayId and replayType have no empty check, so a null is stored as a null value rather
        // than being dropped.
        parms.put("replayId", replayId);
        parms.put("replayType", replayType);
        if (!TextUtils.isEmpty(replayUserId)) {
            parms.put("replayUserId", replayUserId);
        }
        // Returns the caller's observer through subscribeWith, like the other comment calls
        // getCommentList and queryCommentChildList.
        return RetrofitManager.getInstance(1)
                .getApiService()
                .commentRelease(SignUtil.commonParam(parms, "core/comment/release"))
                .compose(RxHelper.observableIO2Main(context))
                .subscribeWith(observer);
    }


    /**
     * 获取七牛令牌
     */
    public static void qiniuToken(Context context, String isImg, String isTom3u8
            , DefaultObserver<BaseResponse<TokenEntity>> observer) {
        Map<String, String> parms = new HashMap<>();
        // Both flags are optional and sent only when non-empty. With both empty the map stays
        // empty and only commonParam's own fields go out to core/qiniu/token2.
        if (!TextUtils.isEmpty(isTom3u8)) {
            parms.put("isTom3u8", isTom3u8);
        }
        if (!TextUtils.isEmpty(isImg)) {
            parms.put("isImg", isImg);
        }
        RetrofitManager.getInstance(1)
                .getApiService()
                .qiniuToken(SignUtil.commonParam(parms, "core/qiniu/token2"))
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(observer);
    }


    /**
     * 动态标签列表
     */
    public static void dynamicType(RxAppCompatActivity activity
            , DefaultObserver<BaseResponse<List<DynamicTypeResponse>>> observer) {
        // No parameters are added; the reply is parsed into the same DynamicTypeResponse list that
        // querySquareType uses.
        Map<String, String> parms = new HashMap<>();
        RetrofitManager.getInstance(1)
                .getApiService()
                .dynamicType(SignUtil.commonParam(parms, "core/dynamic/type"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 发布动态
     *
     * @param activity
     * @param content
     * @param img
     * @param imgRatio
     * @param dynamicType
     * @param tags
     * @param video
     * @param observer
     * @return
     */
    public static DefaultObserver<BaseResponse<DynamicReleaseResponse>> dynamicRelease(Context activity, String content, String title, String img
            , String imgRatio, String dynamicType, String tags, String video, String visibility, String duration
            , double latitude, double longitude, String city, String position, String source
            , DefaultObserver<BaseResponse<DynamicReleaseResponse>> observer) {
        // dynamicType and tags are the only fields always sent. Every other field is added only
        // when it has a value, so a text-only post with an empty video field sends no video key.
        Map<String, String> parms = new HashMap<>();
        parms.put("dynamicType", dynamicType);
        parms.put("tags", tags);

        if (!TextUtils.isEmpty(img)) {
            parms.put("img", img);
        }

        if (!TextUtils.isEmpty(imgRatio)) {
            parms.put("imgRatio", imgRatio);
        }

        if (!TextUtils.isEmpty(content)) {
            parms.put("content", content);
        }

        if (!TextUtils.isEmpty(title)) {
            parms.put("title", title);
        }

        if (!TextUtils.isEmpty(video)) {
            parms.put("video", video);
        }

        if (!TextUtils.isEmpty(duration)) {
            parms.put("duration", duration);
        }

        if (!TextUtils.isEmpty(visibility)) {
            parms.put("visibility", visibility);
        }

        // Latitude is sent only when it is strictly greater than zero. 31.23 is sent as "31.23"
        // via String.valueOf, while 0.0 or any negative value is left out.
        if (latitude > 0) {
            parms.put("latitude", String.valueOf(latitude));
        }

        // Longitude is checked on its own, so one coordinate can be sent without the other when
        // only one is positive.
        if (longitude > 0) {
            parms.put("longitude", String.valueOf(longitude));
        }

        if (!TextUtils.isEmpty(city)) {
            parms.put("city", city);
        }

        if (!TextUtils.isEmpty(position)) {
            parms.put("position", position);
        }
        if (!TextUtils.isEmpty(source)) {
            parms.put("source", source);
        }

        // Returns the caller's observer through subscribeWith, so the same instance can be kept
        // while the post is in progress.
        return RetrofitManager.getInstance(1)
                .getApiService()
                .dynamicRelease(SignUtil.commonParam(parms, "core/dynamic/release"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /**
     * 点赞
     *
     * @param operateType
     * @param praiseType
     * @param observer
     */
    public static void praise(Context activity, String operateType, String praiseType, String praisedId, String praisedUserId
            , DefaultObserver<BaseResponse<PraiseResponse>> observer) {
        // operateType, praiseType and praisedId are always put, while praisedUserId is added only
        // when non-empty.
        Map<String, String> parms = new HashMap<>();
        parms.put("operateType", operateType);
        parms.put("praiseType", praiseType);
        parms.put("praisedId", praisedId);
        if (!TextUtils.isEmpty(praisedUserId)) {
            parms.put("praisedUserId", praisedUserId);
        }
        RetrofitManager.getInstance(1)
                .getApiService()
                .praise(SignUtil.commonParam(parms, "core/praise/praise"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 提现记录查询
     *
     * @param activity
     * @param observer
     */
    public static void queryWithDrawList(RxAppCompatActivity activity
            , DefaultObserver<BaseResponse<List<WithDrawEntity>>> observer) {
        // No parameters; the path is core/finance/queryCashoutNoteList, and the reply is a list of
        // WithDrawEntity.
        Map<String, String> params = new HashMap<>();
        RetrofitManager.getInstance(1)
                .getApiService()
                .queryWithDrawList(SignUtil.commonParam(params, "core/finance/queryCashoutNoteList"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 用户搜索列表
     *
     * @param activity
     * @param observer
     */
    public static void userSearch(RxFragment activity, String keywords, String pageNo, String pageSize
            , DefaultObserver<BaseResponse<SearchUserResponse>> observer) {
        // keywords, pageNo and pageSize are sent as given, so an empty keyword is still sent as an
        // empty value.
        Map<String, String> params = new HashMap<>();
        params.put("keywords", keywords);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        RetrofitManager.getInstance(1)
                .getApiService()
                .userSearch(SignUtil.commonParam(params, "core/search/user"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 动态搜索列表
     *
     * @param activity
     * @param observer
     */
    public static void dynamicSearch(RxFragment activity, String keywords, String pageNo, String pageSize
            , DefaultObserver<BaseResponse<SearchDynamicResponse>> observer) {
        // Same parameters as userSearch, but it goes to core/search/dynamic and parses
        // SearchDynamicResponse.
        Map<String, String> params = new HashMap<>();
        params.put("keywords", keywords);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        RetrofitManager.getInstance(1)
                .getApiService()
                .dynamicSearch(SignUtil.commonParam(params, "core/search/dynamic"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }


    /**
     * 动态删除
     *
     * @param activity
     * @param dynamicId
     * @param observer
     */
    public static void dynamicDelete(RxAppCompatActivity activity, String dynamicId
            , DefaultObserver<BaseResponse> observer) {
        Map<String, String> params = new HashMap<>();
        // Only dynamicId is sent; no ownership check is made here before the delete request.
        params.put("dynamicId", dynamicId);
        RetrofitManager.getInstance(1)
                .getApiService()
                .dynamicDelete(SignUtil.commonParam(params, "core/dynamic/delete"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }


    /**
     * 动态详情红包
     *
     * @param activity
     * @param observer
     */
    public static void detailRedBag(RxAppCompatActivity activity, String recordId
            , DefaultObserver<BaseResponse<DynamicDetailRedBagResponse>> observer) {
        Map<String, String> params = new HashMap<>();
        // recordId is optional, so an empty value sends a request with no recordId key.
        if (!TextUtils.isEmpty(recordId)) {
            params.put("recordId", recordId);
        }
        RetrofitManager.getInstance(1)
                .getApiService()
                .detailRedBag(SignUtil.commonParam(params, "core/task/detailRedBag"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }


    /**
     * 领取动态详情红包
     *
     * @param activity
     * @param observer
     */
    public static void openDetailRedBag(RxAppCompatActivity activity
            , DefaultObserver<BaseResponse<List<RewardTaskResponse>>> observer) {
        // No parameters are added, so this claim request names no recordId, unlike detailRedBag.
        Map<String, String> params = new HashMap<>();
        RetrofitManager.getInstance(1)
                .getApiService()
                .openDetailRedBag(SignUtil.commonParam(params, "core/task/openDetailRedBag"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 动态红包任务上报
     */
    public static void dynamicViewReport(Context context, String count, String type
            , DefaultObserver<BaseResponse> observer) {
        Map<String, String> params = new HashMap<>();
        // count and type are both strings put without checks; a null count is stored as a null
        // value.
        params.put("count", count);
        params.put("type", type);
        RetrofitManager.getInstance(1)
                .getApiService()
                .dynamicViewReport(SignUtil.commonParam(params, "core/task/dynamicViewReport"))
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * 微信绑定
     */
    public static void bindWeiXin(RxAppCompatActivity activity, String wxHeadPic
            , String wxNickname, String wxOpenId, String wxSex, String wxUnionId
            , DefaultObserver<BaseResponse<UserInfoResponse>> observer) {
        // Sends the same five wx fields as weiXinLogin, unencoded, but to core/login/bindWeiXin.
        Map<String, String> parms = new HashMap<>();
        parms.put("wxHeadPic", wxHeadPic);
        parms.put("wxNickname", wxNickname);
        parms.put("wxOpenId", wxOpenId);
        parms.put("wxSex", wxSex);
        parms.put("wxUnionId", wxUnionId);
        RetrofitManager.getInstance(1)
                .getApiService()
                .bindWeiXin(SignUtil.commonParam(parms, "core/login/bindWeiXin"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * qq绑定
     */
    public static void bindQq(RxAppCompatActivity activity, String qqHeadPic
            , String qqNickname, String qqOpenId, String qqSex, String qqUnionId
            , DefaultObserver<BaseResponse<UserInfoResponse>> observer) {
        Map<String, String> parms = new HashMap<>();
        try {
            // Only qqHeadPic is URL-encoded here, with form encoding in UTF-8, so "a b/c" becomes
            // "a+b%2Fc". qqLogin sends the same field without encoding.
            parms.put("qqHeadPic", URLEncoder.encode(qqHeadPic, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // If the encoding is rejected, the unencoded value is stored instead and the stack
            // trace is printed, so the request is still sent.
            parms.put("qqHeadPic", qqHeadPic);
            e.printStackTrace();
        }
        parms.put("qqNickname", qqNickname);
        parms.put("qqOpenId", qqOpenId);
        parms.put("qqSex", qqSex);
        parms.put("qqUnionId", qqUnionId);
        RetrofitManager.getInstance(1)
                .getApiService()
                .bindQq(SignUtil.commonParam(parms, "core/login/bindQq"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 微信登陆
     */
    public static void weiXinLogin(Context activity, String wxHeadPic
            , String wxNickname, String wxOpenId, String wxSex, String wxUnionId
            , DefaultObserver<BaseResponse<UserInfoResponse>> observer) {
        // All five wx fields are always put, with no empty check or encoding.
        Map<String, String> parms = new HashMap<>();
        parms.put("wxHeadPic", wxHeadPic);
        parms.put("wxNickname", wxNickname);
        parms.put("wxOpenId", wxOpenId);
        parms.put("wxSex", wxSex);
        parms.put("wxUnionId", wxUnionId);
        RetrofitManager.getInstance(1)
                .getApiService()
                .weiXinLogin(SignUtil.commonParam(parms, "core/login/weiXinLogin"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * qq登陆
     */
    public static void qqLogin(Context activity, String qqHeadPic, String qqNickname,
                               String qqSex, String qqUnionId, String qqOpenId,
                               DefaultObserver<BaseResponse<UserInfoResponse>> observer) {
        // The arguments run qqHeadPic, qqNickname, qqSex, qqUnionId, qqOpenId, which is not the
        // order bindQq uses, so callers must follow this signature.
        Map<String, String> parms = new HashMap<>();
        parms.put("qqHeadPic", qqHeadPic);
        parms.put("qqNickname", qqNickname);
        parms.put("qqSex", qqSex);
        parms.put("qqOpenId", qqOpenId);
        // qqUnionId is the only optional QQ field; it is left out when null or empty, while the
        // other four are always put.
        if (!TextUtils.isEmpty(qqUnionId)) {
            parms.put("qqUnionId", qqUnionId);
        }
        RetrofitManager.getInstance(1)
                .getApiService()
                .qqLogin(SignUtil.commonParam(parms, "core/login/qqLogin"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 绑定邀请码
     *
     * @param activity
     * @param bindType
     * @param observer
     */
    public static void bindYQCode(Context activity, String yqCode, String bindType
            , DefaultObserver<BaseResponse<BindCodeResponse>> observer) {
        Map<String, String> parms = new HashMap<>();
        // yqCode and bindType are always sent as given; the reply is a BindCodeResponse.
        parms.put("yqCode", yqCode);
        parms.put("bindType", bindType);
        RetrofitManager.getInstance(1)
                .getApiService()
                .bindYQCode(SignUtil.commonParam(parms, "core/user/bindYQCode"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 查询更多任务信息接口
     *
     * @param taskIds
     * @param observer
     */
    public static void queryMoreTask(Context activity, String taskIds
            , DefaultObserver<BaseResponse<List<TaskListResponse>>> observer) {
        Map<String, String> parms = new HashMap<>();
        // taskIds is a single string that the caller has already assembled; no splitting or
        // joining is done here.
        parms.put("taskIds", taskIds);
        RetrofitManager.getInstance(1)
                .getApiService()
                .queryMoreTask(SignUtil.commonParam(parms, "core/task/queryMoreTask"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 点击查看动态详情
     *
     * @param dynamicId
     * @param extra
     * @param observer
     */
    public static void dynamicView(Context activity, String dynamicId, String extra
            , DefaultObserver<BaseResponse<DynamicReleaseResponse>> observer) {
        Map<String, String> parms = new HashMap<>();
        // Only dynamicId goes into the request to core/dynamic/view2, and the reply reuses
        // DynamicReleaseResponse.
        parms.put("dynamicId", dynamicId);
        RetrofitManager.getInstance(1)
                .getApiService()
                .dynamicView(SignUtil.commonParam(parms, "core/dynamic/view2"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }


    /**
     * 分享平台获取分享内容
     */
    public static void queryShareContent(Context activity, String shareId, String shareObjectId
            , String sharePlatform, String shareRecordId
            , DefaultObserver<BaseResponse<ShareContent>> observer) {
        Map<String, String> parms = new HashMap<>();
        // All four share fields are always put, even when null.
        parms.put("shareId", shareId);
        parms.put("shareObjectId", shareObjectId);
        parms.put("sharePlatform", sharePlatform);
        parms.put("shareRecordId", shareRecordId);
        RetrofitManager.getInstance(1)
                .getApiService()
                .queryShareContent(SignUtil.commonParam(parms, "core/share/content"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }


    /**
     * 分享成功上报
     */
    public static void reportShare(Context activity, String shareRecordId
            , DefaultObserver<BaseResponse<DynamicReleaseResponse>> observer) {
        Map<String, String> parms = new HashMap<>();
        // Sends only shareRecordId, to core/share/success2, so callers pass the record id they got
        // from the earlier share flow.
        parms.put("shareRecordId", shareRecordId);
        RetrofitManager.getInstance(1)
                .getApiService()
                .reportShare(SignUtil.commonParam(parms, "core/share/success2"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 拍照领红包任务弹窗
     *
     * @param activity
     * @param observer
     */
    public static void takePicturePop(Context activity,
                                      DefaultObserver<BaseResponse<DynamicReleaseResponse>> observer) {
        // No parameters; the reply reuses DynamicReleaseResponse.
        Map<String, String> parms = new HashMap<>();
        RetrofitManager.getInstance(1)
                .getApiService()
                .takePicturePop(SignUtil.commonParam(parms, "core/task2/takePicturePop"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 上报历史事件
     *
     * @param params
     * @param observer
     */
    public static void reportEvent(Map<String, String> params, boolean encrypt
            , DefaultObserver<BaseResponse> observer) {
        // The caller's own map is passed straight to SignUtil.commonParam with the encrypt flag;
        // no new map is built here. No Context is taken and no RxHelper transformer is applied.
        // Instead the request subscribes on the io scheduler and delivers to the Android main
        // thread, as the next lines set.
        RetrofitReportManager.getInstance(2)
                .getApiService()
                .reportEvent(SignUtil.commonParam(params, "report", encrypt))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 首页弹窗频控
     *
     * @param activity
     */
    public static void queryAppPop(Context activity
            , DefaultObserver<BaseResponse<List<QueryAppPopResponse>>> observer) {
        // No parameters; the path is core/yaoxin/appPop.
        Map<String, String> parms = new HashMap<>();
        RetrofitManager.getInstance(1)
                .getApiService()
                .queryAppPop(SignUtil.commonParam(parms, "core/yaoxin/appPop"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 查询任务池接口
     *
     * @param activity
     * @param observer
     */
    public static void queryFloatTask(RxFragment activity
            , DefaultObserver<BaseResponse<List<FloatTaskResponse>>> observer) {
        // Takes an RxFragment and sends no parameters; queryFloatTaskV2 adds coinPosition and
        // parses a single FloatTaskResponseV2 object rather than a list.
        Map<String, String> parms = new HashMap<>();
        RetrofitManager.getInstance(1)
                .getApiService()
                .queryFloatTask(SignUtil.commonParam(parms, "core/task2/queryRewardPoolList"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 查询任务池接口V2
     *
     * @param activity
     * @param observer
     */
    public static void queryFloatTaskV2(RxFragment activity, String coinPosition
            , DefaultObserver<BaseResponse<FloatTaskResponseV2>> observer) {
        Map<String, String> parms = new HashMap<>();
        // coinPosition is always put, even when null.
        parms.put("coinPosition", coinPosition);
        RetrofitManager.getInstance(1)
                .getApiService()
                .queryFloatTaskV2(SignUtil.commonParam(parms, "core/task2/queryCoinAndTaskPool"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 悬浮球任务完成
     *
     * @param activity
     * @param observer
     */
    public static void floatingCoinTaskFinish(Context activity, String taskId, String coins
            , DefaultObserver<BaseResponse<List<RewardTaskResponse>>> observer) {
        Map<String, String> parms = new HashMap<>();
        // taskId and coins are each optional. For example, taskId "5" with coins "" sends only
        // taskId to core/task2/lingQuSentJB.
        if (!TextUtils.isEmpty(taskId)) {
            parms.put("taskId", taskId);
        }
        if (!TextUtils.isEmpty(coins)) {
            parms.put("coins", coins);
        }
        RetrofitManager.getInstance(1)
                .getApiService()
                .floatingCoinTaskFinish(SignUtil.commonParam(parms, "core/task2/lingQuSentJB"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }


    /**
     * 查询左下角任务轮播条接口
     *
     * @param activity
     * @param observer
     */
    public static void queryMarquee(Context activity
            , DefaultObserver<BaseResponse<List<QueryMarqueeResponse>>> observer) {
        // No parameters; the path is core/task2/queryTaskLunBoList.
        Map<String, String> parms = new HashMap<>();
        RetrofitManager.getInstance(1)
                .getApiService()
                .queryMarquee(SignUtil.commonParam(parms, "core/task2/queryTaskLunBoList"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 领取新人任务
     *
     * @param activity
     * @param taskId
     * @param observer
     */
    public static void lingQuNewUser(Context activity, String taskId
            , DefaultObserver<BaseResponse<List<RewardTaskResponse>>> observer) {
        Map<String, String> parms = new HashMap<>();
        // taskId is always put, with no empty check, unlike taskFinish.
        parms.put("taskId", taskId);
        RetrofitManager.getInstance(1)
                .getApiService()
                .lingQuNewUser(SignUtil.commonParam(parms, "core/task2/lingQuNewUser"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 填写邀请码页面累计至页面一节
     *
     * @param activity
     * @param observer
     */
    public static void queryTotalInviteNew(Context activity
            , DefaultObserver<BaseResponse<TotalInviteNewResponse>> observer) {
        // No parameters; the reply is a single TotalInviteNewResponse.
        Map<String, String> parms = new HashMap<>();
        RetrofitManager.getInstance(1)
                .getApiService()
                .queryTotalInviteNew(SignUtil.commonParam(parms, "core/task2/totalInviteNew"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }


    /**
     * 累计余额
     *
     * @param activity
     * @param observer
     */
    public static void queryTotalBalance(Context activity
            , DefaultObserver<BaseResponse<List<TotalBalanceResponse>>> observer) {
        // No parameters; the reply is a list of TotalBalanceResponse, not the BalanceEntity list
        // that queryBalance returns.
        Map<String, String> parms = new HashMap<>();

        RetrofitManager.getInstance(1)
                .getApiService()
                .queryTotalBalance(SignUtil.commonParam(parms, "core/finance/queryTotalBalance"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }


    /**
     * 不喜欢当前动态
     *
     * @param activity
     * @param dynamicId
     * @param observer
     */
    public static void unLikeDynamic(Context activity, String content, String dynamicId
            , DefaultObserver<BaseResponse> observer) {
        Map<String, String> parms = new HashMap<>();
        // content and dynamicId are both always put, so a null reason is stored as a null value.
        parms.put("content", content);
        parms.put("dynamicId", dynamicId);
        RetrofitManager.getInstance(1)
                .getApiService()
                .unLikeDynamic(SignUtil.commonParam(parms, "core/user/unLikeDynamic"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 拍照领红包上报
     *
     * @param activity
     * @param observer
     */
    public static void adReport(Context activity
            , DefaultObserver<BaseResponse<LookVideoResponse>> observer) {
        // No parameters; the reply reuses LookVideoResponse, the type taskLookVideo also returns.
        Map<String, String> parms = new HashMap<>();
        RetrofitManager.getInstance(1)
                .getApiService()
                .adReport(SignUtil.commonParam(parms, "core/task2/adReport"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 上报推送设备号
     *
     * @param activity
     * @param deviceNo
     * @param observer
     */
    public static void reportPushDeviceNo(Context activity, String deviceNo
            , DefaultObserver<BaseResponse> observer) {
        Map<String, String> parms = new HashMap<>();
        // channelId and appNo are fixed literals, so only deviceNo comes from the caller.
        parms.put("channelId", "um-android");
        parms.put("deviceNo", deviceNo);
        parms.put("appNo", "belraren");
        RetrofitManager.getInstance(1)
                .getApiService()
                .reportDeviceNo(SignUtil.commonParam(parms, "core/user/reportDeviceNo"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 任务页广告弹窗
     *
     * @param activity
     * @param observer
     */
    public static void taskListPop(Context activity, DefaultObserver<BaseResponse<List<PopEntity>>> observer) {
        // No parameters; the reply is a list of PopEntity, the same type linksPop returns.
        Map<String, String> parms = new HashMap<>();
        RetrofitManager.getInstance(1)
                .getApiService()
                .taskListPop(SignUtil.commonParam(parms, "core/task2/taskListPop"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 查询子评论接口
     */
    public static DefaultObserver<BaseResponse<List<ChildCommentResponse>>> queryCommentChildList(Context context
            , String dynamicId, String commentId
            , String pageNo, String pageSize, DefaultObserver<BaseResponse<List<ChildCommentResponse>>> observer) {
        // All four keys are always put; pageNo and pageSize stay strings, as in getCommentList.
        Map<String, String> parms = new HashMap<>();
        parms.put("pageNo", pageNo);
        parms.put("pageSize", pageSize);
        parms.put("commentId", commentId);
        parms.put("dynamicId", dynamicId);
        // The path starts with a slash, unlike most paths here, and is passed to commonParam
        // exactly as written. Returns the caller's observer through subscribeWith.
        return RetrofitManager.getInstance(1)
                .getApiService()
                .queryCommentChildList(SignUtil.commonParam(parms, "/core/comment/childList"))
                .compose(RxHelper.observableIO2Main(context))
                .subscribeWith(observer);
    }

    /**
     * 查询是否展示动态互动广告接口
     */
    public static void queryInteractAd(Context context, DefaultObserver<BaseResponse<InteractAdResponse>> observer) {
        // No parameters; the path keeps its leading slash as written.
        Map<String, String> parms = new HashMap<>();
        RetrofitManager.getInstance(1)
                .getApiService()
                .queryInteractAd(SignUtil.commonParam(parms, "/core/task2/interactAd"))
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * 启动APP监测跳转弹窗
     *
     * @param activity
     * @param observer
     */
    public static void linksPop(Context activity, String popLinksEnum, DefaultObserver<BaseResponse<List<PopEntity>>> observer) {
        Map<String, String> parms = new HashMap<>();
        // popLinksEnum is always put as the caller gives it.
        parms.put("popLinksEnum", popLinksEnum);
        RetrofitManager.getInstance(1)
                .getApiService()
                .linksPop(SignUtil.commonParam(parms, "core/task2/linksPop"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 查询tab列表弹窗接口
     */
    public static void tabPop(Context context, DefaultObserver<BaseResponse<List<RewardTaskResponse>>> observer) {
        // No parameters; the reply is parsed as a list of RewardTaskResponse.
        Map<String, String> parms = new HashMap<>();
        RetrofitManager.getInstance(1)
                .getApiService()
                .tabPop(SignUtil.commonParam(parms, "core/task2/tabPop"))
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * 发布动态模板
     *
     * @param activity
     * @param observer
     */
    public static void dynamicTemplate(Context activity
            , DefaultObserver<BaseResponse<List<TemplateResponse>>> observer) {
        // No parameters; the reply is a list of TemplateResponse.
        Map<String, String> parms = new HashMap<>();
        RetrofitManager.getInstance(1)
                .getApiService()
                .dynamicTemplate(SignUtil.commonParam(parms, "core/dynamic/dynamicTemplate"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 用户授权信息
     *
     * @param activity
     * @param observer
     */
    public static void userAuthorize(Context activity, boolean isAuthorize
            , DefaultObserver<BaseResponse<String>> observer) {
        Map<String, String> params = new HashMap<>();
        // The boolean is sent as Boolean.toString, so "true" or "false". This differs from the
        // "2"/"1" strings that isOpenPosition uses.
        params.put("isAuthorize", Boolean.toString(isAuthorize));
        RetrofitManager.getInstance(1)
                .getApiService()
                .userAuthorize(SignUtil.commonParam(params, "core/user/authorize"))
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 短链接
     */
    public static void getShortLink(Context context, DefaultObserver<BaseResponse<ShortLinkResponse>> observer) {
        // No parameters; the path keeps its leading slash as written.
        Map<String, String> parms = new HashMap<>();
        RetrofitManager.getInstance(1)
                .getApiService()
                .getShortLink(SignUtil.commonParam(parms, "/core/dynamic/getShortLink"))
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * 视频库存
     */
    public static void getVideoInventory(Context context
            , DefaultObserver<BaseResponse<VideoInventoryResponse>> observer) {
        // No parameters; the path keeps its leading slash as written.
        Map<String, String> parms = new HashMap<>();
        RetrofitManager.getInstance(1)
                .getApiService()
                .getVideoInventory(SignUtil.commonParam(parms, "/core/task/getVideoInventory"))
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * 创建图像转视频任务
     */
    public static void render(Context context, MultipartBody requestBody
            , TuObserver<BaseResponse<RenderEntity>> observer) {
        // The host is fixed here instead of coming from RetrofitManager. The multipart body is
        // built by the caller and goes out unchanged, with no SignUtil call.
        String host = "https://api.eva.tutucloud.com/";
        // TUTURetrofitManager is looked up by host, and the reply goes to a TuObserver instead of
        // a DefaultObserver.
        TUTURetrofitManager.getInstance(host)
                .getApiService()
                .render(requestBody)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * 查询任务状态
     */
    public static void quetyTask(Context context, Map<String, String> map
            , TuObserver<BaseResponse<RenderResult>> observer) {
        // Uses the same fixed host as render. The caller's map is passed straight to the service
        // with no SignUtil step, so every query field must already be in it.
        String host = "https://api.eva.tutucloud.com/";
        TUTURetrofitManager.getInstance(host)
                .getApiService()
                .quetyTask(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(observer);
    }


    /**
     * 播放完成回调
     */
    public static void videoFinishReport(Context context, String videoId
            , DefaultObserver<BaseResponse<Boolean>> observer) {
        Map<String, String> params = new HashMap<>();
        // videoId is always put, and the path keeps its leading slash as written.
        params.put("videoId", videoId);
        RetrofitManager.getInstance(1)
                .getApiService()
                .videoFinishReport(SignUtil.commonParam(params, "/core/user/videoFinishReport"))
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * 限时视频任务完成
     */
    public static void finishLimitVideo(Context context, String recordId
            , DefaultObserver<BaseResponse<List<RewardTaskResponse>>> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("recordId", recordId);
        // status is always the literal "1"; callers supply only recordId, which is put even when
        // null.
        params.put("status", "1");
        RetrofitManager.getInstance(1)
                .getApiService()
                .finishLimitVideo(SignUtil.commonParam(params, "core/task/finishLimitVideo"))
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(observer);
    }


}
