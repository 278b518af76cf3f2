// Stand-in for the draralio content SDK (not available here): related-video row (cover, title, duration).
package com.draralio.sdk.ui.video.holder;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.ui.recycle.BaseViewHolder;
import com.draralio.sdk.common.util.FSString;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.uibase.util.ImageLoader;
import com.draralio.sdk.uibase.util.UiUtil;

import java.util.List;

public class VideoItemHolder extends BaseViewHolder<MediaInfo> {
    private final ImageView cover;
    private final TextView title;
    private final TextView duration;

    public VideoItemHolder(Context context, ViewGroup parent) {
        super(new LinearLayout(context));
        LinearLayout row = (LinearLayout) itemView;
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int padding = UiUtil.dip2px(context, 8);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        row.addView(cover, new LinearLayout.LayoutParams(UiUtil.dip2px(context, 120), UiUtil.dip2px(context, 68)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(padding, 0, 0, 0);
        title = new TextView(context);
        title.setMaxLines(2);
        duration = new TextView(context);
        texts.addView(title);
        texts.addView(duration);
        row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    @Override
    protected void onBind(MediaInfo data, List<Object> payloads) {
        if (data == null) {
            return;
        }
        title.setText(data.getTitle());
        duration.setText(FSString.formatDuration(data.getDuration()));
        ImageLoader.loadWithDefault(cover, data.getImage(), com.draralio.sdk.ui.R.drawable.yl_ui_bg_video_place_holder);
    }
}
