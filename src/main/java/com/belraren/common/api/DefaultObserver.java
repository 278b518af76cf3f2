/*
 * Turns each response and error of an RxJava request into UI feedback for an MVP view. onStart
 * runs first: with no network it shows the error layout or a toast, disposes the subscription and
 * never shows the loading dialog; otherwise it may show that dialog. Responses whose code matches
 * StatusCode.SUCCESS go to the abstract onSuccess and the rest go to onFail. onError sorts
 * throwables into ExceptionReason values for onException, and both onError and onComplete call the
 * onCompleteRequest hook and close the dialog. The view, the error-layout flag and the loading
 * flag are fixed at construction and shared by all these callbacks.
 */
package com.belraren.common.api;

import com.bbsdk.net.R;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonParseException;
import com.belraren.common.basemvp.activity.IRecyclerView;
import com.belraren.common.basemvp.contract.BaseMvpContract;
import com.belraren.common.event.LoginOutEvent;
import com.belraren.net.http.BaseResponse;

import io.reactivex.observers.ResourceObserver;

import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import retrofit2.HttpException;

public abstract class DefaultObserver<T extends BaseResponse> extends ResourceObserver<T> {
    private String tagStr;
    private int tag;
    private BaseMvpContract.IVIew view;
    /**
     * Cleared once the error layout has been shown, so later offline starts on this instance fall
     * back to the toast.
     */
    private boolean netErrorLayoutEnabled;
    private boolean showLoading;
    private boolean requestStarted = false;
    /**
     * The other constructors delegate here: the no-argument one passes a null view, so all UI
     * feedback is reduced to toasts, and the two-argument one turns loading off.
     */
    public DefaultObserver(BaseMvpContract.IVIew view, boolean netErrorLayoutEnabled,boolean showLoading) {
        this.view = view;
        this.showLoading= showLoading;
        this.netErrorLayoutEnabled = netErrorLayoutEnabled;
    }

    public String getTagStr() {
        return tagStr;
    }

