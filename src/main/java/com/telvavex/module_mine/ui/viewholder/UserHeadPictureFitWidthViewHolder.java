/*
 * Banner page holder that loads each picture string into the layout's iv_pic with
 * ImageLoaderUtil's fit-width loader, inflating the fit-height picture item layout for every page.
 */
package com.telvavex.module_mine.ui.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.telvavex.module_mine.R;
import com.belraren.common.utils.ImageLoaderUtil;
import com.zhpan.bannerview.holder.ViewHolder;

public class UserHeadPictureFitWidthViewHolder implements ViewHolder<String> {
    @Override
    public int getLayoutId() {
        return R.layout.module_mine_item_userinfo_head_pictures_fitheight;
    }

    @Override
    public void onBind(View itemView, String data, int position, int size) {
        ImageView imageView = itemView.findViewById(R.id.iv_pic);
        ImageLoaderUtil.loadPicsFitWidth(data, imageView);
    }
}
