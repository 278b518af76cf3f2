/*
 * Builds a title bar as a ViewGroup with four children created in code: a left text with an
 * optional icon, a centre container whose title and subtitle sit stacked or side by side, a right
 * container of action views, and a divider along the bottom. onMeasure gives the centre container
 * the screen width minus twice the wider side part, and onLayout places it in that gap so the
 * title stays centred on the screen. Each action view carries its Action as its tag, which the
 * shared onClick, removeAction and getViewByAction all rely on. In immersive mode the children are
 * shifted down by the status bar height, which is also added to the bar's height.
 */
package com.belraren.custom.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bbsdk.custom.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.LinkedList;

public class TitleBarLayout extends ViewGroup implements View.OnClickListener {
    private TextView leftText;
    private LinearLayout titleContainer;
    private LinearLayout actionContainer;
    private TextView titleText;
    private TextView subTitleText;
    /**
     * Points at the most recently created image action; each createActionView call that makes an
     * image replaces it.
     */
    ImageView actionImage;
    /**
     * Points at the most recently created text action only, so setActionTextColor and
     * setActionTextEnable reach just this one view.
     */
    TextView actionText;
    private int actionTextColor = 0xFF656565;
    /**
     * In sp, as passed to TextView.setTextSize; it is read only when a text action is created, so
     * later changes do not touch existing views.
     */
    private int actionTextSize = 15;

    private int padding;
    private int smallPadding;
    /**
     * Read once at construction; measuring and layout position the children against this width
     * rather than the view's own width.
     */
    private int screenWidth;

    private int titleBarHeight;
    /**
     * No constructor sets this, so it is false during init and statusBarHeight stays 0 until
     * setImmersive(true) is called.
     */
    private boolean immersive;
    private int statusBarHeight;
    private View customTitle;
    private View divider;

    public TitleBarLayout(Context context) {
        super(context);
        init(context);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TitleBarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        if (immersive){
            statusBarHeight = getStatusBarHeight();
        }
        smallPadding = dip2px(5);
        padding = dip2px( 10);
        titleBarHeight = dip2px(48);
        createViews(context);
    }

