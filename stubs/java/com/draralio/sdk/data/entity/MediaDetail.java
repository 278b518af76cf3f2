// Stand-in for the draralio content SDK (not available here): detail of one video (first item of a type=detail reply).
package com.draralio.sdk.data.entity;

import com.draralio.sdk.common.net.BaseEntity;

public class MediaDetail extends BaseEntity {
    private String video_id;
    private String title;
    private String image;
    private String share_url;
    private String create_time;
    private String play_url;
    private Provider provider;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPlay_url() {
        return play_url;
    }

    public Provider getProvider() {
        return provider;
    }
}
