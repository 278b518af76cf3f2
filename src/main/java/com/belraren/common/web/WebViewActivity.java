/*
 * Shows a web page in an X5 WebView and answers the page's native requests: signing, DES decoding,
 * camera capture and upload, calendar reminders, push-permission checks and ad results. The
 * activity implements the callback interfaces that it passes to the injected JavaScript object and
 * to the web view client it builds with itself. Each request carries a SchemeBean. The handler
 * writes JSON, run through StringUtil.encodeString, into the bean's query string or fail query
 * string, then evaluates the JavaScript callback named in the bean. Intent extras decide the
 * starting URL, the title-bar mode and whether closing first asks the page. onDestroy destroys the
 * web view and sets it to null, and both callback senders check for that.
 */
package com.belraren.common.web;

import com.belraren.net.http.manager.HostSetting;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.belraren.common.R;
import com.belraren.common.R2;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.basemvp.activity.BaseUIActivity;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.common.calendar.CalendarEvent;
import com.belraren.common.calendar.CalendarProviderManager;
import com.belraren.common.dialog.OpenPushDialog;
import com.belraren.common.event.TaskRewardEvent;
import com.belraren.common.picselector.GlideEngine;
import com.belraren.common.utils.OSUtil;
import com.belraren.common.utils.SignUtil;
import com.belraren.common.utils.StringUtil;
import com.belraren.common.utils.permission.PermissionHelper;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.CalendarReminderResponse;
import com.belraren.net.http.response.CallupAppCameraResponse;
import com.belraren.net.http.response.CommonH5Response;
import com.belraren.net.http.response.RewardTaskResponse;
import com.belraren.net.http.response.entity.H5BaseResponse;
import com.belraren.net.http.response.entity.SchemeBean;
import com.belraren.net.http.response.entity.TokenEntity;
import com.belraren.net.http.utils.DESUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.util.DateFormatUtils;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

public class WebViewActivity extends BaseUIActivity implements IX5WebPageView, WebViewVideoAdListener, WebviewAdPopListener {

    @BindView(R2.id.webview_detail)
    WebView webView;
    @BindView(R2.id.pb_progress)
    WebProgress mProgressBar;
    @BindView(R2.id.ivClose)
    ImageView ivClose;

    private MyX5WebChromeClient chromeClient;

    /**
     * Created by fullViewAddView. showVideoFullView and hindVideoFullView dereference it without a
     * check, so they rely on fullViewAddView having run first.
     */
    private FrameLayout fullscreenView;
    /**
     * Holds the signed starting URL. openWebviewUrl loads later URLs without updating it.
     */
    private String url;
    private String pageTitle;
    //true为h5页面关闭调用手机方法、false为h5关闭是手机执行close（）关闭页面
    private boolean finishByH5 = true;
    /**
     * Carries the camera request from callupAppCamera to onActivityResult, because the activity
     * result has no other link back to it. Each new camera request overwrites it.
     */
    private SchemeBean schemeBean;
    /**
     * Read from the intent. On every updateTitle call it selects either the title bar or the
     * floating close icon.
     */
    private boolean hideTitleBar = false;



    @Override
    public void initView() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // Despite its name, this reads the intent extras and signs url, so it must run before
        // loadUrl below; url is null until then.
        resetScreenOrientation();
        // Despite its name, this configures the settings and installs the clients and the
        // JavaScript object. It comes before the first loadUrl so the first page already has
        // JavaScript and the bridge.
        isTranslucentActivity();

