/*
 * Declares the MVP contract for the main screen as two nested interfaces. IMainView holds the
 * callbacks a presenter calls to show results on the screen. IMainPresent holds the requests the
 * screen makes of its presenter. Neither interface holds any behaviour or fixes a call order; the
 * implementations decide both.
 */
package com.telvavex.module_app.contract;

import android.view.View;

import com.belraren.common.basemvp.contract.BaseMvpContract;
import com.belraren.net.http.response.LookVideoResponse;
import com.belraren.net.http.response.TaskListResponse;
import com.belraren.net.http.response.VersionInfo;

import java.util.List;

public class MainContract {
    /**
     * Extends the shared base view contract, so any implementation must also provide whatever
     * BaseMvpContract.IVIew declares.
     */
    public interface IMainView extends BaseMvpContract.IVIew {

        void wifiAutoUpdateResult(VersionInfo mDatas);

        void queryNewGift(boolean isNew);

        void showCameraGuide();

        void showTaskGuide(boolean showSlide, boolean isFullScreen);

        void showAuthorizeResult(String msg);

        void showTotalMsgNum(int total);

        void taskGuideClick();

        void showLinkPop(boolean isHost);

        void onTreasureCountdownFinish();

        void countDonwcountDonwData(String countDonwData);

        void setTreasureVisiable(boolean isVisiable);
    }

    /**
     * Unlike IMainView, this interface extends no base contract, so an implementation needs only
     * the methods listed here.
     */
    public interface IMainPresent {

        void wifiAutoUpdate();

        void autoSignOnMainActivity(boolean isHidden);

        void setUserAuthorize(boolean isAuthorized);

        void queryTabPop();

        void queryLinkPop(boolean isVisible);

        void showTaskGuide(View view);

        void showLookVideoDialog(LookVideoResponse response);

        void queryMsgStatus();

        void queryMaqueeTask();

        void queryAppPop();

        void timeCount(long countDownTime);

        void queryTreasure();

        void openTreasure();

        void showTreasureGuide(View view);

        void startLocation(boolean isForceUpdate);

        void stopLocation();

        void destroyLocation();

        void initLocation();

        void requestPermission();

        /**
         * Takes the task list from the caller instead of fetching it. The other query methods here
         * take either nothing or a single flag.
         */
        void queryNewrTask(List<TaskListResponse> list);
    }
}
