/*
 * Binds each LongVideoReward row of a list to an item layout with up to three reward slots, each
 * showing a coin amount and a title. The constructor looks up four colours once from the given
 * Context, so binding does not fetch them for every row. convert chooses a branch by the size of
 * the item's list. Sizes one to three show that many slots, filled in order; any other size hides
 * all three. A slot gets the strong colours when its rewardFlag equals "BEGIN" and muted colours
 * otherwise, and the three slot containers are registered as child click targets.
 */
package com.telvavex.module_task.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvavex.module_task.R;
import com.belraren.net.http.response.entity.LongVideoReward;

public class LongVideoAdapter extends BaseQuickAdapter<LongVideoReward, BaseViewHolder> {
    /**
     * Colours resolved once in the constructor. Red and text1 mark a slot whose rewardFlag is
     * "BEGIN"; the translucent red and text3 mark any other slot.
     */
    private int colorRed,colorText3,colorText1,colorRedTranslucent;

    public LongVideoAdapter(Context context) {
        super(R.layout.module_task_item_big_reward);
        colorText1 = ContextCompat.getColor(context,R.color.color_text1);
        colorText3 = ContextCompat.getColor(context,R.color.color_text3);
        colorRed = ContextCompat.getColor(context,R.color.color_red);
        colorRedTranslucent = ContextCompat.getColor(context,R.color.color_F26B59_35);
    }

    @Override
    protected void convert(BaseViewHolder helper, LongVideoReward item) {
        // setGone(id, true) makes a slot visible and false removes it from layout, so a recycled
        // view that showed three slots correctly shrinks to one.
        if (item.getList().size() == 1) {
            helper.setGone(R.id.rl1, true);
            helper.setGone(R.id.rl2, false);
            helper.setGone(R.id.rl3, false);
            // Coins get a plus sign, so coins 50 displays as "+50". A rewardFlag of "BEGIN" gives
            // a red amount and a text1 title; any other value, null included, gives translucent
            // red and text3.
            helper.setText(R.id.tvReward1, String.format("+%s", item.getList().get(0).coins))
                    .setText(R.id.tvDesc1, item.getList().get(0).title)
                    .setTextColor(R.id.tvReward1, TextUtils.equals(item.getList().get(0).rewardFlag,"BEGIN")?colorRed:colorRedTranslucent)
                    .setTextColor(R.id.tvDesc1,TextUtils.equals(item.getList().get(0).rewardFlag,"BEGIN")?colorText1:colorText3);
        } else if (item.getList().size() == 2) {
            helper.setGone(R.id.rl1, true);
            helper.setGone(R.id.rl2, true);
            helper.setGone(R.id.rl3, false);
            helper.setText(R.id.tvReward1, String.format("+%s", item.getList().get(0).coins))
                    .setText(R.id.tvDesc1, item.getList().get(0).title)
                    .setText(R.id.tvReward2, String.format("+%s", item.getList().get(1).coins))
                    .setText(R.id.tvDesc2, item.getList().get(1).title)
                    .setTextColor(R.id.tvReward1, TextUtils.equals(item.getList().get(0).rewardFlag,"BEGIN")?colorRed:colorRedTranslucent)
                    .setTextColor(R.id.tvDesc1,TextUtils.equals(item.getList().get(0).rewardFlag,"BEGIN")?colorText1:colorText3)
                    .setTextColor(R.id.tvReward2,TextUtils.equals(item.getList().get(1).rewardFlag,"BEGIN")?colorRed:colorRedTranslucent)
                    .setTextColor(R.id.tvDesc2,TextUtils.equals(item.getList().get(1).rewardFlag,"BEGIN")?colorText1:colorText3);
        } else if (item.getList().size() == 3) {
            helper.setGone(R.id.rl1, true);
            helper.setGone(R.id.rl2, true);
            helper.setGone(R.id.rl3, true);
            helper.setText(R.id.tvReward1, String.format("+%s", item.getList().get(0).coins))
                    .setText(R.id.tvDesc1, item.getList().get(0).title)
                    .setText(R.id.tvReward2, String.format("+%s", item.getList().get(1).coins))
                    .setText(R.id.tvDesc2, item.getList().get(1).title)
                    .setText(R.id.tvReward3, String.format("+%s", item.getList().get(2).coins))
                    .setText(R.id.tvDesc3, item.getList().get(2).title)
                    .setTextColor(R.id.tvReward1, TextUtils.equals(item.getList().get(0).rewardFlag,"BEGIN")?colorRed:colorRedTranslucent)
                    .setTextColor(R.id.tvDesc1,TextUtils.equals(item.getList().get(0).rewardFlag,"BEGIN")?colorText1:colorText3)
                    .setTextColor(R.id.tvReward2,TextUtils.equals(item.getList().get(1).rewardFlag,"BEGIN")?colorRed:colorRedTranslucent)
                    .setTextColor(R.id.tvDesc2,TextUtils.equals(item.getList().get(1).rewardFlag,"BEGIN")?colorText1:colorText3)
                    .setTextColor(R.id.tvReward3,TextUtils.equals(item.getList().get(2).rewardFlag,"BEGIN")?colorRed:colorRedTranslucent)
                    .setTextColor(R.id.tvDesc3,TextUtils.equals(item.getList().get(2).rewardFlag,"BEGIN")?colorText1:colorText3);
        } else {
            // Reached for an empty list or one with more than three entries. All slots are hidden
            // and their earlier text is left in place, unseen.
            helper.setGone(R.id.rl1, false);
            helper.setGone(R.id.rl2, false);
            helper.setGone(R.id.rl3, false);
        }
        // Registered on every bind, even when slots are hidden, so the adapter's child-click
        // listener learns which of rl1, rl2 or rl3 was tapped.
        helper.addOnClickListener(R.id.rl1, R.id.rl2, R.id.rl3);
    }
}
