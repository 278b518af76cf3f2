/*
 * Shows a slider captcha in a dialog. Static factories each build a dialog, bind the caller's
 * listener, load an image from a URL, a resource or at random, and show it. Binding also arms a
 * 30-second timeout on a handler shared by all dialogs, keyed by the dialog itself, so dismiss
 * cancels only that dialog's pending timeout. The most recently created dialog is kept statically
 * so dialogDismiss can close it.
 */
package com.belraren.common.widget;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.luozm.captcha.Captcha;
import com.belraren.common.R;
import com.belraren.common.base.BaseDialog;

public class DragVerDialog extends BaseDialog {
    private Captcha captcha;
    private Captcha.CaptchaListener listener;
    /**
     * Static and shared by all dialogs; each dialog posts its timeout under its own token.
     */
    private static Handler timeoutHandler;
    /**
     * Most recently created dialog; each factory overwrites it, and dismiss clears it only while
     * it still points at the dialog being dismissed.
     */
    private static DragVerDialog current;

    public DragVerDialog(@NonNull  Context mContext) {
        super(mContext,R.style.style_default_dialog);
        setContentView(R.layout.layout_drage_view);
        this.mContext=mContext;
        captcha=findViewById(R.id.captCha);
    }

    public static void showDialogWithUrl(@NonNull Context context, String url, Captcha.CaptchaListener listener) {
        current=new DragVerDialog(context);
        current.bindListener(listener);
        current.setBitmapUrl(url);
        current.show();
    }

    public static void showDialogWithRes(@NonNull Context context, int resId, Captcha.CaptchaListener listener) {
        current=new DragVerDialog(context);

        current.bindListener(listener);
        current.setBitmapRes(resId);
        current.show();
    }

    public static void showDialogWithRandom(@NonNull Context context, Captcha.CaptchaListener listener) {
        current=new DragVerDialog(context);

        current.bindListener(listener);
        current.init();
        current.show();
    }

    private void setBitmapUrl(String url) {
        // An empty or null URL is ignored, leaving the captcha's image unchanged.
        if (!TextUtils.isEmpty(url)) {
            captcha.setBitmap(url);
        }
    }

    private void setBitmapRes(int resId) {
        // A zero resource id is ignored in the same way.
        if (resId != 0) {
            captcha.setBitmap(resId);
        }
    }

    private void init() {
        captcha.setRanDomBitmap();
    }

    private void bindListener(Captcha.CaptchaListener captchaListener) {
        this.listener = captchaListener;
        // Created lazily on the first bind, on the calling thread's looper, and reused by every
        // later dialog.
        if (timeoutHandler==null) {
            timeoutHandler=new Handler();
        }
        // notify the listener if the captcha is not solved within 30 seconds
        timeoutHandler.postAtTime(()->{
            // Fires onTimeOut unless dismiss has removed this dialog's token before the 30 seconds
            // pass.
            notifyTimeOut();
        },this,SystemClock.uptimeMillis()+30000);
        captcha.setCaptchaListener(captchaListener);
    }

    private void notifyTimeOut(){
        if (listener!=null){
            listener.onTimeOut();
        }
    }

    public static void dialogDismiss(){
        if (current!=null)
            current.dismiss();
    }

    @Override
    public void dismiss() {
        // Removes only callbacks posted with this dialog as their token, so other dialogs'
        // timeouts stay armed.
        timeoutHandler.removeCallbacksAndMessages(this);
        // The guard keeps a newer dialog's reference when an older, replaced dialog is dismissed.
        if (current==this) {
            current=null;
        }
        super.dismiss();
    }
}
