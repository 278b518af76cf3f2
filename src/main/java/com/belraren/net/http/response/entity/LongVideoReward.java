/*
 * Holds a list of video items. The getter returns the very list the setter stored, not a copy, and
 * returns null before any set.
 */
package com.belraren.net.http.response.entity;

import com.belraren.net.http.response.VideoInventoryResponse;

import java.util.List;

public class LongVideoReward {
    private List<VideoInventoryResponse.VideoInventorysBean> mList;

    public List<VideoInventoryResponse.VideoInventorysBean> getList() {
        return mList;
    }

    public void setList(List<VideoInventoryResponse.VideoInventorysBean> list) {
        mList = list;
    }
}
