// Stand-in for the draralio content SDK (not available here): names of the video report events.
package com.draralio.sdk.reprotlib;

public enum ReportEvent {
    VIDEO_SHOW("video_show"),
    VIDEO_PLAY("video_play"),
    VIDEO_PLAY_TM("video_play_tm"),
    VIDEO_LIKE("video_like");

    private final String eventName;

    ReportEvent(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
