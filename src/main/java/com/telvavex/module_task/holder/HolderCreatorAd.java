/*
 * Factory that the banner view calls to build each page holder, passing every holder the same
 * stored Context.
 */
package com.telvavex.module_task.holder;

import android.content.Context;

import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;

public class HolderCreatorAd implements HolderCreator {
    /**
     * 上下文
     */
    private Context context;

    public HolderCreatorAd(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder createViewHolder() {
        // Each call makes a fresh holder, so holders share only the context.
        return new TaskBannerHolder(context);
    }
}
