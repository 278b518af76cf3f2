/*
 * Banner page holder that loads each picture string into the layout's iv_pic with
 * ImageLoaderUtil's plain load call. Unlike the fit-width holder, it requests no sizing mode.
 */
package com.telvavex.module_mine.ui.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.telvavex.module_mine.R;
import com.belraren.common.utils.ImageLoaderUtil;
import com.zhpan.bannerview.holder.ViewHolder;

public class UserHeadPictureViewHolder implements ViewHolder<String> {
    @Override
    public int getLayoutId() {
        return R.layout.module_mine_item_userinfo_head_pictures;
    }

    @Override
    public void onBind(View itemView, String data, int position, int size) {
        ImageView imageView = itemView.findViewById(R.id.iv_pic);
        ImageLoaderUtil.load(data, imageView);
    }
}
