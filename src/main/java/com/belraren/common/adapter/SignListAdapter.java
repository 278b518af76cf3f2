/*
 * Binds daily coin sign-in rows: status 2 means signed, showing the received icon, no coin text
 * and 已签 in color_F26B59; otherwise the coin count and a day label in black_40.
 */
package com.belraren.common.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belraren.common.R;
import com.belraren.net.http.response.entity.SignListDate;

public class SignListAdapter extends BaseQuickAdapter<SignListDate, BaseViewHolder> {
    public SignListAdapter() {
        super(R.layout.item_sign_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignListDate item) {
        // The day number comes from the row position, not the item, so row 0 reads "1天" and the
        // list must start at day one in order.
        helper.setImageResource(R.id.ivSignStatus, item.daySignStatus == 2 ? R.drawable.icon_sign_gold_receive : R.drawable.icon_sign_gold)
                .setText(R.id.tvSignCoins, item.daySignStatus == 2 ? "" : String.valueOf(item.coins))
                .setText(R.id.tvSignDay, item.daySignStatus == 2 ? "已签" : String.format("%s天", helper.getAdapterPosition() + 1))
                .setTextColor(R.id.tvSignDay, ContextCompat.getColor(mContext, item.daySignStatus == 2 ? R.color.color_F26B59 : R.color.black_40));
    }
}
