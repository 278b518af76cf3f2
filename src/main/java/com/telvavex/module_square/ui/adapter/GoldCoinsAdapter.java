/*
 * Shows reward coins that shake on every bind. The image and label set depends on the style flag
 * given at construction.
 */
package com.telvavex.module_square.ui.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvavex.module_square.R;
import com.belraren.net.http.response.DynamicDetailRedBagResponse;

public class GoldCoinsAdapter extends BaseQuickAdapter<DynamicDetailRedBagResponse, BaseViewHolder> {

    /**
     * Chooses the "2" images and the tvGold2 label instead of tvGold; it is fixed at construction.
     */
    private boolean gold2Style = false;

    public GoldCoinsAdapter() {
        super(R.layout.module_square_item_gold_coin);
    }

    public GoldCoinsAdapter(boolean isGold2Style) {
        super(R.layout.module_square_item_gold_coin);
        gold2Style = isGold2Style;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicDetailRedBagResponse info) {
        FrameLayout frameLayout = helper.getView(R.id.FlContent);
        // The shake restarts each time a row is bound, including when it is recycled.
        playShakeAnimation(frameLayout);
        if (gold2Style) {
            // The big-reward image appears only when currentRuleNum is positive and equals
            // bigBagRuleNum, e.g. 3 and 3; 0 and 0 still show the plain coin.
            if (info.currentRuleNum > 0 && info.currentRuleNum == info.bigBagRuleNum) {
                helper.setImageResource(R.id.ivCoins, R.drawable.icon_reward_gold2);
            } else {
                helper.setImageResource(R.id.ivCoins, R.drawable.icon_reward_coin2);
            }
            // A missing taskReward leaves the label empty instead of showing a coin count.
            helper.setText(R.id.tvGold2, null != info.taskReward ? String.valueOf(info.taskReward.coin) : "");
        } else {
            if (info.currentRuleNum > 0 && info.currentRuleNum == info.bigBagRuleNum) {
                helper.setImageResource(R.id.ivCoins, R.drawable.icon_reward_gold);
            } else {
                helper.setImageResource(R.id.ivCoins, R.drawable.icon_reward_coin);
            }
            helper.setText(R.id.tvGold, null != info.taskReward ? String.valueOf(info.taskReward.coin) : "");

        }
    }

    private void playShakeAnimation(View aniView) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.shake_y_10);
        if (null != animation) {
            aniView.startAnimation(animation);
        }

    }
}
