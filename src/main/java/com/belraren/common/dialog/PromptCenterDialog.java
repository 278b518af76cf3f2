/*
 * Builds a centered confirm dialog from a Builder. The constructor copies every builder value into
 * fields; init then inflates the layout, binds views and applies the title, body, button texts and
 * colors, single-button mode and an optional fixed scroll height. Either button calls the matching
 * DialogClickListener method, records which side was pressed and dismisses. dismiss notifies the
 * optional DialogDismissListener unless the right button caused it, so left taps, back presses and
 * outside touches all report the dismissal.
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
 * 详细内容提示框
 */
public class PromptCenterDialog extends BaseDialog {

    @BindView(R2.id.tvDialogContent)
    TextView tvDialogContent;
    @BindView(R2.id.tvDialogTitle)
    TextView tvDialogTitle;
    @BindView(R2.id.tvDialogLeft)
    TextView tvDialogLeft;
    @BindView(R2.id.tvDialogRight)
    TextView tvDialogRight;
    @BindView(R2.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R2.id.view_center_line)
    View viewCenterLine;

    private String content,title,leftText,rightText;
    /**
     * leftColor and rightColor hold color resource ids, resolved with ContextCompat in init;
     * contentHeight is in pixels, and 0 means unset.
     */
    private int leftColor,rightColor,contentHeight;
    /**
     * Set just before dismiss in onViewClicked so that dismiss can tell a right-button close from
     * any other close.
     */
    private boolean rightClicked;
    private boolean onlyOneButton;
    private boolean contentScroll;
    private boolean cancelOutside;
    private DialogClickListener clickListener;
    private SpannableString spannableContent;
    private DialogDismissListener dismissListener;


    /**
     * All fields must be assigned before init, which reads them; setCanceledOnTouchOutside uses
     * the builder value, which defaults to true.
     */
    public PromptCenterDialog(Context context, Builder builder) {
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
        setContentView(R.layout.layout_prompt_center_dialog);
        ButterKnife.bind(this);

        tvDialogTitle.setText(title);
        // Plain content wins; the spannable text is used only when content is null or empty and
        // the spannable has at least one character.
        if (!TextUtils.isEmpty(content)){
            tvDialogContent.setText(content);
        }else if (spannableContent != null && !TextUtils.isEmpty(spannableContent.toString())){
            tvDialogContent.setText(spannableContent);
            // A transparent highlight and LocalLinkMovementMethod let clickable spans in the text
            // take taps without a colored press highlight.
            tvDialogContent.setHighlightColor(getContext().getResources().getColor(R.color.transparent));
            tvDialogContent.setMovementMethod(ExpandableTextView.LocalLinkMovementMethod.getInstance());
        }

        tvDialogLeft.setText(leftText);
        tvDialogRight.setText(rightText);

        // These are resource ids, not ARGB values; passing a raw color int here fails the resource
        // lookup.
        tvDialogLeft.setTextColor(ContextCompat.getColor(mContext,leftColor));
        tvDialogRight.setTextColor(ContextCompat.getColor(mContext,rightColor));

        // One-button mode hides the left button and the divider, leaving only the right button.
        tvDialogLeft.setVisibility(onlyOneButton?View.GONE:View.VISIBLE);
        viewCenterLine.setVisibility(onlyOneButton?View.GONE:View.VISIBLE);

        if (contentScroll) {
            // The scroll view's parent must be a LinearLayout, otherwise this cast throws
            // ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
            // Height 0 falls back to 270 dp converted to pixels, while a nonzero value is taken as
            // pixels, so 600 gives 600 px; the params object is changed in place before the dialog
            // is first shown.
            params.height = contentHeight == 0 ? DensityUtil.dp2px(270) : contentHeight;
        }
    }


    @OnClick({R2.id.tvDialogLeft, R2.id.tvDialogRight})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tvDialogLeft) {
            if (clickListener != null) {
                clickListener.leftClick();
            }
            // Recorded as false so that the dismiss below still notifies the dismiss listener.
            rightClicked = false;
            dismiss();
        } else if (view.getId() == R.id.tvDialogRight) {
            if (clickListener != null) {
                clickListener.rightClick();
            }
            // Set before dismiss, so the dismiss listener is skipped for a right-button close.
            rightClicked = true;
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Back presses and outside touches reach here through cancel with rightClicked still
        // false, so they also notify.
        if (dismissListener != null && !rightClicked){
            dismissListener.onDialogDismiss();
        }
        super.dismiss();
    }

    public static class Builder {
        private Context context;
        private String content,title,leftText,rightText;
        private int leftColor,rightColor,contentHeight;
        private boolean onlyOneButton;
        private boolean contentScroll;
        private boolean cancelOutside;
        private DialogClickListener clickListener;
        private SpannableString spannableContent;
        private DialogDismissListener dismissListener;



        /**
         * Defaults: fixed left and right labels, outside touch cancels, and both colors are
         * color_text1; title, content and listeners stay null and contentHeight stays 0.
         */
        public Builder(Context context) {
            this.context = context;
            this.leftText = "取消";
            this.rightText = "确定";
            this.cancelOutside = true;
            this.leftColor = R.color.color_text1;
            this.rightColor = R.color.color_text1;
        }
        public Builder setDialogDismissListener(DialogDismissListener dismissListener){
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder setDialogContentHeight(int contentHeight){
            this.contentHeight = contentHeight;
            return this;
        }

        public Builder setContentScroll(boolean contentScroll) {
            this.contentScroll =  contentScroll;
            return  this;
        }

        public Builder setOnlyOneButton(boolean onlyOneButton){
            this.onlyOneButton = onlyOneButton;
            return this;
        }

        public Builder setCancelOutside(boolean cancelOutside){
            this.cancelOutside = cancelOutside;
            return this;
        }

        public Builder setClickListener(DialogClickListener clickListener){
            this.clickListener = clickListener;
            return this;
        }
        public Builder setDialogTitle(String title){
            this.title = title;
            return this;
        }
        public Builder setDialogContent(String content){
            this.content = content;
            return this;
        }
        public Builder setDialogLeftColor(int leftColor){
            this.leftColor = leftColor;
            return this;
        }
        public Builder setDialogRightColor(int rightColor){
            this.rightColor = rightColor;
            return this;
        }
        public Builder setDialogLeftStr(String leftText){
            this.leftText = leftText;
            return this;
        }
        public Builder setDialogRightStr(String rightText){
            this.rightText = rightText;
            return this;
        }
        public Builder setDialogSpannableContent(SpannableString spannableContent) {
            this.spannableContent = spannableContent;
            return this;
        }


        /**
         * Each call creates a new dialog from the builder's current values, so one builder can
         * produce several dialogs.
         */
        public PromptCenterDialog build(){
            return new PromptCenterDialog(context,this);

        }
    }


    public interface DialogClickListener{
        /**
         * leftClick has an empty default, so callers need only implement rightClick, for example
         * as a lambda.
         */
        default void leftClick(){}
        void rightClick();
    }

    /**
     * Called from dismiss for any close that did not come from the right button.
     */
    public interface DialogDismissListener{
        void onDialogDismiss();
    }
}
