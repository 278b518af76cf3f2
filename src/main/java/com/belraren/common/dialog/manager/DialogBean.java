/*
 * Holds everything needed to build and show one dialog: context, type code, payload, and the
 * optional listeners and guide values that the DialogUtils factories fill in. show() runs the
 * inherited buildByType to create the dialog, displays it, and then installs a dismiss handler.
 * That handler notifies the bean's DialogDisMissListener and then its optional
 * DialogCancelListener.
 */
package com.belraren.common.dialog.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.belraren.common.base.BaseDialog;
import com.belraren.common.dialog.FirstShowTaskDialog;
import com.belraren.common.dialog.TaskRewardDialog;
import com.belraren.common.dialog.TaskSignDialog;
import com.belraren.common.dialog.UpdatePromptDialog;
import com.belraren.net.http.response.entity.VideoRewardVO;

public class DialogBean<T> extends BuildDialog<T> implements Styles {

    private Context context;
    private int dialogType;
    private T data;
    private int taskRewardShowType;
    public TaskRewardDialog.OnRewardDiologListener rewardDiologListener;
    public VideoRewardVO videoRewardVO;

    public BaseDialog.OnDialogDismissListener mDismissListener;
    public DialogInterface.OnCancelListener mOnCancelListener;
    public TaskSignDialog.OnSignWarnSwitchListener mWarnSwitchListener;
    public UpdatePromptDialog.DialogClickListener mDialogClickListener;
    public FirstShowTaskDialog.OnClickListener mClickListener;
    public DialogCancelListener mCancelListener;
    /**
     * Set through setDissMissListener; it is called unconditionally on dismissal, so it must be
     * set before show().
     */
    private DialogDisMissListener disMissListener;


    /**
     * These guide values are read only by the first-guide builder.
     */
    public boolean finish;
    public int coin;
    public int completeNum;
    public int serialDays;
    public int leftTime;
    /**
     * Output of buildByType, or preset by createUpdateIngDialog; show() reads it after building.
     */
    public Dialog dialog;

    public DialogBean(Context context, int dialogType, T data) {
        this.context = context;
        this.dialogType = dialogType;
        this.data = data;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int getDialogType() {
        return dialogType;
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setDissMissListener(DialogDisMissListener disMissListener) {
        this.disMissListener = disMissListener;
    }

    public int getTaskRewardShowType() {
        return taskRewardShowType;
    }


    public void setTaskRewardShowType(int taskRewardShowType) {
        this.taskRewardShowType = taskRewardShowType;
    }

    @Override
    public void show() {
        // Building runs on every call, so calling show() again replaces dialog wherever the
        // builder assigns a new instance. When the result is null or already showing, nothing is
        // shown and no handler is installed.
        buildByType(this);
        if (dialog != null && !dialog.isShowing()) {
            showDialog(dialog);
            // Installed after showing; it replaces any OnDismissListener previously set on this
            // dialog through the platform setter.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    disMissListener.onDissMiss();
                    if (mCancelListener != null) {
                        mCancelListener.disOrCancel();
                    }
                }
            });
        }
    }

    /**
     * Any exception from Dialog.show() is printed and swallowed, so callers get no signal that
     * display failed.
     */
    public static void showDialog(Dialog dialog) {
        try {
            if (dialog != null) {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
