/*
 * Binds income-assistant message rows. Rows with msgType "2" show amounts in "金币" and link to
 * "我的收入记录"; all other rows use "元", show the status view and link to "我的提现记录".
 */
package com.telvavex.module_message.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvavex.module_message.R;
import com.belraren.custom.widget.textview.SuperTextView;
import com.belraren.net.http.response.entity.IncomeAssEntity;

public class IncomeAssistentAdapter extends BaseQuickAdapter<IncomeAssEntity, BaseViewHolder> {

    public IncomeAssistentAdapter() {
        super(R.layout.module_message_item_income_assistant);
    }

    @Override
    protected void convert(BaseViewHolder holder, IncomeAssEntity item) {
        // TextUtils.equals treats a null msgType as not "2", so such a row gets "元" and a visible
        // status view.
        holder.setText(R.id.tvIncomeTitle,item.msgTitle)
                .setText(R.id.tvIncomeNums,item.content)
                .setText(R.id.tvIncomeUnit,TextUtils.equals(item.msgType,"2")?"金币":"元")
                .setGone(R.id.tvIncomeStatus,!TextUtils.equals(item.msgType,"2"))
                .setText(R.id.tvIncomeTime,item.remark)
                .setText(R.id.tvAddTime,item.addTime);
        SuperTextView ssTvBottomLookMore=holder.getView(R.id.tvBottomLookMore);
        ssTvBottomLookMore.setRightString(TextUtils.equals("2",item.msgType)?"我的收入记录":"我的提现记录");
        // Registers the bottom link as a child view, so its clicks go to the adapter's item-child
        // click listener.
        holder.addOnClickListener(R.id.tvBottomLookMore);
    }
}
