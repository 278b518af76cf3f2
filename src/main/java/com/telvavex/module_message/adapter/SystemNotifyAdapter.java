/*
 * Binds system notification rows. Each row sets its relative time, then places a newly inflated
 * title-and-content view inside the row's bubble container. The bubble remembers the view it holds
 * through a tag, so a reused holder drops the old content before the new one is added.
 */
package com.telvavex.module_message.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvavex.module_message.R;
import com.belraren.net.http.response.entity.ReplyMsgEntify;

public class SystemNotifyAdapter extends BaseQuickAdapter<ReplyMsgEntify, BaseViewHolder> {

    public SystemNotifyAdapter() {
        super(R.layout.module_message_item_system_notify);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReplyMsgEntify item) {
        // All binding goes through addNotifyView, which calls getBubbleView to set the time.
        addNotifyView(holder, item);
    }

    /**
     * Each bind inflates a new text view and appends it to the bubble, replacing the one added by
     * the previous bind. The null root means the
     * layout's root layout attributes are not applied.
     */
    private void addNotifyView(BaseViewHolder holder, ReplyMsgEntify item) {
        View notifyView = LayoutInflater.from(mContext).inflate(R.layout.module_message_item_text_type, null);
        TextView tvSystemNotifyContent = notifyView.findViewById(R.id.tvSystemNotifyContent);
        TextView tvSystemNotifyTitle = notifyView.findViewById(R.id.tvSystemNotifyTitle);
        RelativeLayout bubbleView = getBubbleView(holder, item);
        // The tag key is the bubble's own id. Anything other than a View under that key, such as
        // null on the first bind, means there is nothing to remove.
        Object oldNotifyView = bubbleView.getTag(R.id.rlLeftMessage);
        if (oldNotifyView instanceof View) {
            bubbleView.removeView((View) oldNotifyView);
        }
        bubbleView.addView(notifyView);
        bubbleView.setTag(R.id.rlLeftMessage, notifyView);
        tvSystemNotifyContent.setText(item.content);
        tvSystemNotifyTitle.setText(item.msgTitle);
        // The title is hidden when msgTitle is empty or null; the content is always set.
        tvSystemNotifyTitle.setVisibility(TextUtils.isEmpty(item.msgTitle) ? View.GONE : View.VISIBLE);
    }


    /**
     * Besides returning the bubble container, this sets the row's time text, so calling it also
     * binds the time.
     */
    public RelativeLayout getBubbleView(BaseViewHolder holder, ReplyMsgEntify item) {
        holder.setText(R.id.tvSystemNotifyTime, TimeUtils.getFriendlyTimeSpanByNow(item.addTime));
        return holder.getView(R.id.rlLeftMessage);
    }
}
