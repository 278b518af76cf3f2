/*
 * Processes RxJava responses for a backend whose success code is 200. It routes each response to
 * the abstract onSuccess or to onFail, and turns errors into DefaultObserver.ExceptionReason
 * values for toast feedback. Unlike DefaultObserver, it holds no view and has no network check,
 * loading dialog or logout event. Both onError and onComplete call the empty onCompleteRequest
 * hook first.
 */
package com.belraren.common.api;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonParseException;
import com.belraren.common.R;
import com.belraren.net.http.BaseResponse;

import io.reactivex.observers.ResourceObserver;

import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class TuObserver<T extends BaseResponse> extends ResourceObserver<T> {

    @Override
    public void onNext(T response) {

        // Only code 200 counts as success, so a response with code 1 goes to onFail here, unlike
        // in DefaultObserver.
        if (response.getCode() == 200) {
            onSuccess(response);
        } else {
            onFail(response);
        }

    }

    @Override
    public void onError(Throwable e) {
        onCompleteRequest();
        // Null makes the default onFail do nothing, so error feedback comes only from onException.
        onFail(null);
        if (e instanceof HttpException) {     //   HTTP错误
            onException(DefaultObserver.ExceptionReason.BAD_NETWORK);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {   //   连接错误
            onException(DefaultObserver.ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {   //  连接超时
            // SocketTimeoutException is a subclass of InterruptedIOException, so socket timeouts
            // land in this branch.
            onException(DefaultObserver.ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {   //  解析错误
            onException(DefaultObserver.ExceptionReason.PARSE_ERROR);
        } else {
            onException(DefaultObserver.ExceptionReason.UNKNOWN_ERROR);
        }
    }

    @Override
    public void onComplete() {
        onCompleteRequest();
    }

    public abstract void onSuccess(T response);

    /**
     * 请求成功，即服务端返回数据，CODE为非200，服务端逻辑错误；
     */
    public void onFail(T response) {
        if (response != null) {
            try {
                String msg = URLDecoder.decode(response.getMsg(), "UTF-8");
                // Codes in this set get no toast. This set lacks 9 and 3007, so those codes do
                // show a toast here, and no logout event is posted for any code.
                if (response.getCode() != 99
                        && response.getCode() != 53
                        && response.getCode() != 21
                        && response.getCode() != 16
                        && response.getCode() != 13) {
                    ToastUtils.showShort(msg);
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            response.getCode();

        }
    }

    /**
     * 请求异常
     */
    public void onException(DefaultObserver.ExceptionReason reason) {
        // Only the three network reasons show a toast, using string resources from this module's
        // R.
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

}
