/*
 * Lists split amounts, converting each stored money value from hundredths to yuan with a "元"
 * suffix, and draws a divider between rows.
 */
package com.telvavex.module_mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvavex.module_mine.R;
import com.belraren.common.utils.StringUtil;
import com.belraren.net.http.response.entity.SplitEntity;

public class SplitAdapter extends BaseQuickAdapter<SplitEntity, BaseViewHolder> {

    public SplitAdapter() {
        super(R.layout.module_mine_split_money);
    }

    @Override
    protected void convert(BaseViewHolder helper, SplitEntity item) {
        helper.setText(R.id.tvMoney,StringUtil.formatDoubleOnePoint2(item.money/100.0)+"元");
        // The library shows the view when the flag is true and hides it otherwise, so the divider
        // appears on every row except the last adapter position. With three items and no header,
        // positions 0 and 1 show it and position 2 does not.
        helper.setGone(R.id.viewLine,helper.getAdapterPosition()!=getItemCount()-1);
    }
}
