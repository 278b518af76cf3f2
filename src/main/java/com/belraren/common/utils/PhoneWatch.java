/*
 * Formats a phone number in the same EditText as it is typed, keeping spaces only at indexes 3 and
 * 8 so eleven digits read "138 1234 5678", and puts the cursor back where the edit happened.
 * onTextChanged rebuilds and writes the text; afterTextChanged only forwards to the optional
 * listener. setText fires this watcher again, and the equality check stops that second pass.
 */
package com.belraren.common.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class PhoneWatch implements TextWatcher {
    private EditText editText;
    private TextChangeListener changeListener;

    public PhoneWatch(EditText editText, TextChangeListener changeListener) {
        this.editText = editText;
        this.changeListener = changeListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s == null || s.length() == 0) return;
        StringBuilder sb = new StringBuilder();
        int end = -1;
        for (int i = 0; i < s.length(); i++) {
            // end marks where the inserted run finishes in the rebuilt text, for cursor placement
            // after a paste.
            if (i == start + count) end = sb.length();
            if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                continue;
            } else {
                sb.append(s.charAt(i));
                // Slides a space in before the 4th and 9th kept characters, e.g. "1381" becomes
                // "138 1".
                if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                    sb.insert(sb.length() - 1, ' ');
                }
            }
        }
        if (!sb.toString().equals(s.toString())) {
            int index = start + 1;
            if (count > 1) {
                index = end < 0 ? sb.length() : end;
            } else if (start < sb.length() && sb.charAt(start) == ' ') {
                if (before == 0) {
                    index++;
                } else {
                    index--;
                }
            } else {
                if (before == 1) {
                    index--;
                }
            }
            editText.setText(sb.toString());
            editText.setSelection(Math.min(index, sb.length()));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (changeListener != null) {
            changeListener.afterTextChange(s);
        }
    }

    public interface TextChangeListener {
        void afterTextChange(Editable s);
    }
}
