/*
 * RecyclerView adapter that draws a fixed number of 60dp thumbnail slots, each loaded with rounded
 * corners through the shared image engine. The slot count comes from setMAxSELECT, not from the
 * list size. Slots with a selected item show that item's path, and the remaining slots load a
 * placeholder string instead. setMAxSELECT does not notify the view, so the new count shows up
 * only on the next refresh, such as a later setSelectImages call.
 */
package com.luck.picture.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectPicAdapter extends RecyclerView.Adapter<SelectPicAdapter.SelectViewHolder> {

    private List<LocalMedia> selectImages = new ArrayList<>();
    /**
     * Number of slots shown; the default 0 shows no items until it is set.
     */
    private int MAxSELECT = 0;
    private Context context;
    private ViewGroup.LayoutParams mLayoutParams;

    public SelectPicAdapter(Context context) {
        this.context = context;
        // Built once in pixels from 60dp and shared by every bound ImageView.
        mLayoutParams = new ViewGroup.LayoutParams(ScreenUtils.dip2px(context,60),ScreenUtils.dip2px(context,60));
    }

    /**
     * No notifyDataSetChanged here, so call this before setSelectImages or trigger a refresh some
     * other way.
     */
    public void setMAxSELECT(int maxSelect) {
        MAxSELECT = maxSelect;
    }

    public void setSelectImages(List<LocalMedia> selectImages) {
        this.selectImages = selectImages;
        notifyDataSetChanged();
    }

    @Override
    public SelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.picture_item_create_video,parent,false);
        SelectViewHolder holder = new SelectViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(SelectViewHolder holder, int position) {
        // Example: with a max of 9 and 3 selected items, positions 0 to 2 show the items and 3 to
        // 8 take this branch; a null list sends all 9 here.
        if (selectImages == null || position >= selectImages.size()){
            if (PictureSelectionConfig.imageEngine != null) {
                // Empty slots pass the bare scheme string as the path, with the same 5dp corner
                // radius as filled slots.
                PictureSelectionConfig.imageEngine.loadRoundImage(context,"http://",holder.ivPicture,ScreenUtils.dip2px(context,5));
            }
        } else {
            String path = selectImages.get(position).getPath();
            if (PictureSelectionConfig.imageEngine != null) {
                PictureSelectionConfig.imageEngine.loadRoundImage(context, path, holder.ivPicture,ScreenUtils.dip2px(context,5));
            }
        }
        if (mLayoutParams != null){
            // The same params object is applied on every bind, which keeps recycled views at 60dp
            // square.
            holder.ivPicture.setLayoutParams(mLayoutParams);
        }
    }

    @Override
    public int getItemCount() {
        return MAxSELECT;
    }

    public class SelectViewHolder  extends RecyclerView.ViewHolder{

        View contentView;
        ImageView ivPicture;

        public SelectViewHolder(View itemView) {
            super(itemView);
            contentView = itemView;
            ivPicture = itemView.findViewById(R.id.ivImage);
        }
    }

}
