package com.belraren.common.utils;

import android.app.Dialog;
import android.content.DialogInterface;

import com.belraren.common.dialog.DialogQueue;

/**
 * 弹窗排队显示:一次只显示一个,当前弹窗关闭后显示下一个。
 */
public class DialogQueueUtils {

    private static final DialogQueueUtils instance = new DialogQueueUtils();

    private final DialogQueue dialogQueue = new DialogQueue();

    /**
     * 当前显示中的弹窗
     */
    private Dialog currentDialog;

    private DialogQueueUtils() {
    }

    public static DialogQueueUtils getInstance() {
        return instance;
    }

    public void addDialog(Dialog dialog) {
        if (dialog != null) {
            dialogQueue.offer(dialog);
        }
    }

    /**
     * 当前没有弹窗显示时,取出队首弹窗显示;它关闭后自动显示下一个
     */
    public void show() {
        if (currentDialog != null && currentDialog.isShowing()) {
            return;
        }
        currentDialog = dialogQueue.poll();
        if (currentDialog == null) {
            return;
        }
        currentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                currentDialog = null;
                show();
            }
        });
        currentDialog.show();
        // 未能显示(如所属Activity已结束)时跳过,继续下一个
        if (!currentDialog.isShowing()) {
            currentDialog = null;
            show();
        }
    }
}
