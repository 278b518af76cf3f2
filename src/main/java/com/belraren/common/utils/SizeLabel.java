/*
 * Handles a custom <size> tag during Html.fromHtml, giving the enclosed text an absolute size set
 * by the configured dp value.
 */
package com.belraren.common.utils;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;

import com.belraren.common.base.BaseApplication;

import org.xml.sax.XMLReader;

public class SizeLabel implements Html.TagHandler {
    private  int startIndex = 0;
    private int endIndex = 0;
    private int size;

    public SizeLabel(int size) {
        this.size = size;
    }

    public static int dip2px(float dpValue) {
        final float scale = BaseApplication.getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, e.g. 14dp at density 2.75 gives 38.5 + 0.5 = 39.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Tag names match regardless of case. The opening tag stores the output length, and the
        // closing tag applies the span from that offset to the current length.
        if (tag.toLowerCase().equals("size")) {
            if (opening) {
                //开始
                startIndex = output.length();
            } else {
                //结束 将拿到的值处理
                endIndex = output.length();
                output.setSpan(new AbsoluteSizeSpan(dip2px(this.size)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
