/*
 * Static helpers for an Android app: shortening and splitting text, URL-encoding request
 * parameters and parsing query strings, formatting numbers and byte sizes with DecimalFormat and
 * BigDecimal, building styled spans, sizing and deleting cache directories, loading JSON from
 * assets, checking comments with a toast, and finding the visible range of a staggered grid. The
 * methods share no state and each call stands alone. Only a few call each other: the cache methods
 * recurse through getFolderSize and deleteDir, getJSONObject reads through getJson, and the grid
 * helpers reduce per-span position arrays with private min/max loops.
 */
package com.belraren.common.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import anet.channel.util.StringUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.belraren.common.widget.RoundBackgroundColorSpan;
import com.belraren.net.http.utils.LogUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class StringUtil {
    /**
     * Cuts str to its first end characters and appends "..." only when it is longer, so
     * replaceStringEnd(3, "abcdef") gives "abc..." while "abc" comes back unchanged; null or empty
     * input gives "".
     */
    public static String replaceStringEnd(int end, String str) {

        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String result = "";
        result = str;
        if (str.length() > end) {
            result = str.substring(0, end) + "...";
        }
        return result;
    }

    /**
     * 自动分割 str 为多行，每行 length 个字符
     */
    public static String autoSplit(String str, int length) {
        StringBuffer buffer = new StringBuffer();
        int index = 0;
        for (int i = 0; i < str.length(); i++) {

            // The break is added before a character, never after the last one, so
            // autoSplit("abcde", 2) gives "ab\ncd\ne" with no trailing newline.
            if (index > 0 && index % length == 0) {
                buffer.append("\n");
            }
            buffer.append(str.charAt(i));
            index++;
        }

        return buffer.toString();
    }

    /**
     * 把map集合中的键值对取出来拼接成post访问参数，并进行UTF-8格式编码
     */
    public static String getPostParam(Map<String, String> map) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> item : map.entrySet()) {
            builder.append(item.getKey());
            builder.append("=");
            try {
                // An empty or null value still writes "key=" with nothing after it, so {a:"x y",
                // b:""} gives "a=x+y&b=" in the map's iteration order.
                if (!TextUtils.isEmpty(item.getValue())) {
                    builder.append(URLEncoder.encode(item.getValue(), "UTF-8"));
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            builder.append("&");
        }
        String string = builder.toString();

        // Drops the trailing "&" left by the loop; an empty map stays "".
        return string.isEmpty() ? string : string.substring(0, string.length() - 1);
    }

    /**
     * 对map集合中的value进行UTF-8格式编码
     */
    public static Map<String, String> encodeMapValue(Map<String, String> params) {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, String> item : params.entrySet()) {
            // Entries with an empty key or value are left out of the new map; the input map is not
            // changed.
            if (!TextUtils.isEmpty(item.getKey()) && !TextUtils.isEmpty(item.getValue())) {
                try {
                    map.put(item.getKey(), URLEncoder.encode(item.getValue(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return map;
    }

    /**
     * 图文混排
     */
    public static SpannableString getImageSpan(Context context, String str, int resId) {
        // The leading space is a placeholder character that the image span at index 0..1 draws
        // over, so the icon sits before the text.
        SpannableString spannableString = new SpannableString(" " + str);
        CenterImgSpan span = new CenterImgSpan(context, resId);
        spannableString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 面值标签
     */
    public static SpannableString getTagSpanAdv(String tag, String face, int strokeColor, int solidColor, int textSize) {
        String totalText = String.format("%s %s", tag, face);
        SpannableString spannableString = new SpannableString(totalText);
        // Only the tag characters (0 to tag.length()) get the rounded background; the space and
        // face stay plain, and the sizes are passed in dp and converted to pixels.
        spannableString.setSpan(new RoundBackgroundColorSpan(DensityUtil.dp2px(textSize), 0, DensityUtil.dp2px(4), solidColor, strokeColor, false, DensityUtil.dp2px(25)), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 指定范围字体颜色
     */
    public static SpannableString getColorSpan(String str, int start, int end, int color) {
        SpannableString spannableString = new SpannableString(str);
        // start and end are character offsets into str with end exclusive, and they must lie
        // within its length.
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 根据 url 拿到接口名称
     */
    public static String getInterfaceName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * 将double格式化为每隔3位加逗号的方式
     */
    public static String formatNumEachThreeWithPoint(double a) {

        // Always shows two decimals with grouping, so 1234567.891 becomes "1,234,567.89" and 0.5
        // becomes "0.50".
        String divfloat = "###,##0.00";

        DecimalFormat df = new DecimalFormat(divfloat);

        return df.format(a);
    }

    /**
     * 将double格式化为每隔3位加逗号的方式
     */
    public static String formatNumEachThreeWithPoint2(double a) {

        // No decimals, and DecimalFormat rounds half-even by default, so 1234.5 becomes "1,234".
        String divfloat = "#,##0";

        DecimalFormat df = new DecimalFormat(divfloat);

        return df.format(a);
    }

    /**
     * 将long格式化为每隔3位加逗号的方式
     */
    public static String formatNumEachThreeWithPoint(long a) {

        // 1234567 becomes "1,234,567".
        String divfloat = "#,###";

        DecimalFormat df = new DecimalFormat(divfloat);

        return df.format(a);
    }

    /**
     * 保留两位小数
     */
    public static String formatDouble(double a) {
        DecimalFormat df = new DecimalFormat("######0.00");
        // Truncates toward zero rather than rounding, so 2.789 gives "2.78" and -2.789 gives
        // "-2.78".
        df.setRoundingMode(RoundingMode.DOWN);

        return df.format(a);
    }

    public static String replaceSpecialSymbol(String money) {
        // Keeps only digits and dots, so "¥1,234.50" becomes "1234.50"; input that fails the blank
        // check is returned as it was.
        return StringUtils.isNotBlank(money) ? money.replaceAll("[^0-9\\.]", "") : money;
    }

    public static String formatDouble(String a) {
        DecimalFormat df = new DecimalFormat("######0.0");

        // Double.valueOf throws NumberFormatException on non-numeric text, and half-even rounding
        // turns "1.25" into "1.2".
        return df.format(Double.valueOf(a));
    }

    /**
     * 保留一位小数
     */
    public static String formatDoubleOnePoint(double a) {
        DecimalFormat df = new DecimalFormat("######0.0");

        return df.format(a);
    }

    public static String formatDoubleOnePoint3(double a) {
        // The optional decimal drops a zero fraction: 2.0 gives "2" and 2.5 gives "2.5".
        DecimalFormat df = new DecimalFormat("######0.#");

        return df.format(a);
    }

    public static String formatDoubleOnePoint2(double a) {
        // At least one and at most two decimals: 3 gives "3.0" and 2.5 gives "2.5".
        DecimalFormat df = new DecimalFormat("######0.0#");

        return df.format(a);
    }

    /**
     * 保留整数
     */
    public static String formatDoubleWithInteger(double a) {
        DecimalFormat df = new DecimalFormat("######0");

        return df.format(a);
    }

    public static String getLeftTimeInt(long time) {

        // The thresholds are strict and pair with getLeftTimeUint: 3600 seconds is not over 3600,
        // so it shows 60 with the minute unit, while 3601 shows 1 with the hour unit.
        if (time > 3600) {
            return String.valueOf((int) (time / 3600));
        } else if (time > 60) {
            return String.valueOf((int) (time / 60));
        } else {
            return time + "";
        }
    }

    public static String getLeftTimeUint(long time) {

        // Uses the same cut-offs as getLeftTimeInt so the number and its unit always agree.
        if (time > 3600) {
            return "小时";
        } else if (time > 60) {
            return "分钟";
        } else {
            return "秒";
        }
    }

    /**
     * 以万为单位展示缩减的数量
     */
    public static String formatIntegerNum2TenThousand(int time) {

        if (time < 10000) {
            return new DecimalFormat("#,###").format(time);
        } else {
            DecimalFormat df = new DecimalFormat("#,###.00");
            df.setRoundingMode(RoundingMode.FLOOR);
            // Shifts the decimal point four places, so 123456 becomes 12.3456, which FLOOR formats
            // as "12.34w"; 10000 gives "1.00w".
            BigDecimal temp = BigDecimal.valueOf(time, 4);
            return df.format(temp) + "w";
        }
    }

    /**
     * 判断是否是手机号码
     */
    public static boolean matchesPhone(String phone) {
        // matches needs the whole string to be "1" followed by exactly ten digits, eleven digits
        // in all.
        String regex = "[1]\\d{10}";
        return phone.matches(regex);
    }

    public static String changePhoneWithStar(String phone) {

        String newPhone = phone;
        // Shorter input is returned unchanged, because the substrings below need at least eleven
        // characters.
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            return newPhone;
        }
        String subPhone = newPhone.substring(3, 7);
        // "13812345678" becomes "138 **** 5678"; any characters past the eleventh stay in the
        // tail.
        newPhone = newPhone.substring(0, 3) + " **** " + newPhone.substring(7);

        return newPhone;
    }

    /**
     * 解析获取json的某个key值的方式
     */
    public static String getJsonValueByKey(String key, String json) {
        if (TextUtils.isEmpty(json) || TextUtils.isEmpty(key)) {
            return "";
        }


        StringBuilder builder = new StringBuilder();
        // The lookbehind anchors right after "key":" and the lazy match stops at the next quote,
        // so only quoted string values are found, with the key matched case-insensitively;
        // {"id":"a","ID":"b"} with key id gives "a|b".
        String pattern = "(?<=(\"" + key + "\":\")).*?(?=(\"))";
        Pattern r = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        Matcher matcher = r.matcher(json);
        while (matcher.find()) {
            // Any "key=" text inside a matched value is removed before it is joined with "|".
            builder.append(matcher.group().replace(key + "=", ""));
            builder.append("|");
        }
        String result = builder.toString();
        if (result.length() > 0) {
            result = result.substring(0, result.length() - 1);
        }
        LogUtils.i("utils", "ids=" + result);
        return result;
    }

    public static String getTotalCacheSize(Context context) throws Exception {
        // Adds the internal cache and files directories, and the external cache only while
        // external storage is mounted.
        long cacheSize = getFolderSize(context.getCacheDir());
        cacheSize += getFolderSize(context.getFilesDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }

        return getFormatSize(cacheSize);
    }

    public static long getFolderSize(File fileDir) throws Exception {
        long size = 0;
        try {
            File[] children = fileDir.listFiles();
            // A null listing, for example from a missing directory, throws here and the catch
            // returns the size counted so far, which is 0 for that directory.
            for (int i = 0; i < children.length; i++) {
                // Recurses into subdirectories and adds file lengths in bytes.
                size += children[i].isDirectory() ? getFolderSize(children[i]) : children[i].length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

    /**
     * 格式化单位
     *
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        // Anything under 1024 bytes shows as "0K"; otherwise the value is divided by 1024 until it
        // fits below the next unit, so 1536 gives "1.50KB".
        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString keeps the decimal form of the double, which is then
            // rounded half-up to two places.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "TB";
    }

    public static void clearAllCache(Context context) {
        // The internal directories are deleted only when not null; the external cache is handed to
        // deleteDir, which returns false for null.
        if (context.getCacheDir() != null) {
            deleteDir(context.getCacheDir());
        }
        if (context.getFilesDir() != null) {
            deleteDir(context.getFilesDir());
        }
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    public static void clearExternalCache(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }


    public static boolean deleteDir(File file) {
        if (file == null) {
            return false;
        }
        if (file.isDirectory()) {
            String[] children = file.list();
            // Children are deleted depth first, because File.delete fails on a non-empty
            // directory; the first failure stops the walk and returns false, leaving the rest in
            // place.
            for (int i = 0; children != null && i < children.length; i++) {
                boolean success = deleteDir(new File(file, children[i]));
                if (!success) {
                    return false;
                }
            }
        }

        return file.delete();
    }

    /**
     * 从assets目录中读取json字符串并转为对象
     */
    public static JSONObject getJSONObject(String fileName, Context context) {
        try {
            // An empty string from getJson, for example a missing asset, fails to parse and gives
            // null, so callers must check for null.
            return new JSONObject(getJson(fileName, context));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getJson(String fileName, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
            String line;
            // readLine strips line breaks, so the lines are joined with nothing between them; on
            // IOException whatever was read so far is returned.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public static boolean isAvailableComment(String str) {
        boolean available = true;
        // Null or single-character text is rejected, and so is text made only of digits.
        if (str == null || str.length() < 2) {
            available = false;
            LogUtils.i("zjz", "文字长度过小");
        } else {
            if (isPureNumber(str)) {
                available = false;
                LogUtils.i("zjz", "纯数字");
            }

        }

        // A toast is shown on both outcomes, so calling this has a visible side effect even when
        // only the result is needed.
        if (!available) {
            ToastUtils.showShort("内容评论过于简单，请编辑后重试");
        } else {
            ToastUtils.showShort("评论成功，稍后为您展示");
        }
        return available;
    }

    private static boolean isPureNumber(String str) {
        // Empty text counts as a number here; only ASCII '0' to '9' pass the loop.
        if (TextUtils.isEmpty(str)) {
            return true;
        }
        char[] chars = str.toCharArray();
        for (Character ch : chars) {
            if (ch < '0' || ch > '9') {
                return false;
            }
        }
        return true;
    }

    public static Map<String, String> getParameters(final String req) {

        Map<String, String> parameters = new HashMap<>();

        if (req == null || "".equals(req.trim())) {
            return parameters;
        }
        // Exactly one "?" is required; a url with none or with several gives an empty map.
        String strKeyValue[] = req.split("[?]");
        if (strKeyValue.length != 2) {
            return parameters;
        }
        if ("".equals(strKeyValue[1].trim())) {
            return parameters;
        }
        String strKeys[] = strKeyValue[1].split("&");
        if (strKeys == null || strKeys.length == 0) {
            return parameters;
        }
        for (int i = 0; i < strKeys.length; i++) {
            if (strKeys[i] == null || !strKeys[i].trim().contains("=")) {
                continue;
            }
            // split drops trailing empty parts, so "b=" yields ["b"] and maps b to ""; "a=1=2"
            // yields three parts and is skipped, as is any pair with no "=".
            String sub[] = strKeys[i].split("=");
            if (sub.length == 1) {
                parameters.put(sub[0], "");
            } else if (sub.length == 2) {
                // Pairs with a blank key are ignored; a later duplicate key overwrites the earlier
                // value.
                if (!"".equals(sub[0].trim())) {
                    parameters.put(sub[0], sub[1]);
                }
            }

        }
        return parameters;
    }

    /**
     * 判断字符串是否为整数（可带正负号）
     */
    public static boolean isInteger(String str) {
        // An optional sign followed by one or more digits: "+12" and "-3" match, "1.0" and "" do
        // not.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]+$");
        return pattern.matcher(str).matches();
    }


    public static String encodeString(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String tmp = str;
        try {
            // On an encoding failure the original text is returned unencoded.
            tmp = URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return tmp;
    }

    public static String editCityName(String locatedCityName) {
        // Only the first matching branch applies: "哈尔滨市" becomes "哈尔滨" and "黑龙江省" becomes "黑龙江".
        if (locatedCityName.endsWith("市")) {
            locatedCityName = locatedCityName.replace("市", "");
        } else if (locatedCityName.endsWith("省")) {
            locatedCityName = locatedCityName.replace("省", "");
        } else if (locatedCityName.contains("香港")) {
            locatedCityName = "香港";
        } else if (locatedCityName.contains("澳门")) {
            locatedCityName = "澳门";
        } else if (locatedCityName.contains("台湾")) {
            locatedCityName = "台湾";
        } else if (locatedCityName.contains("新疆") && locatedCityName.contains("自治区")) {
            locatedCityName = "新疆";
        } else if (locatedCityName.contains("广西") && locatedCityName.contains("自治区")) {
            locatedCityName = "广西";
        } else if (locatedCityName.contains("西藏") && locatedCityName.contains("自治区")) {
            locatedCityName = "西藏";
        } else if (locatedCityName.contains("宁夏") && locatedCityName.contains("自治区")) {
            locatedCityName = "宁夏";
        } else if (locatedCityName.contains("内蒙古") && locatedCityName.contains("自治区")) {
            locatedCityName = "内蒙古";
        }
        // Names longer than three characters are cut to three plus "..", so "乌鲁木齐" becomes
        // "乌鲁木.."; "内蒙古" stays whole.
        if (locatedCityName.length() > 3) {
            locatedCityName = locatedCityName.substring(0, 3) + "..";
        }
        return locatedCityName;
    }

    public static int[] findRangeStaggeredGrid(StaggeredGridLayoutManager mStaggeredGridLayoutManager){
        int[] firstItemPositions = new int[mStaggeredGridLayoutManager.getSpanCount()];
        int[] lastItemPositions = new int[mStaggeredGridLayoutManager.getSpanCount()];
        //找出当前屏幕第一个和最后一个item位置
        mStaggeredGridLayoutManager.findFirstVisibleItemPositions(firstItemPositions);
        mStaggeredGridLayoutManager.findLastVisibleItemPositions(lastItemPositions);
        // Returns {first, last}, the lowest first-visible and highest last-visible positions
        // across all spans.
        return getVisibleRangeBounds(firstItemPositions, lastItemPositions);
    }

    /**
     * 获取可见区域item的索引范围
     */
    private static int[] getVisibleRangeBounds(int[] firstVisibleItemPositions, int[] lastVisibleItemPositions) {
        // Seeds both bounds from span 0, so the arrays must not be empty; the loops start at 1.
        int firstPos = firstVisibleItemPositions[0];
        int lastPos = lastVisibleItemPositions[0];
        // 遍历求出最小索引
        for (int i = 1; i < firstVisibleItemPositions.length; i++) {
            if (firstPos > firstVisibleItemPositions[i]) {
                firstPos = firstVisibleItemPositions[i];
            }
        }

        // 遍历求出最大索引
        for (int i = 1; i < lastVisibleItemPositions.length; i++) {
            if (lastPos < lastVisibleItemPositions[i]) {
                lastPos = lastVisibleItemPositions[i];
            }
        }
        return new int[]{firstPos, lastPos};
    }

    /**
     * 获取显示的最后一个值
     */
    public static int findMaxLastPosition(StaggeredGridLayoutManager mStaggeredGridLayoutManager){
        int[] positions = new int[mStaggeredGridLayoutManager.getSpanCount()];
        // Each span reports its own last visible position, and the largest one is the bottom-most
        // visible item.
        mStaggeredGridLayoutManager.findLastVisibleItemPositions(positions);
        return getMaxPosition(positions);
    }

    /**
     * 找到数组中的最大值
     */
    private static int getMaxPosition(int[] positions) {
        int maxPosition= positions[0];
        for (int position1:positions){
            maxPosition= maxPosition>position1?maxPosition:position1;
        }
        return  maxPosition;
    }

    public static CharSequence getClickableHtml(String message) {
        if (TextUtils.isEmpty(message)) return "";
        // The markup is copied into a SpannableStringBuilder, so the result can be edited further;
        // empty input gives "".
        Spanned spannedHtml = Html.fromHtml(message);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        return clickableHtmlBuilder;
    }
}
