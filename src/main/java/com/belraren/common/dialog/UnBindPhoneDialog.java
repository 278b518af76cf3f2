/*
 * Shows a centered dialog in which a user with a linked phone confirms account deletion by SMS
 * code. The number always comes from stored user info and is shown masked; it is not read from the
 * phone field. The get-code button starts a 60-second countdown and asks the listener to send a
 * code. Submit validates the number and code before handing both to the listener. The dialog
 * itself sends nothing: the host does that work through BindPhoneClickListener.
 */
package com.belraren.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belraren.common.R;
import com.belraren.common.base.BaseDialog;
import com.belraren.common.utils.CheckUtils;
import com.belraren.common.utils.StringUtil;
import com.belraren.common.utils.UserInfoUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 已经绑定过手机预注销弹框
 */
public class UnBindPhoneDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Optional host callback. While it is null, clicks still validate and count down, but no code
     * is requested or submitted.
     */
    private BindPhoneClickListener clickListener;

    public void setBindPhoneClickListener(BindPhoneClickListener listener) {
        clickListener = listener;
    }

    private EditText phoneEdit, codeEdit;
    private Button getCodeButton;
    private TextView cancelView, submitView, myPhoneText;


    public UnBindPhoneDialog(Context context) {
        super(context, R.style.dialog_with_slide_anim);
        init();
        setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
    }

    private void init() {
        setContentView(R.layout.module_mine_dialog_unbind_phone);
        phoneEdit = findViewById(R.id.etBindPhoneNum);
        codeEdit = findViewById(R.id.etBindPhoneCode);
        getCodeButton = findViewById(R.id.bindPhoneTimeCount);
        cancelView = findViewById(R.id.tvBindCancel);
        submitView = findViewById(R.id.tvBindSubmit);
        myPhoneText = findViewById(R.id.tvMyPhoneNum);

        getCodeButton.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        submitView.setOnClickListener(this);
        myPhoneText.setText(StringUtil.changePhoneWithStar(UserInfoUtil.getUserInfo("phoneNo")));
        addCodeWatcher();
    }

    private void addCodeWatcher() {
        // Submit starts dimmed, in translucent black, and the watcher switches it to opaque black
        // once the code field has any text. The colour is only a hint, because submit clicks are
        // never disabled.
        submitView.setTextColor(Color.parseColor("#59000000"));
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check is on the untrimmed text, so a code of only spaces turns the button
                // dark, while onClick trims it to empty before validation.
                if (TextUtils.isEmpty(s.toString())) {
                    submitView.setTextColor(Color.parseColor("#59000000"));
                } else {
                    submitView.setTextColor(Color.parseColor("#000000"));
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Both values are read on every click, including cancel.
        String phoneNumber = UserInfoUtil.getUserInfo("phoneNo");
        String verCode = codeEdit.getText().toString().trim();
        if (v.getId() == R.id.bindPhoneTimeCount) {
            // When the stored number fails CheckUtils, the button stays enabled and no countdown
            // starts; the click is still tracked.
            if (!CheckUtils.checkBindPhone(phoneNumber)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Disabling the button before the countdown prevents a second request while one is
            // counting; resetCodeButton re-enables it when the countdown completes.
            getCodeButton.setEnabled(false);
            startCountdown(60L);
            //回调获取验证码
            if (clickListener != null) clickListener.getCodeClick(phoneNumber);
        } else if (v.getId() == R.id.tvBindCancel) {
            dismiss();
        } else if (v.getId() == R.id.tvBindSubmit) {
            //校验手机号码跟验证码是否合法
            if (!CheckUtils.checkBindPhone(phoneNumber, verCode)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (clickListener != null) clickListener.submitClick(phoneNumber, verCode);//回调提交验证码
        }
        // Reached by every branch except the two early returns, which track the click themselves.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Implemented by the host to request a code and to submit it; both callbacks receive the
     * stored number, not what is typed in phoneEdit.
     */
    public interface BindPhoneClickListener {
        /**
         * 获取验证码的回调
         */
        void getCodeClick(String phoneNumber);

        /**
         * 提交button回调
         */
        void submitClick(String phoneNumber, String verCode);
    }

    @Override
    public void dismiss() {
        // Clearing the fields and restoring the button lets the same instance be shown again in a
        // fresh state.
        codeEdit.setText("");
        phoneEdit.setText("");
        getCodeButton.setEnabled(true);
        getCodeButton.setText("验证码");
        super.dismiss();
    }

    private void startCountdown(long time) {
        // interval(0, 1s) emits 0, 1, 2 and so on, starting at once. For time 60, take(time + 1)
        // keeps 61 ticks, mapped to "60s" down to "0s" over 60 seconds, after which onComplete
        // calls resetCodeButton. Ticks are observed on the main thread so the button may be
        // updated.
        add(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time + 1)//设置循环次数
                .map(aLong -> String.format("%ss", time - aLong))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showCountdown,
                        UnBindPhoneDialog::ignoreError,
                        this::resetCodeButton));

    }


    private void showCountdown(String time) throws Exception {
        getCodeButton.setText(time);
    }

    /**
     * Called as onComplete, right after the "0s" tick.
     */
    private void resetCodeButton() throws Exception {
        getCodeButton.setEnabled(true);
        getCodeButton.setText("获取验证码");
    }

    /**
     * 忽略异常
     */
    private static void ignoreError(Throwable ignore) throws Exception {

    }
}
