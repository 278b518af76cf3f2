/*
 * Three callbacks for a rewarded ad's outcome: an error with its message, a verified reward, and
 * close; each passes along the related SchemeBean.
 */
package com.belraren.common.web;

import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.belraren.net.http.response.entity.SchemeBean;

/**
 * 激励广告状态
 */
public interface WebViewVideoAdListener {

    void onAdError(SchemeBean bean,String errorMsg);

    void onADRewardVerify(SchemeBean bean,AdInfoBean adInfo);

    void onADClose(SchemeBean schemeBean, AdInfoBean adInfo);
}
