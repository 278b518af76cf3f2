/*
 * Chooses an ad channel for a placement and checks timestamps for expiry. chooseAdChannel reads
 * that placement's "|"-separated list from ADSPConfig, gives each listed channel "1" to "3" weight
 * 1 and draws one at random. The expiry helpers each compare a stored time with the matching
 * clock.
 */
package com.dravitro.adlibrary.utils;

import android.os.SystemClock;
import android.util.Log;

import com.dravitro.adlibrary.domain.ADPPlat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class ADConfigUtil {
    public static final String AD_COLOSE = "";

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
        // Unknown tokens are ignored, and repeats still give weight 1 because the weight is set,
        // not added. An empty config yields no weights.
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
            // For "1|3" the weights are {1,0,1,0} and the draw is 1 or 2. A draw of 1 ends within
            // channel "1". A draw of 2 passes it, raising startWeight to 2, and lands on channel
            // "3" where endWeight reaches 2.
            int randomWeight = random.nextInt(weightSum) + 1;
            int endWeight = 0;
            for (int i = 0; i < adChannelWeight.length; i++) {
                endWeight += adChannelWeight[i];
                if (startWeight <= randomWeight && randomWeight <= endWeight) {
                    Log.i("ADConfigUtil", "'加载广告：" + adChannel[i]);
                    return adChannel[i];
                } else {
                    startWeight += adChannelWeight[i];
                }
            }
        }

        // Reached when no channel "1" to "3" is listed, so "4" is the fallback.
        return "4";
    }

    public static boolean isExpireSystem(long preTime, int expireTimeMinute) {
        long now = System.currentTimeMillis();
        // Milliseconds are truncated to whole seconds before dividing by 60d, so 90 s gives 1.5
        // minutes, which exceeds a limit of 1. Because of abs, a preTime in the future also counts
        // as expired.
        return ((Math.abs(now - preTime) / 1000) / 60d) > expireTimeMinute;
    }

    public static boolean isExpireElapsed(long preTime, int expireTimeMinute) {
        long now = SystemClock.elapsedRealtime();
        // preTime must come from SystemClock.elapsedRealtime as well, or the difference means
        // nothing.
        return ((Math.abs(now - preTime) / 1000) / 60d) > expireTimeMinute;
    }

    public static long todaySystemTime() {
        long today;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String day = df.format(new Date());
            // Formatting to a date and parsing it back drops the time of day, giving local
            // midnight in the default time zone; failure yields 0.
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
