package com.belraren.common.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表滑到底部时触发一次onLoadMore,加载完成调用onLoadingFinish后才会再次触发
 */
public abstract class RecycleScrollListener extends RecyclerView.OnScrollListener {

    private boolean loading = false;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (loading || dy <= 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        if (lastVisible >= layoutManager.getItemCount() - 1) {
            loading = true;
            onLoadMore();
        }
    }

    /**
     * 本页加载结束
     */
    public void onLoadingFinish() {
        loading = false;
    }

    /**
     * 加载下一页
     */
    public abstract void onLoadMore();
}
