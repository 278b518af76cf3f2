/*
 * Describes one slot to request: adh and adw as ints, tag_id as a string and landing_type as a
 * list of Integer codes. Fields are public with plain accessors; landing_type stays null until
 * set, and its setter keeps the caller's list.
 */
package com.dravitro.adlibrary.entity.bean;

import java.util.List;

public class ImpsRequest {
    public int adh;
    public int adw;
    public String tag_id;

    public List<Integer> landing_type;

    public int getAdh() {
        return adh;
    }

    public void setAdh(int adh) {
        this.adh = adh;
    }

    public int getAdw() {
        return adw;
    }

    public void setAdw(int adw) {
        this.adw = adw;
    }

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public List<Integer> getLanding_type() {
        return landing_type;
    }

    public void setLanding_type(List<Integer> landing_type) {
        this.landing_type = landing_type;
    }

}
