// Stand-in for the draralio content SDK (not available here): ad row of the related list; the ad slot fills it when
// bound.
package com.draralio.sdk.ui.video.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.ui.recycle.BaseViewHolder;
import com.draralio.sdk.data.entity.IAdEngine;
import com.draralio.sdk.ylad.engine.IYLAdEngine;

import java.util.List;

public class VideoAdItemHolder extends BaseViewHolder<IAdEngine> {

    public VideoAdItemHolder(Context context, ViewGroup parent) {
        super(new FrameLayout(context));
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onBind(IAdEngine data, List<Object> payloads) {
        ((ViewGroup) itemView).removeAllViews();
        if (data instanceof IYLAdEngine) {
            ((IYLAdEngine) data).request((ViewGroup) itemView);
        }
    }
}
