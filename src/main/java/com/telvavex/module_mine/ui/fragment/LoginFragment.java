/*
 * Runs a login screen with three routes: phone number plus SMS code, WeChat, and QQ. Typing a
 * valid number enables the send button. Sending starts a 60-second cooldown and swaps the number
 * field for a split code input, whose completion triggers the presenter's phone-code login. WeChat
 * and QQ taps start MobAuth, whose result arrives as a MobAuthEvent and goes to the presenter.
 * Success comes back through setLoginResult or verifyComplete, which open or refresh the main
 * screen and finish the hosting LoginActivity. The stored last login type decides which "last
 * login" hint is shown.
 */
package com.telvavex.module_mine.ui.fragment;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.module_mine.R;
import com.telvavex.module_mine.R2;
import com.telvavex.module_mine.ui.activity.LoginActivity;
import com.belraren.common.basemvp.fragment.BaseLazyFragment;
import com.belraren.common.event.FreshEvent;
import com.belraren.common.event.MobAuthEvent;
import com.belraren.common.login.LoginContract;
import com.belraren.common.login.LoginPresenter;
import com.belraren.common.mob.auth.MobAuth;
import com.belraren.common.mob.listener.SecVerifyListener;
import com.belraren.common.utils.PhoneWatch;
import com.belraren.common.utils.StringUtil;
import com.belraren.custom.widget.input.OnInputListener;
import com.belraren.custom.widget.input.SplitEditTextView;
import com.belraren.net.http.response.TaskListResponse;
import com.belraren.net.http.response.UserInfoResponse;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginFragment extends BaseLazyFragment<LoginPresenter> implements LoginContract.View, SecVerifyListener, PhoneWatch.TextChangeListener {

    @BindView(R2.id.btnGetCode)
    Button btnGetCode;
    @BindView(R2.id.llWxLogin)
    LinearLayout llWxLogin;
    @BindView(R2.id.qqLogin)
    TextView qqLogin;
    @BindView(R2.id.quickLogin)
    TextView quickLogin;
    @BindView(R2.id.etCodeInput)
    SplitEditTextView etCodeInput;
    @BindView(R2.id.animView)
    LottieAnimationView animView;
    @BindView(R2.id.tvLoginTips)
    TextView tvLoginTips;
    @BindView(R2.id.etPhoneNum)
    EditText etPhoneNum;
    @BindView(R2.id.tvPhoneNum)
    TextView tvPhoneNum;
    @BindView(R2.id.llInputNum)
    LinearLayout llInputNum;
    @BindView(R2.id.tvPhoneLastLogin)
    TextView tvPhoneLastLogin;
    @BindView(R2.id.tvQQLastLogin)
    TextView tvQQLastLogin;
    @BindView(R2.id.tvQuickLastLogin)
    TextView tvQuickLastLogin;
    @BindView(R2.id.tvWXTip)
    TextView tvWXTip;

    private boolean isCodeCoolingDown;//验证码是否在倒计时
    /**
     * A 60 000 ms timer with 1 000 ms ticks. The ticks do nothing; only onFinish matters, because
     * it clears the cooldown flag. Cancelling the timer does not clear the flag, so
     * showCodeInputState calls onFinish by hand.
     */
    private CountDownTimer codeCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            isCodeCoolingDown = false;
        }
    };

    /**
     * Set in onAttach; setLoginResult and verifyComplete read its isMainExist flag and finish it.
     */
    private LoginActivity activity;
    private boolean isFromNewPocket;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This cast throws ClassCastException if the fragment is attached to any context other
        // than a LoginActivity.
        activity = (LoginActivity) context;
    }

    public static LoginFragment newInstance(boolean isFromNewPocket) {
        LoginFragment fragment = new LoginFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromNewPocket", isFromNewPocket);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initView() {
        // getArguments() is assumed to be non-null, which holds when the fragment is created
        // through newInstance.
        isFromNewPocket = getArguments().getBoolean("fromNewPocket", false);
        // Defaults to -1 when the argument is absent, and then no automatic login starts. Value 2
        // takes the WeChat path and 1 the QQ path, matching the types that onAuthComplete checks.
        int autoLoginType = getArguments().getInt("autoLoginType", -1);
        if (autoLoginType == 2) {
            autoLoginWechat();
        } else if (autoLoginType == 1) {
            autoLoginQQ();
        }
        // Must be read before updateLastLoginTips runs at the end of this method, because every
        // hint is based on it; if no type has been stored, no hint matches.
        lastLoginType = SPUtils.getInstance("times").getString("loginType");
        // The span indices count characters of the string resource, so editing that text can shift
        // which characters turn red.
        tvLoginTips.setText(StringUtil.getColorSpan(getString(R.string.text_login_tips), 7, 10, ContextCompat.getColor(getActivity(), R.color.color_red)));
        etCodeInput.setOnInputListener(new OnInputListener() {
            @Override
            public void onInputFinished(String resultString) {
                // Trimming and then removing spaces turns input such as " 123 4567" into "1234567"
                // before matchesPhone sees it.
                String account = etPhoneNum.getText().toString().trim().replace(" ", "");
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showShort("请输入手机号");
                } else if (!StringUtil.matchesPhone(account)) {
                    ToastUtils.showShort("请输入正确的手机号");
                } else {
                    getPresent().phoneCodeLogin(resultString, account);
                }
            }
        });
        updateLastLoginTips();
    }

    /**
     * 微信秒验登录
     */
    public void autoLoginWechat() {
        MobAuth.auth(2);

    }

    /**
     * qq秒验登录
     */
    public void autoLoginQQ() {
        MobAuth.auth(1);
    }

    @Override
    public void lazyInit() {
        etPhoneNum.addTextChangedListener(new PhoneWatch(etPhoneNum, this));
        animView.playAnimation();
        // -1 repeats without end, so onAnimationRepeat fires after every pass and keeps narrowing
        // the loop range.
        animView.setRepeatCount(-1);
        animView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                //从48帧开始循环，不回到开始
                animView.setMinAndMaxFrame(48, 130);
                animView.playAnimation();

            }
        });
    }


    @Override
    public int getContentLayoutID() {
        return R.layout.module_mine_phone_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this, getContext());
    }


    @OnClick({R2.id.btnGetCode, R2.id.llWxLogin, R2.id.qqLogin, R2.id.tvUserProtocal, R2.id.quickLogin, R2.id.ivCloseCode, R2.id.tvPrivacy})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btnGetCode) { //获取验证码
            // The cooldown is checked before validation, so a tap during the 60 s wait only shows
            // the warning.
            if (isCodeCoolingDown) {
                ToastUtils.showShort("验证码获取过于频繁，请60S后再试");
                return;
            }
            String account = etPhoneNum.getText().toString().trim().replace(" ", "");
            if (TextUtils.isEmpty(account)) {
                ToastUtils.showShort("请输入手机号");
            } else if (!StringUtil.matchesPhone(account)) {
                ToastUtils.showShort("请输入正确的手机号");
            } else {
                // The cooldown begins as soon as a valid number is submitted, regardless of how
                // the code request turns out.
                codeCountDownTimer.start();
                isCodeCoolingDown = true;
                getPresent().getPhoneCode(account);
                showCodeInputState(true, account);
            }
        } else if (view.getId() == R.id.llWxLogin) {
            // A tap within 1000 ms of the previous one is ignored, so one tap starts one
            // authorization.
            if (DoubleUtils.isFastDoubleClick(1000)) { //微信登录
                return;
            }
            // The outcome is not returned here; it arrives later as a MobAuthEvent, which
            // onAuthComplete handles.
            MobAuth.auth(2);
        } else if (view.getId() == R.id.qqLogin) {
            if (DoubleUtils.isFastDoubleClick(1000)) { //QQ登录
                return;
            }
            MobAuth.auth(1);
        } else if (view.getId() == R.id.quickLogin) {
            //快速登录
        } else if (view.getId() == R.id.tvUserProtocal) { //用户协议
            ARouter.getInstance().build("/module_common/activity/web").withString("mUrl", "http://h5.app.example/mini/helpCenter/userProtocol").withString("title", "用户协议").navigation();
        } else if (view.getId() == R.id.tvPrivacy) { //隐私政策
            ARouter.getInstance().build("/module_common/activity/web").withString("mUrl", "http://h5.app.example/mini/helpCenter/privacyProtocol").withString("title", "隐私政策").navigation();
        } else if (view.getId() == R.id.ivCloseCode) {
            // Closing the code panel also ends the cooldown early, so a new code can be requested
            // at once.
            showCodeInputState(false, "");
        }
    }

    @Override
    public void setLoginResult(UserInfoResponse t, String loginType, boolean userfinish, boolean isFromMobAuth) {
        // Only the three listed types navigate, store the type and finish. Any other value leaves
        // the screen open, and a null loginType makes the String switch throw
        // NullPointerException.
        switch (loginType) {
            case "phone_code":
            case "weChat":
            case "qq":
                // If the main activity is not open, it is started; otherwise a FreshEvent carrying
                // isFromNewPocket is posted instead of starting a second main activity.
                if (!activity.isMainExist) {
                    ARouter.getInstance().build("/module_app/activity/main").navigation();
                } else {
                    EventBus.getDefault().post(new FreshEvent(9, isFromNewPocket));
                }
                // Saved before finishing, so the next visit to this screen shows this type as the
                // last login.
                SPUtils.getInstance("times").put("loginType", loginType);
                activity.finish();
                break;
        }
    }

    @Override
    public void verifyComplete() {
        // Same exit as setLoginResult, except that no login type is stored, so the last-login hint
        // stays unchanged.
        if (!activity.isMainExist) {
            ARouter.getInstance().build("/module_app/activity/main").navigation();
        } else {
            EventBus.getDefault().post(new FreshEvent(9, isFromNewPocket));
        }
        activity.finish();
    }

    @Override
    public void verifyClose() {

    }

    @Override
    public void verifyFailure() {

    }

    @Override
    public void queryNewResult(List<TaskListResponse> task) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (codeCountDownTimer != null) {
            codeCountDownTimer.cancel();
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * 运行在主线程（UI线程）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthComplete(MobAuthEvent event) {
        // Type 2 goes to the WeChat login and type 1 to QQ. Any other type is ignored, and no
        // loading dialog is shown for it.
        if (event.getType() == 2) {
            showLoadingDialog("正在登录...");
            getPresent().wxLogin(event.getHeadPic(), event.getNickname(), event.getOpenId(), event.getSex(), event.getUnionId());
        } else if (event.getType() == 1) {
            showLoadingDialog("正在登录...");
            getPresent().qqLogin(event.getHeadPic(), event.getNickname(), event.getOpenId(), event.getSex(), event.getUnionId());
        }
    }


    @Override
    public void afterTextChange(Editable s) {
        updateGetCodeButton();
    }


    /**
     * The button is enabled only when the cleaned number is non-empty and passes matchesPhone; an
     * empty number and an invalid number both disable it.
     */
    private void updateGetCodeButton() {
        String account = etPhoneNum.getText().toString().trim().replace(" ", "");
        if (TextUtils.isEmpty(account)) {
            btnGetCode.setEnabled(false);
        } else if (!StringUtil.matchesPhone(account)) {
            btnGetCode.setEnabled(false);
        } else {
            btnGetCode.setEnabled(true);
        }
    }

    private String lastLoginType;

    /**
     * show is true after a code has been requested: the number moves into the read-only label and
     * the code boxes take focus. When show is false, the number field is restored, and account is
     * passed as an empty string to clear the label.
     */
    private void showCodeInputState(boolean show, String account) {
        tvPhoneNum.setText(account);
        if (show) {
            btnGetCode.setText("重新发送");
            llInputNum.setVisibility(View.VISIBLE);
            etCodeInput.setVisibility(View.VISIBLE);
            etCodeInput.requestFocus();
            etPhoneNum.setVisibility(View.GONE);
            tvPhoneLastLogin.setVisibility(View.INVISIBLE);
        } else {
            if (codeCountDownTimer != null) {
                codeCountDownTimer.cancel();
                // cancel alone would leave isCodeCoolingDown true, so onFinish is invoked directly
                // to clear it.
                codeCountDownTimer.onFinish(); //先默认执行完了
            }
            btnGetCode.setText("获取验证码");
            llInputNum.setVisibility(View.GONE);
            etCodeInput.setVisibility(View.GONE);
            etPhoneNum.setVisibility(View.VISIBLE);
            tvPhoneLastLogin.setVisibility(TextUtils.equals(lastLoginType, "phone_code") ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void updateLastLoginTips() {
        // INVISIBLE rather than GONE keeps each hint's space in the layout. WeChat marks the last
        // login in its label text instead of in a separate view.
        tvPhoneLastLogin.setVisibility(TextUtils.equals(lastLoginType, "phone_code") ? View.VISIBLE : View.INVISIBLE);
        tvQQLastLogin.setVisibility(TextUtils.equals(lastLoginType, "qq") ? View.VISIBLE : View.INVISIBLE);
        tvQuickLastLogin.setVisibility(TextUtils.equals(lastLoginType, "quick") ? View.VISIBLE : View.INVISIBLE);
        tvWXTip.setText(TextUtils.equals(lastLoginType, "weChat") ? "微信登录(上次登录)" : "微信登录");
    }
}
