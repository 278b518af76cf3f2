/*
 * Loads pages of little videos from the UGC feed endpoint and keeps them in one growing list that
 * the presenter reads. loadMore, refresh and loadInitial all go through requestLittleVideo, with
 * load types 2, 1 and 0. A loading flag drops any call made while a request is still running.
 * handleResult appends each page and then tells the presenter whether to redraw the whole list or
 * insert a range.
 */
package com.telvavex.module_square.ui.fragment.yl.ks;

import com.draralio.sdk.common.net.BaseEntity;
import com.draralio.sdk.common.ui.mvp.YLModel;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.data.entity.MediaList;
import com.draralio.sdk.data.net.Path;
import com.draralio.sdk.data.net.Urls;
import com.draralio.sdk.data.net.YLCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public
class HTKSLittleVideoModel extends YLModel<HTKSlittlePresent> {
    /**
     * Set before a request and cleared on success or error, so at most one request runs at a time.
     */
    boolean loading = false;

    void loadMore() {
        requestLittleVideo(2);
    }

    void refresh() {
        requestLittleVideo(1);
    }

    void loadInitial() {
        requestLittleVideo(0);
    }

    private List<MediaInfo> dataList = new ArrayList<>();

    public void requestLittleVideo(final int loadType) {
        if (loading == true)
            return;
        loading = true;
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("prid", "10");
        paramsMap.put("load_type", String.valueOf(loadType));
        // Each request asks for 8 items. prid is fixed at 10, and load_type carries the caller's
        // type.
        paramsMap.put("sz", String.valueOf(8));

        requestData(Urls.getCommonUrl(Path.VIDEO_UGC_FEED), paramsMap, new YLCallBack() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                onSuccess((MediaList) baseEntity);
            }

            @Override
            public void onSuccess(Object result) {
                onSuccess((MediaList) result);
            }

            // Both onSuccess overloads cast the result to MediaList and land here, which clears
            // loading before handling the page.
            public void onSuccess(MediaList mediaList) {
                loading = false;
                handleResult(mediaList, loadType);
            }

            @Override
            public void onError(int errorCode, String errorMsg, String from) {
                loading = false;
                presenter.onError(errorCode, errorMsg, from);
            }
        });
    }

    private void handleResult(MediaList mediaList, int loadType) {

        if (mediaList.getData() != null && mediaList.getData().size() > 0) {
            // A refresh (type 1) replaces the list; the other types append to it.
            if (loadType == 1) {
                dataList.clear();
            }
            // start is the index of the first new item. For example, 8 existing items plus 8 new
            // ones gives an insert of 8 at index 8.
            int start = dataList.size();
            int count = mediaList.getData().size();
            dataList.addAll(mediaList.getData());

            if (loadType == 1) {
                presenter.notifyData(true, start, count);
            } else if (loadType == 2 && start == 0) {//之前没有加载数据时刷新会走这个方法
                presenter.notifyData(true, start, count);
            } else {
                presenter.notifyData(false, start, count);
            }
        } else {
            // An empty or null page leaves the list unchanged and only reports that there is no
            // data.
            presenter.onNoData("没有视频啦～");
        }
    }

    public List<MediaInfo> getDataList() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }
}
