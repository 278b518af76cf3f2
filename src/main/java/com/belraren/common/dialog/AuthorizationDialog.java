/*
 * Builds a two-button permission-request dialog from a Builder and steps the user through a
 * phone-state permission flow chosen by the buttons' current labels. Builder collects texts,
 * colors, listeners and layout flags, and build() passes it to the constructor, which copies them
 * and runs init to fill the bound views. The default 拒绝 label turns the dialog into a refusal
 * screen with 跳过 and 前往设置, while 去授权 requests the permission and, once granted, reports the user
 * as authorized. Other labels call the click listener and close. Every close goes through the
 * overridden dismiss, which notifies the dismiss listener first.
 */
package com.belraren.common.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.dravitro.adlibrary.sdk.BBAdSdk;
import com.belraren.common.R;
import com.belraren.common.R2;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.base.BaseDialog;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.common.utils.permission.PermissionHelper;
import com.belraren.common.utils.permission.PermissionUtils;
import com.belraren.net.http.BaseResponse;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 描述：通用弹框
 */
public class AuthorizationDialog extends BaseDialog {

    @BindView(R2.id.tvDialogTitle)
    TextView tvDialogTitle;
    @BindView(R2.id.tvDialogContent)
    TextView tvDialogContent;
    @BindView(R2.id.tvDialogLeft)
    TextView tvDialogLeft;
    @BindView(R2.id.viewCenterLine)
    View viewCenterLine;
    @BindView(R2.id.tvDialogRight)
    TextView tvDialogRight;
    @BindView(R2.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R2.id.ivAuthIcon)
    ImageView ivAuthIcon;

    private String content;
    private String title;
    private String leftText;
    private String rightText;
    /**
     * leftColor and rightColor hold color resource ids; 0 keeps the layout's own text color.
     */
    private int leftColor;
    private int rightColor;
    private DialogClickListener clickListener;
    private DialogDismissListener dismissListener;
    /**
     * When true, the left button and the divider line are hidden, leaving only the right button.
     */
    private boolean onlyOneButton;
    /**
     * When contentScroll is true, the scroll view's height is set to contentHeight in pixels, or
     * to 270dp when contentHeight is 0.
     */
    private boolean contentScroll;
    private int contentHeight;
    private boolean cancelOutside;


    private SpannableString spannableContent;
    /**
     * Set true when the generic right branch closes the dialog, and false when the generic left
     * branch does.
     */
    private boolean rightClicked;

    public AuthorizationDialog(Context context, Builder builder) {
        super(context, R.style.dialog_with_alpha_anim);
        this.content = builder.content;
        this.title = builder.title;
        this.leftText = builder.leftText;
        this.rightText = builder.rightText;
        this.clickListener = builder.clickListener;
        this.leftColor = builder.leftColor;
        this.rightColor = builder.rightColor;
        this.cancelOutside = builder.cancelOutside;
        this.onlyOneButton = builder.onlyOneButton;
        this.contentScroll = builder.contentScroll;
        this.cancelOutside = builder.cancelOutside;
        this.spannableContent = builder.spannableContent;
        this.contentHeight = builder.contentHeight;
        this.dismissListener = builder.dismissListener;

        // init runs last because it reads every field copied above.
        init();
        setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(cancelOutside);
    }


    public static class Builder {

        private Context context;
        private String content;
        private String title;
        private String leftText;
        private String rightText;
        private int leftColor;
        private int rightColor;
        private boolean onlyOneButton;
        private boolean cancelOutside;
        private boolean contentScroll;
        private SpannableString spannableContent;
        private DialogClickListener clickListener;
        private int contentHeight;
        private DialogDismissListener dismissListener;

        /**
         * These default labels drive onViewClicked's permission flow. Setting other texts sends
         * both buttons straight to the click listener.
         */
        public Builder(Context context) {
            this.context = context;
            this.leftText = "拒绝";
            this.rightText = "去授权";
        }

