/*
 * Writes an invite message containing the user id to the clipboard, and reads such a message back
 * to extract an invite code for a listener.
 */
package com.belraren.common.utils;

import android.app.Activity;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InviteCodeUtil {


    /**
     * %s is filled with the current user id and is later found again by the regex in
     * checkInviteCodeInClipboard.
     */
    public static final String TEMPLATE = "[红包]前往应用宝下载【拍美App】\n" +
            "[红包]填我邀请码【%s】\n" +
            "[红包]即可领最高【1000元】现金\n" +
            "[红包]复制此消息可自动填邀请码";

    public static void copyInviteCodeText(Activity activity) {
        String data = String.format(TEMPLATE, UserInfoUtil.getUserId());
        PMUtils.copyToClipboard(activity, data, true);

    }

    public static void checkInviteCodeInClipboard(Activity activity, OnInviteCodeListener listener) {
        String content = PMUtils.getClipboardFirst(activity);
        if (TextUtils.isEmpty(content)) {
            return;
        }
        //检查是否为正确的内容
        if (!content.contains("拍美")) {
            return;
        }
        // Lookarounds match only the alphanumerics between "邀请码【" and "】". The loop keeps the last
        // match. An empty bracket pair yields "", which returns below.
        Pattern pattern = Pattern.compile("(?<=邀请码【)([A-Za-z0-9]?)+(?=】)");
        Matcher matcher = pattern.matcher(content);
        String code = "";
        while (matcher.find()) {
            code = matcher.group(0);
        }

        if (TextUtils.isEmpty(code)) {
            return;
        }
        if (listener != null) {
            //检查当前邀请码是不是自己的
            if (TextUtils.equals(code, UserInfoUtil.getUserId())) {
                return;
            }
            // The clipboard is cleared only when a listener is given and the code is not the
            // user's own.
            listener.inviteCodeCallBack(code);
            PMUtils.clearClipboard(activity);
        }

    }

    public interface OnInviteCodeListener {
        void inviteCodeCallBack(String code);
    }
}
