/*
 * Binds reply and comment messages: sender nickname, message title, time, interaction text, the
 * commented content and a circular avatar loaded through GlideEngine.
 */
package com.telvavex.module_message.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvavex.module_message.R;
import com.belraren.common.picselector.GlideEngine;
import com.belraren.net.http.response.entity.ReplyMsgEntify;

public class MessageConmentAdapter extends BaseQuickAdapter<ReplyMsgEntify, BaseViewHolder> {

    public MessageConmentAdapter(String squareBg) {
        super(R.layout.module_message_item_message_comment);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReplyMsgEntify item) {
        // The interaction text view is hidden when interactContent is empty or null; the other
        // text fields are set as given.
        holder.setText(R.id.tvMessageUserName, item.nickName)
                .setText(R.id.tvMessageType, item.msgTitle)
                .setText(R.id.tvMessageCommentTime, item.addTime)
                .setGone(R.id.tvMessageCommentContent, !TextUtils.isEmpty(item.interactContent))
                .setText(R.id.tvMessageCommentContent, item.interactContent)
                .setText(R.id.tvMessageCommentTitle, item.content);
        // The avatar is loaded on every bind, so a reused row shows this item's headPic instead of
        // the previous one.
        GlideEngine.createGlideEngine().loadCircleImage(mContext, item.headPic, holder.getView(R.id.ivMessageUserCover));
    }
}
