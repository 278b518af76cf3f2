/*
 * Supplies the single item layout for a marquee view and fills it from a QueryMarqueeResponse: an
 * HTML text line naming the user and the coin amount, plus a circle-cropped avatar loaded by
 * Glide.
 */
package com.telvavex.module_task.adapter;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.telvavex.module_task.R;
import com.belraren.net.http.response.QueryMarqueeResponse;
import com.xj.marqueeview.base.ItemViewDelegate;
import com.xj.marqueeview.base.ViewHolder;

public class MarqueeViewAdapter implements ItemViewDelegate<QueryMarqueeResponse> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.module_task_marqueeview_item;
    }

    @Override
    public void convert(ViewHolder holder, QueryMarqueeResponse item, int position) {
        TextView tvMqDesc = holder.getView(R.id.tvMqDesc);
        // Html.fromHtml turns the font tag into a coloured span, so only the coin amount and its
        // unit are tinted.
        tvMqDesc.setText(Html.fromHtml(item.nickName + " 获得 <font color='#F26B59'>" + item.coins + "金币</font> 奖励"));
        ImageView ivMqHead = holder.getView(R.id.ivMqHead);
        Glide.with(ivMqHead).load(item.headPic).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivMqHead);
    }

    @Override
    public boolean isForViewType(QueryMarqueeResponse item, int position) {
        // Accepts every item, so this delegate handles all positions.
        return true;
    }
}
