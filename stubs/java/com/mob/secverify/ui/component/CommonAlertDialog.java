// Stand-in for MobTech SecVerify CommonAlertDialog (not served here): a message with a confirm
// button that reports to the ResultCallback.
package com.mob.secverify.ui.component;

import android.app.AlertDialog;
import android.content.Context;

import com.mob.secverify.core.ResultCallback;

public class CommonAlertDialog {

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void showProgressDialog(Context context, String message, final ResultCallback callback) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onResult(null);
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
