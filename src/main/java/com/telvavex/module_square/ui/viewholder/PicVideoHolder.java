/*
 * Banner view holder that binds a template to a JzvdStdFull player item. It tags the player with
 * its page position and loads the template URL, with a fixed query suffix appended, into the
 * player's poster image.
 */
package com.telvavex.module_square.ui.viewholder;

import android.view.View;

import com.telvavex.module_square.R;
import com.belraren.common.utils.ImageLoaderUtil;
import com.belraren.common.widget.JzvdStdFull;
import com.belraren.net.http.response.TemplateResponse;
import com.zhpan.bannerview.holder.ViewHolder;

/**
 * 图片或视频
 */
public class PicVideoHolder implements ViewHolder<TemplateResponse> {

    @Override
    public int getLayoutId() {
        return R.layout.module_square_item_video_patten;
    }

    @Override
    public void onBind(View itemView, TemplateResponse data, int position, int size) {
        JzvdStdFull ivPatten = itemView.findViewById(R.id.ivPatten);
        ivPatten.setTag(position);
        ImageLoaderUtil.load(data.tplUrl+"?vframe/jpg/offset/1",ivPatten.posterImageView);
    }
}
