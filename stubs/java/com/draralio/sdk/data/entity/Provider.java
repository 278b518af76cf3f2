// Stand-in for the draralio content SDK (not available here): author (CP) of a video; type 1 marks a long-video author.
package com.draralio.sdk.data.entity;

import java.io.Serializable;

public class Provider implements Serializable {
    private String id;
    private String name;
    private String avatar;
    private int type;
    private boolean followd;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isFollowd() {
        return followd;
    }

    public void setFollowd(boolean followd) {
        this.followd = followd;
    }
}
