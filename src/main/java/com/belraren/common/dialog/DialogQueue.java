/*
 * Holds dialogs in first-in, first-out order so callers can take them one at a time. poll returns
 * null when the queue is empty, and nothing here shows or dismisses a dialog.
 */
package com.belraren.common.dialog;

import android.app.Dialog;

import java.util.LinkedList;
import java.util.Queue;

public class DialogQueue {

    private Queue<Dialog> queue = new LinkedList<>();

    public void offer(Dialog dialog) {
        queue.offer(dialog);
    }

    public Dialog poll() {
        return queue.poll();
    }


    public int getDialogQueueSise(){
        return queue.size();
    }
}
