// Stand-in for the draralio content SDK (not available here): panel listing the topics of a topic page.
package com.draralio.sdk.ui.little.topic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.draralio.sdk.common.event.YLEventEngine;
import com.draralio.sdk.data.entity.TopicList;
import com.draralio.sdk.ui.little.event.TopicEvent;

import java.util.ArrayList;
import java.util.List;

public class TopicBottomDialog extends DialogFragment {
    private TopicList topicList;

    public static TopicBottomDialog newInstance(String videoId, int type, TopicList topicList) {
        TopicBottomDialog dialog = new TopicBottomDialog();
        Bundle args = new Bundle();
        args.putString("video_id", videoId);
        args.putInt("type", type);
        dialog.setArguments(args);
        dialog.topicList = topicList;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final List<TopicList.TopicEntity> topics = topicList == null || topicList.getTopicList() == null
                ? new ArrayList<TopicList.TopicEntity>() : topicList.getTopicList();
        String[] names = new String[topics.size()];
        for (int i = 0; i < names.length; i++) {
            TopicList.TopicEntity topic = topics.get(i);
            names[i] = "# " + (topic.getTitle() == null ? topic.getTopic_id() : topic.getTitle());
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle("话题")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        YLEventEngine.getDefault().post(new TopicEvent(topics.get(which).getTopic_id()));
                    }
                })
                .create();
    }
}