        public Builder setDialogDismissListener(DialogDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        /**
         * The height is in pixels and is applied only when setContentScroll(true) is also set.
         */
        public Builder setDialogContentHeight(int height) {
            this.contentHeight = height;
            return this;
        }

        public Builder setContentScroll(boolean scroll) {
            this.contentScroll = scroll;
            return this;
        }

        public Builder setOnlyOneButton(boolean show) {
            this.onlyOneButton = show;
            return this;
        }

        public Builder setCancelOutside(boolean cancel) {
            this.cancelOutside = cancel;
            return this;
        }

        public Builder setClickListener(DialogClickListener listener) {
            this.clickListener = listener;
            return this;
        }

        public Builder setDialogTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDialogContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setDialogLeftColor(int leftColor) {
            this.leftColor = leftColor;
            return this;
        }

        public Builder setDialogRightColor(int rightColor) {
            this.rightColor = rightColor;
            return this;
        }

        public Builder setDialogLeftStr(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setDialogRightStr(String rightText) {
            this.rightText = rightText;
            return this;
        }

        /**
         * Spannable content is shown only when the plain content string is empty.
         */
        public Builder setDialogSpannableContent(SpannableString content) {
            this.spannableContent = content;
            return this;
        }

        /**
         * Each call creates a new dialog from the builder's current values.
         */
        public AuthorizationDialog build() {
            return new AuthorizationDialog(context, this);
        }
    }

    private void init() {
        setContentView(R.layout.layout_authorization_dialog);
        ButterKnife.bind(this);

        if (!TextUtils.isEmpty(title)) {
            tvDialogTitle.setText(title);
        }

        // Plain content wins over spannable content. The spannable path sets a transparent
        // highlight and a link movement method so clickable spans respond to taps without a
        // colored flash.
        if (!TextUtils.isEmpty(content)) {
            tvDialogContent.setText(content);
        } else if (spannableContent != null && !TextUtils.isEmpty(spannableContent.toString())) {
            tvDialogContent.setText(spannableContent);
            tvDialogContent.setHighlightColor(getContext().getResources().getColor(R.color.transparent));
            tvDialogContent.setMovementMethod(ExpandableTextView.LocalLinkMovementMethod.getInstance());
        }

        tvDialogLeft.setText(leftText);
        tvDialogRight.setText(rightText);
        if (leftColor != 0) {
            tvDialogLeft.setTextColor(getContext().getResources().getColor(leftColor));
        }
        if (rightColor != 0) {
            tvDialogRight.setTextColor(getContext().getResources().getColor(rightColor));
        }

        tvDialogLeft.setVisibility(onlyOneButton ? View.GONE : View.VISIBLE);
        viewCenterLine.setVisibility(onlyOneButton ? View.GONE : View.VISIBLE);

        if (contentScroll) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)scrollView.getLayoutParams();
            // For example, on a 3x density screen dp2px(270) gives 810 px.
            layoutParams.height = contentHeight == 0 ? DensityUtil.dp2px(270) : contentHeight;
        }
    }


    @OnClick({R2.id.tvDialogLeft, R2.id.tvDialogRight})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tvDialogLeft) {
            // The first tap on 拒绝 does not close the dialog. It swaps the title, content, icon and
            // labels, so the next left tap (on 跳过) takes the else branch, calls leftClick and
            // closes.
            if (tvDialogLeft.getText().equals("拒绝")) {
                tvDialogTitle.setText(mContext.getResources().getString(R.string.permission_auth_refuse_title));
                tvDialogContent.setText(mContext.getResources().getString(R.string.permission_auth_refuse_text));
                ivAuthIcon.setImageResource(R.drawable.ic_auth_phone_two);
                tvDialogLeft.setText("跳过");
                tvDialogRight.setText("前往设置");
            } else {
                if (clickListener != null) {
                    clickListener.leftClick();
                }
                rightClicked = false;
                dismiss();
            }
        } else if (view.getId() == R.id.tvDialogRight) {
            if (tvDialogRight.getText().equals("去授权")) {
                // Neither the grant path nor the denial path calls the click listener. On grant
                // the ad SDK is told device-id reading is allowed, the user is authorized, and the
                // dialog closes.
                PermissionHelper.requestPhoneState(new PermissionHelper.OnPermissionGrantedListener() {
                    @Override
                    public void onPermissionGranted() {
                        BBAdSdk.setPermissionReadDeviceID(true);
                        authorizeUser();
                        dismiss();
                    }
                }, new PermissionHelper.OnPermissionDeniedListener() {
                    @Override
                    public void onPermissionDenied() {
                        dismiss();
                    }
                });
            } else if (tvDialogRight.getText().equals("前往设置")) {
                // Opens the app's system settings page and closes without calling the listener.
                PermissionUtils.launchAppDetailsSettings();
                dismiss();
            } else {
                // Reached only for labels other than the three built-in ones.
                if (clickListener != null) {
                    clickListener.rightClick();
                }
                rightClicked = true;
                dismiss();
            }

        }
    }

    @Override
    public void dismiss() {
        if (dismissListener != null) {
            dismissListener.onDialogDismiss();
        }
        super.dismiss();
    }

    /**
     * 用户授权
     */
    private void authorizeUser() {
        // The call is asynchronous and the dialog is already dismissed by then, so the callback
        // touches only stored user info. Non-empty response data is saved under "userPlan".
        ApiUtils.userAuthorize(mContext, true, new DefaultObserver<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> baseResponse) {
                if (baseResponse != null && !TextUtils.isEmpty(baseResponse.getData())) {
                    UserInfoUtil.saveUserInfo("userPlan", baseResponse.getData());
                }
            }
        });
    }

    /**
     * Only rightClick is required; leftClick defaults to a no-op for callers that ignore the left
     * button.
     */
    public interface DialogClickListener {
        void rightClick();

        default void leftClick() {
        }

    }

    public interface DialogDismissListener {
        void onDialogDismiss();
    }

}
