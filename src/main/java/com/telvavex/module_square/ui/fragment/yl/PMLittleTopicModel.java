/*
 * Topic mode: requestVideoData does nothing. Two static helpers read from the app preferences
 * whether topics are shown and the interval stored for them.
 */
package com.telvavex.module_square.ui.fragment.yl;

import com.draralio.sdk.common.util.Item;
import com.draralio.sdk.common.util.Preference;
import com.draralio.sdk.data.entity.MediaList;
import com.draralio.sdk.data.net.YLCallBack;
import com.draralio.sdk.ui.little.LittlePageConfig;

public class PMLittleTopicModel extends PMLittleVideoModel {


    @Override
    protected void requestVideoData(int refreshType, YLCallBack<MediaList> callBack, LittlePageConfig config) {

    }

    public static boolean topicDisplay() {
        return Preference.instance().getBoolean(Item.PREF_TOPIC_DISPLAY);
    }


    public static int getTopicInterval() {
        return Preference.instance().getInt(Item.PREF_TOPIC_INTERVAL);
    }

}