    private void createViews(Context context) {
        leftText = new TextView(context);
        leftText.setId(R.id.title_bar_left);
        titleContainer = new LinearLayout(context);
        actionContainer = new LinearLayout(context);
        divider = new View(context);

        // Side parts wrap their content horizontally and take the full bar height.
        ViewGroup.LayoutParams lwc = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftText.setTextSize(15);
        leftText.setSingleLine();
        leftText.setGravity(Gravity.CENTER_VERTICAL);
        // The extra small padding on the left leaves 15dp before the left text or icon, against
        // 10dp after it.
        leftText.setPadding(smallPadding + padding, 0, padding, 0);

        titleText = new TextView(context);
        subTitleText = new TextView(context);
        titleContainer.addView(titleText);
        titleContainer.addView(subTitleText);
        titleContainer.setGravity(Gravity.CENTER);

        titleText.setTextSize(18);
        titleText.setSingleLine();
        titleText.setGravity(Gravity.CENTER);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        // This must come after titleText is created because it works on that view's paint.
        setTitleBold(true);

        subTitleText.setTextSize(14);
        subTitleText.setSingleLine();
        subTitleText.setGravity(Gravity.CENTER);
        subTitleText.setEllipsize(TextUtils.TruncateAt.END);

        actionContainer.setPadding(padding, 0, padding, 0);

        addView(leftText, lwc);
        addView(titleContainer);
        addView(actionContainer, lwc);
        // The divider is one pixel tall and full width; onLayout pins it to the bottom edge.
        addView(divider, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, 1
        ));
    }

    /**
     * Only the stored offset changes; the next onMeasure and onLayout read it for the bar height
     * and child positions.
     */
    public void setImmersive(boolean isImmersive) {
        immersive = isImmersive;
        if (immersive){
            statusBarHeight = getStatusBarHeight();
        }else {
            statusBarHeight = 0;
        }
    }

    /**
     * Sets the height used when the parent does not impose an exact height; the current measured
     * width is kept.
     */
    public void setHeight(int height) {
        this.titleBarHeight = height;
        setMeasuredDimension(getMeasuredWidth(), titleBarHeight);
    }

    public void setLeftImageResource(int resid) {
        leftText.setCompoundDrawablesWithIntrinsicBounds(resid, 0, 0, 0);
    }

    public void setLeftClickListener(OnClickListener listener) {
        leftText.setOnClickListener(listener);
    }

    public void setLeftText(CharSequence text) {
        leftText.setText(text);
    }

    public void setLeftText(int id) {
        leftText.setText(id);
    }

    public void setLeftTextSize(float size) {
        leftText.setTextSize(size);
    }

    public void setLeftTextColor(int color) {
        leftText.setTextColor(color);
    }

    public void setLeftVisible(boolean visible) {
        leftText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightVisible(boolean visible) {
        actionContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * The view's context must be an Activity, otherwise the cast throws ClassCastException on
     * click.
     */
    public void setLeftClickFinish() {
        leftText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Splits on the first newline into a title above a subtitle, or else on the first tab into
     * both side by side. For example, "Orders\nToday" gives "Orders" above "Today". A separator at
     * position 0 is not split, and a null text throws at toString.
     */
    public void setTitle(CharSequence text) {
        int index = text.toString().indexOf("\n");
        if (index > 0) {
            setTwoLineTitle(text.subSequence(0, index), text.subSequence(index + 1, text.length()),
                    LinearLayout.VERTICAL);
            return;
        }
        index = text.toString().indexOf("\t");
        if (index > 0) {
            setTwoLineTitle(text.subSequence(0, index), text.subSequence(index + 1, text.length()),
                    LinearLayout.HORIZONTAL);
            return;
        }
        // The orientation left by an earlier two-part title is kept; only the subtitle is hidden.
        titleText.setText(text);
        subTitleText.setVisibility(View.GONE);
    }

    private void setTwoLineTitle(CharSequence text, CharSequence subText, int orientation) {
        titleContainer.setOrientation(orientation);
        titleText.setText(text);
        subTitleText.setText(subText);
        subTitleText.setVisibility(View.VISIBLE);
    }

    public void setCenterClickListener(OnClickListener listener) {
        titleContainer.setOnClickListener(listener);
    }


    public void setTitle(int id) {
        setTitle(getResources().getString(id));
    }

    public void setTitleColor(int color) {
        titleText.setTextColor(color);
    }

    public void setTitleSize(float titleSize) {
        titleText.setTextSize(titleSize);
    }

    public void setTitleBold(boolean isBold) {
        TextPaint paint = titleText.getPaint();
        paint.setFakeBoldText(isBold);
    }

    public void setActionTextSize(int actionTextSize) {
        this.actionTextSize = actionTextSize;
    }

    public void setTitleBackground(int titleBg) {
        titleText.setBackgroundResource(titleBg);
    }

    public void setSubTitleColor(int subTitleColor) {
        subTitleText.setTextColor(subTitleColor);
    }

    public void setSubTitleSize(float subTitleSize) {
        subTitleText.setTextSize(subTitleSize);
    }

    /**
     * A non-null view replaces any earlier custom view, fills the centre container and hides the
     * title text. A null view removes the current custom view and shows the title text again.
     */
    public void setCustomTitle(View customTitle) {
        if (customTitle == null) {
            titleText.setVisibility(View.VISIBLE);
            if (this.customTitle != null) {
                titleContainer.removeView(this.customTitle);
            }
        } else {
            if (this.customTitle != null) {
                titleContainer.removeView(this.customTitle);
            }
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.customTitle = customTitle;
            titleContainer.addView(customTitle, lp);
            titleText.setVisibility(View.GONE);
        }
    }

    public void setDivider(Drawable drawable) {
        divider.setBackgroundDrawable(drawable);
    }

    public void setDividerColor(int color) {
        divider.setBackgroundColor(color);
    }

    public void setDividerHeight(int height) {
        // The existing layout params are edited in place; measureChild reads the new height on the
        // next measure.
        divider.getLayoutParams().height = height;
    }

    public void setActionTextColor(int actionTextColor) {
        // The stored colour applies to text actions created later, and the latest existing text
        // action is recoloured at once.
        this.actionTextColor = actionTextColor;
        if (actionText != null) {
            actionText.setTextColor(actionTextColor);
        }
    }

    /**
     * Does nothing until at least one text action has been created.
     */
    public void setActionTextEnable(boolean enabled){
        if (actionText == null){
            return;
        }
        actionText.setEnabled(enabled);
    }

    public void setOnTitleClickListener(OnClickListener listener) {
        titleText.setOnClickListener(listener);
    }

    /**
     * Shared listener for every action view: the Action stored in the tag decides what happens,
     * then the click is reported to SensorsDataAutoTrackHelper.
     */
    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof Action) {
            ((Action) tag).performAction(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Adds the actions in list order, each appended after the actions already present.
     */
    public void addActions(ActionList actionList) {
        final int actionCount = actionList.size();
        for (int i = 0; i < actionCount; i++) {
            addAction(actionList.get(i));
        }
    }

    public View addAction(Action action) {
        final int index = actionContainer.getChildCount();
        return addAction(action, index);
    }

    /**
     * The index is a position inside actionContainer, so 0 puts the action at the far left of the
     * right-hand group.
     */
    public View addAction(Action action, int index) {
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        if (index > 0) {
            params.setMargins(0, 0, 0, 0);
        }
        View view = createActionView(action, index);
        actionContainer.addView(view, index, params);
        return view;
    }

    public void removeAllActions() {
        actionContainer.removeAllViews();
    }

    public void removeActionAt(int index) {
        actionContainer.removeViewAt(index);
    }

    /**
     * Walks from the last child down so a removal does not shift children not yet checked; every
     * view whose tag equals the action is removed.
     */
    public void removeAction(Action action) {
        int childCount = actionContainer.getChildCount();
        for (int i = childCount - 1; i >= 0; i--) {
            View view = actionContainer.getChildAt(i);
            if (view != null) {
                Object tag = view.getTag();
                if (tag instanceof Action && tag.equals(action)) {
                    actionContainer.removeView(view);
                }
            }
        }
    }

    public int getActionCount() {
        return actionContainer.getChildCount();
    }

    /**
     * getChildAt returns null for an index outside the children, so that is returned as is.
     */
    public View getActionViewByIndex(int index) {
        View view = actionContainer.getChildAt(index);
        return view != null ? view : null;
    }

    /**
     * Empty or null text gives an ImageView with the action's drawable and alpha; otherwise a
     * TextView with the current action text size and colour. Both get small side padding, the
     * action as tag and this layout as click listener.
     */
    private View createActionView(Action action, int index) {
        View childView;
        String actionText = action.getText();
        if (TextUtils.isEmpty(actionText)) {
            actionImage = new ImageView(getContext());
            actionImage.setImageResource(action.getDrawable());
            actionImage.setAlpha(action.getAlpha());
            childView = actionImage;
        } else {
            this.actionText = new TextView(getContext());
            this.actionText.setGravity(Gravity.CENTER);
            this.actionText.setText(actionText);
            this.actionText.setTextSize(actionTextSize);
            this.actionText.setTextColor(actionTextColor);
            childView = this.actionText;
        }
        childView.setPadding(smallPadding, 0, smallPadding, 0);
        childView.setTag(action);
        childView.setOnClickListener(this);
        return childView;
    }

    public View getViewByAction(Action action) {
        // findViewWithTag compares tags with equals and searches the whole hierarchy, returning
        // the first match or null.
        return findViewWithTag(action);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int size;
        // Without an exact height the children are measured at titleBarHeight, and the bar adds
        // statusBarHeight either way. For example, 48dp at density 2 is 96px, and with a 50px
        // status bar the bar is 146px.
        final int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            size = titleBarHeight + statusBarHeight;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(titleBarHeight, MeasureSpec.EXACTLY);
        } else {
            size = MeasureSpec.getSize(heightMeasureSpec) + statusBarHeight;
        }

        measureChild(leftText, widthMeasureSpec, heightMeasureSpec);
        measureChild(actionContainer, widthMeasureSpec, heightMeasureSpec);
        // The wider side decides the title width: with a 1080 screen, a 200px left part and 150px
        // of actions, the title gets 1080 - 400 = 680, equal gaps on both sides.
        if (leftText.getMeasuredWidth() > actionContainer.getMeasuredWidth()){
            titleContainer.measure(
                    MeasureSpec.makeMeasureSpec(screenWidth - leftText.getMeasuredWidth() * 2, MeasureSpec.EXACTLY),
                    heightMeasureSpec);
        }else {
            titleContainer.measure(
                    MeasureSpec.makeMeasureSpec(screenWidth - actionContainer.getMeasuredWidth() * 2, MeasureSpec.EXACTLY),
                    heightMeasureSpec);
        }

        measureChild(divider, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        leftText.layout(0, statusBarHeight, leftText.getMeasuredWidth(),
                statusBarHeight + leftText.getMeasuredHeight());
        // Actions are right-aligned to screenWidth. Every child starts at statusBarHeight so it
        // sits below the status bar area in immersive mode.
        actionContainer.layout(screenWidth - actionContainer.getMeasuredWidth(), statusBarHeight, screenWidth,
                statusBarHeight + actionContainer.getMeasuredHeight());
        if (leftText.getMeasuredWidth() > actionContainer.getMeasuredWidth()){
            // The title spans from the top offset to the bar's bottom, inside the same symmetric
            // gap that onMeasure used for its width.
            titleContainer.layout(leftText.getMeasuredWidth(), statusBarHeight, screenWidth - leftText.getMeasuredWidth(),
                    getMeasuredHeight());
        }else {
            titleContainer.layout(actionContainer.getMeasuredWidth(), statusBarHeight, screenWidth - actionContainer.getMeasuredWidth(),
                    getMeasuredHeight());
        }
        // The divider overlaps the bottom row of the bar; since it was added last, the default
        // drawing order paints it over the other children.
        divider.layout(0,  getMeasuredHeight() - divider.getMeasuredHeight(),
                getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * Converts dp to px with the system display density, rounding to nearest: 5dp at density 1.5
     * gives 7.5 + 0.5, which is 8.
     */
    public static int dip2px(int dipValue) {
        float reSize = Resources.getSystem().getDisplayMetrics().density;
        return (int) ((dipValue) * reSize + 0.5f);
    }

    public static int getStatusBarHeight() {
        return getDimenByName(Resources.getSystem(), "status_bar_height");
    }

    private static int getDimenByName(Resources res, String name) {
        // Looks up the platform's own dimension by name; returns 0 when no such resource exists.
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * An action with empty or null text is shown as an image; otherwise it is shown as text, and
     * its drawable and alpha are unused.
     */
    public interface Action {
        String getText();

        int getDrawable();

        float getAlpha();

        void performAction(View view);
    }

    /**
     * Its text is null, so createActionView always shows it as an image; alpha defaults to fully
     * opaque.
     */
    public static abstract class ImageAction implements Action {
        private int drawableRes;
        private float alpha = 1;

        public ImageAction(int drawableRes) {
            this.drawableRes = drawableRes;
        }

        public ImageAction(int drawableRes, float alpha) {
            this.drawableRes = drawableRes;
            this.alpha = alpha;
        }

        @Override
        public int getDrawable() {
            return drawableRes;
        }

        @Override
        public float getAlpha() {
            return this.alpha;
        }

        @Override
        public String getText() {
            return null;
        }
    }

    /**
     * Shown as text whenever its text is non-empty; the fixed drawable 0 and alpha 1 only matter
     * if the text is empty.
     */
    public static abstract class TextAction implements Action {
        private final String text;

        public TextAction(String text) {
            this.text = text;
        }

        @Override
        public String getText() {
            return this.text;
        }

        @Override
        public int getDrawable() {
            return 0;
        }

        @Override
        public float getAlpha() {
            return 1;
        }
    }

    /**
     * The list type that addActions accepts; it holds the actions in insertion order.
     */
    public static class ActionList extends LinkedList<Action> {
    }
}
