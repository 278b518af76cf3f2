/*
 * A TextView that draws its text in a font loaded from the app assets and can append a smaller
 * unit suffix. The three-argument constructor reads attributes first, because applyTypeface and
 * appendUnit depend on fontName, useUnit, unitName and unitSizeRatio. Text set through
 * setCustomText gets the suffix again. Plain setText replaces the whole text and drops the suffix.
 */
package com.belraren.custom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bbsdk.custom.R;

public class DINBoldTypeFaceTextView extends AppCompatTextView {

    private Context context;
    private float unitSizeRatio = 0.3f;
    private int fontName = 0;
    private String unitName;
    private boolean useUnit;

    public DINBoldTypeFaceTextView(Context context) {
        this(context, null);
    }

    public DINBoldTypeFaceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DINBoldTypeFaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        loadAttributes(attrs);
        applyTypeface(context);
        // Appends to whatever text the superclass constructor already set from XML.
        appendUnit();
    }

    // 追加单位
    private void appendUnit() {
        if (useUnit) {
            // append adds to the current text, so each call to appendUnit adds one more suffix to
            // what is shown.
            append(getSuffixText());
        }
    }

    public void setCustomText(CharSequence text) {
        setText(text);
        appendUnit();
    }

    // 设置单位
    private CharSequence getSuffixText() {
        // A null or empty unitName falls back to the built-in default unit. The span scales only
        // the suffix: with ratio 0.3 and a 40 px text size, the unit draws at 12 px.
        Spannable suffixTxt = new SpannableString(TextUtils.isEmpty(unitName) ? "元" : unitName);
        RelativeSizeSpan suffixRelSizeSpan = new RelativeSizeSpan(unitSizeRatio);
        suffixTxt.setSpan(suffixRelSizeSpan, 0, suffixTxt.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return suffixTxt;
    }

    private void applyTypeface(Context context) {
        Typeface tf = null;
        // fontName 0 and 1 each pick one asset file. Any other value passes null to setTypeface.
        if (fontName == 0) {
            tf = Typeface.createFromAsset(context.getAssets(), "fonts/DIN Alternate Bold.ttf");
        } else if (fontName == 1) {
            tf = Typeface.createFromAsset(context.getAssets(), "fonts/Impact.ttf");
        }
        setTypeface(tf);
    }


    private void loadAttributes(AttributeSet attrs) {
        // With null attrs from the one-argument constructor, every read below returns the default
        // given here.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DINBoldTypeFaceTextView);
        useUnit = typedArray.getBoolean(R.styleable.DINBoldTypeFaceTextView_useUnit, false);
        unitSizeRatio = typedArray.getFloat(R.styleable.DINBoldTypeFaceTextView_unitSizeRatio, 0.3f);
        unitName = typedArray.getString(R.styleable.DINBoldTypeFaceTextView_unitName);
        fontName = typedArray.getInt(R.styleable.DINBoldTypeFaceTextView_fontName, 0);
        typedArray.recycle();
    }

}
