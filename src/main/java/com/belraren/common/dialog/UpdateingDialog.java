/*
 * Shows a centered dialog with a title, a horizontal progress bar and a percentage label, updated
 * through setProgress during a download. The Builder carries only the title and a cancel flag that
 * stays false.
 */
package com.belraren.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belraren.common.R;
import com.belraren.common.R2;
import com.belraren.common.base.BaseDialog;
import com.belraren.custom.widget.HorizontalProgressBar;

/**
 * description:  升级中进度更新
 */
public class UpdateingDialog extends BaseDialog {


    @BindView(R2.id.tvDialogTitle)
    TextView tvDialogTitle;
    @BindView(R2.id.downloadProgress)
    HorizontalProgressBar downloadProgress;
    @BindView(R2.id.tvProg)
    TextView tvProg;

    private String title;
    /**
     * Builder sets this to false and offers no setter, so outside taps never close the dialog.
     */
    private boolean cancelOutside;

    public void setProgress(int prog) {
        // The bar is updated on the calling thread, while the label is posted to the UI thread,
        // which needs mContext to be an Activity. For example, 42 shows "42%"; the value is not
        // clamped here.
        downloadProgress.setProgress(prog);
        ((Activity) mContext).runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        tvProg.setText(prog + "%");
                    }
                });
    }

    public UpdateingDialog(Context context, Builder builder) {
        super(context, R.style.dialog_with_alpha_anim);
        this.title = builder.title;
        this.cancelOutside = builder.cancelOutside;
        init();
        setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(cancelOutside);
    }

    private void init() {
        setContentView(R.layout.layout_prompt_updateing);
        ButterKnife.bind(this);
        tvDialogTitle.setText(title);
    }


    public static class Builder {
        private Context context;
        private String title;
        private boolean cancelOutside;

        public Builder(Context context) {
            this.context = context;
            this.cancelOutside = false;
        }


        public Builder setDialogTitle(String title) {
            this.title = title;
            return this;
        }

        public UpdateingDialog build() {
            return new UpdateingDialog(context, this);
        }

    }


}
