// Stand-in for the draralio content SDK (not available here): follow state of authors for the SDK user.
package com.draralio.sdk.data.entity;

import com.draralio.sdk.common.net.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class CpIsFollowEntity extends BaseEntity {
    private final Data data = new Data();

    public Data getData() {
        return data;
    }

    public static class Data {
        public List<Item> cp = new ArrayList<>();
    }

    public static class Item {
        public String id;
        public int islike;

        public Item(String id, int islike) {
            this.id = id;
            this.islike = islike;
        }
    }
}
