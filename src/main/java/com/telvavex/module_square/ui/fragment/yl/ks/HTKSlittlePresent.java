/*
 * Drives the little-video list fragment. It starts a load in initData, forwards load requests to
 * the model, and turns the model's results into adapter updates, error states or toasts. Tapping
 * an item opens a detail list that starts at that item, and tapping the head view opens the CP
 * page. tryLoadMoreByPosition lets the fragment fetch more items as scrolling nears the end of the
 * list.
 */
package com.telvavex.module_square.ui.fragment.yl.ks;

import android.view.View;

import com.telvavex.module_square.R;
import com.telvavex.module_square.ui.activity.SquareDetailListActivity;
import com.draralio.sdk.common.ui.mvp.YLPresenter;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.ui.cp.CpDetailActivity;
import com.draralio.sdk.ui.little.LittlePageConfig;
import com.draralio.sdk.ui.little.YLLittleType;
import com.draralio.sdk.uibase.ui.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

public
class HTKSlittlePresent extends YLPresenter<HTKuaiShouListFragment, HTKSLittleVideoModel> {
    boolean showSearch;

    @Override
    public void initIntentData() {
        super.initIntentData();
        doUITask(new Runnable() {
            @Override
            public void run() {
                if (ui.get().getArguments() != null) {
                    showSearch = ui.get().getArguments().getBoolean("show_search");
                }
            }
        });
    }


    @Override
    public void initData() {
        super.initData();
        // The first page uses load type 2. Because the list is still empty, the model asks for a
        // full redraw.
        loadMore();
    }

    void loadMore(){
        model.loadMore();
    }
    void refresh(){
        model.refresh();
    }


    void loadInitial(){
        model.loadInitial();
    }

    /**
     * Returns true only for the head view, which tells the caller the click was handled.
     */
    public boolean onProxyViewClicked(View view, int position, MediaInfo mediaInfo) {
        // CP详情
        if (view.getId() == R.id.ic_head) {
            CpDetailActivity.start(view.getContext(), mediaInfo.getProvider(), 0);
            return true;
        }
        return false;
    }

    public void onItemClicked(View view, int position, MediaInfo mediaInfo) {
        // Out-of-range positions are ignored. The detail list gets the items from position to the
        // end; for example, position 3 of 10 passes 7 items.
        if (position >= 0 && position < getDataList().size()) {
            List<MediaInfo> allDataList = getDataList();
            List<MediaInfo> dataList = new ArrayList<>();
            for (int i = 0; i < allDataList.size(); i++) {
                if (i >= position) {
                    dataList.add(allDataList.get(i));
                }
            }
            LittlePageConfig pageConfig = new LittlePageConfig().setLittleType(YLLittleType.KS)
                    .setMediaList(dataList);

            SquareDetailListActivity.start(view.getContext(), pageConfig, 1);
        }
    }
    public void notifyData(final boolean refreshAll, final int start, final int count) {
        doUITask(new Runnable() {
            @Override
            public void run() {
                ui.get().stopRefresh();
                // refreshAll redraws the whole list. Otherwise only count items starting at start
                // are inserted.
                if (refreshAll) {
                    ui.get().adapter.notifyDataSetChange();
                } else {
                    ui.get().adapter.notifyItemRangeInsert(start, count);
                }
            }
        });
    }

    public void onError(int errCode, String message, final String stack) {
        doUITask(new Runnable() {
            @Override
            public void run() {
                // With no items, a no-network state is shown. With items, the loading view is just
                // dismissed so the list stays visible.
                if (model.getDataList().size() == 0) {
                    ui.get().onError(LoadingView.Type.NONET, stack);
                } else {
                    ui.get().onError(LoadingView.Type.DISMISS, stack);
                }
            }
        });
    }

    public List<MediaInfo> getDataList() {
        return model.getDataList();
    }

    public void onNoData(final String s) {
        doUITask(new Runnable() {
            @Override
            public void run() {
                ui.get().stopRefresh();
                showToast(s);
            }
        });
    }

    public void tryLoadMoreByPosition(int position) {
        // Loads once the position is within 4 of the end: with 8 items, position 5 triggers (8 <
        // 9) but position 4 does not. Repeated calls are dropped by the model while it is loading.
        if (getDataList().size() < position + 4) {
            loadInitial();
        }
    }
}
