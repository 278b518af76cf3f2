/*
 * Declares the home contract: the presenter's timeCount takes a millisecond value and a TextView,
 * and the view is notified through onTreasureCountdownFinish.
 */
package com.telvavex.module_square.mvp.contract;

import android.widget.TextView;

import com.belraren.common.basemvp.contract.BaseMvpContract;

/**
 * @类描述 首页契约类
 */
public class HomeContract {
    public interface View extends BaseMvpContract.IVIew {
        //开宝箱超时没有完成任务提醒
        void onTreasureCountdownFinish();

    }

    public interface Present extends BaseMvpContract.IPresent {
        void timeCount(long overMillis, TextView tvBoxTopTip);
    }
}
