// Stand-in for the draralio content SDK (not available here): topic entry bar shown at the bottom of the short-video
// page; it adds itself to the given layout and slides away while the attached list is dragged.
package com.draralio.sdk.ui.little.topic;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.data.entity.TopicList;
import com.draralio.sdk.uibase.util.UiUtil;

public class TopicEnterView extends FrameLayout {
    private final TextView titleView;

    public TopicEnterView(Context context, RelativeLayout parent) {
        super(context);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        int padding = UiUtil.dip2px(context, 12);
        titleView.setPadding(padding, padding, padding, padding);
        setBackgroundColor(0x80000000);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
        if (parent != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            parent.addView(this, params);
        }
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    setTranslationY(getHeight());
                }
            }
        });
    }

    public void setListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void upDateTopic(TopicList.TopicEntity topic) {
        titleView.setText(topic == null ? "" : "# " + (topic.getTitle() == null ? topic.getTopic_id() : topic.getTitle()));
    }

    public void doAlphaAnimation(float from, float to, long duration) {
        setAlpha(from);
        animate().alpha(to).setDuration(duration).start();
    }
}
