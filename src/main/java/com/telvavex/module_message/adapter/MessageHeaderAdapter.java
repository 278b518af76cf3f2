/*
 * Binds header entries of the message list with a title, an icon resource and an unread count.
 */
package com.telvavex.module_message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvavex.module_message.R;
import com.belraren.net.http.response.entity.HomeMesageEntity;

public class MessageHeaderAdapter extends BaseQuickAdapter<HomeMesageEntity, BaseViewHolder> {

    public MessageHeaderAdapter() {
        super(R.layout.module_message_item_mesage_header);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeMesageEntity item) {
        // Unlike MessageAdapter, this badge text has no cap, so 150 shows "150". The badge is
        // hidden when the count is 0 or less.
        holder.setText(R.id.tvMessageHeaderTitle, item.getTitle())
                .setGone(R.id.tvMessageHeaderNum, item.getUnReadUnms() > 0)
                .setText(R.id.tvMessageHeaderNum, String.valueOf(item.getUnReadUnms()))
                .setImageResource(R.id.ivMessageHeaderCover, item.getIconRes());
    }
}
