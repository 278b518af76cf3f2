/*
 * A lazily loaded tab fragment that shows a two-column staggered feed of dynamic posts for one tab
 * type. It requests pages through the presenter and receives them back in setDynamicList.
 * Pull-to-refresh, the first lazy load, delete events and reload clicks ask for "up" pages, and
 * load-more asks for "down" pages. All of these except reload first recompute lastDynamicId from
 * the adapter's current data. Scroll callbacks record the deepest item reached, which exposure
 * reporting uses and then resets. EventBus events drive the location-disabled screen, the Wi-Fi
 * flag, coin updates and the guide, while a main-looper handler hides the new-content tip after
 * its animation.
 */
package com.telvavex.module_square.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravitro.adlibrary.sdk.BBAdNative;
import com.google.gson.GsonBuilder;
import com.kingja.loadsir.callback.Callback;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.module_square.R;
import com.telvavex.module_square.R2;
import com.telvavex.module_square.mvp.contract.HomeSquareChildContract;
import com.telvavex.module_square.mvp.presenter.HomeSquareChildPresenter;
import com.telvavex.module_square.ui.adapter.HomeSquareChildAdapter;
import com.telvavex.module_square.utils.CustomExclusionStrategy;
import com.belraren.common.basemvp.fragment.BaseLazyFragment;
import com.belraren.common.basemvp.status.CityEmptyStatus;
import com.belraren.common.basemvp.status.CommonEmptyStatus;
import com.belraren.common.event.BaseEvent;
import com.belraren.common.event.CollectBagEvent;
import com.belraren.common.event.DeleteFreshEvent;
import com.belraren.common.event.LocationDisableEvent;
import com.belraren.common.event.LocationEvent;
import com.belraren.common.event.ReportContentEvent;
import com.belraren.common.event.ShowDynamicGuide;
import com.belraren.common.utils.AnimationUtil;
import com.belraren.common.utils.OSUtil;
import com.belraren.common.utils.PMReportEventUtils;
import com.belraren.common.utils.StringUtil;
import com.belraren.common.utils.TractUtil;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.net.http.response.DynamicListResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 广场子页面
 */