    public void setTagStr(String tagStr) {
        this.tagStr = tagStr;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public DefaultObserver() {
        this(null, false,false);
    }

    public DefaultObserver(BaseMvpContract.IVIew view, boolean netErrorLayoutEnabled) {
        this(view, netErrorLayoutEnabled,false);
    }

    @Override
    public void onStart() {
        if (!NetworkUtils.isConnected()) {
            // The error layout takes priority, and in that case no toast is shown.
            if (view != null && netErrorLayoutEnabled) {
                view.showNetErrorLayout();
                netErrorLayoutEnabled = false;
            } else {
                // List views have their pending refresh or load-more ended, so a spinner does not
                // stay visible. For example, page 0 calls finishRefresh and page 2 calls
                // onloadMoreFail.
                if (view instanceof IRecyclerView) {
                    if(((IRecyclerView)view).getPageNo() == 0){
                        ((IRecyclerView) view).finishRefresh();
                    }else{
                        ((IRecyclerView) view).onloadMoreFail();
                    }
                }
                ToastUtils.showShort("网络异常 ，请检查网络");
            }
            // Disposing here cancels the upstream before any request is sent. No loading dialog
            // was opened on this path, so nothing has to be dismissed.
            dispose();
            // The default onFail ignores null, so only subclasses that override it react to the
            // offline case.
            onFail(null);
        } else{
            // The loading dialog is opened only when connected and only if requested, which
            // matches the dismiss calls in onError and onComplete.
            if(view != null) {
                if(showLoading){
                    view.showLoadingDialog("");
                }
            }
        }
        super.onStart();
    }

    @Override
    public void onNext(T response) {
        // SUCCESS is code 1, so a response with code 1 reaches onSuccess and one with code 6
        // reaches onFail. The dialog is not closed here; that waits for onComplete or onError.
        if (response.getCode() == StatusCode.SUCCESS.getCode()) {
            onSuccess(response);
        } else {
            onFail(response);
        }
    }

    @Override
    public void onError(Throwable e) {
        // This runs before the failure hooks so subclasses can reset state first. The loading
        // dialog is dismissed here as well as in onComplete.
        onCompleteRequest();
        if(view != null)  {
            if(showLoading){
                view.dismissLoadingDialog();
            }
        }
        // With null, the default onFail shows nothing and posts no event, so the toast for an
        // error comes only from onException below.
        onFail(null);
        if (e instanceof HttpException) {     //   HTTP错误
            onException(ExceptionReason.BAD_NETWORK);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {   //   连接错误
            onException(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {   //  连接超时
            // SocketTimeoutException is a subclass of InterruptedIOException, so socket timeouts
            // land in this branch.
            onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {   //  解析错误
            onException(ExceptionReason.PARSE_ERROR);
        } else {
            // Any other throwable, including runtime errors raised inside onNext handlers, is
            // reported as UNKNOWN_ERROR.
            onException(ExceptionReason.UNKNOWN_ERROR);
        }
    }

    @Override
    public void onComplete() {
        // The hook runs before the dialog is dismissed, in the same order as in onError.
        onCompleteRequest();
        if(view != null)  {
            if(showLoading){
                view.dismissLoadingDialog();
            }
        }
    }

    public abstract void onSuccess(T response);

    /**
     * 请求成功，即服务端返回数据，CODE为非1，服务端逻辑错误；
     */
    public void onFail(T response) {
        if (response != null) {
            try {
                // The server message is URL-decoded before display, so "a%20b" or "a+b" is shown
                // as "a b".
                String  msg = URLDecoder.decode(response.getMsg(), "UTF-8");
                // Codes in this set get no toast. All other non-success codes show the decoded
                // message.
                if (response.getCode() != 99
                        && response.getCode() != 53
                        && response.getCode() != 21
                        && response.getCode() != 16
                        && response.getCode() != 9
                        && response.getCode() != 13
                        && response.getCode() != 3007) {
                    ToastUtils.showShort(msg);
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Code 13 posts a LoginOutEvent on the default EventBus, even though its toast is
            // suppressed above and even if decoding failed.
            if (response.getCode() == 13) {
                LoginOutEvent loginOutEvent = new LoginOutEvent();
                EventBus.getDefault().post(loginOutEvent);
            }
        }
    }

    /**
     * 请求异常
     */
    public void onException(ExceptionReason reason) {
        // Only the three network reasons show a toast. PARSE_ERROR and UNKNOWN_ERROR stay silent
        // unless a subclass overrides this method.
        switch (reason) {
            case CONNECT_ERROR:
                ToastUtils.showShort(R.string.connect_error);
                break;
            case CONNECT_TIMEOUT:
                ToastUtils.showShort(R.string.connect_timeout);
                break;
            case BAD_NETWORK:
                ToastUtils.showShort(R.string.bad_network);
                break;
        }
    }

    /**
     * 请求完成
     */
    public void onCompleteRequest() {

    }

    /**
     * 请求失败原因
     */
    public enum ExceptionReason {
        /**
         * 解析数据失败
         */
        PARSE_ERROR,
        /**
         * 网络问题
         */
        BAD_NETWORK,
        /**
         * 连接错误
         */
        CONNECT_ERROR,
        /**
         * 连接超时
         */
        CONNECT_TIMEOUT,
        /**
         * 未知错误
         */
        UNKNOWN_ERROR,
    }

    /**
     * Pairs server status codes with descriptions. Only SUCCESS is read by onNext; the other
     * constants are for lookup.
     */
    public enum StatusCode {
        SUCCESS(1, "成功"),
        FAIL(2, "参数错误"),
        USER_BLOCK(3, "用户被冻结"),
        USER_NOT_EXIST(4, "用户不存在"),
        OTHERUSER_NOT_EXIST(55, "用户不存在"),
        USER_EXIST(5, "用户已经存在"),
        USER_PASSWORD_ERROR(6, "登录密码错误"),
        IP_LIMIT(7, "IP被限制访问"),
        SERVICE_NOT_EXIT(8, "访问的服务不存在"),
        SERVICE_DB_ANOMALY(9, "服务器DB异常"),
        SERVICE_ERROR(10, "服务器系统错误"),
        NET_ANOMALY(11, "网络异常"),
        VERIFY_CODE_ERROR(12, "手机验证码错误"),
        VERIFY_CODE_EXPIRED(13, "验证码已过期"),
        PHONE_HAS_BOUND(14, "手机号已被绑定"),
        PHONE_ALREADY_BOUND(15, "已经绑定手机"),
        VERIFY_IMAGE_CODE_ERROR(16, "图片验证码错误"),
        USER_UNLOGIN(17, "用户未登录"),
        LOGON_STATUS_EXPIRED(18, "登录态过期"),
        INSUFFICIENT_ACCOUNT_BALANCE(19, "授权失败"),
        AUTHORIZATION_FAILURE(20, "账号余额不足"),
        FREEZE_AMOUNT_INSUFFICIENT(21, "账号冻结金额不足"),
        VERSION_TOO_LOW(22, "版本号过低"),
        SERVICE_PRESERVE(23, "服务器正在维护"),
        SIGNA_ERROR(24, "签名错误"),
        ACCOUNT_NOT_BIND_PHONE(25, "账号未绑定手机"),
        RESTRICTED_VISITOR_ACCOUNT(26, "限制游客账号"),
        INVITATION_CODE_ERROR(27, "邀请码不正确"),
        FAILED(99, "失败"),

        BOOK_NO_EXIT(101, "书籍不存在"),
        JOIN_CLUB_NEED_VERIFY(140, "加入书会需要验证"),
        CLUBMEMBER(211, "已经是书会成员"),
        INTRGRAL_NOT_ENOUGH(147, "积分不足"),
        NUM_NOT_ENOUGH(151, "商品已达到兑换上限"),
        SIGNED(231, "已签到");

        private int code;
        private String msg;

        StatusCode(int code, String msg) {
            this.msg = msg;
            this.code = code;
        }

        /**
         * Scans the constants in declaration order and returns the message of the first one whose
         * code matches, or null when no constant has that code.
         */
        public static String getName(int code) {
            for (StatusCode orderStatus : StatusCode.values()) {
                if (orderStatus.getCode() == code) {
                    return orderStatus.msg;
                }
            }
            return null;
        }

        public int getCode() {
            return code;
        }

        /**
         * Enum constants are shared across the whole process, so changing SUCCESS's code here also
         * changes which responses onNext treats as success.
         */
        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

    }
}
