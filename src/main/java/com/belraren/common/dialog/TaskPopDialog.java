/*
 * Shows a centered, looping Lottie pop-up described by a PopEntity and opens the entity's
 * appScheme when the animation is tapped. showTaskPopDialog stores the entity, chooses the
 * animation source and starts playback; it does not call show itself. After the first full cycle,
 * playback narrows to frames 36–72. Tapping the close button or the animation dismisses the
 * dialog.
 */
package com.belraren.common.dialog;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.luck.picture.lib.tools.DoubleUtils;
import com.belraren.common.R;
import com.belraren.common.R2;
import com.belraren.common.base.BaseDialog;
import com.belraren.common.utils.PMUtils;
import com.belraren.common.utils.SchemeUtils;
import com.belraren.net.http.response.entity.PopEntity;

public class TaskPopDialog extends BaseDialog {

    @BindView(R2.id.animView)
    LottieAnimationView animView;
    @BindView(R2.id.ivCloseDialog)
    ImageView ivCloseDialog;

    private PopEntity popEntity;

    public TaskPopDialog(@NonNull Context context) {
        super(context);
        init();
        setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
    }

    private void init() {
        setContentView(R.layout.dialog_task_pop);
        ButterKnife.bind(this);
    }


    public void showTaskPopDialog(PopEntity popEntity) {
        if (popEntity == null) return;
        this.popEntity = popEntity;
        // Infinite repeat makes onAnimationRepeat fire on every cycle, which the listener below
        // relies on.
        animView.setRepeatCount(LottieDrawable.INFINITE);
        String fileName = popEntity.dynamicJson;
        // A remote link wins over a local file. For a local name such as "pop", existence is
        // checked before the suffix is added, so "pop.json" is loaded. With neither source, the
        // method returns without playing or adding a listener, though popEntity is already stored.
        if (!TextUtils.isEmpty(popEntity.link)){
            animView.setAnimationFromUrl(popEntity.link);
        }else if (!TextUtils.isEmpty(fileName) && PMUtils.isFileExists(mContext, fileName)) {
            if (!fileName.endsWith(".json")) fileName += ".json";
            animView.setAnimation(fileName);
        }else {
            return;
        }
        animView.playAnimation();
        // Each successful call adds another listener, so calling this again stacks repeat
        // handlers.
        animView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationRepeat(Animator animator) {
                // Every repeat resets the range to frames 36–72 and restarts playback, so only
                // that segment loops after the first run.
                animView.setMinAndMaxFrame(36, 72);
                animView.playAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationStart(Animator animator) {

            }
        });
    }

    @OnClick({R2.id.ivCloseDialog, R2.id.animView})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivCloseDialog) {
            dismiss();
        } else if (view.getId() == R.id.animView) {
            if (!DoubleUtils.isFastDoubleClick(2000)){
                // popEntity is set only by showTaskPopDialog, so this branch needs a prior call
                // with a non-null entity. A fast second tap within 2000 ms skips the scheme but
                // still dismisses the dialog.
                SchemeUtils.goScheme(getActivity(), popEntity.appScheme);
            }
            dismiss();
        }
    }
}
