/*
 * Converts second and millisecond counts into display text, works out day offsets for the current
 * Monday-to-Sunday week and day gaps between dates, and reads year, month or day out of yyyy-MM-dd
 * strings. The public static SimpleDateFormat fields are shared patterns that the methods and
 * outside callers reuse; format5 and format21 carry most of the date methods. String and
 * millisecond conversion goes through the utilcode TimeUtils helpers. Week and gap arithmetic uses
 * Calendar in the device's default time zone.
 */
package com.belraren.common.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class BelraRenTimeUtils {
    /**
     * 年月日 时分秒
     * */
    public static SimpleDateFormat format1=new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.getDefault());
    /**
     * 00天00小时00分00秒
     * */
    public static SimpleDateFormat format2=new SimpleDateFormat("dd天 HH小时 mm分ss秒",Locale.getDefault());
    /**
     * 年月日
     * */
    public static SimpleDateFormat format3=new SimpleDateFormat("yyyy年MM月dd日",Locale.getDefault());
    /**
     * 2020-06-10 00:00:00
     */
    public static SimpleDateFormat format4 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * 2020-06-10
     */
    public static SimpleDateFormat format5 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * 2020-06
     */
    public static SimpleDateFormat format6 = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
    /**
     * 20-06
     */
    public static SimpleDateFormat format7 = new SimpleDateFormat("yy-MM", Locale.getDefault());
    /**
     * 00:00
     */
    public static SimpleDateFormat format8 = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * 06-10
     */
    public static SimpleDateFormat format9 = new SimpleDateFormat("MM-dd", Locale.getDefault());
    /**
     * 10/00:00
     */
    public static SimpleDateFormat format10 = new SimpleDateFormat("dd/HH:mm", Locale.getDefault());
    /**
     * 1800
     */
    public static SimpleDateFormat format11 = new SimpleDateFormat("HHmm", Locale.getDefault());
    /**
     * 2020/06/10
     */
    public static SimpleDateFormat format12 = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
    /**
     * 6月10日
     */
    public static SimpleDateFormat format13 = new SimpleDateFormat("M月dd日", Locale.getDefault());
    /**
     * 06/10 18:00
     */
    public static SimpleDateFormat format14 = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
    /**
     * 2020
     */
    public static SimpleDateFormat format15 = new SimpleDateFormat("yyyy", Locale.getDefault());
    /**
     * 06
     */
    public static SimpleDateFormat format16 = new SimpleDateFormat("MM", Locale.getDefault());
    /**
     * 10
     */
    public static SimpleDateFormat format17 = new SimpleDateFormat("dd", Locale.getDefault());
    /**
     * 2020-06-10 18:00
     */
    public static SimpleDateFormat format18 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /**
     * 18:00:00
     */
    public static SimpleDateFormat format19 = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    /**
     * 06-10 18:00
     */
    public static SimpleDateFormat format20 = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    /**
     * 6.10
     */
    public static SimpleDateFormat format21 = new SimpleDateFormat("M.dd", Locale.getDefault());
    /**
     * 2020年6月
     */
    public static SimpleDateFormat format22 = new SimpleDateFormat("yyyy年M月", Locale.getDefault());
    /**
     * 2020.06.10
     */
    public static SimpleDateFormat format23 = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());

    /**
     * 秒数转为 mm:ss
     *
     * @param time 秒数
     * @return mm:ss 格式的字符串
     */
    public static String secondToMinute(long time) {
        String strMin = null;
        String strSec = null;
        // Minutes are not capped at 59: 3725 seconds splits into 62 and 5, so the result is
        // "62:05".
        long lmin = time / 60;
        long lSec = time - lmin * 60;
        // Only single digits get a leading zero, so 5 becomes "05" and 123 stays "123".
        strMin = lmin < 10 ? "" + 0 + lmin : "" + lmin;
        strSec = lSec < 10 ? "0" + lSec : "" + lSec;
        return strMin + ":" + strSec;
    }

    /**
     * Uses the same split as secondToMinute: 125 seconds gives "02" here and "05" from getSecond.
     */
    public static String getMin(long time) {
        String strMin = null;
        long lmin = time / 60;
        strMin = lmin < 10 ? "" + 0 + lmin : "" + lmin;
        return strMin;
    }

    public static String getSecond(long time) {
        String strSec = null;
        long lmin = time / 60;
        long lSec = time - lmin * 60;
        strSec = lSec < 10 ? "" + 0 + lSec : "" + lSec;
        return strSec;
    }

    /**
     * Value of time span to fit time unit.
     *
     * @param millis The milliseconds.
     * @param precision The precision, must be greater than 0.
     *                  <ul>
     *                  <li>precision = 1, return 天</li>
     *                  <li>precision = 2, return 天 and 小时</li>
     *                  <li>precision = 3, return 天, 小时 and 分钟</li>
     *                  <li>precision = 4, return 天, 小时, 分钟 and 秒</li>
     *                  <li>precision = 5, return 天, 小时, 分钟, 秒 and 毫秒</li>
     *                  </ul>
     * @return value of time span to fit time unit
     */
    public static String millis2FitTimeSpan(long millis, int precision) {
        // Non-positive precision returns null, and values above 5 are clamped so units and unitLen
        // are never indexed past their end.
        if (precision <= 0) return null;
        precision = Math.min(precision, 5);
        String[] units = {"天", "小时", "分钟", "秒", "毫秒"};
        // Zero is reported in the finest requested unit, e.g. precision 3 gives "0分钟".
        if (millis == 0) return 0 + units[precision - 1];
        StringBuilder sb = new StringBuilder();
        if (millis < 0) {
            sb.append("-");
            millis = -millis;
        }
        // Milliseconds per day, hour, minute, second and millisecond, matched index by index with
        // units.
        int[] unitLen = {86400000, 3600000, 60000, 1000, 1};
        for (int i = 0; i < precision; i++) {
            // Units that do not fit are skipped instead of printed as zero: 3,661,000 ms at
            // precision 4 gives "1小时1分钟1秒".
            if (millis >= unitLen[i]) {
                long mode = millis / unitLen[i];
                millis -= mode * unitLen[i];
                sb.append(mode).append(units[i]);
            }
        }

        // If no requested unit fit, only the sign (if any) was written, so the call retries one
        // unit finer; 30,000 ms at precision 2 recurses through 3 to 4 and returns "30秒".
        // Recursion ends by precision 5, where any positive remainder fits the millisecond unit.
        if(TextUtils.isEmpty(sb) || TextUtils.equals(sb, "-")){
            return sb + millis2FitTimeSpan(millis, precision+1);
        }
        return sb.toString();
    }

    /**
     * 获取当前日期与本周一相差的天数
     *
     * @return 相差的天数
     */
    public static int getMondayPlus() {
        Calendar cd = Calendar.getInstance();
        // 获得今天是一周的第几天，星期日是第一天，星期一是第二天......
        int dayOfWeek = cd.get(Calendar.DAY_OF_WEEK);
        // 以礼拜一作为一周的第一天，星期日时本周一在6天前
        if (dayOfWeek == 1) {
            return -6;
        } else {
            // Monday (2) gives 0 and Saturday (7) gives -5; callers add this to today's date.
            return 2 - dayOfWeek;
        }
    }

    /**
     * 获取指定日期与今天相差的天数
     *
     * @param yayday 指定日期，格式 yyyy-MM-dd
     * @return 相差的天数，解析失败时为 -1
     */
    public static int getTodayGapCount(String yayday) {
        // Formatting today and parsing it back drops the time of day, so both dates sit at
        // midnight.
        SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String currenday = myFmt2.format(date);

        int n = -1;
        try {
            Date mDate1 = myFmt2.parse(yayday);
            Date mDate2 = myFmt2.parse(currenday);
            // The gap is today minus the given date: 2020-06-08 seen on 2020-06-10 gives 2, and a
            // date one day ahead gives -1, the same value as a parse failure.
            n = getGapCount(mDate1, mDate2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return n;
    }

    public static int getGapCount(Date startDate, Date endDate) {
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(startDate);
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MILLISECOND, 0);

        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(endDate);
        toCalendar.set(Calendar.HOUR_OF_DAY, 0);
        toCalendar.set(Calendar.MINUTE, 0);
        toCalendar.set(Calendar.SECOND, 0);
        toCalendar.set(Calendar.MILLISECOND, 0);

        // Rounding absorbs daylight-saving days of 23 or 25 hours, e.g. 23 h is 0.958 days and
        // rounds to 1; the result is endDate minus startDate in whole days.
        return (int) Math.round((double) (toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000 * 60 * 60 * 24));
    }

    /**
     * 获得本周一的日期
     *
     * @return M.dd 格式的日期
     */
    public static String getCurrentMonday() {
        int mondayPlus = getMondayPlus();
        GregorianCalendar currentDate = new GregorianCalendar();
        // Keeps the current time of day; only month and day survive the format21 output, e.g.
        // "6.08".
        currentDate.add(Calendar.DATE, mondayPlus);
        Date monday = currentDate.getTime();

        String preMonday = format21.format(monday);


        return preMonday;
    }

    /**
     * 获取本周日的日期
     *
     * @return M.dd 格式的日期
     */
    public static String getPreviousSunday() {
        int mondayPlus = getMondayPlus();
        GregorianCalendar currentDate = new GregorianCalendar();
        // The Monday offset plus 6 is the Sunday closing the current week; on a Sunday the offset
        // is -6, so today itself is returned.
        currentDate.add(Calendar.DATE, mondayPlus + 6);
        Date monday = currentDate.getTime();

        String preSunday = format21.format(monday);
        return preSunday;
    }

    /**
     * Negative counts move backwards, so -1 gives yesterday as yyyy-MM-dd.
     */
    public static String getDateAfter(int datetime) {
        Calendar calendar = Calendar.getInstance();// 日历对象
        calendar.add(Calendar.DATE, datetime); // 加上指定天数
        return format5.format(calendar.getTime());
    }

    /**
     * @param date 时间指定日期 例：2019-12-12
     * @return int
     */
    public static int getYear(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(TimeUtils.string2Date(date, BelraRenTimeUtils.format5));
        return calendar.get(Calendar.YEAR);
    }

    /**
     * @param date 时间指定日期 例：2019-12-12
     * @return int
     */
    public static int getMoth(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(TimeUtils.string2Date(date, BelraRenTimeUtils.format5));
        // Calendar.MONTH counts from 0, so 1 is added to give 1 to 12.
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * @param date 时间指定日期 例：2019-12-12
     * @return int
     */
    public static int getDay(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(TimeUtils.string2Date(date, BelraRenTimeUtils.format5));
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * @return int 当前时间的小时（12小时制）
     */
    public static int getCurrentHour() {
        //当前系统时间
        long totalMilliSeconds = System.currentTimeMillis();

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(totalMilliSeconds);
        // Calendar.HOUR runs 0 to 11, so midnight and noon both give 0.
        return cal.get(Calendar.HOUR);
    }


    /**
     * @param brithday 出生日期需要严格按照yyyy-MM-dd格式
     * @return int
     */
    public static int getUserAge(String brithday) {
        int bir = getYear(brithday);
        // Only years are compared: a birthday of 2000-12-31 gives 20 on 2020-06-10, even though
        // that birthday is still ahead; a future year is raised to 0 by Math.max.
        int now = getYear(TimeUtils.getNowString(BelraRenTimeUtils.format5));
        return Math.max(0, now - bir);
    }

    public static String stringToString(String time) {
        // Reads time with the TimeUtils default pattern and rewrites it with format23 as
        // yyyy.MM.dd; the overload takes the output pattern instead.
        return TimeUtils.millis2String(TimeUtils.string2Millis(time),format23);
    }
    public static String stringToString(String time,SimpleDateFormat simpleDateFormat) {
        return TimeUtils.millis2String(TimeUtils.string2Millis(time),simpleDateFormat);
    }

    /**
     * 时间是否是同一天
     * @param a 时间戳
     * @param b 时间戳
     * @return boolean
     */
    public static boolean isSameDay(long a, long b) {
        // Compares calendar dates in the default time zone, so 23:59 and 00:01 the next morning
        // count as different days even though they are two minutes apart.
        String aStr = TimeUtils.millis2String(a, format5);
        String bStr = TimeUtils.millis2String(b, format5);
        return TextUtils.equals(aStr, bStr);
    }

    /**
     * @param date 指定时间
     * @return boolean
     * @Description : 当前时间是否在设定时间内
     */
    public static boolean isInTime(String date,long currentMillis) {
        // date is read as the midnight that starts that day, so the result is true only before
        // that day begins and is already false during it.
        long startTime = TimeUtils.string2Millis(date, BelraRenTimeUtils.format5);

        return (startTime - currentMillis) > 0;
    }
}
