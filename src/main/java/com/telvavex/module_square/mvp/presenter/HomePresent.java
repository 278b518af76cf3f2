/*
 * Runs a one-second countdown for the home screen and writes each remaining time straight into the
 * given TextView. The timer values are computed on an IO scheduler and the text is set on the main
 * thread. When the count reaches zero, the view is told the treasure countdown is finished.
 */
package com.telvavex.module_square.mvp.presenter;

import android.widget.TextView;

import com.telvavex.module_square.mvp.contract.HomeContract;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.common.utils.BelraRenTimeUtils;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class HomePresent extends BaseMvpPresent<HomeContract.View> implements HomeContract.Present {

    private RxAppCompatActivity activity;

    public HomePresent(HomeContract.View mvpView, RxAppCompatActivity activity) {
        super(mvpView);
        this.activity = activity;
    }

    @Override
    public void timeCount(long duration, TextView tvCountdown) {
        // dispose() is called before the new interval is added, so a second call is meant to
        // replace the running countdown rather than run beside it.
        dispose();
        // The first tick comes at once, and take(duration + 1) limits it to that many ticks:
        // duration 3 emits 0 to 3, shown as 3, 2, 1, 0 remaining seconds, then completes.
        add(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(duration + 1)
                .map(aLong -> BelraRenTimeUtils.secondToMinute(duration - aLong))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> tvCountdown.setText(s), throwable -> {
                }, () -> {
                    // The finish callback runs on completion only; errors are swallowed, and a
                    // missing view skips it.
                    if (mvpView == null) {
                        return;
                    }
                    mvpView.onTreasureCountdownFinish();
                }));
    }
}
