/*
 * Shows push messages with one layout per item type: 1 for notifications, 2 for coins (small
 * layout), 3 for activities and 4 for withdrawals, with 1 and 3 sharing a layout. Items added
 * through addData get a new type from their first sub-message before insertion: a "type" of "1"
 * becomes item type 4 and "2" becomes 2. setNewData and the constructor pass their list on as
 * given, so those entities keep their existing type. convert then binds the fields each layout
 * has.
 */
package com.telvavex.module_message.adapter;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvavex.module_message.R;
import com.belraren.common.picselector.GlideEngine;
import com.belraren.common.utils.StringUtil;
import com.belraren.net.http.response.entity.PushMsgEntity;

import java.util.Collection;
import java.util.List;

public class PushMultiMessageAdapter extends BaseMultiItemQuickAdapter<PushMsgEntity, BaseViewHolder> {


    /**
     * The list is handed to the base adapter unchanged; no type is reassigned on this path.
     */
    public PushMultiMessageAdapter(List data) {
        super(data);
        addItemType(1, R.layout.module_message_item_push_message);//通知PUSH
        addItemType(2, R.layout.module_message_item_push_message_small);//金币PUSH
        addItemType(3, R.layout.module_message_item_push_message);//活动PUSH
        addItemType(4, R.layout.module_message_item_push_message_withdraw);//提现PUSH
    }

    /**
     * Only delegates to the base adapter; no type is reassigned here.
     */
    @Override
    public void setNewData(List<PushMsgEntity> data) {
        super.setNewData(data);
    }

    @Override
    public void addData(Collection<? extends PushMsgEntity> newData) {
        addData(getData().size(), newData);
    }

    @Override
    public void addData(int position, Collection<? extends PushMsgEntity> newData) {
        // The array holds the same entity objects as newData, so setType changes the very items
        // that super.addData inserts.
        PushMsgEntity[] pushMsgEntities = newData.toArray(new PushMsgEntity[newData.size()]);
        for (int i = 0; i < pushMsgEntities.length; i++) {
            // Entities without sub-messages keep their current type.
            if (pushMsgEntities[i].subPushMsgVOList == null || pushMsgEntities[i].subPushMsgVOList.isEmpty()) {
                continue;
            }
            // "1" maps to 4 and "2" maps to 2; any other value, or null, leaves the type
            // untouched. The two checks can never both match.
            if (TextUtils.equals(pushMsgEntities[i].subPushMsgVOList.get(0).type,"1")){//如果是提现类型
                pushMsgEntities[i].setType(4);
            }
            if (TextUtils.equals(pushMsgEntities[i].subPushMsgVOList.get(0).type,"2")){//如果是金币类型
                pushMsgEntities[i].setType(2);
            }
        }
        super.addData(position, newData);
    }

    @Override
    protected void convert(BaseViewHolder holder, PushMsgEntity item) {
        // Type 1 clears and fills the same views in the same way as PushMessageAdapter.
        if (item.getItemType() == 1) {
            // A type 1 entry with no sub-messages shows only its time and clears the other views.
            if (item.subPushMsgVOList == null || item.subPushMsgVOList.size()<=0) {
                holder.setText(R.id.tvPushMessageTime, TimeUtils.getFriendlyTimeSpanByNow(item.addTime))
                        .setText(R.id.tvPushMessageTitle, "")
                        .setText(R.id.tvPushMessageContent, "")
                        .setGone(R.id.tvPushMessageTitle, false)
                        .setGone(R.id.tvPushMessageContent, false)
                        .setImageDrawable(R.id.ivPushMessageCover, null);
                return;
            }
            holder.setText(R.id.tvPushMessageTitle, item.subPushMsgVOList.get(0).title)
                    .setText(R.id.tvPushMessageContent, item.subPushMsgVOList.get(0).text)
                    .setText(R.id.tvPushMessageTime, TimeUtils.getFriendlyTimeSpanByNow(item.addTime))
                    .setGone(R.id.tvPushMessageTitle, !TextUtils.isEmpty(item.subPushMsgVOList.get(0).title))
                    .setGone(R.id.tvPushMessageContent, !TextUtils.isEmpty(item.subPushMsgVOList.get(0).text));
            GlideEngine.createGlideEngine().loadImage(mContext, item.subPushMsgVOList.get(0).coverImg, holder.getView(R.id.ivPushMessageCover));
        } else if (item.getItemType() == 2) {//金币PUSH
            // Types 2 and 4 read the first sub-message directly, and addData assigns these types
            // only when that list is not empty. Type 2 content goes through
            // StringUtil.getClickableHtml; type 4 text is set as it is.
            holder.setText(R.id.tvPushMessageTime, TimeUtils.getFriendlyTimeSpanByNow(item.addTime))
                    .setText(R.id.tvPushMessageTitle, item.subPushMsgVOList.get(0).title)
                    .setText(R.id.tvPushMessageContent, StringUtil.getClickableHtml(item.subPushMsgVOList.get(0).text));
        } else if (item.getItemType() == 3) {
            //活动
        } else if (item.getItemType() == 4) {//提现
            holder.setText(R.id.tvPushMessageTime, TimeUtils.getFriendlyTimeSpanByNow(item.addTime))
                    .setText(R.id.tvPushMessageTitle, item.subPushMsgVOList.get(0).title)
                    .setText(R.id.tvPushMessageContent, item.subPushMsgVOList.get(0).text);
        }
    }
}
