/*
 * Wraps the publish screen's network calls and reports each result back to the view. Each method
 * starts one ApiUtils request with a DefaultObserver; success or failure becomes a view callback,
 * guarded by a null check on mvpView. Posting follows a different path: on success it broadcasts
 * EventBus events and routes to the main activity instead of calling the view.
 */
package com.telvavex.module_square.mvp.presenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvavex.module_square.mvp.contract.DynamicPublishContract;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.common.event.ReleaseRewardEvent;
import com.belraren.common.event.UploadEvent;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.DynamicReleaseResponse;
import com.belraren.net.http.response.DynamicTypeResponse;
import com.belraren.net.http.response.DynamicUploadEntity;
import com.belraren.net.http.response.entity.TokenEntity;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DynamicPublishPresenter extends BaseMvpPresent<DynamicPublishContract.View> implements DynamicPublishContract.Present {
    /**
     * Held for the presenter's lifetime and handed to every ApiUtils request as its first
     * argument.
     */
    private RxAppCompatActivity activity;

    public DynamicPublishPresenter(DynamicPublishContract.View mvpView, RxAppCompatActivity activity) {
        super(mvpView);
        this.activity = activity;
    }

    @Override
    public void getQiniuToken(String type, String fileKey) {
        ApiUtils.qiniuToken(activity, type, fileKey, new DefaultObserver<BaseResponse<TokenEntity>>() {
            @Override
            public void onSuccess(BaseResponse<TokenEntity> result) {
                if (mvpView != null) {
                    // On success the view gets both the token and the URL prefix from the response
                    // data.
                    mvpView.setQiniuToken(result.getData().token, result.getData().urlPrefix);
                }
            }

            @Override
            public void onFail(BaseResponse<TokenEntity> response) {
                super.onFail(response);
                if (mvpView != null) {
                    // On failure the view still gets a callback, with a null token and an empty
                    // prefix, so a null token is how it tells failure from success.
                    mvpView.setQiniuToken(null, "");
                }
            }
        });
    }

    @Override
    public void getDynamicType() {
        ApiUtils.dynamicType(activity, new DefaultObserver<BaseResponse<List<DynamicTypeResponse>>>() {
            @Override
            public void onSuccess(BaseResponse<List<DynamicTypeResponse>> result) {
                if (mvpView != null) {
                    mvpView.setDynamicTypeList(result.getData());
                }
            }

            @Override
            public void onFail(BaseResponse<List<DynamicTypeResponse>> response) {
                super.onFail(response);
                if (mvpView != null) {
                    // A null list marks a failed request, which the view can tell apart from a
                    // list the server returned.
                    mvpView.setDynamicTypeList(null);
                }
            }
        });
    }

    @Override
    public void dynamicRelease(DynamicUploadEntity request, String visibility, String longitude, String latitude, String type) {
        // The request entity's fields are spread into positional arguments, and the caller's
        // visibility, longitude, latitude and type are passed alongside the entity's own
        // visibility and coordinates, so argument order must match ApiUtils.dynamicRelease
        // exactly.
        ApiUtils.dynamicRelease(activity, request.getContent(), request.getTitle(), type, longitude, "2",
                request.getTags(), visibility, request.getVisibility(), latitude, request.getLatitude(), request.getLongitude(), request.getCity(), request.getPosition(), "100",
                new DefaultObserver<BaseResponse<DynamicReleaseResponse>>() {
                    @Override
                    public void onCompleteRequest() {
                    }

                    @Override
                    public void onSuccess(BaseResponse<DynamicReleaseResponse> result) {
                        // Both events are posted before navigation, so any subscriber receives the
                        // new dynamicId and rewards while the route to the main page is being
                        // started.
                        EventBus.getDefault().post(new ReleaseRewardEvent(true, result.getData().dynamicId, result.getData().specialReward, result.getData().taskReward));
                        EventBus.getDefault().post(new UploadEvent(17, UploadEvent.TYPE_PIC_VIDEO));
                        // Routes to the main activity with selectPosition 0 once publishing
                        // succeeds; there is no onFail override here, so a failed post leaves the
                        // screen where it is.
                        ARouter.getInstance().build("/module_app/activity/main").withInt("selectPosition", 0).navigation();
                    }
                });

    }
}
