/*
 * Binds feedback photo thumbnails from picture-selector LocalMedia entries into rounded image
 * views. A null entry is drawn as the add-photo tile. For a real entry it chooses the final file
 * path: the compressed file first, then the cropped one, then the original.
 */
package com.telvavex.module_mine.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvavex.module_mine.R;
import com.belraren.common.picselector.GlideEngine;

public class FeedBackPhotoAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    /**
     * The corner radius passed to loadRoundImage for every thumbnail.
     */
    private int imageRadius = 4;

    public FeedBackPhotoAdapter(){
        super(R.layout.module_mine_item_feed_photo);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        if(item == null){
            helper.setImageResource(R.id.ivFeedPhoto,R.drawable.laylist_pic_add );
        }else{
            String path;
            if (item.isCut() && !item.isCompressed()) {
                // 裁剪过
                path = item.getCutPath();
            } else if (item.isCompressed() || (item.isCut() && item.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = item.getCompressPath();
            } else {
                // 原图
                path = item.getPath();
            }
            // Loads the chosen path into ivFeedPhoto with that fixed radius.
            GlideEngine.createGlideEngine().loadRoundImage(mContext,path,(ImageView) helper.getView(R.id.ivFeedPhoto),imageRadius);

        }
    }
}
