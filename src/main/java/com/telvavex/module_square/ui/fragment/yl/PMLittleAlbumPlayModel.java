/*
 * Loads a video collection page by page around the items already loaded. setPresenter gets an
 * AlbumDataModel scoped to the presenter's activity and registers this model as its observer.
 * Scroll requests become GET requests keyed by the album id and order number of the first or last
 * item held there. Fetched pages go to that shared model rather than to the feed callback. The
 * observer callbacks then prepend or append rows to the presenter's list and refresh its loading
 * state, and onDestroy unregisters the observer.
 */
package com.telvavex.module_square.ui.fragment.yl;

import androidx.lifecycle.ViewModelProvider;

import com.draralio.sdk.common.net.BaseEntity;
import com.draralio.sdk.common.net.YLCommonRequest;
import com.draralio.sdk.data.entity.MediaAlbumInfo;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.data.entity.MediaList;
import com.draralio.sdk.data.net.Path;
import com.draralio.sdk.data.net.Urls;
import com.draralio.sdk.data.net.YLCallBack;
import com.draralio.sdk.ui.album.AlbumDataModel;
import com.draralio.sdk.ui.album.AlbumDataObserver;
import com.draralio.sdk.ui.little.LittlePageConfig;

import java.util.HashMap;
import java.util.List;

/**
 * 功能：视频合辑
 */
public class PMLittleAlbumPlayModel extends PMLittleVideoModel implements AlbumDataObserver {

    private AlbumDataModel albumDataModel;

    @Override
    public void setPresenter(PMLittleVideoPresenter littleVideoPresenter) {
        super.setPresenter(littleVideoPresenter);
        // The presenter must already be attached to an activity, because setup calls
        // requireActivity.
        initAlbumDataModel();
    }

    private void initAlbumDataModel() {
        // Scoping to the activity gives every owner in that activity the same AlbumDataModel
        // instance, so they all share its loaded items and current item.
        ViewModelProvider provider =
                new ViewModelProvider(presenter.requireActivity(), ViewModelProvider.AndroidViewModelFactory.getInstance(presenter.requireActivity().getApplication()));
        albumDataModel = provider.get(AlbumDataModel.class);
        albumDataModel.registerDataObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The activity-scoped model outlives this one, so it stops reporting to it here.
        if (albumDataModel != null) {
            albumDataModel.unregisterDataObserver(this);
        }
    }


    @Override
    protected void requestVideoData(int refreshType, YLCallBack<MediaList> callBack, LittlePageConfig config) {
        // UP fetches items after the last one and DOWN fetches items before the first. Any other
        // type, such as the first load, fails at once with an empty message, so the feed callback
        // shows no toast.
        if (refreshType == REFRESH_TYPE_UP) {
            loadNextPageData();
        } else if (refreshType == REFRESH_TYPE_DOWN) {
            loadPrePageData();
        } else {
            callBack.onError(0, "0", "");
        }
    }

    public void loadPrePageData() {
        if (albumDataModel != null) {
            requestAlbumPage(albumDataModel.getFirstMediaInfo(), 0);
        }
    }

    public void loadNextPageData() {
        requestAlbumPage(albumDataModel.getLastMediaInfo(), 1);
    }

    /**
     * loadType 0 asks for items before the given one and 1 for items after it. An item without
     * album info ends the request silently.
     */
    private void requestAlbumPage(MediaInfo mediaInfo, int loadType) {
        if (mediaInfo == null || mediaInfo.getAlbumInfo() == null) {
            return;
        }
        MediaAlbumInfo albumInfo = mediaInfo.getAlbumInfo();
        requestAlbumVideos(albumInfo.getAlbum_id(), albumInfo.getOrder_num(), loadType);
    }

    private void requestAlbumVideos(String albumId, int orderNum, int loadType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("album_id", albumId);
        map.put("order_num", String.valueOf(orderNum));
        map.put("load_type", String.valueOf(loadType));
        YLCommonRequest.request.requestGet(Urls.getCommonUrl(Path.VIDEO_UGC_ALBUM), map, new YLCallBack() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                handleAlbumList((MediaList) baseEntity);
            }

            @Override
            public void onSuccess(Object obj) {
                handleAlbumList((MediaList) obj);
            }

            private void handleAlbumList(MediaList mediaList) {
                // A missing list or data field shows a parse-error toast and adds nothing.
                if (mediaList != null && mediaList.getData() != null) {
                    albumDataModel.add(loadType, mediaList.getData());

                } else {
                    presenter.showToast("数据解析异常");
                }
            }

            @Override
            public void onError(int code, String msg, String ext) {
                presenter.showToast(ext);
            }
        });
    }

    @Override
    public void notifyCurrentMediaChanged(MediaInfo currentMedia) {
        presenter.notifyCurrentMediaChanged(currentMedia);
    }

    @Override
    public void notifyMediaListChanged(int loadType, List<MediaInfo> mediaInfos, int start, int end) {
        // An empty page only passes upHasMore and downHasMore on to the presenter.
        if (mediaInfos == null || mediaInfos.isEmpty()) {
            presenter.updateLoadingState(albumDataModel.upHasMore, albumDataModel.downHasMore);
            return;
        }
        // loadType 0 inserts at the head, so the change is reported from index 0. loadType 1
        // appends after the existing rows: e.g. 5 rows plus 3 new ones are reported as starting at
        // 5 with count 3.
        if (loadType == 0) {
            presenter.dealAd(mediaInfos);
            presenter.getDataInfo().addAll(0, mediaInfos);
            presenter.notifyData(false, 0, mediaInfos.size());
        } else if (loadType == 1) {
            int fromIndex = presenter.getDataInfo().size();
            presenter.dealAd(mediaInfos);
            presenter.getDataInfo().addAll(mediaInfos);
            presenter.notifyData(false, fromIndex, mediaInfos.size());
        }
        presenter.updateLoadingState(albumDataModel.upHasMore, albumDataModel.downHasMore);
    }

    @Override
    protected void onVideoChange(int position, MediaInfo mediaInfo) {
        super.onVideoChange(position, mediaInfo);
        // The base hook does nothing, so this only records the visible item on the activity-scoped
        // model.
        albumDataModel.setCurrentMediaInfo(mediaInfo);
    }
}
