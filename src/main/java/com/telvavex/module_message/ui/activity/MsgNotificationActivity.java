/*
 * Lists notifications in a refreshable list, loaded page by page through SystemNotifyPresent,
 * which hands each page back to showMsgList. Every request sends pageIndex and each delivered page
 * increments it, so pull-to-refresh asks for the next index rather than reloading the same one.
 * Each page is reversed and inserted above the current items. The list is then positioned at the
 * last item of the inserted block. Tapping an item opens its appScheme.
 */
package com.telvavex.module_message.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvavex.module_message.R;
import com.telvavex.module_message.adapter.SystemNotifyAdapter;
import com.telvavex.module_message.contract.SystemNotifyContract;
import com.telvavex.module_message.present.SystemNotifyPresent;
import com.belraren.common.basemvp.activity.BaseRecyclerViewActivity;
import com.belraren.common.utils.SchemeUtils;
import com.belraren.net.http.response.entity.ReplyMsgEntify;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:    通知
 */

public class MsgNotificationActivity extends BaseRecyclerViewActivity<ReplyMsgEntify, SystemNotifyPresent> implements SystemNotifyContract.IHomeMessageView<ReplyMsgEntify> {
    /**
     * Count of pages already delivered. It starts at 0 and only showMsgList advances it.
     */
    private int pageIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public SystemNotifyPresent ProvidePresent() {
        return new SystemNotifyPresent(this, this);
    }

    @Override
    public void initData() {
        // The first load passes true and later requests pass false; the presenter decides what the
        // flag does.
        getPresent().getMessageData(true, pageIndex);
    }


    @Override
    public void onDataRefresh() {
        getPresent().getMessageData(false, pageIndex);

    }


    @Override
    public void onNetWorkErrorClick() {
        getPresent().getMessageData(false, pageIndex);

    }

    @SuppressWarnings("ALL")
    @Override
    public BaseQuickAdapter getAdapter() {
        return new SystemNotifyAdapter();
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
        if (adapter instanceof SystemNotifyAdapter) {
            // The item is cast to ReplyMsgEntify and its appScheme handed to SchemeUtils.
            SchemeUtils.goScheme(this, ((ReplyMsgEntify) ((SystemNotifyAdapter) adapter).getItem(position)).appScheme);


        }
    }


    @Override
    public void showMsgList(List<ReplyMsgEntify> list) {
        List<ReplyMsgEntify> retList = new ArrayList<>();

        // Inserting at index 0 reverses the page, e.g. [a, b, c] becomes [c, b, a]. The result is
        // then inserted at the top of the adapter, above the newer items.
        for (int i = 0; i < list.size(); i++) {
            retList.add(0, list.get(i));
        }
        getBaseAdapter().addData(0, retList);
        // Only the first page can show the empty layout; an empty later page still reaches
        // setSelectPosition and showContentLayout.
        if (pageIndex == 0) {
            if (list.size() == 0) {
                showEmptyLayout();

            } else {
                // After the prepend, index list.size() - 1 is the bottom of the new block; for
                // example, a page of 3 selects position 2.
                setSelectPosition(list.size() - 1);

                showContentLayout();
            }
        } else {
            setSelectPosition(list.size() - 1);
            showContentLayout();
        }


        // Advances even for an empty page, so the next request uses the following index.
        pageIndex++;
    }


    @Override
    public boolean enableRefresh() {
        return true;
    }

    /**
     * @return activity标题名
     */
    @Override
    public CharSequence getBarTitle() {
        return "通知";
    }
}
