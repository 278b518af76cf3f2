/*
 * Shows a centered two-button dialog that touching outside does not close. The cancel button calls
 * an optional DialogLeftClickListener and the open button calls an optional
 * CommonDialogCallback.onRightClick; each then dismisses. A constructor flag swaps the title, body
 * text and image for an alternate set in init, right after binding, so the flag must be stored
 * before init runs.
 */
package com.belraren.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belraren.common.R;
import com.belraren.common.R2;
import com.belraren.common.base.BaseDialog;

public class OpenPushDialog extends BaseDialog {
    @BindView(R2.id.tvPushCancel)
    TextView tvPushCancel;
    @BindView(R2.id.tvOpenPush)
    TextView tvOpenPush;
    @BindView(R2.id.tvContent)
    TextView tvContent;
    @BindView(R2.id.tvTitle)
    TextView tvPushTitles;
    @BindView(R2.id.tvPush)
    ImageView ivPushs;

    private CommonDialogCallback openPushListener;
    private DialogLeftClickListener leftClickListener;
    /**
     * Read only in init; false keeps the texts and image defined in the layout.
     */
    private boolean showAlternateText;

    public void setOpenPushListener(CommonDialogCallback openPushListener) {
        this.openPushListener = openPushListener;
    }

    public void setDialogLeftClickListener(DialogLeftClickListener listener) {
        this.leftClickListener = listener;
    }

    public OpenPushDialog(Context context) {
        // The single-argument form keeps the layout's own texts and image.
        this(context, false);
    }
    public OpenPushDialog(Context context, boolean showAlternateText) {
        super(context, R.style.dialog_with_slide_anim);
        this.showAlternateText = showAlternateText;
        init();
        setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
    }

    private void init() {
        setContentView(R.layout.module_task_dialog_open_push);
        ButterKnife.bind(this);

        // Replaces the layout's title, body text and icon with the alternate set; this only works
        // because ButterKnife.bind has already filled these fields.
        if (showAlternateText) {
            tvPushTitles.setText("开启提现到账通知");
            tvContent.setText("提现到账时，为你自动发起通知");
            ivPushs.setImageResource(R.drawable.icon_open_push2);
        }
    }

    @OnClick({R2.id.tvPushCancel, R2.id.tvOpenPush})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tvPushCancel) {
            if (leftClickListener != null) {
                leftClickListener.onLeftClick();
            }
            // Dismisses whether or not a listener is set; the listener runs first, while the
            // dialog is still showing.
            dismiss();

        } else if (view.getId() == R.id.tvOpenPush) {
            if (openPushListener != null) {
                openPushListener.onRightClick();
            }
            // Same order as the cancel branch: callback first, then dismiss.
            dismiss();

        }
    }

    public interface DialogLeftClickListener {
        void onLeftClick();
    }
}
