// Stand-in for the draralio content SDK (not available here): topic settings of the short-video feed (stored settings).
package com.draralio.sdk.ui.little.topic;

import com.draralio.sdk.common.util.Item;
import com.draralio.sdk.common.util.Preference;

public class YLLittleTopicModel {

    public static boolean topicDisplay() {
        return Preference.instance().getBoolean(Item.PREF_TOPIC_DISPLAY);
    }

    public static int getTopicInterval() {
        return Preference.instance().getInt(Item.PREF_TOPIC_INTERVAL);
    }
}
