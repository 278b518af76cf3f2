/*
 * Shows the picked media in a grid and adds a trailing "add" cell while fewer than maxCount items
 * are selected. convert picks which icon to show and loads the best available image path with
 * Glide.
 */
package com.telvavex.module_square.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvavex.module_square.R;
import com.belraren.common.base.BaseContainerRecyclerAdapter;
import com.belraren.net.http.utils.LogUtils;

import java.io.File;

public class DynamicPublishImageAdapter extends BaseContainerRecyclerAdapter<LocalMedia, BaseViewHolder> {
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PICTURE = 2;
    /**
     * The default cap is 9; setSelectMax changes it, and the cell count follows on the next
     * refresh.
     */
    private int maxCount = 9;

    public DynamicPublishImageAdapter(Context context) {
        super(context, R.layout.module_square_item_publish_image);
    }

    @Override
    public int getItemCount() {
        // For example, 4 items with a cap of 9 give 5 cells, the last being "add"; 9 items give 9
        // cells and no "add" cell.
        if (getData().size() < maxCount) {
            return getData().size() + 1;
        } else {
            return getData().size();
        }
    }

    public void setSelectMax(int selectMax) {
        this.maxCount = selectMax;
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the data is always the "add" cell.
        if (position == getData().size()) {
            return TYPE_ADD;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, LocalMedia item) {
        ImageView ivAdd = holder.getView(R.id.iv_add);
        ImageView ivFill = holder.getView(R.id.iv_fill);
        // Both the cell and the image report clicks through the adapter's child click listener.
        holder.addOnClickListener(R.id.rl_image, R.id.iv_fill);
        if (getItemViewType(holder.getAdapterPosition()) == TYPE_ADD) {
            ivAdd.setVisibility(View.VISIBLE);
            ivFill.setVisibility(View.GONE);
        } else if (getItemViewType(holder.getAdapterPosition()) == TYPE_PICTURE) {
            ivAdd.setVisibility(View.GONE);
            ivFill.setVisibility(View.VISIBLE);

            String path = "";
            // A crop alone uses the crop path, any compression uses the compressed file, and an
            // untouched item uses its own path.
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

            LogUtils.i("zjz", "原图地址::" + item.getPath());

            LogUtils.i("zjz", "图片视频宽高::" + item.getWidth() + "x" + item.getHeight());
            if (item.isCut()) {
                LogUtils.i("zjz", "裁剪地址::" + item.getCutPath());
            }
            if (item.isCompressed()) {
                LogUtils.i("zjz", "压缩地址::" + item.getCompressPath());
                // The size is shown in whole kilobytes by integer division, e.g. 2600 bytes logs
                // "2k".
                LogUtils.i("zjz", "压缩后文件大小::" + new File(item.getCompressPath()).length() / 1024 + "k");
            }
            if (!TextUtils.isEmpty(item.getAndroidQToPath())) {
                LogUtils.i("zjz", "Android Q特有地址::" + item.getAndroidQToPath());
            }
            if (item.isOriginal()) {
                LogUtils.i("zjz", "是否开启原图功能::" + true);
                LogUtils.i("zjz", "开启原图功能后地址::" + item.getOriginalPath());
            }

            Object imgPath;
            // An untouched item with a content-style path is loaded as a Uri; cropped or
            // compressed files load from their path string.
            if (PictureMimeType.isContent(path) && !item.isCut() && !item.isCompressed()) {
                imgPath = Uri.parse(path);
            } else {
                imgPath = path;
            }

            Glide.with(mContext)
                    .load(imgPath)
                    .centerCrop()
                    .placeholder(R.color.black_6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivFill);
        }
    }
}
