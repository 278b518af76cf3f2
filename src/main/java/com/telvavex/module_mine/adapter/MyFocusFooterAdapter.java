/*
 * Binds follow-list rows with the same layout and the same rules as MyFocusChildAdapter: nickname,
 * circular avatar, a sex and age line, and a follow button. This adapter takes no constructor
 * arguments. Only the follow button's clicks are registered, not the avatar's.
 */
package com.telvavex.module_mine.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvavex.module_mine.R;
import com.belraren.common.picselector.GlideEngine;
import com.belraren.common.utils.BelraRenTimeUtils;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.net.http.response.entity.FocusEntity;

public class MyFocusFooterAdapter extends BaseQuickAdapter<FocusEntity, BaseViewHolder> {
    private String relationType;//用于标识为相互关注、关注、粉丝
    private String targetUserId;//用于标识当前界面的userId

    public MyFocusFooterAdapter() {
        super(R.layout.module_mine_fragment_myfocus_child_subview);
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusEntity item) {
        helper.setText(R.id.tv_userName, item.nickName);
        GlideEngine.createGlideEngine().loadCircleImage(mContext, item.headPic, (ImageView) helper.getView(R.id.iv_userHead));

        // The button shows when targetUserId is empty or matches the current user id, and is
        // hidden otherwise; the true passed to setGone means visible.
        if (TextUtils.isEmpty(targetUserId) || targetUserId.equals(UserInfoUtil.getUserId())) {
            helper.setGone(R.id.tv_attention, true);
            TextView tv_attention = helper.getView(R.id.tv_attention);
            // The row's eachFlag drives the button as isFollow.
            updateFollowButton(tv_attention, item.eachFlag);
        } else {
            helper.setGone(R.id.tv_attention, false);
        }

        //1 男  2 女
        if (item.sex == 1) {
            String age = "";
            if (!TextUtils.isEmpty(item.birth)) {
                age = " / " + BelraRenTimeUtils.getUserAge(item.birth) + "岁";
            }
            helper.setText(R.id.tv_userDesc,String.format("%s%s","男",age));

        } else if (item.sex == 2) {
            String age = "";
            if (!TextUtils.isEmpty(item.birth)) {
                age = " / " + BelraRenTimeUtils.getUserAge(item.birth) + "岁";
            }
            helper.setText(R.id.tv_userDesc,String.format("%s%s","女",age));

        } else {
            String age = "";
            if (!TextUtils.isEmpty(item.birth)) {
                age = BelraRenTimeUtils.getUserAge(item.birth) + "岁";
            }
            helper.setText(R.id.tv_userDesc,String.format("%s",age));

        }

        // Only the follow button reports child clicks here; taps on the avatar are not forwarded.
        helper.addOnClickListener(R.id.tv_attention);
    }

    /**
     * 更新关注按钮状态
     *
     * @param isFollow     true--- 表示已关注 false--- 表示未关注
     */
    private void updateFollowButton(TextView tv_attention, boolean isFollow) {
        // Relation "2": eachFlag true gives the gray mutual state, and false gives the gradient
        // follow state with white text. A relation type other than "1" or "2" leaves the button as
        // it is.
        if (TextUtils.equals("2", relationType)) {
            if (isFollow) {
                tv_attention.setTextColor(Color.parseColor("#000000"));
                tv_attention.setText("相互关注");
                tv_attention.setBackground(mContext.getResources().getDrawable(R.drawable.shape_50_gray_background));
                Drawable imgDrawable = mContext.getResources().getDrawable(R.drawable.icon_fans_added);
                tv_attention.setCompoundDrawablesWithIntrinsicBounds(imgDrawable, null, null, null);
            } else {
                tv_attention.setTextColor(Color.parseColor("#ffffff"));
                tv_attention.setText("关注");
                tv_attention.setBackground(mContext.getResources().getDrawable(R.drawable.shape_50_gradient_button_background));
                Drawable imgDrawable = mContext.getResources().getDrawable(R.drawable.icon_fans_add);
                tv_attention.setCompoundDrawablesWithIntrinsicBounds(imgDrawable, null, null, null);
            }
        } else if (TextUtils.equals("1", relationType)) {
            // Relation "1" always uses the gray followed style; the text alone reflects isFollow.
            tv_attention.setTextColor(Color.parseColor("#000000"));
            tv_attention.setBackground(mContext.getResources().getDrawable(R.drawable.shape_50_gray_background));
            Drawable imgDrawable = mContext.getResources().getDrawable(R.drawable.icon_fans_added);
            tv_attention.setCompoundDrawablesWithIntrinsicBounds(imgDrawable, null, null, null);

            tv_attention.setText(isFollow ? "相互关注" : "已关注");
        }
    }
}
