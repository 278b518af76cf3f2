/*
 * Shows pushed messages in a refreshable list whose pages come from PushMsgPresent through
 * showMsgList. pageIndex is sent with every request and advanced for each delivered page. Each
 * page is reversed and prepended, and the list is then positioned at the last item of that block.
 * Item taps need a login. If the first sub-message then carries an appScheme, the tap records a
 * view-stack exit with the item's seqId and opens that scheme. getAdapter supplies a
 * PushMultiMessageAdapter, and onItemClick also accepts a PushMessageAdapter.
 */
package com.telvavex.module_message.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvavex.module_message.R;
import com.telvavex.module_message.adapter.PushMessageAdapter;
import com.telvavex.module_message.adapter.PushMultiMessageAdapter;
import com.telvavex.module_message.contract.PushMsgContract;
import com.telvavex.module_message.present.PushMsgPresent;
import com.belraren.common.basemvp.activity.BaseRecyclerViewActivity;
import com.belraren.common.utils.PMReportEventUtils;
import com.belraren.common.utils.SchemeUtils;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.net.http.response.entity.PushMsgEntity;

import java.util.ArrayList;
import java.util.List;

public class MsgPushActivity extends BaseRecyclerViewActivity<PushMsgEntity, PushMsgPresent> implements PushMsgContract.IHomeMessageView<PushMsgEntity> {

    /**
     * Page cursor: 0 before the first page, incremented only by showMsgList.
     */
    private int pageIndex;

    @Override
    public int getContentViewId() {
        return R.layout.module_message_activity_msg_push;
    }


    @Override
    public PushMsgPresent ProvidePresent() {
        return new PushMsgPresent(this, this);
    }

    @Override
    public void initData() {
        getPresent().getMessageData(true, pageIndex);

    }

    @Override
    public BaseQuickAdapter<PushMsgEntity, BaseViewHolder> getAdapter() {
        // Starts with an empty list; items arrive only through showMsgList.
        return new PushMultiMessageAdapter(new ArrayList<>());
    }

    @Override
    public void onDataRefresh() {
        getPresent().getMessageData(false, pageIndex);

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
    public void onNetWorkErrorClick() {
        getPresent().getMessageData(false, pageIndex);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // isLogin(true) gates every tap; when it returns false nothing is reported or opened.
        if (!UserInfoUtil.isLogin(true)) return;

        if (adapter instanceof PushMessageAdapter) {
            // Only the first entry of subPushMsgVOList is read, so that list must hold at least
            // one element or get(0) throws.
            if (!TextUtils.isEmpty(((PushMessageAdapter) adapter).getItem(position).subPushMsgVOList.get(0).appScheme)) {
                // The exit id is "s_" plus seqId; for example, seqId 42 gives "s_42". It is
                // recorded before navigating.
                PMReportEventUtils.setViewStackExit0(-1, "s_" + ((PushMessageAdapter) adapter).getItem(position).seqId);

                SchemeUtils.goScheme(this, ((PushMessageAdapter) adapter).getItem(position).subPushMsgVOList.get(0).appScheme);

            }

        } else if (adapter instanceof PushMultiMessageAdapter) {
            if (!TextUtils.isEmpty(((PushMultiMessageAdapter) adapter).getItem(position).subPushMsgVOList.get(0).appScheme)) {

                // Items of type 2 also report a "wordLink" button click with an empty second
                // argument before the exit is recorded.
                if(((PushMultiMessageAdapter) adapter).getItem(position).getType() == 2) {
                    PMReportEventUtils.reportButtonClick(this,
                            "", "wordLink");
                }
                PMReportEventUtils.setViewStackExit0(-1, "s_" + ((PushMultiMessageAdapter) adapter).getItem(position).seqId);

                SchemeUtils.goScheme(this, ((PushMultiMessageAdapter) adapter).getItem(position).subPushMsgVOList.get(0).appScheme);

            }
        }
     }


    @Override
    public void showMsgList(List<PushMsgEntity> list) {
        List<PushMsgEntity> retList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            // Reverses the page, e.g. [a, b, c] becomes [c, b, a], before prepending it.
            retList.add(0, list.get(i));
        }
        // Reversing and inserting at 0 puts the whole page above the existing items; for example,
        // a page [a, b, c] lands as c, b, a on top.
        getBaseAdapter().addData(0, retList);
        // Only the first page can show the empty layout; an empty later page still switches to
        // content.
        if (pageIndex == 0) {
            if (list.size() == 0) {
                showEmptyLayout();

            } else {
                setSelectPosition(list.size() - 1);

                showContentLayout();
            }
        } else {
            setSelectPosition(list.size() - 1);
            showContentLayout();
        }


        // Advances even for an empty page, so the next refresh asks for the following index.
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
        return "消息推送";
    }
}
