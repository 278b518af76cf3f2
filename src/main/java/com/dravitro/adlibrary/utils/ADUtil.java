package com.dravitro.adlibrary.utils;

import android.os.SystemClock;
import android.util.Log;

import com.dravitro.adlibrary.domain.ADPPlat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class ADUtil {
    public static final String AD_COLOSE = "";

    /**
     * Weights come from the "|"-separated list under ad1, ad2 or ad3. "1", "2" and "3" each get
     * weight 1, and repeated or unknown tokens change nothing. "4" is returned when none of them
     * is present.
     */
    public static String chooseAdChannel(ADPPlat advertisingType) {
        String[] adChannel = new String[]{"1", "2", "3", "4"};
        // 渠道"4"的权重始终为0
        int[] adChannelWeight = {0, 0, 0, 0};

        String ad;
        switch (advertisingType) {
            case SPLASH:
                ad = ADSPConfig.getADConfigIntInfo("ad1");
                break;
            case PLAY:
                ad = ADSPConfig.getADConfigIntInfo("ad2");
                break;
            case DETAIL_BELOW:
                ad = ADSPConfig.getADConfigIntInfo("ad3");
                break;
            default:
                ad = AD_COLOSE;
        }
        String[] split = ad.split("[|]");
        if (split != null && split.length > 0) {
            for (String api : split) {
                int position;
                if ("1".equals(api)) {
                    position = 0;
                    adChannelWeight[position] = 1;
                } else if ("2".equals(api)) {
                    position = 1;
                    adChannelWeight[position] = 1;
                } else if ("3".equals(api)) {
                    position = 2;
                    adChannelWeight[position] = 1;
                }
            }
        }
        int weightSum = 0;
        int startWeight = 1;
        for (int i = 0; i < adChannelWeight.length; i++) {
            weightSum += adChannelWeight[i];
        }
        if (weightSum > 0) {
            Random random = new Random();
            // Draws from 1..weightSum. Example: "2|3" gives {0,1,1,0} and sum 2. A draw of 1 skips
            // index 0, whose range is empty, and falls in index 1's range 1..1, returning "2".
            int randomWeight = random.nextInt(weightSum) + 1;
            int endWeight = 0;
            for (int i = 0; i < adChannelWeight.length; i++) {
                endWeight += adChannelWeight[i];
                if (startWeight <= randomWeight && randomWeight <= endWeight) {
                    Log.i("ADUtil", "'加载广告：" + adChannel[i]);
                    return adChannel[i];
                } else {
                    startWeight += adChannelWeight[i];
                }
            }
        }

        return "4";
    }

    /**
     * Minutes are counted from whole seconds, and abs() counts a future preTime as well. preTime
     * must use the same clock as now: currentTimeMillis here, elapsedRealtime in isExpireElapsed.
     */
    public static boolean isExpireSystem(long preTime, int expireTimeMinute) {
        long now = System.currentTimeMillis();
        return ((Math.abs(now - preTime) / 1000) / 60d) > expireTimeMinute;
    }

    public static boolean isExpireElapsed(long preTime, int expireTimeMinute) {
        long now = SystemClock.elapsedRealtime();
        return ((Math.abs(now - preTime) / 1000) / 60d) > expireTimeMinute;
    }

    /**
     * Epoch milliseconds of today's local midnight, or 0 when parsing fails.
     */
    public static long todaySystemTime() {
        long today;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String day = df.format(new Date());
            today = df.parse(day).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            today = 0;
        }
        return today;
    }
    /**
     * 当前是否今天
     */
    public static boolean isTodaySystemTime() {
        return false;
    }
}
