/*
 * Binds user search results: avatar, nickname, a sex and age line, and a follow button whose text,
 * colour, icon and background all follow focusFlag. Taps on the button and the avatar go through
 * the adapter's child click listener.
 */
package com.telvavex.module_square.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telvavex.module_square.R;
import com.belraren.common.base.BaseContainerRecyclerAdapter;
import com.belraren.common.utils.ImageLoaderUtil;
import com.belraren.net.http.response.SearchUserResponse;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchUserAdapter extends BaseContainerRecyclerAdapter<SearchUserResponse.ListEntity, BaseViewHolder> {

    public SearchUserAdapter(Context context) {
        super(context, R.layout.module_square_item_search_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchUserResponse.ListEntity data) {
        helper.addOnClickListener(R.id.ll_focus, R.id.civ_head);
        helper.setText(R.id.tv_nick_name, data.nickName);

        CircleImageView mIv_head = (CircleImageView) helper.getView(R.id.civ_head);
        ImageLoaderUtil.loadCircleImage(data.headPic, mIv_head);
        // sex 1 shows male; every other value, including 0, shows female.
        String strSex = "男";
        if (data.sex != 1) {
            strSex = "女";
        }
        // Age 0 is treated as unknown and left out, giving "男" rather than "男/25岁".
        if (data.age == 0) {
            helper.setText(R.id.tv_info, strSex);
        } else {
            helper.setText(R.id.tv_info, strSex + "/" + data.age + "岁");
        }
        //关注状态
        helper.setText(R.id.tv_focus, data.focusFlag ? "已关注" : "关注");
        helper.setTextColor(R.id.tv_focus, data.focusFlag ? getContext().getResources().getColor(R.color.color_text1) : getContext().getResources().getColor(R.color.white));
        helper.setImageResource(R.id.iv_focus_status, data.focusFlag ? R.drawable.icon_fans_added : R.drawable.icon_fans_add);
        helper.setBackgroundRes(R.id.ll_focus, data.focusFlag ? R.drawable.shape_50_black_6 : R.drawable.shape_50_color_main);

    }
}
