// Stand-in for the draralio content SDK (not available here): album a video belongs to and its place in it.
package com.draralio.sdk.data.entity;

import java.io.Serializable;

public class MediaAlbumInfo implements Serializable {
    private String album_id;
    private int order_num;

    public String getAlbum_id() {
        return album_id;
    }

    public int getOrder_num() {
        return order_num;
    }
}
