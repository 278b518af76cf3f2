// Stand-in for the draralio content SDK (not available here): a channel of the long-video feed.
package com.draralio.sdk.data.entity;

import java.io.Serializable;

public class Channel implements Serializable {
    private String id;
    private String name;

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
}
