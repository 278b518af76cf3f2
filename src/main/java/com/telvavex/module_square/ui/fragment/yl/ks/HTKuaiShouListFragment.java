/*
 * Shows a two-column grid of little-video items backed by the presenter's data list, with a
 * full-width loading footer after the data rows. Pull-to-refresh calls presenter.refresh, an idle
 * scroll passes the last fully visible position to presenter.tryLoadMoreByPosition, and the retry
 * listener on the loading view calls presenter.loadMore. The presenter reports back through
 * stopRefresh and onError, which check for null because the views they touch are only assigned in
 * initView. Item clicks go to the presenter, which may handle them as a proxy-view click before
 * the plain item click. Top icons for the game entry and for search appear only when
 * presenter.showSearch is set and the stored preferences enable them.
 */
package com.telvavex.module_square.ui.fragment.yl.ks;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telvavex.module_square.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.draralio.sdk.common.ui.inter.OnItemClickListener;
import com.draralio.sdk.common.ui.mvp.YLBaseFragment;
import com.draralio.sdk.common.ui.recycle.BaseViewHolder;
import com.draralio.sdk.common.ui.recycle.IViewHolderCreator;
import com.draralio.sdk.common.ui.recycle.YLRecycleAdapter;
import com.draralio.sdk.common.util.Item;
import com.draralio.sdk.common.util.Preference;
import com.draralio.sdk.common.util.ToastUtil;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.ui.feed.LoadingFooterHolder;
import com.draralio.sdk.ui.littlevideo.KSLittleVideoViewHolder;
import com.draralio.sdk.ui.search.YlSearchActivity;
import com.draralio.sdk.ui.view.TopContainer;
import com.draralio.sdk.ui.web.WebActivity;
import com.draralio.sdk.uibase.ui.widget.LoadingView;
import com.draralio.sdk.uibase.util.UiUtil;

public class HTKuaiShouListFragment extends YLBaseFragment<HTKSlittlePresent> {
    YLRecycleAdapter<MediaInfo> adapter;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    LoadingView loadingView;
    GridLayoutManager layoutManager;
    RelativeLayout ksTitleLayout;
    TopContainer topContainer;
    /**
     * Column count of the grid; the span lookup also returns it so that the footer row fills the
     * whole width.
     */
    public static final int spanCount = 2;

    /**
     * Stores show_search as false in the arguments bundle before the fragment is returned.
     */
    public static HTKuaiShouListFragment newInstance() {

        Bundle bundle = new Bundle();
        bundle.putBoolean("show_search", false);
        HTKuaiShouListFragment fragment = new HTKuaiShouListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        // Inflates with a null parent, so the root view's layout_* attributes are not resolved
        // against a container here.
        return inflater.inflate(R.layout.yl_fragment_little_video, null);
    }

