/*
 * Describes a pop-up dialog as JSON parsed by Gson: three image blocks for the background, header
 * and close button, all of type PopBgBean, plus ordered lists of text rows and buttons. Ratios
 * arrive as strings and are not parsed here. Missing ints become 0 and missing booleans become
 * false.
 */
package com.belraren.net.http.response.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WebViewAdDialogEntify {

    @SerializedName("popBg")
    public PopBgBean popBg;
    @SerializedName("headBg")
    public PopBgBean headBg;
    @SerializedName("closeBtn")
    public PopBgBean closeBtn;
    @SerializedName("textList")
    public List<TextListBean> textList;
    @SerializedName("btnList")
    public List<BtnListBean> btnList;

    /**
     * The three image slots share this type, so each slot has the same fields, including
     * callbackName, isJson, the three box ratios and delayTime.
     */
    public static class PopBgBean {

        @SerializedName("url")
        public String url;
        @SerializedName("ratio")
        public String ratio;
        @SerializedName("callbackName")
        public String callbackName;
        @SerializedName("isJson")
        public boolean isJson;
        @SerializedName("btnBoxRatio")
        public String btnBoxRatio;
        @SerializedName("topBoxRatio")
        public String topBoxRatio;
        @SerializedName("bottomBoxRatio")
        public String bottomBoxRatio;

        @SerializedName("delayTime")
        public int delayTime;
    }

    /**
     * One text row. textFontSize and textMarginTop are plain ints that become 0 when absent, and
     * the optional icon is given by a URL and a ratio.
     */
    public static class TextListBean {

        @SerializedName("text")
        public String text;
        @SerializedName("textColor")
        public String textColor;
        @SerializedName("textFontSize")
        public int textFontSize;
        @SerializedName("textMarginTop")
        public int textMarginTop;
        @SerializedName("iconUrl")
        public String iconUrl;
        @SerializedName("iconRatio")
        public String iconRatio;
        @SerializedName("id")
        public String id;
    }

    /**
     * One button. Besides its text and icon it has a background image and the same callbackName
     * and isJson pair found on PopBgBean.
     */
    public static class BtnListBean {

        @SerializedName("text")
        public String text;
        @SerializedName("textColor")
        public String textColor;
        @SerializedName("textFontSize")
        public int textFontSize;
        @SerializedName("iconUrl")
        public String iconUrl;
        @SerializedName("iconRatio")
        public String iconRatio;
        @SerializedName("id")
        public String id;
        @SerializedName("callbackName")
        public String callbackName;
        @SerializedName("isJson")
        public boolean isJson;
        @SerializedName("bgUrl")
        public String bgUrl;
        @SerializedName("bgRatio")
        public String bgRatio;
    }
}
