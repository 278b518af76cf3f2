/*
 * Base dialog that shows without a title bar, refuses to show unless its context is a live
 * Activity, and ties RxJava subscriptions to its lifetime. The chainable setters return this and
 * should run before show(), because show() reads pressBackToClose to decide whether to install the
 * back-key listener. On the way out, dismiss() disposes tracked subscriptions, notifies
 * DialogManager, closes the window and calls the dismiss listener last. show() likewise reports
 * the dialog's simple class name to DialogManager after showing.
 */
package com.belraren.common.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.belraren.common.R;
import com.belraren.common.utils.DialogManager;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * @desc  Dialog的基类
 */
public class BaseDialog extends Dialog {

    /**
     * Checked in show() to reject non-Activity or finishing contexts, and cast by getActivity().
     */
    public Context mContext;
    /**
     * Single callback slot; showWithDismissListener and onDismissListener both write it, so the
     * last call wins.
     */
    protected OnDialogDismissListener listener;
    /**
     * Null after dispose(); add() recreates it, so a dismissed dialog can track new subscriptions
     * if shown again.
     */
    protected CompositeDisposable mCompositeDisposable;
    protected boolean pressBackToClose = true;

    public BaseDialog(Context context) {
        this(context, R.style.dialog_with_alpha_anim);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        init();
    }

    private void init() {
        // Dialog requires window features to be requested before content is set, so this runs in
        // the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mCompositeDisposable = new CompositeDisposable();
    }

    /**
     * 返回键关闭窗口，默认为true
     */
    public BaseDialog pressBackToClose(boolean pressBackToClose) {
        this.pressBackToClose = pressBackToClose;
        return this;
    }

    protected void setGravity(int gravity) {
        setGravity(gravity, 0.6f);
    }

    /**
     * @desc 设置位置与背景暗度
     */
    protected void setGravity(int gravity, float dimAmountF) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = gravity;
        lp.dimAmount = dimAmountF;
        window.setAttributes(lp);
    }

    /**
     * Throws ClassCastException if the dialog was built with any other context type.
     */
    protected RxAppCompatActivity getActivity() {
        return (RxAppCompatActivity) mContext;
    }

    @Override
    public void show() {

        // A non-Activity context or a finishing Activity makes show() return silently, with no
        // window, no key listener and no DialogManager call.
        if (mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                return;
            }
        } else {
            return;
        }

        // The listener is installed only when back-to-close is off. It consumes back presses
        // so that they do not close the dialog.
        if (!pressBackToClose) {
            setOnKeyListener(keyListener);
        }

        super.show();


        DialogManager.getInstance().showDialog(getClass().getSimpleName());

    }

    public BaseDialog showWithDismissListener(OnDialogDismissListener listener) {
        this.listener = listener;
        return this;
    }

    public BaseDialog onDismissListener(OnDialogDismissListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void dismiss() {
        // Disposing first stops pending work from touching the dialog after it closes; the
        // listener fires only after super.dismiss().
        dispose();

        DialogManager.getInstance().dismissDialog();

        super.dismiss();
        if (listener != null) {
            listener.onDismiss();
        }

    }

    public void add(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void dispose() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        mCompositeDisposable = null;
    }

    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Back is consumed so it does not close the dialog.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            }
            return false;
        }
    };

    public interface OnDialogDismissListener {
        void onDismiss();
    }
}
