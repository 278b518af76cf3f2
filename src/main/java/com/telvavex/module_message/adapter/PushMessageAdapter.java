/*
 * Binds a push message row from the first entry of its sub-message list. The add time is shown
 * relative to now through TimeUtils.getFriendlyTimeSpanByNow.
 */
package com.telvavex.module_message.adapter;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvavex.module_message.R;
import com.belraren.common.picselector.GlideEngine;
import com.belraren.net.http.response.entity.PushMsgEntity;

public class PushMessageAdapter extends BaseQuickAdapter<PushMsgEntity, BaseViewHolder> {
    public PushMessageAdapter() {
        super(R.layout.module_message_item_push_message);
    }

    @Override
    protected void convert(BaseViewHolder holder, PushMsgEntity item) {
        // Only the first sub-message is displayed. With none, the title, content and cover are
        // cleared and only the time is shown.
        if (item.subPushMsgVOList == null||item.subPushMsgVOList.size()<=0) {
            // Each view is reset explicitly because holders are reused; without the null drawable,
            // a reused row would keep the previous item's cover.
            holder.setText(R.id.tvPushMessageTitle, "")
                    .setText(R.id.tvPushMessageContent, "")
                    .setText(R.id.tvPushMessageTime, TimeUtils.getFriendlyTimeSpanByNow(item.addTime))
                    .setGone(R.id.tvPushMessageTitle, false)
                    .setGone(R.id.tvPushMessageContent, false)
                    .setImageDrawable(R.id.ivPushMessageCover, null);
            return;
        }
        // The early return above ensures get(0) has an element. The title and content views are
        // hidden when their text is empty.
        holder.setText(R.id.tvPushMessageTitle, item.subPushMsgVOList.get(0).title)
                .setText(R.id.tvPushMessageContent, item.subPushMsgVOList.get(0).text)
                .setText(R.id.tvPushMessageTime, TimeUtils.getFriendlyTimeSpanByNow(item.addTime))
                .setGone(R.id.tvPushMessageTitle, !TextUtils.isEmpty(item.subPushMsgVOList.get(0).title))
                .setGone(R.id.tvPushMessageContent, !TextUtils.isEmpty(item.subPushMsgVOList.get(0).text));
        // Loads the first sub-message's cover image through GlideEngine into the cover view.
        GlideEngine.createGlideEngine().loadImage(mContext, item.subPushMsgVOList.get(0).coverImg, holder.getView(R.id.ivPushMessageCover));
    }
}
