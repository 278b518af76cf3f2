package com.belraren.common.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

import java.util.regex.Pattern;

/**
 * 输入校验,不通过时弹出提示
 */
public class CheckUtils {

    /**
     * 大陆手机号:1开头的11位数字
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /**
     * 校验手机号
     */
    public static boolean checkBindPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return false;
        }
        if (!PHONE.matcher(phone).matches()) {
            ToastUtils.showShort("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * 校验手机号与验证码
     */
    public static boolean checkBindPhone(String phone, String code) {
        if (!checkBindPhone(phone)) {
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * 校验反馈内容
     */
    public static boolean checkFeedBack(String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入反馈内容");
            return false;
        }
        return true;
    }
}