public class HomeSquareChildFragment extends BaseLazyFragment<HomeSquareChildPresenter> implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener,
        HomeSquareChildContract.View {

    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.t_tips)
    TextView t_tips;
    @BindView(R2.id.ivLocationBg)
    ImageView ivLocationBg;
    @BindView(R2.id.scrollview)
    ScrollView scrollview;
    @BindView(R2.id.btnOpen)
    Button btnOpen;
    private HomeSquareChildAdapter adapter;
    /**
     * type comes from the arguments, and initView derives listType from it as FOCUS, RECOMMEND or
     * TAG. saveLastDynamicId overwrites lastDynamicId before each paging request that uses it.
     */
    private String type = "", lastDynamicId,listType;
    /**
     * index is the tab position from the arguments, used in the track key and to match report
     * events. maxExposedPosition is the highest last-visible position seen when scrolling stops,
     * and it goes back to 0 once reported.
     */
    private int index,maxExposedPosition=0;

    /**
     * Each of these is inflated on first need and then reused by updateEmptyView.
     */
    private View emptyView,cityEmptyView;
    private boolean showGuide;

    /**
     * Runs on the main looper so it can touch t_tips. Message 1 is sent two seconds after the
     * tip's slide-in ends and slides the tip out; message 2 slides it out only if it is still
     * visible. The null check covers messages that arrive after the views are unbound.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (t_tips == null) return;
            switch (msg.what) {
                case 1:
                    t_tips.startAnimation(AnimationUtil.hideToTop(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The view is set to GONE only when the slide-out ends, so it stays
                            // laid out while the animation plays.
                            t_tips.setVisibility(View.GONE);

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                    }));

                    break;
                case 2:
                    if (t_tips.getVisibility() == View.VISIBLE) {
                        t_tips.startAnimation(AnimationUtil.hideToTop(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                t_tips.setVisibility(View.GONE);

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                        }));
                    }
                    break;
            }
        }
    };

    /**
     * Puts the arguments in a Bundle that initView reads back under the same keys; setArguments
     * keeps them when the fragment is recreated.
     */
    public static HomeSquareChildFragment newInstance(String type,int index,boolean showGuide) {
        HomeSquareChildFragment fragment = new HomeSquareChildFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putInt("index", index);//记录在第几个tab
        args.putBoolean("guide", showGuide);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected HomeSquareChildPresenter createPresenter() {
        return new HomeSquareChildPresenter(this,this);
    }

    @Override
    public void initView() {
        // Arguments must have been set through newInstance. Any type other than FOCUS or
        // RECOMMEND, such as a tag id, maps to listType TAG below.
        type = getArguments().getString("type");
        index = getArguments().getInt("index");
        showGuide = getArguments().getBoolean("guide");

        if (type.equals("FOCUS")) {
            listType = "FOCUS";
        }else if (type.equals("RECOMMEND")) {
            listType = "RECOMMEND";
        }else {
            listType = "TAG";
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The id is recomputed so it reflects the current list, and visible items are
                // reported as exposed before the refreshed data replaces them.
                saveLastDynamicId();
                if (adapter!=null){
                    reportVisibleExposure();
                }
                getPresent().getDynamicList(type,listType, "up", lastDynamicId, null,true,"");
            }
        });

        adapter = new HomeSquareChildAdapter(getActivity());
        adapter.setNeedShowCoinWarn(true);
        final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the manager from moving items between columns after a scroll, so
        // each card keeps its column.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image requests pause while the list drags or settles and resume when it stops.
                // On each stop the furthest visible position is folded into maxExposedPosition;
                // stops at 5, then 12, then 9 leave it at 12.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if(getActivity()!=null){
                        Glide.with(getActivity()).resumeRequests();
                    }
                    // If anything here throws, the exception is ignored and maxExposedPosition
                    // keeps its previous value.
                    try {
                        StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                        if (manager == null) {
                            return;
                        }
                        maxExposedPosition= Math.max(maxExposedPosition, StringUtil.findMaxLastPosition(manager));
                    }catch (Exception e){
                    }
                }else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if(getActivity()!=null) {
                        Glide.with(getActivity()).pauseRequests();
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if(getActivity()!=null) {
                        Glide.with(getActivity()).pauseRequests();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll step checks again whether the top of the list has passed the
                // threshold in postScrollPositionEvent.
                postScrollPositionEvent();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Items with dynamicType "3", or with no dynamicId, do not open the detail page.
                if (HomeSquareChildFragment.this.adapter==null||TextUtils.equals("3",HomeSquareChildFragment.this.adapter.getData().get(i).dynamicType) || TextUtils.isEmpty(HomeSquareChildFragment.this.adapter.getData().get(i).dynamicId)) {
                    return;
                }
                PMReportEventUtils.setViewStackExit0(-1,"d_" + HomeSquareChildFragment.this.adapter.getData().get(i).dynamicId);
                ARouter.getInstance().build("/module_square/activity/squareDetailList").withString("dynamicId", HomeSquareChildFragment.this.adapter.getData().get(i).dynamicId).withString("fromTagId", type).navigation();

                //行为统计
                DynamicListResponse dynamicListResponse = HomeSquareChildFragment.this.adapter.getData().get(i);
                // Only items with dynamicType "2" send the content click report, together with
                // their adapter position i.
                if (TextUtils.equals("2",dynamicListResponse.dynamicType))
                    PMReportEventUtils.reportContentClick(getActivity(),dynamicListResponse.title,dynamicListResponse.dynamicId,type,i);
            }
        });
        adapter.setOnItemChildClickListener(this);
        // Passing recyclerView lets the adapter call onLoadMoreRequested when the list reaches its
        // end.
        adapter.setOnLoadMoreListener(this, recyclerView);

        //拦截滚动视图的所有触摸事件
        scrollview.setOnTouchListener((view, motionEvent) -> {
            // Returning true consumes every touch, so the location-disabled scroll view cannot be
            // scrolled by the user.
            return true;
        });
    }

    @Override
    public int getContentLayoutID() {
        return R.layout.module_square_fragment_home_square_child;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Calls made before the views are bound are ignored. Passing true first tells the presenter
     * that GPS is on; the method then scrolls to the top and starts the refresh listener after 100
     * ms.
     */
    public void refreshData(boolean isGpsOpen) {
        if (recyclerView == null || refreshLayout == null) return;
        if (isGpsOpen) getPresent().setOpenGps(true);
        recyclerView.scrollToPosition(0);
        refreshLayout.autoRefresh(100);
    }

    @Override
    public void lazyInit() {
        // The city channel does not request data here. It posts a LocationEvent instead, and its
        // feed loads through refreshData, which the key-40 branch of onLocadiableEvent calls.
        if (isCityChannel()) {
            EventBus.getDefault().post(new LocationEvent(25));
        } else {
            saveLastDynamicId();
            // Other channels show the page from getLoadingStatus and then request the first page.
            showLoadingLayout();
            getPresent().getDynamicList(type,listType, "up", lastDynamicId, null,true,"");
        }

    }
    public boolean isCityChannel(){
        // Only the exact type "2000" counts. It selects the city empty view and empty status and
        // enables the location branches in onLocadiableEvent.
        return TextUtils.equals("2000", type);
    }
    private void postScrollPositionEvent() {
        StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        if (manager == null) {
            return;
        }
        // With two spans the array holds each column's first visible position, and only the first
        // column is compared. For example, [8, 9] posts BaseEvent 2 and [7, 8] posts BaseEvent 3.
        // A hidden fragment posts nothing.
        int[] firstVisiblePositions = manager.findFirstVisibleItemPositions(new int[2]);
        if (firstVisiblePositions[0] >= 8) {
            if (!isHidden()){
                EventBus.getDefault().post(new BaseEvent<>(2));
            }
        } else {
            if (!isHidden()){
                EventBus.getDefault().post(new BaseEvent<>(3));
            }
        }

    }

    private void hideTipView() {
        // Cancelling a pending message 1 stops an earlier timer from hiding a tip that has just
        // been shown.
        handler.removeMessages(1);
        if (t_tips == null) return;
        if (t_tips.getVisibility() == View.VISIBLE && handler != null) {
            t_tips.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the count tip 800 ms after a refresh returns items. When its slide-in ends, message 1
     * is scheduled 2000 ms later to slide it out; a count of 12 puts 12 in the text.
     */
    private void showRecommendTips(final int count) {
        hideTipView();//隐藏旧的tip
        t_tips.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed runnable can run after the views are unbound, so t_tips is checked
                // again here.
                if (t_tips == null) return;
                t_tips.setText(String.format("为你推荐%d条新内容", count));
                t_tips.setVisibility(View.VISIBLE);
                t_tips.setAnimation(AnimationUtil.showFromTop(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        handler.sendEmptyMessageDelayed(1, 2000);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                }));
            }
        }, 800);
    }

    @Override
    public void setDynamicList(List<DynamicListResponse> dynamicListResponse, boolean isRefresh,boolean isFromDb) {
        // Any delivered page swaps the location-disabled scroll view back for the feed.
        if (refreshLayout.getVisibility() == View.GONE) {
            scrollview.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        if (isRefresh) {
            showContentLayout();
            refreshLayout.finishRefresh();
            // A null or empty refresh is still handed to setNewData, and the empty view is
            // installed only if the adapter then holds no data.
            if (dynamicListResponse==null||dynamicListResponse.size()==0){
                adapter.setNewData(dynamicListResponse);
                if (adapter.getData().size() == 0) {
                    updateEmptyView();
                }
            }else {
                showRecommendTips(dynamicListResponse.size());
                adapter.setNewData(dynamicListResponse);
                adapter.loadMoreComplete();
                // A page with fewer than 8 items is treated as the last one, so a refresh of 5
                // items ends load-more. The true flag here and the false flag on the load-more
                // path decide whether the end footer is hidden.
                if (dynamicListResponse.size() < 8) {
                    adapter.loadMoreEnd(true);
                }
            }
        } else {
            if (dynamicListResponse!=null&&dynamicListResponse.size()!=0){
                adapter.addData(dynamicListResponse);
                adapter.loadMoreComplete();
            }
            // A null page leaves the load-more state untouched. An empty page reaches loadMoreEnd,
            // because 0 is below 8.
            if (dynamicListResponse!=null&&dynamicListResponse.size() < 8) {
                adapter.loadMoreEnd(false);
            }
        }
    }

    /**
     * Picks the empty view by channel; the button on the city version opens the publish page.
     */
    private void updateEmptyView() {
        if (isCityChannel()){
            if (cityEmptyView == null) {
                cityEmptyView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.view_empty_city, recyclerView, false);
                Button button = cityEmptyView.findViewById(com.belraren.common.R.id.btnCamera);
                if (button != null) button.setOnClickListener(v -> {
                    onPublishDynamicClick();
                });
            }
            this.adapter.setEmptyView(cityEmptyView);
        }else {
            if (emptyView == null) {
                emptyView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.view_empty, recyclerView, false);
            }
            this.adapter.setEmptyView(emptyView);
        }

    }

    @Override
    public void guideHighViewClick() {
        // Opens the detail page of item 0, so the list must not be empty.
        ARouter.getInstance().build("/module_square/activity/squareDetailList").withString("dynamicId",adapter.getData().get(0).dynamicId).withString("fromTagId",type).navigation();
    }

    @Override
    public void finishFresh(boolean isFaild) {
        // Only a failed request stops the refresh animation here; successful pages finish it in
        // setDynamicList.
        if (isFaild) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        }
    }

    @Override//判断当前列表是否是空
    public boolean isEmpty() {
        return adapter == null || adapter.getData().size() == 0;
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more asks for "down" items from the recomputed id, with the refresh flag set to
        // false.
        saveLastDynamicId();
        getPresent().getDynamicList(type,listType, "down", lastDynamicId, null,false,"");
    }

    private void saveLastDynamicId() {
        // Serializes the adapter's items to JSON, skipping BBAdNative fields through the exclusion
        // strategy, and takes a dynamicId value from that JSON with StringUtil.
        lastDynamicId = StringUtil.getJsonValueByKey("dynamicId", new GsonBuilder().setExclusionStrategies(new CustomExclusionStrategy(BBAdNative.class)).create().toJson(adapter.getData()));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        // Tapping the coin area opens the detail page with the task ids. Afterwards taskInfoVO is
        // cleared and the item redrawn, so the coin disappears even when the item has no
        // dynamicId.
        if (view.getId() == R.id.fl_gold_root) {
            if (!TextUtils.isEmpty(this.adapter.getData().get(i).dynamicId)) {
                // Both ids stay empty strings when the item has no task.
                String taskId="",recordId="";
                if (this.adapter.getData().get(i).taskInfoVO!=null){
                    taskId = this.adapter.getData().get(i).taskInfoVO.taskId;
                    recordId = this.adapter.getData().get(i).taskInfoVO.recordId;
                }
                PMReportEventUtils.setViewStackExit0(-1,"t_" + taskId);
                ARouter.getInstance().build("/module_square/activity/squareDetailList").withString("dynamicId",this.adapter.getData().get(i).dynamicId).withString("fromTagId",type).withString("taskId",taskId).withString("recordId",recordId).navigation();
            }
            //点击金币某金币消失
            this.adapter.getData().get(i).taskInfoVO = null;
            this.adapter.notifyItemChanged(i);
        } else if (view.getId() == R.id.btnOperate) {
            if (DoubleUtils.isFastDoubleClick(1000L)) {//防止快速多次点击
                return;
            }
            // For a logged-in user the presenter receives taskInfoVO, which may be null.
            if (UserInfoUtil.isLogin()) {
                getPresent().handlerTaskClick(this.adapter.getData().get(i).taskInfoVO);
            }else {
                //不登录的任务，点击只做埋点
                if (this.adapter.getData().get(i).taskInfoVO!=null){
                    PMReportEventUtils.setViewStackExit0(-1,"t_" + this.adapter.getData().get(i).taskInfoVO.taskId);
                }
            }
        }
    }

    @Override
    public void addTractUrl() {
        // The track key is the class name plus the index, with the type added when the index is
        // above 1. Index 3 with type FOCUS gives HomeSquareChildFragment_3_FOCUS, and index 1
        // gives HomeSquareChildFragment_1.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(getClass().getSimpleName());
        stringBuffer.append("_");
        stringBuffer.append(index);
        if (index>1){
            stringBuffer.append("_");
            stringBuffer.append(type);
        }
        TractUtil.getInstance().addTrackUrl(stringBuffer.toString(),getActivity());
    }

    @Override
    public Callback getEmptyStatus() {
        if (isCityChannel()){
            return new CityEmptyStatus();
        }else {
            return new CommonEmptyStatus();
        }
    }

    @Override
    public void onPublishDynamicClick() {
        ARouter.getInstance().build("/module_square/activity/dynamicPublish").navigation();
    }

    @Override
    public Callback getLoadingStatus() {
        // Loading shows the placeholder page from HomeSquareChildFrontLoadingPage.
        return new HomeSquareChildFrontLoadingPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocadiableEvent(LocationDisableEvent event){
        // In the city channel this branch hides the feed and shows the scroll view. The background
        // is sized to screen width by twice that height, so a 1080-wide screen gives 1080 by 2160.
        // The button asks for permission or for GPS according to the event's disType.
        if (event.getKey()== 34){//定位禁用
            if (isCityChannel()) {
                scrollview.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivLocationBg.getLayoutParams();
                layoutParams.width = ScreenUtils.getScreenWidth();
                layoutParams.height = ScreenUtils.getScreenWidth() * 2;
                btnOpen.setOnClickListener(view -> {
                    if (event.getDisType() == 1) {
                        OSUtil.requestLocationPermiss(getActivity());
                    } else if (event.getDisType() == 2) {
                        OSUtil.requestGps(getActivity());
                    }
                });
            }
        }else if (event.getKey() == 35){
            // Once the first load has happened, the adapter's Wi-Fi flag is updated and every item
            // is redrawn.
            if (adapter!=null  && isLoaded()){
                adapter.setWifiConnect(event.isWifiOpend());
                adapter.notifyDataSetChanged();
            }
        }else if (event.getKey()==40){
            // A loaded city channel reloads with GPS marked as open.
            if (isCityChannel() && isLoaded() && adapter!=null){
                refreshData(true);
            }
        }
    }

    @Override
    public void onReloadClick() {
        // A reload passes an empty id rather than recomputing lastDynamicId.
        getPresent().getDynamicList(type,listType, "up", "", null,true,"");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportEvent(ReportContentEvent event){
        // Only the tab whose index matches the event's page reports its exposure.
        if (adapter!=null&& isLoaded() && index==event.getReportPage()){
            reportVisibleExposure();
        }
    }
    //统计曝光
    private void reportVisibleExposure(){
        if(this.adapter.getData().size()<=0){
            return;
        }
        // If scrolling recorded a position inside the list, items 0 through maxExposedPosition are
        // reported and the mark is reset; a mark of 12 in 30 items reports 13 items. Otherwise,
        // including a mark of 0, only the visible range is reported after bounds checks, so [4, 9]
        // reports items 4 to 9.
        if (maxExposedPosition>0 && maxExposedPosition<this.adapter.getData().size()){
            PMReportEventUtils.reportExposeCon(getActivity(),this.adapter.getData().subList(0,maxExposedPosition+1));
            maxExposedPosition=0;
        }else {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            int[] range = StringUtil.findRangeStaggeredGrid(layoutManager);
            if (range == null||range.length<2||range[0]<0||range[1]<0||range[1]+1>this.adapter.getData().size()){
                return;
            }
            PMReportEventUtils.reportExposeCon(getActivity(),this.adapter.getData().subList(range[0],range[1]+1));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuideEvent(ShowDynamicGuide event){
        if (isLoaded() && !isHidden()){
            // Only a loaded tab that is not hidden shows the guide.
            getPresent().showGuidePage(recyclerView,showGuide);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectBagEvent(CollectBagEvent event){
        if (adapter==null){
            return;
        }
        if (event.getKey()==52){
            // Adds the event's coins to completeCoin on each dynamicType "1" item that has a task,
            // then redraws that item.
            for (int i = 0; i <adapter.getData().size() ; i++) {
                DynamicListResponse item = (DynamicListResponse) adapter.getItem(i);
                if (TextUtils.equals("1", item.dynamicType) &&item.taskInfoVO!=null){
                    item.taskInfoVO.completeCoin+=event.getCoins();
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreshEvent(DeleteFreshEvent event){
        // Only the loaded tab whose type equals the event's tag refreshes.
        if (isLoaded() && TextUtils.equals(type,event.getTag())){
            saveLastDynamicId();
            getPresent().getDynamicList(type,listType, "up", lastDynamicId, null,true,"");
        }
    }


    @Override
    public void onDestroy() {
        // Drops any pending tip messages so none of them runs after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
