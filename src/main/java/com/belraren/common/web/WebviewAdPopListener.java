/*
 * A single callback that reports a button click and passes along the SchemeBean it concerns.
 */
package com.belraren.common.web;

import com.belraren.net.http.response.entity.SchemeBean;

public interface WebviewAdPopListener {
    void onBtnClickCallback(SchemeBean schemeBean);
}
