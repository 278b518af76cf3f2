package com.belraren.custom.widget.input;

/**
 * 分格输入框填满时回调
 */
public interface OnInputListener {

    void onInputFinished(String content);
}
