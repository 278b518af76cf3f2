// Stand-in for the draralio content SDK (not available here): full-page ad item of the short-video list; the ad slot
// fills the page when bound.
package com.draralio.sdk.ui.little;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.ui.recycle.BaseViewHolder;
import com.draralio.sdk.data.entity.IAdEngine;
import com.draralio.sdk.ylad.engine.IYLAdEngine;

import java.util.List;

public class YLLittleAdViewHolder extends BaseViewHolder<IAdEngine> {

    public YLLittleAdViewHolder(Context context, ViewGroup parent) {
        super(new FrameLayout(context));
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onBind(IAdEngine data, List<Object> payloads) {
        ((ViewGroup) itemView).removeAllViews();
        if (data instanceof IYLAdEngine) {
            ((IYLAdEngine) data).request((ViewGroup) itemView);
        }
    }
}
