/*
 * Builds a centered two-button prompt from a Builder. The constructor copies every Builder
 * setting; init inflates the layout, binds views through ButterKnife, and applies text, colours,
 * button count and optional fixed-height scrolling. Each button notifies the DialogClickListener
 * first and then dismisses. dismiss calls the DialogDismissListener unless the right button closed
 * the dialog, so that listener can treat right as confirmation and any other dismissal, including
 * left, as declining.
 */
package com.belraren.common.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.belraren.common.R;
import com.belraren.common.R2;
import com.belraren.common.base.BaseDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * description:  带更新提示窗
 */
public class UpdatePromptDialog extends BaseDialog {


    /**
     * Filled by ButterKnife.bind in init, so these stay null until the constructor has run init.
     */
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

    private DialogClickListener clickListener;
    private DialogDismissListener dismissListener;
    private String title, content, leftText, rightText;
    /**
     * rightClicked starts false and is set by the button handlers before they call dismiss. Only a
     * left click resets it, so after a right click any later dismiss of the same instance also
     * skips the dismiss listener.
     */
    private boolean cancelOutside, onlyOneButton, rightClicked, contentScroll;
    private SpannableString spannableContent;
    private int leftColor, rightColor, contentHeight;


    /**
     * Usable any time after construction, because the constructor has already bound tvDialogLeft;
     * returns this for chaining.
     */
    public UpdatePromptDialog setLeftButtonEnable(boolean enable) {
        tvDialogLeft.setEnabled(enable);
        return this;
    }

    /**
     * Title and button texts are copied as they are, so a null value shows as empty text.
     */
    public UpdatePromptDialog(Context context, Builder builder) {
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
        init();
        setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(cancelOutside);
    }

    private void init() {
        setContentView(R.layout.layout_prompt_update_dialog);
        ButterKnife.bind(this);
        tvDialogTitle.setText(title);
        // Plain content takes priority: spannable content is shown only when content is null or
        // empty. If both are empty, the content view keeps the layout's text.
        if (!TextUtils.isEmpty(content)) {
            tvDialogContent.setText(content);
        } else if (spannableContent != null && !TextUtils.isEmpty(spannableContent.toString())) {
            tvDialogContent.setText(spannableContent);
            // A transparent highlight hides the press colour on tapped spans, and the link
            // movement method lets clickable spans inside the text receive taps.
            tvDialogContent.setHighlightColor(getContext().getResources().getColor(R.color.transparent));
            tvDialogContent.setMovementMethod(ExpandableTextView.LocalLinkMovementMethod.getInstance());
        }
        tvDialogLeft.setText(leftText);
        tvDialogRight.setText(rightText);
        // leftColor and rightColor are colour resource ids, not colour values.
        // ContextCompat.getColor resolves them, so a raw ARGB int would fail to resolve.
        tvDialogLeft.setTextColor(ContextCompat.getColor(mContext, leftColor));
        tvDialogRight.setTextColor(ContextCompat.getColor(mContext, rightColor));
        // With one button, both the left button and the divider are hidden, leaving only the right
        // button.
        tvDialogLeft.setVisibility(onlyOneButton ? View.GONE : View.VISIBLE);
        viewCenterLine.setVisibility(onlyOneButton ? View.GONE : View.VISIBLE);
        if (contentScroll) {
            // The cast assumes the scroll view's parent is a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
            // contentHeight is in pixels and 0 means unset. For example, 0 gives 140dp converted
            // to pixels (420px at density 3), while 500 stays 500px.
            layoutParams.height = contentHeight == 0 ? DensityUtil.dp2px(140) : contentHeight;
            scrollView.setLayoutParams(layoutParams);
        }

    }


    /**
     * The ButterKnife binding calls this through a debouncing click listener.
     */
    @OnClick({R2.id.tvDialogLeft, R2.id.tvDialogRight})
    public void onViewClicked(View view) {
        // The order is listener, then flag, then dismiss. The flag must be set before dismiss runs
        // so that dismiss knows which button closed the dialog.
        if (view.getId() == R.id.tvDialogLeft) {
            if (clickListener != null) {
                clickListener.leftClick();
            }
            rightClicked = false;
            dismiss();
        } else if (view.getId() == R.id.tvDialogRight) {
            if (clickListener != null) {
                clickListener.rightClick();
            }
            rightClicked = true;
            listener = null;
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Fires for left clicks and for cancels such as outside taps, but not after a right click.
        if (dismissListener != null && !rightClicked) {
            dismissListener.onDialogDismiss();
        }
        super.dismiss();
    }

    public interface DialogClickListener {
        /**
         * Has a default so callers that only care about confirmation can pass a lambda for
         * rightClick.
         */
        default void leftClick() {
        }

        void rightClick();
    }

    public interface DialogDismissListener {
        void onDialogDismiss();
    }


    /**
     * Defaults are left "取消", right "确定", outside taps cancel, both colours color_text1, and no
     * scrolling. Setters chain in any order before build.
     */
    public static class Builder {
        private Context context;
        private String title, content, leftText, rightText;
        private DialogClickListener clickListener;
        private DialogDismissListener dismissListener;
        private boolean cancelOutside, onlyOneButton, contentScroll;
        private SpannableString spannableContent;
        private int contentHeight, leftColor, rightColor;

        public Builder(Context context) {
            this.context = context;
            this.leftText = "取消";
            this.rightText = "确定";
            this.cancelOutside = true;
            leftColor = R.color.color_text1;
            rightColor = R.color.color_text1;
        }

        public Builder setDialogDismissListener(DialogDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        /**
         * In pixels and used only when setContentScroll(true); 0 keeps the 140dp default.
         */
        public Builder setDialogContentHeight(int contentHeight) {
            this.contentHeight = contentHeight;
            return this;
        }

        public Builder setContentScroll(boolean contentScroll) {
            this.contentScroll = contentScroll;
            return this;
        }

        public Builder setOnlyOneButton(boolean onlyOneButton) {
            this.onlyOneButton = onlyOneButton;
            return this;
        }

        public Builder setCancelOutside(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

        public Builder setClickListener(DialogClickListener clickListener) {
            this.clickListener = clickListener;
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


        public Builder setDialogLeftStr(String leftStr) {
            this.leftText = leftStr;
            return this;
        }


        public Builder setDialogRightStr(String rightStr) {
            this.rightText = rightStr;
            return this;
        }

        public Builder setDialogSpannableContent(SpannableString spannableContent) {
            this.spannableContent = spannableContent;
            return this;
        }

        /**
         * Each call creates a new dialog from the Builder's current values.
         */
        public UpdatePromptDialog build() {
            return new UpdatePromptDialog(context, this);
        }

    }
}
