/*
 * Shows reply-type messages for one category named by the "fromType" intent extra, with
 * pull-to-refresh and load-more. initIntentData reads fromType. The page data, the title from
 * MsgReplyPresent and the MessageConmentAdapter are all built from it, so they depend on it being
 * read first. Refresh, load-more and retry send the same false flag and fromType, so paging is
 * left to the presenter.
 */
package com.telvavex.module_message.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvavex.module_message.R;
import com.telvavex.module_message.adapter.MessageConmentAdapter;
import com.telvavex.module_message.contract.MsgReplyContract;
import com.telvavex.module_message.present.MsgReplyPresent;
import com.belraren.common.basemvp.activity.BaseRecyclerViewActivity;
import com.belraren.common.utils.SchemeUtils;
import com.belraren.net.http.response.entity.ReplyMsgEntify;

public class MsgReplyActivity extends BaseRecyclerViewActivity<ReplyMsgEntify, MsgReplyPresent> implements MsgReplyContract.IHomeMessageView<ReplyMsgEntify> {
    /**
     * Category key from the intent; it is null when the extra is absent and is passed on as is.
     */
    private String fromType;

    @Override
    public MsgReplyPresent ProvidePresent() {
        return new MsgReplyPresent(this, this);
    }

    @Override
    public void initIntentData() {
        fromType = getIntent().getStringExtra("fromType");
    }

    @Override
    public void initData() {
        getPresent().getMessageData(true, fromType);

    }

    @Override
    public CharSequence getBarTitle() {
        // The title is looked up by the presenter from fromType rather than fixed here.
        return getPresent().getPageTitle(fromType);
    }


    @Override
    public void onDataRefresh() {
        getPresent().getMessageData(false, fromType);

    }

    /**
     * Sends the same arguments as refresh, so which page comes back is decided by the presenter.
     */
    @Override
    public void onDataLoadMore() {
        getPresent().getMessageData(false, fromType);

    }

    @Override
    public void onNetWorkErrorClick() {
        getPresent().getMessageData(false, fromType);

    }

    @Override
    public BaseQuickAdapter<ReplyMsgEntify, BaseViewHolder> getAdapter() {
        return new MessageConmentAdapter(fromType);
    }


    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public int rootLayoutBackgroundColor() {

        return R.color.color_f2f2f2;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof MessageConmentAdapter) {
            // This overload of goScheme takes an extra leading true, unlike the notification and
            // push screens.
            SchemeUtils.goScheme(true,this, ((ReplyMsgEntify) ((MessageConmentAdapter) adapter).getItem(position)).appScheme);


        }
    }

    @Override
    public boolean enableLoadMore() {
        return true;
    }

    @Override
    public boolean enableRefresh() {
        return true;
    }


}
