/*
 * Binds withdrawal records: application time, account, amount converted from hundredths to yuan,
 * and the reason. A status icon is chosen from the status string: "1" gives the waiting icon, "4"
 * the success icon, and any other value, including null, the failure icon. The reason row is shown
 * for every status except "1" and "4".
 */
package com.telvavex.module_mine.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvavex.module_mine.R;
import com.belraren.common.utils.StringUtil;
import com.belraren.net.http.response.entity.IncomeEntity;

/***
 * 我的收益 模块
 */
public class WithDrawRecordAdapter extends BaseQuickAdapter<IncomeEntity, BaseViewHolder> {

    public WithDrawRecordAdapter() {
        super(R.layout.module_mine_item_withdraw_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, IncomeEntity item) {
        holder.setText(R.id.tvTime,String.format("申请时间：%s",item.applyTime));
        holder.setText(R.id.tvTitle,item.accountInfo);
        // A stored 1250 is shown as the formatted value of 12.5 followed by "元".
        holder.setText(R.id.tvMoney,String.format("提现金额：%s元",StringUtil.formatDouble(item.money/100.0)));
        holder.setText(R.id.tvReasonContent, String.format("%s", item.reason));
        //“成功”与“申请中”不显示
        boolean isShowReason = !"4".equals(item.status)&&!"1".equals(item.status);
        // When hidden, the library makes the row invisible rather than gone, so its space remains.
        holder.setVisible(R.id.rlReason, isShowReason);

        // TextUtils.equals is null-safe, so a null status falls through to the failure icon.
        if (TextUtils.equals("1",item.status)) {
            holder.setImageResource(R.id.ivWithDrawStatus,R.drawable.income_withdraw_waiting);
        }else if(TextUtils.equals("4",item.status)){
            holder.setImageResource(R.id.ivWithDrawStatus,R.drawable.income_withdraw_ok);
        }else {
            holder.setImageResource(R.id.ivWithDrawStatus,R.drawable.income_withdraw_fail);
        }
    }
}
