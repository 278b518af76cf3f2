/*
 * Binds one home message per row: title, edit time, icon resource, optional HTML content and an
 * unread badge.
 */
package com.telvavex.module_message.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvavex.module_message.R;
import com.belraren.common.utils.StringUtil;
import com.belraren.net.http.response.entity.HomeMesageEntity;

public class MessageAdapter extends BaseQuickAdapter<HomeMesageEntity, BaseViewHolder> {


    public MessageAdapter() {
        super(R.layout.module_message_item_message);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeMesageEntity item) {
        // The content is shown only when it is not empty, and it goes through
        // StringUtil.getClickableHtml. The badge appears only for counts above 0 and caps its
        // text: 100 shows "···", while 99 shows "99".
        holder.setGone(R.id.tvMessageContent, !TextUtils.isEmpty(item.getContent()))
                .setText(R.id.tvMessageTitle, item.getTitle())
                .setText(R.id.tvMessageTime, item.getEditTime())
                .setText(R.id.tvMessageContent, StringUtil.getClickableHtml(item.getContent()))
                .setText(R.id.tvMesageNumber, item.getUnReadUnms() > 99 ? "···" : String.valueOf(item.getUnReadUnms()))
                .setGone(R.id.tvMesageNumber, item.getUnReadUnms() > 0)
                .setImageResource(R.id.ivMessageCover, item.getIconRes());
    }
}
