package com.belraren.common.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.belraren.common.basemvp.contract.BaseMvpContract;
import com.belraren.common.event.LoginOutEvent;
import com.belraren.net.http.BaseResponse;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Proxy;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class DefaultObserverTest {

    /** Part of every message below once decoded; a silent code must toast none of it. */
    private static final String SHOWN = "码";

    private final List<String> calls = new ArrayList<>();
    private final List<LoginOutEvent> logouts = new ArrayList<>();

    @Subscribe
    public void onLoginOut(LoginOutEvent event) {
        logouts.add(event);
    }

    @Before
    public void listen() {
        ShadowSettings.setCanDrawOverlays(false); // no overlay permission: toasts are system toasts
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    /** The texts of the toasts shown so far (the app's toasts carry their text in a custom view). */
    private static List<String> toasts() {
        List<String> out = new ArrayList<>();
        for (Toast toast : shadowOf(AppHost.app()).getShownToasts()) {
            collect(toast.getView(), out);
        }
        return out;
    }

    /** A toast's view is never attached here, so its texts are read whether shown or not. */
    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private void deliver(int code, String msg) {
        BaseResponse<?> response = new Gson().fromJson("{\"code\":" + code + ",\"msg\":\"" + msg + "\"}", BaseResponse.class);
        new DefaultObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse r) {
                calls.add("success");
            }

            @Override
            public void onFail(BaseResponse r) {
                calls.add("fail " + r.getCode());
                super.onFail(r);
            }
        }.onNext(response);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Rule: code 1 is success; nothing is shown. */
    @Test
    public void codeOneIsSuccess() {
        deliver(1, "%E7%A0%81");
        assertEquals(List.of("success"), calls);
        assertTrue(toasts().stream().noneMatch(t -> t.contains(SHOWN)));
    }

    /** Rule: any other code fails and toasts the server message, URL-decoded. */
    @Test
    public void failingCodeToastsDecodedMessage() {
        deliver(27, "%E9%82%80%E8%AF%B7%E7%A0%81+%E4%B8%8D%E6%AD%A3%E7%A1%AE");
        assertEquals(List.of("fail 27"), calls);
        assertTrue(toasts().toString(), toasts().contains("邀请码 不正确"));
        assertTrue(logouts.isEmpty());
    }

    /** Rule: code 13 (session invalid) fails silently and posts LoginOutEvent. */
    @Test
    public void codeThirteenLogsOut() {
        deliver(13, "%E7%99%BB%E5%BD%95%E7%A0%81%E5%B7%B2%E5%A4%B1%E6%95%88");
        assertEquals(List.of("fail 13"), calls);
        assertEquals(1, logouts.size());
        assertTrue(toasts().stream().noneMatch(t -> t.contains(SHOWN)));
    }

    /** Rule: code 3007 (task cannot be finished) fails silently without logging out. */
    @Test
    public void code3007IsSilent() {
        deliver(3007, "%E5%A5%96%E5%8A%B1%E7%A0%81%E5%B7%B2%E9%A2%86%E5%8F%96");
        assertEquals(List.of("fail 3007"), calls);
        assertTrue(logouts.isEmpty());
        assertTrue(toasts().stream().noneMatch(t -> t.contains(SHOWN)));
    }

    /** Rule: a request that shows the loading dialog closes it again when it fails in transport. */
    @Test
    public void transportErrorClosesLoadingDialog() {
        List<String> shown = new ArrayList<>();
        BaseMvpContract.IVIew view = (BaseMvpContract.IVIew) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{BaseMvpContract.IVIew.class}, (proxy, method, args) -> {
                    shown.add(method.getName());
                    return method.getReturnType() == boolean.class ? false : null;
                });
        DefaultObserver<BaseResponse> observer = new DefaultObserver<BaseResponse>(view, false, true) {
            @Override
            public void onSuccess(BaseResponse r) {
                calls.add("success");
            }
        };
        observer.onStart();
        observer.onError(new SocketTimeoutException());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("showLoadingDialog", "dismissLoadingDialog"), shown);
    }
}
