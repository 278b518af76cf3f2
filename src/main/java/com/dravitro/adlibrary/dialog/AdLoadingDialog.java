/*
 * Builds a loading dialog through a fluent Builder: the setters only record options, and create()
 * inflates dialog_ad_loading into a CustomAdLoadingDialog-styled dialog, fills or hides the tip
 * text and applies the cancel rules. Each create() returns a new dialog built from the options at
 * that moment, so later setter calls leave earlier dialogs unchanged.
 */
package com.dravitro.adlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dravitro.adlibrary.R;

public class AdLoadingDialog extends Dialog {
    public AdLoadingDialog(Context context) {
        super(context);
    }

    public AdLoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String message;
        private boolean showMessage = true;
        /**
         * By default neither the back key nor an outside touch closes the dialog, so new
         * Builder(ctx).setMessage("Loading").create() stays up until code dismisses it.
         */
        private boolean cancelable = false;
        private boolean cancelOutside = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setShowMessage(boolean showMessage) {
            this.showMessage = showMessage;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelOutside(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

        public AdLoadingDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.dialog_ad_loading, null);
            AdLoadingDialog dialog = new AdLoadingDialog(context, R.style.CustomAdLoadingDialog);
            TextView tipTextView = view.findViewById(R.id.tipTextView);

            // If setMessage was never called, setText receives null; a hidden tip uses GONE, so it
            // takes no space in the layout.
            if (showMessage) {
                tipTextView.setText(message);
            } else {
                tipTextView.setVisibility(View.GONE);
            }
            dialog.setContentView(view);
            // Order matters: Dialog.setCanceledOnTouchOutside(true) also turns cancelable on, so
            // cancelOutside true lets the back key close the dialog even when cancelable is false.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOutside);
            return dialog;
        }
    }

}
