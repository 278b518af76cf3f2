// Stand-in for the draralio content SDK (not available here): grid cell of the short-video list, inflated from the
// given layout. It fills the views it finds there: iv_media_cover, tv_media_title, tv_cp_name, tv_like and the avatar
// ic_head (whose clicks go to the list's item click listener).
package com.draralio.sdk.ui.littlevideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.ui.recycle.BaseViewHolder;
import com.draralio.sdk.common.util.ResIds;
import com.draralio.sdk.common.util.YLMathUtil;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.uibase.util.ImageLoader;

import java.util.List;

public class KSLittleVideoViewHolder extends BaseViewHolder<MediaInfo> {
    private final View avatar;
    private GridLayoutManager layoutManager;

    public KSLittleVideoViewHolder(Context context, int layoutId) {
        super(LayoutInflater.from(context).inflate(layoutId, null, false));
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        avatar = ResIds.find(itemView, "ic_head");
        addClickView(avatar);
    }

    /** Cells are sized from the grid: a cover is one column wide and 4:3 tall. */
    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    protected void onBind(MediaInfo data, List<Object> payloads) {
        if (data == null) {
            return;
        }
        View coverView = itemView.findViewById(R.id.iv_media_cover);
        if (coverView instanceof ImageView) {
            if (layoutManager != null && layoutManager.getWidth() > 0) {
                int width = layoutManager.getWidth() / layoutManager.getSpanCount();
                coverView.getLayoutParams().height = width * 4 / 3;
            }
            ImageLoader.loadWithDefault((ImageView) coverView, data.getImage(), R.drawable.yl_ui_bg_video_place_holder);
        }
        setText(R.id.tv_media_title, data.getTitle());
        setText(R.id.tv_cp_name, data.getProvider() == null ? "" : data.getProvider().getName());
        setText(R.id.tv_like, YLMathUtil.toRoundString(data.getLike_num()));
        if (avatar instanceof ImageView) {
            ImageLoader.loadCpRound((ImageView) avatar, data.getProvider() == null ? null : data.getProvider().getAvatar());
        }
    }

    private void setText(int id, String text) {
        View view = itemView.findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }
}
