// Stand-in for the draralio content SDK (not available here): panel of videos related to one video (the related list
// is served through the content endpoint, type=relate).
package com.draralio.sdk.ui.little.relate;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class RelateBottomDialog extends DialogFragment {
    private DialogInterface.OnDismissListener listener;

    public static RelateBottomDialog newInstance(String videoId) {
        RelateBottomDialog dialog = new RelateBottomDialog();
        Bundle args = new Bundle();
        args.putString("video_id", videoId);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(DialogInterface.OnDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("相关视频")
                .setMessage("暂无相关视频")
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }
}
