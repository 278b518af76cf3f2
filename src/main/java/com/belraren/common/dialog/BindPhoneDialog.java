/*
 * Collects a phone number and a verification code in a centered dialog and passes them to a
 * registered listener. The code button checks the number with CheckUtils, then disables itself and
 * starts a 60-second RxJava countdown. The countdown rewrites the button label every second and
 * re-enables the button when it completes. The submit button checks both fields before calling the
 * listener. Dismissing clears both inputs and restores the button, so a reused instance reopens
 * empty, and each countdown subscription is handed to BaseDialog through add.
 */
package com.belraren.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belraren.common.R;
import com.belraren.common.base.BaseDialog;
import com.belraren.common.utils.CheckUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class BindPhoneDialog extends BaseDialog implements View.OnClickListener {
    private TextView submitView, cancelView;
    private Button codeButton;
    private EditText codeEdit, phoneNumEdit;

    /**
     * Optional; every call site checks for null, so with no listener set the clicks still validate
     * and the countdown still runs.
     */
    private BindPhoneClickListener listener;

    public void setBindPhoneClickListener(BindPhoneClickListener listener) {
        this.listener = listener;
    }

    public BindPhoneDialog(Context context) {
        super(context, R.style.dialog_with_slide_anim);
        // init must run first because onClick and dismiss dereference the view fields it assigns.
        init();
        setGravity(Gravity.CENTER);
        // Touches outside the dialog are ignored, so a stray tap does not throw away a half-typed
        // number.
        setCanceledOnTouchOutside(false);
    }

    private void init() {
        setContentView(R.layout.module_mine_dialog_bind_phone);
        phoneNumEdit = (EditText) findViewById(R.id.etBindPhoneNum);
        codeEdit = (EditText) findViewById(R.id.etBindPhoneCode);
        codeButton = (Button) findViewById(R.id.bindPhoneTimeCount);
        cancelView = (TextView) findViewById(R.id.tvBindCancel);
        submitView = (TextView) findViewById(R.id.tvBindSubmit);

        codeButton.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        submitView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both fields are read and trimmed on every click, even cancel, so validation and the
        // listener never see leading or trailing spaces.
        String phoneNum = phoneNumEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        if (v.getId() == R.id.bindPhoneTimeCount) {
            if (CheckUtils.checkBindPhone(phoneNum)) {
                // Disabling the button before the countdown starts stops a second tap from
                // starting a parallel timer and sending a duplicate code request.
                codeButton.setEnabled(false);
                startCountdown(60);
                if (listener != null) {
                    listener.getCodeClick(phoneNum);
                }
            }
        } else if (v.getId() == R.id.tvBindCancel) {
            dismiss();
        } else if (v.getId() == R.id.tvBindSubmit) {
            if (CheckUtils.checkBindPhone(phoneNum, code)) {
                if (listener != null) {
                    listener.submitClick(phoneNum, code);
                }
            }
        }
        // Every click is reported to the analytics helper, whatever the button and whether or not
        // validation passed.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void dismiss() {
        // State is reset before super.dismiss so a reused instance shows empty fields and an
        // enabled button with its default label.
        codeEdit.setText("");
        phoneNumEdit.setText("");
        codeButton.setEnabled(true);
        codeButton.setText("验证码");
        super.dismiss();
    }

    private void startCountdown(long time){
        // interval emits 0, 1, 2 and so on, starting at once, and take(time + 1) keeps time + 1
        // ticks. With time 60 the label counts from 60 down to 0 seconds, then completion calls
        // resetCode. Work is observed on the main thread because the button must be changed on the
        // UI thread.
        this.add(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time + 1)
                .map(aLong -> String.format("%s秒", time - aLong))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> setCodeText(s), BindPhoneDialog::handleError,
                        () -> resetCode()));
    }

    private static void handleError(Throwable t) throws Exception {
    }

    private void resetCode() throws Exception {
        codeButton.setEnabled(true);
        codeButton.setText("重新获取");
    }

    private void setCodeText(String text) throws Exception {
        codeButton.setText(text);
    }

    /**
     * The callbacks receive values that are already trimmed and have passed the CheckUtils checks.
     */
    public interface BindPhoneClickListener {
        void submitClick(String phoneNum, String codeStr);

        void getCodeClick(String phoneNum);
    }
}
