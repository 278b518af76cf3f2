/*
 * Drives one square feed tab: it pages the post list from the server, shows a cached first page
 * from the app database while the view is still empty, and mixes loaded native ads into each page
 * before handing it to the view. A successful refresh for a tag stores that page in the database,
 * and getADList and mergeAds then decide where ads go. Separately it shows a one-time guide over
 * the first feed item and, once that guide is gone or was already seen, posts ShowTaskGuide on
 * EventBus. pageIndex and guideController are read and changed from asynchronous callbacks after
 * the calls that start them have returned.
 */
package com.telvavex.module_square.mvp.presenter;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.app.hubert.guide.util.LogUtil;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.dravitro.adlibrary.sdk.BBAdNative;
import com.dravitro.adlibrary.sdk.BBAdSLot;
import com.dravitro.adlibrary.sdk.BBAdSdk;
import com.dravitro.adlibrary.sdk.BBNativeAd;
import com.dravitro.adlibrary.utils.ADSizeUtils;
import com.telvavex.module_square.R;
import com.telvavex.module_square.mvp.contract.HomeSquareChildContract;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.common.constants.TaskUtils;
import com.belraren.common.event.ShowTaskGuide;
import com.belraren.common.location.LocationUtils;
import com.belraren.common.providers.IBottomTabPosProvider;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.db.AppDataBase;
import com.belraren.net.http.db.entity.Dynamic;
import com.belraren.net.http.response.DynamicListResponse;
import com.belraren.net.http.response.TaskListResponse;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeSquareChildPresenter extends BaseMvpPresent<HomeSquareChildContract.View> implements HomeSquareChildContract.Present {

    /**
     * Zero-based page requested last; a refresh resets it to 0, a load-more raises it by one, and
     * a failed load-more lowers it back.
     */
    private int pageIndex;
    /**
     * Sent with each list request; starts from whether location is on when the presenter is built
     * and can be replaced through setOpenGps.
     */
    private boolean gpsEnabled;
    /**
     * The guide currently built over the first feed item, or null when none is live; onRemoved
     * clears it, and on the seen-before path showGuidePage posts ShowTaskGuide only while it is
     * null.
     */
    private Controller guideController;
    /**
     * Starts true; both tap paths set it false before removing the guide, so a guide dismissed by
     * a tap does not post ShowTaskGuide from onRemoved.
     */
    private boolean taskGuideOnRemove = true;
    /**
     * Supplies the activity, context and lifecycle for the requests, the database access and the
     * guide.
     */
    private RxFragment fragment;

    public HomeSquareChildPresenter(HomeSquareChildContract.View view, RxFragment fragment2) {
        super(view);
        fragment = fragment2;
        gpsEnabled = LocationUtils.isLocationEnable(fragment.getActivity());
    }

    public void setOpenGps(boolean openGps) {
        this.gpsEnabled = openGps;
    }

    @Override
    public void getDynamicList(final String tagId, String city, String topicId, String dynamicTypeCode, String dynamicTypeCodePid, final boolean freshType, String extra) {
        // The cached page is shown only for a refresh of a non-empty tag while the view has
        // nothing yet, so it never replaces a list already on screen; the network request below
        // still runs.
        if (!TextUtils.isEmpty(tagId) && mvpView != null && mvpView.isEmpty() && freshType) {
            loadCachedDynamicList(tagId);
        }
        // Example: after pages 0 and 1, a load-more requests page 2, while a refresh goes back to
        // page 0. Ten posts are asked for per page.
        if (freshType) {
            pageIndex = 0;
        } else {
            pageIndex++;
        }

        ApiUtils.queryDynamicList(fragment, String.valueOf(pageIndex), String.valueOf(10), tagId, city, topicId, dynamicTypeCode, dynamicTypeCodePid, gpsEnabled,extra, new DefaultObserver<BaseResponse<List<DynamicListResponse>>>() {
            @Override
            public void onSuccess(final BaseResponse<List<DynamicListResponse>> baseResponse) {
                // With a tag the page goes through caching and ad mixing, and getADList hands it
                // to the view; finishFresh is called without waiting for the ad load. Without a
                // tag the raw list goes straight to the view.
                if (tagId != null) {
                    //缓存第一页
                    if (freshType) {
                        cacheDynamicList(baseResponse, tagId);
                    }
                    //转换广告数据
                    getADList(baseResponse.getData(), freshType);
                    if (mvpView != null) {
                        mvpView.finishFresh(freshType);
                    }
                } else {
                    if (mvpView != null) {
                        mvpView.setDynamicList(baseResponse.getData(), freshType, false);
                    }
                }

            }

            @Override
            public void onFail(BaseResponse<List<DynamicListResponse>> result) {
                super.onFail(result);
                // Undoes the increment so the same page is asked for again: page 2 failing leaves
                // pageIndex at 1, and the next load-more retries page 2. A refresh stays at 0.
                if (!freshType && pageIndex > 0) {
                    pageIndex--;
                }
                if (mvpView != null) {
                    // A null list tells the view the request failed for this refresh or load-more.
                    mvpView.setDynamicList(null, freshType, false);
                }
            }
        });
    }

    /**
     * 将第一页数据缓存
     *
     * @param baseResponse
     * @param tagId
     */
    private void cacheDynamicList(BaseResponse<List<DynamicListResponse>> baseResponse, String tagId) {
        // Stores the page under its tag id so loadCachedDynamicList can find it later; the insert
        // runs on the io scheduler, and its result and any error are ignored.
        Dynamic dynamic = new Dynamic();
        dynamic.tagid = tagId;
        dynamic.mResponseList = baseResponse.getData();
        final AppDataBase db = AppDataBase.getInstance(fragment.getActivity());
        Observable.<Integer>create(emitter -> insertDynamic(db, dynamic, emitter))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(integer -> onInsertSuccess(integer),
                        throwable -> onInsertError(throwable));
    }

    private static void insertDynamic(AppDataBase db,
                                      Dynamic entity,
                                      ObservableEmitter emitter) throws Exception {
        // Runs on the io thread; emitting 1 only signals that the insert returned.
        db.getDynamicDao().insert(entity);
        emitter.onNext(1);
        emitter.onComplete();
    }

    private static void onInsertSuccess(Integer x) throws Exception {
    }

    private static void onInsertError(Throwable throwable) throws Exception {
    }

    /**
     * 加载缓存的帖子列表
     *
     * @param tagId
     */
    private void loadCachedDynamicList(String tagId) {
        final AppDataBase db = AppDataBase.getInstance(fragment.getActivity());
        // The query runs on the io thread and the list arrives on the main thread. The last
        // argument true marks the list as cached, unlike every network delivery in this class,
        // which passes false. A missing row ends in onError, which the empty error consumer drops,
        // so nothing is shown.
        Observable.<Dynamic>create(emitter -> queryCachedDynamic(db, tagId, emitter))
                .map(new Function<Dynamic, List<DynamicListResponse>>() {
                    @Override
                    public List<DynamicListResponse> apply(Dynamic dynamic) throws Exception {
                        return dynamic.mResponseList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<DynamicListResponse>>() {
                    @Override
                    public void accept(List<DynamicListResponse> dynamics) throws Exception {
                        if (mvpView != null) {
                            mvpView.setDynamicList(dynamics, true, true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    private static void queryCachedDynamic(AppDataBase db, String tagId, ObservableEmitter emitter) throws Exception {
        Dynamic dynamic = db.getDynamicDao().queryDynamicInfoById(tagId);
        if (dynamic == null) {
            // Turns a missing row into an error so the map step never receives null.
            emitter.onError(new Throwable("data empty"));
        } else {
            emitter.onNext(dynamic);
        }
        emitter.onComplete();
    }

    /**
     * 首次打开帖子展示悬浮球
     */
    @Override
    public void showGuidePage(RecyclerView recyclerView, boolean showGuide) {
        // Needs the list laid out and the caller's consent. The guide anchors to the view at
        // adapter position 0, and if that view is not attached the method returns without posting
        // anything.
        if (recyclerView == null || recyclerView.getLayoutManager() == null || !showGuide) {
            return;
        }
        try {

            // The count is read from the preferences file and key that match the guide label
            // below; a count below 1 means the guide has not been shown yet.
            int int1 = SPUtils.getInstance("NewbieGuide").getInt("dynamicGuide", 0);
            if (int1 < 1) {//没弹出过
                View viewById = recyclerView.getLayoutManager().findViewByPosition(0);
                if (viewById == null) {
                    return;
                }
                // The guide is shown only when the bottom tab provider reports position 0 and the
                // sp_hinden_gold flag is not set; a missing provider also skips it.
                IBottomTabPosProvider provider = (IBottomTabPosProvider) ARouter.getInstance().build("/module_app/provider/appTab").navigation();
                if (null != provider) {
                    if (provider.getTabPosition() == 0) {
                        if (SPUtils.getInstance().getBoolean("sp_hinden_gold",false))
                            return;
                        guideController = NewbieGuide.with(fragment)
                                .setLabel("dynamicGuide")
                                .setOnGuideChangedListener(new OnGuideChangedListener() {
                                    @Override
                                    public void onShowed(Controller controller) {
                                    }

                                    @Override
                                    public void onRemoved(Controller controller) {
                                        guideController = null;
                                        // Chains to the task guide only when the guide went away
                                        // without a tap on the highlighted item or on the floating
                                        // layout.
                                        if (taskGuideOnRemove) {
                                            EventBus.getDefault().post(new ShowTaskGuide());
                                        }
                                    }
                                })
                                .addGuidePage(GuidePage.newInstance()
                                        .addHighLightWithOptions(viewById, new HighlightOptions.Builder()
                                                .setOnClickListener(view -> onGuideHighlightClick(view))
                                                .build())
                                        .setOnLayoutInflatedListener((view, controller) -> showFloatAnimation(viewById, view, controller))
                                        .setLayoutRes(R.layout.module_square_home_guide)
                                        .addHighLight(viewById, HighLight.Shape.ROUND_RECTANGLE, DensityUtil.dp2px(5f), DensityUtil.dp2px(5f), null)
                                        .setBackgroundColor(0x00000000))
                                .alwaysShow(false)
                                .build();
                        // Skips showing once the activity is finishing; guideController stays set
                        // until onRemoved clears it.
                        if (null != fragment && !fragment.getActivity().isFinishing()) {
                            guideController.show();
                        }
                    }
                }
            } else {//显示过入口

                // The guide was seen earlier, so the task guide can follow at once unless a guide
                // from this presenter is still live.
                if (guideController == null) {
                    EventBus.getDefault().post(new ShowTaskGuide());
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Tap on the highlighted first item: notifies the view, then removes a showing guide with
     * taskGuideOnRemove cleared so no ShowTaskGuide follows, and records the click for analytics.
     */
    private void onGuideHighlightClick(View view) {
        if (mvpView != null) {
            mvpView.guideHighViewClick();
        }
        if (guideController != null && guideController.isShowing()) {
            taskGuideOnRemove = false;
            guideController.remove();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 定义箭头上下移动动画
     *
     * @param viewById
     * @param view
     * @param controller
     */
    private void showFloatAnimation(View viewById, View view, Controller controller) {
        final RelativeLayout rlHomeFloat = (RelativeLayout) view.findViewById(R.id.rlHomeFloat);
        if (null == rlHomeFloat) {
            return;
        }
        // Assumes the floating layout sits inside a LinearLayout in module_square_home_guide. Its
        // top margin places it below the highlighted item: an item 600px tall at density 3 gives
        // 600 + 405 = 1005px.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlHomeFloat.getLayoutParams();
        layoutParams.topMargin = viewById.getHeight() + DensityUtil.dp2px(135f);
        rlHomeFloat.setLayoutParams(layoutParams);

        Animation animation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.shake_y_10);
        rlHomeFloat.startAnimation(animation);
        // Ends the same way as a tap on the highlight, but removes the guide before notifying the
        // view.
        rlHomeFloat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (controller != null && controller.isShowing()) {
                    taskGuideOnRemove = false;
                    controller.remove();
                }
                if (mvpView != null) {
                    mvpView.guideHighViewClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * 处理广告请求
     *
     * @param nativeInsertAdList
     */
    @Override
    public void getADList(List<DynamicListResponse> nativeInsertAdList, boolean freshType) {
        // Null or empty pages skip the ad load and are passed on unchanged.
        if (nativeInsertAdList == null || nativeInsertAdList.size() == 0) {
            if (mvpView != null) {
                mvpView.setDynamicList(nativeInsertAdList, freshType, false);
            }
            return;
        }
        // Each ad is sized to half the screen width less 16dp: a 1080px screen at density 3 gives
        // (1080 - 48) / 2 = 516px. Three ads are requested, with height passed as 0.
        float widthItem = (ScreenUtils.getScreenWidth() - ADSizeUtils.dp2px(16f)) / 2;
        int w = (int) widthItem;
        BBAdSLot adSLot = new BBAdSLot.Builder()
                .setAdPid("1004")
                .setWidth(w)
                .setLoadDataCount(3)
                .setHeight(0)
                .build();
        final List<DynamicListResponse> list = nativeInsertAdList;
        // Every path ends in one setDynamicList call: an ad error or an empty ad list falls back
        // to the plain page.
        BBAdSdk.getAdManager().createAdNative(fragment.getContext()).loadNativeAd(adSLot, new BBAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.e("test_code:" + code + "_msg:" + message);
                if (mvpView != null)
                    mvpView.setDynamicList(list, freshType, false);
            }

            @Override
            public void onNativeAdLoad(List<BBNativeAd> ads) {
                if (ads == null || ads.size() <= 0) {
                    if (mvpView != null)
                        mvpView.setDynamicList(list, freshType, false);
                    return;
                }
                if (mvpView != null)
                    mvpView.setDynamicList(mergeAds(ads, list, freshType), freshType, false);
            }
        });

    }


    /**
     * 任务中心列表按钮点击事件
     *
     * @param taskListResponse
     */
    @Override
    public void handlerTaskClick(TaskListResponse taskListResponse) {
        // A null item is ignored; otherwise TaskUtils handles the task with the hosting activity.
        if (taskListResponse == null) {
            return;
        }
        TaskUtils.handleTaskInfo(fragment.getActivity(), taskListResponse, true);
    }


    /**
     * 4:1的比例
     */
    private List<DynamicListResponse> mergeAds(List<BBNativeAd> ads, List<DynamicListResponse> nativeInsertAdList, boolean true2false) {
        // Inserts ads in place into the page list, taking them from the front of ads and removing
        // each one used, so both lists are changed.
        if (ads == null || ads.size() == 0) {
            return nativeInsertAdList;
        }

        for (int i = 0; i < nativeInsertAdList.size(); i++) {
            if (ads.size() <= 0) {
                return nativeInsertAdList;
            }
            // Index i is checked after earlier inserts have shifted the list, and an inserted ad
            // item carries ad data, so it is not matched again. On a refresh, position 0 is
            // skipped. Example with 8 posts and 3 ads on a refresh: ads go in at 4 and 8, giving
            // 10 items. On a load-more they land at 0, 4 and 8, giving 11 items.
            if (i % 4 == 0 && nativeInsertAdList.get(i).getAdData() == null && (!true2false || i != 0)) {
                DynamicListResponse adDynamic = new DynamicListResponse<>();
                adDynamic.setAdData(ads.get(0));
                nativeInsertAdList.add(i, adDynamic);
                ads.remove(0);
            }
        }

        return nativeInsertAdList;
    }
}
