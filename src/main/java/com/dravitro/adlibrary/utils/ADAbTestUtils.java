/*
 * Picks an A/B plan segment for an experiment from the stored "userPlan" string, whose segments
 * are joined by "-". getPlan maps an experiment id string to a search number. Both getPlan and
 * getPLan(int) then delegate to getPLan(String, int), which returns the first segment containing
 * that number, or "" if none does.
 */
package com.dravitro.adlibrary.utils;

import android.text.TextUtils;

public class ADAbTestUtils {

    /**
     * 获取测试AB
     *
     * @param abId 测试项
     * @return 测试ID
     */
    public static String getPlan(String abId) {
        String plan = PreferencesUtil.getString("userPlan");
        // An empty id or no stored plan yields "" before any parsing.
        if (TextUtils.isEmpty(abId) || TextUtils.isEmpty(plan)) {
            return "";
        }
        String abIdPlan = "";
        if ("1026".equals(abId)) {
            abIdPlan = getPLan(plan, 12);
        } else if ("1027".equals(abId)) {
            abIdPlan = getPLan(plan, 14);
        } else if ("1028".equals(abId)) {
            abIdPlan = getPLan(plan, 14);
        } else if ("1029".equals(abId)) {
            abIdPlan = getPLan(plan, 15);
        } else if ("1030".equals(abId)) {
            abIdPlan = getPLan(plan, 27);
        } else if ("1031".equals(abId)) {
            abIdPlan = getPLan(plan, 17);
        } else {
            abIdPlan = getPLan(plan, 9);
        }
        return abIdPlan;
    }


    /**
     * 获取AB测试中开启状态的ID
     *
     * @param abId 测试编号
     */
    public static String getPLan(int abId) {
        String plan = PreferencesUtil.getString("userPlan");
        return getPLan(plan, abId);
    }

    /**
     * 获取开启状态的ID
     *
     * @param userPlan 所有AB测试情况
     * @param count    测试编号
     */
    public static String getPLan(String userPlan, int count) {
        String[] split = userPlan.split("-");
        try {
            for (String s : split) {
                // The match is by substring: for "x12-y14" and count 14, "x12" fails and "y14" is
                // returned.
                if (s.contains(String.valueOf(count))) {
                    return s;
                }
            }
        } catch (Exception e) {
        }
        return "";
    }
}
