// Stand-in for the draralio content SDK (not available here): "loading / no more" row at the end of a list.
package com.draralio.sdk.ui.feed;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.ui.recycle.BaseViewHolder;
import com.draralio.sdk.uibase.util.UiUtil;

public class LoadingFooterHolder extends BaseViewHolder<Object> {

    public LoadingFooterHolder(Context context, ViewGroup parent) {
        super(new TextView(context));
        TextView text = (TextView) itemView;
        text.setGravity(Gravity.CENTER);
        int padding = UiUtil.dip2px(context, 12);
        text.setPadding(padding, padding, padding, padding);
        text.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        upDateLoadingStyle(Style.LOADING);
    }

    public void upDateLoadingStyle(Style style) {
        ((TextView) itemView).setText(style == Style.NO_DATA ? "没有更多了" : "加载中…");
    }

    public enum Style {
        LOADING, NO_DATA
    }
}
