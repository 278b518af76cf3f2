/*
 * Shows a centered loading dialog with an optional message. The Builder collects the text, and
 * build() passes the builder itself to the private constructor. That constructor copies the text
 * before init inflates the layout and binds the views, because init reads it.
 */
package com.belraren.common.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belraren.common.R;
import com.belraren.common.R2;
import com.belraren.common.base.BaseDialog;

public class LoadingDialog extends BaseDialog {

    @BindView(R2.id.tv_message)
    TextView tvMessage;
    private String tips;

    /**
     * Private, so instances come only from Builder.build().
     */
    private LoadingDialog(Context context, LoadingDialog.Builder builder) {
        super(context, R.style.dialog_with_alpha_anim);
        // This must be assigned before init, which puts it into tvMessage.
        this.tips = builder.tips;
        init();
        setGravity(Gravity.CENTER, 0);
        setCanceledOnTouchOutside(true);
    }

    private void init() {
        setContentView(R.layout.view_loading_dialog);
        ButterKnife.bind(this);
        tvMessage.setText(tips);
        // Null or empty tips hides the message view; for example, setTips("") gives a bare
        // indicator with tvMessage GONE.
        tvMessage.setVisibility(TextUtils.isEmpty(tips)?View.GONE:View.VISIBLE);
    }

    public static class Builder{

        private String tips;

        private Context context;

        public Builder(Context context) {
            this.context = context;

        }


        public Builder setTips(String tips) {
            this.tips = tips;
            return this;
        }

        public LoadingDialog build(){
            return new LoadingDialog(context,this);
        }
    }

}
