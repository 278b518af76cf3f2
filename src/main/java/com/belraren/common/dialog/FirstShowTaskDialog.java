/*
 * Shows a top-anchored sign-in reward guide with a shaking banner, the coin amount, the time left
 * before the reward can be claimed, and the consecutive sign-in day count. The values come from
 * the constructor and are written once by updateTexts during init. Tapping the banner cancels the
 * dialog, which reaches the listener through onCancel. The two claim views ask the listener to
 * query state, then dismiss, then report onCancel explicitly.
 */
package com.belraren.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belraren.common.R;
import com.belraren.common.base.BaseDialog;
import com.belraren.common.utils.StringUtil;
import com.belraren.custom.widget.DINBoldTypeFaceTextView;

public class FirstShowTaskDialog extends BaseDialog implements DialogInterface.OnCancelListener {
    @BindView(2131428852)
    RelativeLayout rlTaskGuide;
    @BindView(2131429345)
    TextView tvLeftTime;
    private int signStage;
    private int coins;
    private int leftSeconds;

    private int signDays;//已签到天数

    private boolean guideEnabled;
    @BindView(2131429368)
    DINBoldTypeFaceTextView tvSignCoins;

    @BindView(2131429370)
    TextView tvSignNum;

    /**
     * Runs for outside taps, back presses and the cancel() call from a banner click; the null
     * check matters because the listener is assigned last in the constructor.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    public FirstShowTaskDialog(Context context, boolean guideEnabled, int coins, int signStage, int leftSeconds, int signDays, OnClickListener listener) {
        super(context, R.style.dialog_with_alpha_anim);
        this.guideEnabled = guideEnabled;
        this.coins = coins;
        this.signStage = signStage;
        this.leftSeconds = leftSeconds;
        this.signDays = signDays;
        // init runs before the listener field is set, so nothing reached from init may call the
        // listener.
        init();
        setGravity(Gravity.TOP);
        setCanceledOnTouchOutside(true);
        setOnCancelListener(this);
        this.listener = listener;
    }

    private void init() {
        setContentView(R.layout.module_task_first_guide);
        ButterKnife.bind(this);
        rlTaskGuide.setVisibility(View.VISIBLE);
        Animation shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake_y_10);
        rlTaskGuide.startAnimation(shakeAnimation);
        updateTexts();
    }

    private void updateTexts() {
        tvSignCoins.setText(coins + "");
        // Joins StringUtil's number part and unit part for leftSeconds, then appends a suffix
        // meaning the reward can be claimed after that time.
        tvLeftTime.setText(StringUtil.getLeftTimeInt(leftSeconds) + StringUtil.getLeftTimeUint(leftSeconds) + "后可领取");
        tvSignNum.setText("已连续签到" + signDays + "天");
    }

    @OnClick({2131428852, 2131429019, 2131429342})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rlTaskGuide) {
            cancel();
        } else if (view.getId() == R.id.stvTaskGuide || view.getId() == R.id.tvGetNow) {
            // The order is query, dismiss, then onCancel. dismiss does not fire the
            // OnCancelListener, so onCancel is called by hand to give the listener the same close
            // signal as a cancel.
            if (listener != null) {
                listener.onQueryState();
            }
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    private OnClickListener listener;

    public interface OnClickListener {

        void onSign();

        void onCancel();

        void onQueryState();
    }
}
