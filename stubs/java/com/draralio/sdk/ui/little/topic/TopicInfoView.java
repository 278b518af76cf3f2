// Stand-in for the draralio content SDK (not available here): topic banner over a topic video page.
package com.draralio.sdk.ui.little.topic;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.draralio.sdk.data.entity.TopicList;
import com.draralio.sdk.uibase.util.UiUtil;

public class TopicInfoView extends FrameLayout {
    private final TextView titleView;
    private TopicList topicList;

    public TopicInfoView(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        int padding = UiUtil.dip2px(context, 12);
        titleView.setPadding(padding, padding * 4, padding, padding);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setTopicList(TopicList topicList) {
        this.topicList = topicList;
    }

    public void setClickListener(OnClickListener listener) {
        titleView.setOnClickListener(listener);
    }

    public void upDateInfo(TopicList.TopicEntity topic) {
        if (topic == null) {
            titleView.setText("");
            return;
        }
        int count = topicList == null || topicList.getTopicList() == null ? 0 : topicList.getTopicList().size();
        titleView.setText("# " + (topic.getTitle() == null ? topic.getTopic_id() : topic.getTitle()) + "  (" + count + ")");
    }

    public void onDestroy() {
        titleView.setOnClickListener(null);
        topicList = null;
    }
}
