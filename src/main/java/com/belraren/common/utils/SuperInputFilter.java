/*
 * Rejects any inserted text that contains a newline or one of the listed ASCII or full-width
 * symbols by returning ""; returning null keeps the insertion unchanged.
 */
package com.belraren.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SuperInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        Pattern pattern = Pattern.compile("[\n`~#$%^&*()+=|{}''\\[\\].<>/?~@#￥%……&*（）——+|{}【】‘”“'？]");
        Matcher matcher = pattern.matcher(charSequence.toString());
        if (matcher.find()) {
            return "";
        } else {
            return null;
        }
    }
}
