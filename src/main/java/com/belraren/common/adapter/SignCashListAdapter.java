/*
 * Binds sign-in cash rows for day milestones: days 7, 14, 21 and 30 each get their own icon,
 * swapped for a received variant when daySignStatus is 2. Each row with a video reward also shows
 * the rmb amount divided by 100 and a day label.
 */
package com.belraren.common.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belraren.common.R;
import com.belraren.net.http.response.entity.SignListDate;

public class SignCashListAdapter extends BaseQuickAdapter<SignListDate, BaseViewHolder> {
    public SignCashListAdapter() {
        super(R.layout.item_sign_cash_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignListDate item) {
        // Any other day value sets no icon, so the row keeps whatever the layout or a recycled
        // holder last showed.
        switch (item.day) {
            case 7:
                helper.setImageResource(R.id.ivSignStatus, item.daySignStatus == 2 ? R.drawable.icon_sign_seven_cash_receive : R.drawable.icon_sign_seven_cash);
                break;
            case 14:
                helper.setImageResource(R.id.ivSignStatus, item.daySignStatus == 2 ? R.drawable.icon_sign_fourteenn_cash_receive : R.drawable.icon_sign_fourteen_cash);
                break;
            case 21:
                helper.setImageResource(R.id.ivSignStatus, item.daySignStatus == 2 ? R.drawable.icon_sign_twentyone_cash_receive : R.drawable.icon_sign_twentyone_cash);
                break;
            case 30:
                helper.setImageResource(R.id.ivSignStatus, item.daySignStatus == 2 ? R.drawable.icon_sign_thirty_cash_receive : R.drawable.icon_sign_thirty_cash);
                break;
        }
        // Rows without a video reward skip all text updates and keep prior text. With status 2 the
        // label reads 已签 in color_F26B59; otherwise it reads "<day>天" in black_40.
        if (item.videoTaskReward != null) {
            helper.setText(R.id.tvSignCoins, String.valueOf(item.videoTaskReward.rmb / 100))
                    .setText(R.id.tvSignDay, item.daySignStatus == 2 ? "已签" : String.format("%s天", item.day))
                    .setTextColor(R.id.tvSignDay, ContextCompat.getColor(mContext, item.daySignStatus == 2 ? R.color.color_F26B59 : R.color.black_40));
        }
    }
}
