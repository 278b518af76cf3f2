/*
 * Banner view holder for a detail-page picture: each page inflates the picture layout and loads
 * the string it receives, as an image address, into the iv_pic ImageView.
 */
package com.telvavex.module_square.ui.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.telvavex.module_square.R;
import com.belraren.common.utils.ImageLoaderUtil;
import com.zhpan.bannerview.holder.ViewHolder;

public class SquareDetailPictureViewHolder implements ViewHolder<String> {
    @Override
    public int getLayoutId() {
        return R.layout.module_square_item_square_detail_pictures;
    }

    @Override
    public void onBind(View itemView, String data, int position, int size) {
        ImageLoaderUtil.load(data, (ImageView) itemView.findViewById(R.id.iv_pic));
    }
}
