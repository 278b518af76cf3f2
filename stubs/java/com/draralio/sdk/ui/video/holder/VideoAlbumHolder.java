// Stand-in for the draralio content SDK (not available here): album row in the long-video page header; a click opens
// the album panel.
package com.draralio.sdk.ui.video.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.ui.recycle.BaseViewHolder;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.uibase.util.UiUtil;

public class VideoAlbumHolder extends BaseViewHolder<Object> {
    private OnHeadClickListener headClickListener;

    public VideoAlbumHolder(Context context, ViewGroup parent) {
        super(new TextView(context));
        int padding = UiUtil.dip2px(context, 12);
        itemView.setPadding(padding, padding, padding, padding);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        ((TextView) itemView).setText("合辑");
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headClickListener != null) {
                    headClickListener.onClick(v, 0);
                }
            }
        });
    }

    public void setOnHeadClickListener(OnHeadClickListener listener) {
        this.headClickListener = listener;
    }

    public void updateAlbumInfo(MediaInfo mediaInfo) {
        if (mediaInfo != null && mediaInfo.getAlbumInfo() != null) {
            ((TextView) itemView).setText("合辑 · 第" + mediaInfo.getAlbumInfo().getOrder_num() + "集");
        }
    }
}
