/*
 * Binds income records into one SuperTextView per row. The description goes on the left, wrapped
 * at 16 by StringUtil.autoSplit, with the amount on the right and the converted creation time
 * underneath. The type given at construction picks the unit: "C1" shows coins as whole gold coins,
 * any other value shows coins divided by 100 as yuan.
 */
package com.telvavex.module_mine.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvavex.module_mine.R;
import com.belraren.common.utils.BelraRenTimeUtils;
import com.belraren.common.utils.StringUtil;
import com.belraren.custom.widget.textview.SuperTextView;
import com.belraren.net.http.response.entity.IncomeEntity;

/***
 * 我的收益 模块
 */
public class MyIncomeChildAdapter extends BaseQuickAdapter<IncomeEntity, BaseViewHolder> {
    /**
     * Fixed for the adapter's lifetime; compared with "C1" using null-safe TextUtils.equals.
     */
    private String type;

    public MyIncomeChildAdapter(String type) {
        super(R.layout.module_mine_fragment_myincome_child_subview);
        this.type = type;
    }

    @Override
    public void loadMoreEnd() {
        // Passing true to the library hides the end-of-list footer, so every plain loadMoreEnd()
        // call ends loading without showing a "no more" view.
        super.loadMoreEnd(true);
    }

    @Override
    protected void convert(BaseViewHolder holder, IncomeEntity item) {
        SuperTextView stvIncome = holder.getView(R.id.stvIncome);
        stvIncome.setLeftString(StringUtil.autoSplit(item.cashDesc, 16));
        if(TextUtils.equals(type,"C1")){
            // A plus sign is added only for positive values: 50 becomes "+50金币", while -20 stays
            // "-20金币" and 0 shows "0金币".
            stvIncome.setRightString(String.format("%s", item.coins > 0 ? String.format("+%s金币", item.coins) : String.format("%s金币", item.coins)));
        }else {
            // Amounts are stored in hundredths of a yuan: 250 becomes 2.5 before formatting and is
            // prefixed with "+". Zero and negative values get no sign added.
            stvIncome.setRightString(String.format("%s", item.coins > 0 ? String.format("+%s元", StringUtil.formatDouble(item.coins/100.0)) : String.format("%s元", StringUtil.formatDouble(item.coins/100.0))));
        }
        stvIncome.setLeftBottomString(BelraRenTimeUtils.stringToString(item.createTime));
    }
}
