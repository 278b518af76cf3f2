// Stand-in for the draralio content SDK (not available here): one video as the content service describes it
// (JSON fields: video_id, title, image, duration in seconds, like_num, comment_num, isLike, share_url, create_time,
// play_url, provider{id,name,avatar,type}, album_info{album_id,order_num}). Two items are equal when their video ids are.
package com.draralio.sdk.data.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class MediaInfo implements Serializable {
    private String video_id;
    private String title;
    private String image;
    private long duration;
    private int like_num;
    private int comment_num;
    private int isLike;
    private String share_url;
    private String create_time;
    private String play_url;
    private Provider provider;
    private MediaAlbumInfo album_info;

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public boolean isLike() {
        return isLike == 1;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPlay_url() {
        return play_url;
    }

    public Provider getProvider() {
        return provider;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    public MediaAlbumInfo getAlbumInfo() {
        return album_info;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MediaInfo)) {
            return false;
        }
        MediaInfo other = (MediaInfo) o;
        return !TextUtils.isEmpty(video_id) && video_id.equals(other.video_id);
    }

    @Override
    public int hashCode() {
        return video_id == null ? 0 : video_id.hashCode();
    }
}
