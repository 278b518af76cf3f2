// Stand-in for the draralio content SDK (not available here): the SDK's behaviour reports (user clicks, video shows,
// feed loads). With no report receiver set up (see ReportManager), each report is written to the log only.
package com.draralio.sdk.reprotlib;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.reprotlib.body.UserEvent;
import com.draralio.sdk.reprotlib.body.UserPage;

public class ReporterEngine {
    private static final String TAG = "YL_REPORT";
    private static final ReporterEngine INSTANCE = new ReporterEngine();

    public static ReporterEngine instance() {
        return INSTANCE;
    }

    public void reportUserEvent(UserEvent event, String cpId, String videoId, int value) {
        FSLogcat.d(TAG, "user " + event + " cp=" + cpId + " video=" + videoId + " value=" + value);
    }

    public void reportVideoShow(MediaInfo media, int position) {
        FSLogcat.d(TAG, "show video=" + (media == null ? "" : media.getVideo_id()) + " pos=" + position);
    }

    public void reportVideoFeed(int page, int count, String path) {
        FSLogcat.d(TAG, "feed " + path + " page=" + page + " count=" + count);
    }

    public void reportTopicEvent(UserEvent event, String page, String topicId) {
        FSLogcat.d(TAG, "topic " + event + " page=" + page + " topic=" + topicId);
    }

    public void reportRelateEvent(UserEvent event, String videoId, String value) {
        FSLogcat.d(TAG, "relate " + event + " video=" + videoId + " value=" + value);
    }

    public void reportAlbumEvent(UserPage page, UserEvent event, String albumId, String videoId, int order) {
        FSLogcat.d(TAG, "album " + event + " page=" + page + " album=" + albumId + " video=" + videoId + " order=" + order);
    }
}
