/*
 * Keeps the Context passed at construction and declares nothing else.
 */
package com.belraren.common.web;

import android.content.Context;

public class MyJavascriptInterface {

    private Context context;

    public MyJavascriptInterface(Context context) {
        this.context = context;
    }


}
