// Stand-in for the draralio content SDK (not available here): topics ({"code":1,"data":[{topic_id,title,video_list}]}).
package com.draralio.sdk.data.entity;

import com.draralio.sdk.common.net.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class TopicList extends BaseEntity implements Serializable {
    private List<TopicEntity> data;

    public List<TopicEntity> getTopicList() {
        return data;
    }

    public void setTopicList(List<TopicEntity> topicList) {
        this.data = topicList;
    }

    public static class TopicEntity implements Serializable {
        private String topic_id;
        private String title;
        private List<MediaInfo> video_list;
        private int topicPos;

        public String getTopic_id() {
            return topic_id;
        }

        public String getTitle() {
            return title;
        }

        public List<MediaInfo> getVideo_list() {
            return video_list;
        }

        public void setTopicPos(int topicPos) {
            this.topicPos = topicPos;
        }
    }
}
