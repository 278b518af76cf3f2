/*
 * Shared loading dialog with at most one instance at a time, kept in a static field. showDialog
 * variants create and show a new instance only when none is showing; otherwise they update the
 * hint and cancel any pending hide. hideDialog closes it through a delayed handler message, and
 * dismissDialog closes it at once. show and dismiss are guarded so that a finishing activity never
 * gets a window change, and any exception is only printed.
 */
package com.telvavex.module_mine.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.telvavex.module_mine.R;

public class LoadDialog extends Dialog {
    /**
     * Never assigned, so the message code is always 0; every hide request uses this one code.
     */
    private static int what;
    private TextView hintText;
    private Context context;
    /**
     * The single dialog the static methods manage; it is cleared whenever they close it.
     */
    private static LoadDialog instance;

    /**
     * The no-argument Handler binds to the looper of the thread that loads this class, so its
     * messages run on that thread.
     */
    private static Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // The message only closes a dialog that is still showing; if it is already gone,
            // instance is left as it is.
            if (msg.what == what) {
                if (instance != null && instance.isShowing()) {
                    instance.dismiss();
                    instance = null;
                }
            }
        }
    };

    public LoadDialog(Context context) {
        super(context, R.style.loading_dialog);
        this.context = context;
        setContentView(R.layout.module_mine_layout_loading);
        initView();
    }

    public static boolean showDialog(Context context, String hint) {
        return showDialogInternal(context, hint, true);
    }

    private static boolean showDialogInternal(Context context, String hint, boolean isCancel) {
        // A hidden instance counts as absent, so a dialog closed by some other route is replaced
        // instead of being reused.
        if (instance == null || !instance.isShowing()) {
            // Drops a pending delayed hide so it cannot close the dialog about to be created.
            handler.removeMessages(what);
            instance = new LoadDialog(context);
            if (hint != null) {
                instance.setHintStr(hint);
            }
            instance.show();
            // Cancelability is changed after show, for the uncancelable variants only.
            if (!isCancel) {
                instance.setCancelable(false);
                instance.setCanceledOnTouchOutside(false);
            }
            // true only when a new dialog was created; a reused dialog returns false.
            return true;
        } else {
            // Unlike the branch above, a null hint here is passed to setText, which blanks the
            // current hint text.
            instance.setHintStr(hint);
            // Calling show again within the 400 ms window keeps the dialog open by cancelling the
            // queued hide.
            handler.removeMessages(what);
        }
        return false;
    }

    public static boolean showDialog(Context context) {
        return showDialog(context, null);
    }

    /**
     * 显示不可取消的加载对话框
     */
    public static boolean showDialogUncancel(Context context) {
        return showDialogInternal(context, null, false);
    }

    public static boolean showDialogUncancel(Context context, String hint) {
        return showDialogInternal(context, hint, false);
    }

    /**
     * 此方法用于关闭加载对话框，使用show方法后需调用本方法
     */
    public static void hideDialog() {
        // The close happens 400 ms later, and only if no show call removes the message first.
        handler.sendEmptyMessageDelayed(what, 400);
    }

    public static void dismissDialog() {
        if (instance != null && instance.isShowing()) {
            instance.dismiss();
            instance = null;
        }
    }

    private void initView() {
        hintText = (TextView) findViewById(R.id.unified_loading_view_text);
    }

    public void setHintStr(String str) {
        hintText.setText(str);
    }

    @Override
    public void dismiss() {
        try {
            // When the context is a finishing activity, nothing is dismissed, yet the static
            // callers still set instance to null afterwards.
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing())
                    super.dismiss();
            } else {
                if (isShowing())
                    super.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            // An activity passed as context takes priority over the owner activity.
            Activity ownerActivity = getOwnerActivity();
            if (context instanceof Activity) {
                ownerActivity = ((Activity) context);
            }
            // Shows only when the activity is still running and has a window; with no activity it
            // always tries to show.
            if (ownerActivity != null) {
                if (!ownerActivity.isFinishing() && ownerActivity.getWindow() != null)
                    super.show();
            } else {
                super.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Free slot for callers to attach any object; the dialog never reads it.
     */
    private Object tag;

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
