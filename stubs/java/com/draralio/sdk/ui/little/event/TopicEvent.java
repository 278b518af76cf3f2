// Stand-in for the draralio content SDK (not available here): a topic was picked.
package com.draralio.sdk.ui.little.event;

public class TopicEvent {
    private final String topicID;

    public TopicEvent(String topicID) {
        this.topicID = topicID;
    }

    public String getTopicID() {
        return topicID;
    }
}
