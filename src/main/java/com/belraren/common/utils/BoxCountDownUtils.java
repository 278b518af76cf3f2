/*
 * Static holder for one countdown TextView; setCountDownData writes text to it and does nothing
 * until a view is set.
 */
package com.belraren.common.utils;

import android.widget.TextView;

public class BoxCountDownUtils {
    public static TextView mTextView;

    public static void setCountDownTextView(TextView textView) {
        mTextView = textView;
    }

    public static void setCountDownData(String str) {
        if (mTextView != null) {
            mTextView.setText(str);
        }
    }
}
