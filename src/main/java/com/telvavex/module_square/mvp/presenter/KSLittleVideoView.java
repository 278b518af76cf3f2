/*
 * Callbacks that KSLittleVideoPresent uses to hand request results to the short-video screen,
 * where a null argument means the request failed.
 */
package com.telvavex.module_square.mvp.presenter;

import com.belraren.net.http.response.DynamicDetailRedBagResponse;
import com.belraren.net.http.response.InteractAdResponse;
import com.belraren.net.http.response.RewardTaskResponse;
import com.belraren.net.http.response.ShortLinkResponse;

import java.util.List;

public interface KSLittleVideoView {
    void setDetailRedBag(DynamicDetailRedBagResponse dynamicDetailRedBagResponse, boolean isFirst);
    /**
     * isPassivity receives the presenter's isOpen flag, and a null list means task completion
     * failed.
     */
    void setOpenDetailRedBag(List<RewardTaskResponse> rewardTaskResponses, String recordId, boolean isPassivity);
    /**
     * Called only when task completion fails with code 3007, after setOpenDetailRedBag has already
     * received null.
     */
    void removeCoin(String recordId);
    void setDynamicViewReportResult(boolean isSuccess, boolean isFirst);
    void setInteractAd(InteractAdResponse adResponse);
    void showShortLinkInfo(ShortLinkResponse shortLinkResponse);
    void showInteractAd(InteractAdResponse adResponse, int position);
    void updateInterAd(int position, InteractAdResponse adResponse);
}