    @Override
    public void initView(View rootView) {
        ksTitleLayout = (RelativeLayout) rootView.findViewById(R.id.ks_title);
        topContainer = (TopContainer) rootView.findViewById(R.id.top_container);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }
        });
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_video);
        recyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), spanCount);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Rows past the last data index, that is the loading footer, span both columns and
                // data rows span one. With 10 items, positions 0 to 9 take one column each and
                // position 10 takes the full width.
                if (position > presenter.getDataList().size() - 1)
                    return spanCount;
                return 1;
            }
        });
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Even adapter positions get a right inset and odd ones a left inset, each half of
                // 5dp, so the gap between two neighbouring cells totals 5dp. At 2x density dip2px
                // gives 10px, which leaves 5px on each side.
                if (parent.getChildAdapterPosition(view) % 2 == 0) {
                    outRect.right = (int) UiUtil.dip2px(view.getContext(), 5) / 2;
                } else {
                    outRect.left = (int) UiUtil.dip2px(view.getContext(), 5) / 2;
                }
            }
        });

        loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
        // Starts hidden; only a retry or onError shows it.
        loadingView.dismiss();
        // A retry shows the loading state again and asks for the next page rather than a full
        // refresh.
        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                loadingView.show();
                presenter.loadMore();
            }
        });

        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                loadingView.show();
                presenter.loadMore();
            }
        });


        // Data rows are KSLittleVideoViewHolder instances that are handed the grid layout manager,
        // and the footer uses LoadingFooterHolder.
        adapter = new YLRecycleAdapter<MediaInfo>()
                .itemCreator(new IViewHolderCreator<MediaInfo>() {
                    @Override
                    public BaseViewHolder<MediaInfo> createViewHolder(Context context, ViewGroup parent, int viewType) {
                        KSLittleVideoViewHolder holder = new KSLittleVideoViewHolder(context, com.draralio.sdk.ui.R.layout.yl_item_qsvideoview);
                        holder.setLayoutManager(layoutManager);
                        return holder;
                    }
                })
                .footCreator(new IViewHolderCreator<Object>() {
                    @Override
                    public BaseViewHolder<Object> createViewHolder(Context context, ViewGroup parent, int viewType) {
                        return new LoadingFooterHolder(context, parent);
                    }
                })
                .clickListener(new OnItemClickListener<MediaInfo>() {
                    @Override
                    public void onClick(View view, int position, MediaInfo data) {
                        handleItemClick(view, position, data);
                    }

                    public void handleItemClick(View view, int position, MediaInfo data) {
                        // onProxyViewClicked gets the first chance at the click; only when it
                        // returns false is the click passed on as a normal item click.
                        if (!presenter.onProxyViewClicked(view, position, data))
                            presenter.onItemClicked(view, position, data);
                    }
                });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // More data is requested only when scrolling stops, not on every scroll frame.
                // findLastCompletelyVisibleItemPosition returns -1 when no item is fully visible,
                // and the check below skips that case.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastPos = layoutManager.findLastCompletelyVisibleItemPosition();
                    if (lastPos >= 0) {
                        presenter.tryLoadMoreByPosition(lastPos);
                    }
                }
            }
        });

        // The adapter gets the presenter's list, which the span lookup also reads to tell data
        // rows from the footer, so both depend on the same item count.
        adapter.setDataList(presenter.getDataList());
        recyclerView.setAdapter(adapter);
        // Runs last, after topContainer and ksTitleLayout have been found.
        showTopIcons();
    }

    /**
     * 小玩法和搜索icon
     */
    private void showTopIcons() {
        // Each enabled icon is added to the top container with its image URL from preferences and
        // makes the title bar visible. If neither preference is set, the title bar keeps the
        // visibility it has in the layout.
        if (presenter.showSearch) {
            if (Preference.instance().getBoolean(Item.PREF_GAME_CONFIG_DISPLAY)) {//显示小玩法icon
                String iconUrl = Preference.instance().getString(Item.PREF_GAME_CONFIG_ICURL);
                topContainer.addImageIcon(iconUrl, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The landing URL is read at click time, so a preference change made after
                        // the icon was added still takes effect.
                        String landUrl = Preference.instance().getString(Item.PREF_GAME_CONFIG_LANDURL);
                        WebActivity.start(getActivity(), landUrl, "");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                ksTitleLayout.setVisibility(View.VISIBLE);
            }

            if (Preference.instance().getBoolean(Item.PREF_SEARCH_CONFIG_DISPLAY)) {//显示搜索icon
                String iconUrl = Preference.instance().getString(Item.PREF_SEARCH_CONFIG_ICURL);
                topContainer.addImageIcon(iconUrl, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YlSearchActivity.start(getActivity());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                ksTitleLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    public void onError(LoadingView.Type type, String msg) {
        // Ends any pull-to-refresh spinner first, so a failed refresh does not leave it spinning.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // A missing type is treated as no network, so a null type shows the fixed failure string
        // instead of msg.
        if (type == null) {
            type = LoadingView.Type.NONET;
        }
        if (LoadingView.Type.NONET == type) {
            ToastUtil.show(getContext(), R.string.yl_ub_fail_data);
        } else {
            ToastUtil.show(getContext(), msg);
        }
        if (loadingView != null) {
            loadingView.show(type);
        }
    }
}
