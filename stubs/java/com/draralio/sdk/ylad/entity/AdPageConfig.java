// Stand-in for the draralio content SDK (not available here): where an ad slot shows in a list.
package com.draralio.sdk.ylad.entity;

public class AdPageConfig {
    private int first_pos;
    private int interval_num;

    public int getFirst_pos() {
        return first_pos;
    }

    public int getInterval_num() {
        return interval_num;
    }
}
