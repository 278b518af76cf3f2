/*
 * Holds lead-time constants, all of them minute counts except One_DAY_AFTER, which is one day in
 * milliseconds: 24×60×60×1000 = 86,400,000.
 */
package com.belraren.common.calendar;

/**
 * 提前时间常量类
 * */
public class AdvanceTime {

    public static final int One_DAY_AFTER= 24*60*60*1000;

    /**
     * 7 days × 24 hours × 60 minutes = 10,080 minutes.
     */
    public static final int ONE_WEEK = 7 * 24 * 60;
    /**
     * 两天
     */
    public static final int TWO_DAY = 48 * 60;
    /**
     * 一天
     */
    public static final int ONE_DAY = 24 * 60;
    /**
     * 两小时
     */
    public static final int TWO_HOUR = 2 * 60;
    /**
     * 一小时
     */
    public static final int ONE_HOUR = 60;
    /**
     * 三十分钟
     */
    public static final int THIRTY_MINUTES = 30;
    /**
     * 十五分钟
     */
    public static final int FIFTH_MINUTES = 15;
    /**
     * 五分钟
     */
    public static final int FIVE_MINUTES = 5;
}