        webView.loadUrl(url);
        // Hands the same signed URL and the web view's user agent to the cache interceptor.
        WebViewCacheInterceptorInst.getInstance().loadUrl(url,webView.getSettings().getUserAgentString());
        mProgressBar.setColor(ContextCompat.getColor(this, R.color.color_main_tone), ContextCompat.getColor(this, R.color.color_main_tone));
        // startProgress updates the bar after this. onPageFinished hides it only when there is no
        // network.
        mProgressBar.show();
    }

    @Override
    public void onBackImageClick() {
        // Walks back through the page history first. Only at the first page does it close, either
        // by asking the page (finishByH5) or by finishing directly.
        if (webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
        } else {
            if (finishByH5) {
                closeWithCallback();
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Applies the same rules as onBackImageClick to the hardware back key. Returning true
        // consumes the key so the base class does not finish the activity on its own.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (finishByH5) {
                closeWithCallback();
            } else {
                finish();
            }
            return true;
        }
        // Keys other than back keep the default handling.
        return super.onKeyDown(keyCode, event);
    }



    @Override
    public void actionKey(final int KeyCode) {
        // Instrumentation.sendKeyDownUpSync may not be called on the main thread, so the synthetic
        // key press is sent from a new thread. Any exception, for example a refused injection, is
        // only printed.
        new Thread() {
            @Override
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(KeyCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_webview;
    }

    private void resetScreenOrientation() {
        // Extras read here: "mUrl", "isHideTitleBar", "title" and "isFinishByH5"; a missing
        // "isFinishByH5" defaults to true.
        url = getIntent().getStringExtra("mUrl");
        hideTitleBar = getIntent().getBooleanExtra("isHideTitleBar", false);
        //传进来的地址不空时自动添加加签参数
        url = appendSignParams(url);
        LogUtils.i("路径：" + url);
        pageTitle = getIntent().getStringExtra("title");
        finishByH5 = getIntent().getBooleanExtra("isFinishByH5", true);
        // Applies the title-bar mode and the extra's title before the page reports its own title.
        updateTitle(pageTitle);
    }

    private String appendSignParams(String url) {
        if (!TextUtils.isEmpty(url)) {
            Map<String, String> paramsMap = SignUtil.getCommonParams(new HashMap<>(), false);
            paramsMap.put("t", DateFormatUtils.formatDate(new Date()));
            StringBuilder contextToSignSb = new StringBuilder();
            if (url.contains("?")) {
                contextToSignSb.append("&");
            }

            // HashMap iteration order is unspecified, so the pair order in the signed URL can
            // differ from call to call.
            for (String key : paramsMap.keySet()) {
                if (!TextUtils.isEmpty(paramsMap.get(key))) {
                    contextToSignSb.append(key);
                    contextToSignSb.append("=");
                    contextToSignSb.append(paramsMap.get(key));
                    contextToSignSb.append("&");
                }
            }
            if (url.contains("?")) {
                contextToSignSb.append("&");
                url += contextToSignSb;
            } else {
                url += "?" + contextToSignSb;
            }
            LogUtils.i("路径contextToSignSb1：" + contextToSignSb.toString());
        }
        return url;
    }

    private void isTranslucentActivity() {

        WebSettings websettings = webView.getSettings();
        websettings.setLoadWithOverviewMode(true);
        websettings.setUseWideViewPort(true);
        websettings.setSaveFormData(true);// 保存表单数据
        websettings.setSupportZoom(true); // 支持缩放
        websettings.setBuiltInZoomControls(true); // 显示放大缩小 controler
        websettings.setDisplayZoomControls(false);
        websettings.setAppCacheEnabled(true);
        websettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        websettings.setUseWideViewPort(true); // 设置此属性，可任意比例缩放
        //启用支持javascript
        websettings.setJavaScriptEnabled(true);
        //解决打开图片不显示的问题
        websettings.setBlockNetworkImage(false);
        websettings.setDomStorageEnabled(true);//设置适应Html5 localStorage
        websettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        websettings.setSupportMultipleWindows(true);

        // setMixedContentMode exists only from API 21, so it is guarded. It takes the framework's
        // android.webkit constant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            websettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        websettings.setTextZoom(100);

        chromeClient = new MyX5WebChromeClient(this);

        webView.setWebChromeClient(chromeClient);
        // "injectedObject" is the global name under which page scripts reach the
        // MyJavascriptInterface instance.
        webView.addJavascriptInterface(new MyJavascriptInterface(this), "injectedObject");
        // This activity is passed for all three constructor arguments, as the page view and as
        // both ad listener interfaces it implements.
        webView.setWebViewClient(new MyX5WebViewClient(this, this, this));
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false leaves long presses to the web view's default handling.
                return false;
            }
        });

        // The floating close icon goes through the same back logic as the title bar's back button.
        ivClose.setOnClickListener(this::onCloseClicked);
    }


    @Override
    public CharSequence getBarTitle() {
        return "";
    }

    @Override
    public BaseMvpPresent ProvidePresent() {
        return null;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        updateTitle(title);
    }

    /**
     * Visibility is set again on each call, including every page-title update, so hideTitleBar
     * always wins over the page.
     */
    private void updateTitle(String title) {

        if (hideTitleBar) {
            titleBar.setVisibility(View.GONE);
            ivClose.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.VISIBLE);
            ivClose.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    @Override
    public void showWebView() {
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hindWebView() {
        webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void startProgress(int progress) {
        mProgressBar.setWebProgress(progress);
    }


    @Override
    public void fullViewAddView(View view) {
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenView = new FullscreenHolder(this);
        fullscreenView.addView(view);
        decor.addView(fullscreenView);
    }

    @Override
    public void showVideoFullView() {
        fullscreenView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hindVideoFullView() {
        fullscreenView.setVisibility(View.GONE);
    }

    @Override
    public View getVideoLoadingProgressView() {
        return null;
    }

    @Override
    public FrameLayout getVideoFullView() {
        return fullscreenView;
    }

    @Override
    public void startFileChooserForResult(Intent intent, int requestCode) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!NetworkUtils.isConnected()) {
            mProgressBar.hide();
        }
    }

    @Override
    public boolean isOpenThirdApp(String url) {
        return false;
    }

    @Override
    public boolean openWebviewUrl(String url, String title) {
        String newUrl = appendSignParams(url);
        webView.loadUrl(newUrl);
        WebViewCacheInterceptorInst.getInstance().loadUrl(newUrl,webView.getSettings().getUserAgentString());
        updateTitle(title);
        return false;
    }

    @Override
    public void onADClose(SchemeBean schemeBean, AdInfoBean adInfoBean) {
        callH5Callback(schemeBean);
    }

    @Override
    public void onADRewardVerify(SchemeBean schemeBean, AdInfoBean adInfoBean) {

    }


    @Override
    public void onAdError(SchemeBean schemeBean, String errorMsg) {
        H5BaseResponse inError = new H5BaseResponse();
        inError.setCode("4");
        inError.setMsg(errorMsg);
        sendFailResponse(schemeBean, inError);
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        // resumeTimers restarts JavaScript timers, which apply to all web views in the process.
        webView.resumeTimers();
        // Any requested orientation other than landscape, including an unspecified one, is reset
        // to portrait on each resume.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    //关闭webview
    private void closeWithCallback() {
        webView.evaluateJavascript("javascript:H5onClosedCallback()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                if (!TextUtils.isEmpty(s) && !"null".equals(s)) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // optBoolean yields false for a missing key, so an object without
                        // isAppBack keeps the page open.
                        boolean isAppBack = jsonObject.optBoolean("isAppBack");
                        boolean doCallback = jsonObject.optBoolean("doCallback");
                        if (isAppBack) {
                            if (doCallback) {
                                String popupJson = jsonObject.optString("popupJson");
                                String popupType = jsonObject.optString("popupType");
                                if (!TextUtils.isEmpty(popupJson) && TextUtils.equals("taskFinishPopup",popupType)) {
                                    List<RewardTaskResponse> rewardTaskResponses = new Gson()
                                            .fromJson(popupJson, new TypeToken<List<RewardTaskResponse>>() {
                                            }.getType());
                                    if (rewardTaskResponses !=null && rewardTaskResponses.size() >0) {
                                        EventBus.getDefault().post(new TaskRewardEvent(rewardTaskResponses));
                                    }
                                }
                            }
                            WebViewActivity.this.finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    WebViewActivity.this.finish();
                }
            }
        });
    }

    private void onCloseClicked(View view) {
        onBackImageClick();
        // Records the click for analytics after the close logic has run.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @Override
    public void onDestroy() {
        if (fullscreenView != null) {
            fullscreenView.removeAllViews();
        }

        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.removeAllViews();
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
    }

    @Override
    public void onAppSignH5(SchemeBean schemeBean) {
        LogUtils.d("H5Bridge", "进行app签名：" + schemeBean.toString());
        Gson gson = new Gson();
        JsonObject paramsMap = gson.fromJson(schemeBean.getParamsJson(), JsonObject.class);
        Map<String, String> sortParamsMap = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : paramsMap.entrySet()) {
            JsonElement value = entry.getValue();
            if (value == null || value.isJsonNull()) {
                continue;
            }
            sortParamsMap.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        LogUtils.d("H5Bridge", "签名前paragMap：" + sortParamsMap.toString());
        String sign = SignUtil.h5Sign(sortParamsMap, schemeBean.getReqUrl());
        LogUtils.d("H5Bridge", "签名sign：" + sign);
        String encodeStr = "";
        if (!TextUtils.isEmpty(sign)) {
            encodeStr = SignUtil.getDesEncode(sortParamsMap, sign, schemeBean.getReqUrl());
        }
        // The "','" separator makes callH5Callback's "('" + qs + "')" pass two string arguments.
        // Example: sign S and text E give cb('S','E'), and an empty sign gives cb('','').
        schemeBean.setQueryString(sign + "','" + encodeStr);
        callH5Callback(schemeBean);
    }

    @Override
    public void onDESdecode(SchemeBean schemeBean) {
        String responseData = schemeBean.getResponseData();
        String responseJson = DESUtil.getInstance().desDecode(responseData);
        schemeBean.setQueryString(escapeJsString(responseJson));
        callH5Callback(schemeBean);
    }

    private static String escapeJsString(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' || c == '\'') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || (int) c == 0x2028 || (int) c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }


    @Override
    public void callupAppCamera(SchemeBean schemeBean) {  //调起相机
        this.schemeBean = schemeBean;
        openCamera2(schemeBean);
    }

    /**
     * 日历提醒H5回调
     */
    @Override
    public void setCalendarReminder(SchemeBean schemeBean) {
        PermissionHelper.requestCalendar(
                () -> {
                    if (schemeBean.getSet()) {
                        // Read from the "CommonConfig" preferences with a default; passed as the
                        // third CalendarEvent argument.
                        String province = SPUtils.getInstance("CommonConfig").getString("province", "中国");
                        //总共事件的天数
                        long totalDays = (schemeBean.getEndTime() - schemeBean.getStartTime()) / (schemeBean.getInterval() * 1000L);

                        LogUtils.i(schemeBean.getStartTime() + "test 总共事件的天数 : " + totalDays);
                        int currentSuccess = 0;
                        // Event i starts i whole days after startTime, stepping by 24 hours
                        // whatever the interval is, and lasts 10 minutes. Example: totalDays 3
                        // gives events at start+1d, +2d and +3d. i is a long, so the millisecond
                        // product cannot overflow int.
                        for (long i = 1; i < totalDays + 1; i++) {
                            long startTime = schemeBean.getStartTime() + i * 24 * 60 * 60 * 1000;
                            CalendarEvent calendarEvent = new CalendarEvent(schemeBean.getTitle(), schemeBean.getCallupLink(), province
                                    , startTime, startTime + 10 * 60 * 1000, 5, null);
                            int currentSuccessCode = CalendarProviderManager.addCalendarEvent(WebViewActivity.this, calendarEvent);
                            // A return code of 0 from addCalendarEvent counts as a success.
                            if (currentSuccessCode == 0) {
                                currentSuccess++;
                            }
                        }

                        // True only when every add succeeded. When totalDays is 0, the loop adds
                        // nothing and 0 > -1 still reports success.
                        if (currentSuccess > totalDays - 1) {
                            CalendarReminderResponse calendarReminderResponse = new CalendarReminderResponse();
                            calendarReminderResponse.setCode("1");
                            calendarReminderResponse.setMsg("设置日历提醒成功");
                            calendarReminderResponse.setSet(schemeBean.getSet());
                            String responseJson = new Gson().toJson(calendarReminderResponse);
                            if (!TextUtils.isEmpty(responseJson)) {
                                responseJson = StringUtil.encodeString(responseJson);
                            }
                            // With no existing query string, this gives "responseJson=<text>";
                            // otherwise it appends "&queryString=<text>" to the existing one. The
                            // same pattern is repeated in each success path below.
                            String queryString = TextUtils.isEmpty(schemeBean.getQueryString()) ? "responseJson=" + responseJson : schemeBean.getQueryString() + "&queryString=" + responseJson;
                            schemeBean.setQueryString(queryString);
                            callH5Callback(schemeBean);
                        } else {
                            H5BaseResponse inError = new H5BaseResponse();
                            inError.setMsg("设置日历提醒失败");
                            inError.setCode("4");
                            sendFailResponse(schemeBean, inError);
                        }
                    } else {
                        List<CalendarEvent> accountEvent = CalendarProviderManager.queryAccountEvent(WebViewActivity.this,
                                CalendarProviderManager.obtainCalendarAccountID(WebViewActivity.this), schemeBean.getTitle());
                        for (CalendarEvent calendarEvent : accountEvent) {
                            CalendarProviderManager.deleteCalendarEvent(WebViewActivity.this, calendarEvent.getId());
                        }
                        CalendarReminderResponse calendarReminderResponse = new CalendarReminderResponse();
                        calendarReminderResponse.setCode("1");
                        calendarReminderResponse.setMsg("清除日历成功");
                        calendarReminderResponse.setSet(schemeBean.getSet());
                        String responseJson = new Gson().toJson(calendarReminderResponse);
                        if (!TextUtils.isEmpty(responseJson)) {
                            responseJson = StringUtil.encodeString(responseJson);
                        }
                        String queryString = TextUtils.isEmpty(schemeBean.getQueryString()) ? "responseJson=" + responseJson : schemeBean.getQueryString() + "&queryString=" + responseJson;
                        schemeBean.setQueryString(queryString);
                        callH5Callback(schemeBean);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 909) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result != null && result.size() > 0) {
                String path = getImagePath(result);
                uploadImage(path, schemeBean);
            } else {
                H5BaseResponse inError = new H5BaseResponse();
                inError.setMsg("没有拍照");
                inError.setCode("4");
                sendFailResponse(schemeBean, inError);
            }
        }
    }

    @Override
    public void applyPushMsgAuth(SchemeBean schemeBean) {

        showOpenPushDialog(this, schemeBean);
    }

    @Override
    public void isOpenPushMsgAuth(SchemeBean schemeBean) {
        CommonH5Response commonH5Response = new CommonH5Response();
        commonH5Response.setCode("1");
        if (NotificationUtils.areNotificationsEnabled()) {
            commonH5Response.setMsg("推送权限已开启");
            commonH5Response.setOpenPushMsgAuth(true);
        } else {
            commonH5Response.setMsg("推送权限未开启");
            commonH5Response.setOpenPushMsgAuth(false);
        }

        String responseJson = new Gson().toJson(commonH5Response);
        if (!TextUtils.isEmpty(responseJson)) {
            responseJson = StringUtil.encodeString(responseJson);
        }
        String queryString = TextUtils.isEmpty(schemeBean.getQueryString()) ? "responseJson=" + responseJson : schemeBean.getQueryString() + "&queryString=" + responseJson;
        schemeBean.setQueryString(queryString);
        callH5Callback(schemeBean);
    }


    /**
     * 调起相机并跳转页面
     */
    private void openCamera2(SchemeBean schemeBean) {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isCameraAroundState(schemeBean.getCameraType().equals("front")) //是否前置相机
                .forResult(909);
    }

    /**
     * 获取照片的地址
     */
    private String getImagePath(List<LocalMedia> result) {
        String path;
        if (result.get(0).isCut() && !result.get(0).isCompressed()) {
            // 裁剪过
            path = result.get(0).getCutPath();
        } else if (!result.get(0).isCompressed() && (!result.get(0).isCut() || !result.get(0).isCompressed())) {
            // 未压缩也未裁剪
            path = result.get(0).getPath();
        } else {
            // 压缩过
            path = result.get(0).getCompressPath();
        }
        if (!TextUtils.isEmpty(result.get(0).getAndroidQToPath())) {
            // AndroidQ特有地址
            path = result.get(0).getAndroidQToPath();
        }
        return path;
    }

    /**
     * Requests an upload token with type "2". A null response ends the flow here, so the page
     * receives no callback for this photo.
     */
    private void uploadImage(String path, SchemeBean schemeBean) {
        //获取七牛云token，将照片保存到七牛云上
        ApiUtils.qiniuToken(this, "2", null, new DefaultObserver<BaseResponse<TokenEntity>>() {

            @Override
            public void onSuccess(BaseResponse<TokenEntity> entityBaseResponse) {
                if (entityBaseResponse != null) {
                    TokenEntity tokenEntity = entityBaseResponse.getData();
                    uploadFile(schemeBean, path, tokenEntity);
                }
            }
        });
    }

    /**
     * 上传本地图片到七牛云 更新页面数据
     */
    private void uploadFile(SchemeBean schemeBean, String path, TokenEntity tokenEntity) {
        UploadManager uploadManager = new UploadManager(HostSetting.qiniu());

        String fileName = "pm" + System.currentTimeMillis();

        // The trailing null means no upload options are passed.
        uploadManager.put(path, fileName, tokenEntity.token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    //调起APP相机拍照的返回H5
                    String picUrl = tokenEntity.urlPrefix + key;
                    LogUtils.d("Webview", "上传后图片地址;" + picUrl);
                    CallupAppCameraResponse callupAppCameraResponse = new CallupAppCameraResponse();
                    callupAppCameraResponse.setCode("1");
                    callupAppCameraResponse.setMsg("拍照成功");
                    callupAppCameraResponse.setPicUrl(picUrl);
                    //目前固定156
                    String imgRatio = "156";
                    callupAppCameraResponse.setImgRatio(imgRatio);
                    String responseJson = new Gson().toJson(callupAppCameraResponse);
                    if (!TextUtils.isEmpty(responseJson)) {
                        responseJson = StringUtil.encodeString(responseJson);
                    }
                    String queryString = TextUtils.isEmpty(schemeBean.getQueryString()) ? "responseJson=" + responseJson : schemeBean.getQueryString() + "&queryString=" + responseJson;
                    schemeBean.setQueryString(queryString);
                    callH5Callback(schemeBean);
                } else {
                    H5BaseResponse inError = new H5BaseResponse();
                    inError.setMsg("上传图片失败");
                    inError.setCode("4");
                    sendFailResponse(schemeBean, inError);
                }
            }
        }, null);
    }

    /**
     * H5回调
     */
    private void callH5Callback(SchemeBean schemeBean) {
        if (webView == null) {
            return;
        }
        LogUtils.d("Webview", "requestH5CallbackName" + schemeBean.toString());
        if (!TextUtils.isEmpty(schemeBean.getCallbackName())) {
            String urlH5 = "javascript:" + schemeBean.getCallbackName() + "('" + schemeBean.getQueryString() + "')";
            webView.evaluateJavascript(urlH5, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    LogUtils.d("Webview", "requestH5CallbackName");
                    if (!TextUtils.isEmpty(s)) {
                        LogUtils.d("Webview", "requestH5CallbackName onReceiveValue =" + s);
                    }
                }
            });
        }
    }

    @Override
    public void onBtnClickCallback(SchemeBean schemeBean) {
        callH5Callback(schemeBean);
    }

    /**
     * 引导用户开启推送通知
     */
    private void showOpenPushDialog(Activity activity, SchemeBean schemeBean) {
        final OpenPushDialog dialog = new OpenPushDialog(activity, false);
        dialog.setOpenPushListener(() -> {
            openPushSettings(activity, schemeBean);
        });

        dialog.setDialogLeftClickListener(new OpenPushDialog.DialogLeftClickListener() {
            @Override
            public void onLeftClick() {
                H5BaseResponse inError = new H5BaseResponse();
                inError.setMsg("取消开启权限");
                inError.setCode("4");
                sendFailResponse(schemeBean, inError);
            }
        });

        dialog.show();
    }

    /**
     * Requests the notification settings only when notifications are off. The page is told success
     * ("1") as soon as the request is made, so the response does not say whether permission was
     * granted.
     */
    private void openPushSettings(Activity activity, SchemeBean schemeBean) {
        if (!NotificationUtils.areNotificationsEnabled()) {
            OSUtil.requestNotify(activity);
        }
        H5BaseResponse inError = new H5BaseResponse();
        inError.setMsg("前往开启推送页面");
        inError.setCode("1");
        String responseJson = new Gson().toJson(inError);
        if (!TextUtils.isEmpty(responseJson)) {
            responseJson = StringUtil.encodeString(responseJson);
        }
        String queryString = TextUtils.isEmpty(schemeBean.getQueryString()) ? "responseJson=" + responseJson : schemeBean.getQueryString() + "&queryString=" + responseJson;
        schemeBean.setQueryString(queryString);
        callH5Callback(schemeBean);
    }

    /**
     * Builds errorJson from the error, run through StringUtil.encodeString. With no existing fail
     * query string, it gives "errorJson=<text>". Otherwise "&errorJson=<text>" is appended, or
     * nothing when the text is empty. Example: "a=1" becomes "a=1&errorJson=<text>". The
     * evaluation is posted with runOnUiThread because callers such as the upload handler may not
     * be on the UI thread, and WebView calls belong on it.
     */
    private void sendFailResponse(SchemeBean schemeBean, H5BaseResponse inError) {
        if (webView == null || schemeBean == null) {
            return;
        }
        String responseJson = "";
        if (inError != null) {
            responseJson = new Gson().toJson(inError);
            if (!TextUtils.isEmpty(responseJson)) {
                responseJson = StringUtil.encodeString(responseJson);
            }
        }
        String failQueryString = TextUtils.isEmpty(schemeBean.getFailQueryString()) ? "errorJson=" + responseJson : schemeBean.getFailQueryString() + (TextUtils.isEmpty(responseJson) ? "" : "&errorJson=" + responseJson);
        schemeBean.setFailQueryString(failQueryString);

        if (!TextUtils.isEmpty(schemeBean.getFailCallbackName())) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript("javascript:" + schemeBean.getFailCallbackName() + "('" + schemeBean.getFailQueryString() + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            LogUtils.d("H5Bridge", "getFailCallbackName");
                        }
                    });
                }
            });
        }
    }
}
