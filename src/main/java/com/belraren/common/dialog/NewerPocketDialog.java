/*
 * Shows a centered reward dialog that plays a pocket animation once and, after a timer, reveals a
 * looping button animation and a reward text. Tapping the button dismisses the dialog and tapping
 * the text cancels it. The timer subscription is handed to the base class through add. dismiss
 * clears both animation views before the base dismiss runs.
 */
package com.belraren.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.belraren.common.R;
import com.belraren.common.R2;
import com.belraren.common.api.RxHelper;
import com.belraren.common.base.BaseDialog;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class NewerPocketDialog extends BaseDialog {

    @BindView(R2.id.animViewPocket)
    LottieAnimationView animViewPocket;
    @BindView(R2.id.animViewPocketBtn)
    LottieAnimationView animViewPocketBtn;

    @BindView(R2.id.tvYouKeReward)
    TextView tvYouKeReward;

    public NewerPocketDialog(Context context,int value) {
        super(context, R.style.dialog_with_alpha_anim);
        init();
        setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
    }

    private void init() {
        setContentView(R.layout.dialog_newer_pocket);
        ButterKnife.bind(this);
        // A repeat count of 0 plays the pocket animation a single time.
        animViewPocket.setRepeatCount(0);
        animViewPocket.playAnimation();
        // Delays the reveal by 1500 ms; Observable.timer emits one value, 0, and then completes.
        scheduleButtonReveal(1500);
    }

    private void scheduleButtonReveal(int delayMs) {
        // The timer's emission passes through RxHelper.observableIO2Main before the views are
        // touched, and the Disposable from subscribe goes to add.
        add(Observable.timer(delayMs, TimeUnit.MILLISECONDS)
                .compose(RxHelper.observableIO2Main(mContext))
                .subscribe(new Consumer<Long>() {

                    @Override
                    public void accept(Long aLong) throws Exception {
                        revealButtons(aLong);
                    }

                    public void revealButtons(Long aLong) throws Exception {
                        animViewPocketBtn.setVisibility(View.VISIBLE);
                        // -1 is LottieDrawable.INFINITE, so the button animation loops until it is
                        // stopped.
                        animViewPocketBtn.setRepeatCount(-1);
                        animViewPocketBtn.playAnimation();
                        tvYouKeReward.setVisibility(View.VISIBLE);
                    }
                }, NewerPocketDialog::handleError));
    }

    // Timer errors are ignored.
    private static void handleError(Throwable throwable) throws Exception {
    }

    @OnClick({R2.id.tvYouKeReward, R2.id.animViewPocketBtn})
    public void onViewClicked(View view) {
        // Both branches close the dialog, because Dialog.cancel ends in dismiss; only the reward
        // text path also reports a cancel to any OnCancelListener.
        if (view.getId() == R.id.animViewPocketBtn) {
            dismiss();
        } else if (view.getId() == R.id.tvYouKeReward) {
            cancel();
        }
    }

    @Override
    public void dismiss() {
        // Outside touches and back presses cancel, and cancel calls this override, so every close
        // path clears both views before the base dismiss.
        animViewPocketBtn.clearAnimation();
        animViewPocket.clearAnimation();
        super.dismiss();
    }
}
