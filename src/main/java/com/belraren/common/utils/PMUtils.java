/*
 * Stateless static helpers for the clipboard, a view's screen position, time checks, asset lookup,
 * input filtering and text measurement.
 */
package com.belraren.common.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;

import java.io.IOException;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PMUtils {

    /**
     * 复制到剪切板
     * @param mActivity activity
     * @param content 复制的内容
     * @param showSuc 复制成功是否显示toast
     */
    public static void copyToClipboard(Activity mActivity,String content,boolean showSuc){
        // Empty or null content shows a toast and copies nothing; otherwise a plain-text clip
        // labelled "Label" replaces the clipboard, and the success toast shows only when showSuc
        // is true.
        if (TextUtils.isEmpty(content)){
            ToastUtils.showShort("没有可以复制的内容");
            return;
        }
        // 获得剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(mActivity.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", content);
        // 将ClipData内容放到系统剪贴板里。
        cmb.setPrimaryClip(mClipData);
        if (showSuc){
            ToastUtils.showShort("复制成功");
        }

    }

    public static void clearClipboard(Context context){
        // A null manager does nothing; otherwise the current clip is set again before
        // setText(null), and any exception is swallowed.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            try {
                ClipData currentClip = clipboard.getPrimaryClip();
                if (currentClip != null) {
                    clipboard.setPrimaryClip(currentClip);
                }
                clipboard.setText(null);
            } catch (Exception e) {
            }
        }
    }
    /**
     * Returns the text of the first item, or "" when the clipboard is empty or that item has no
     * text; the text is also printed to standard output.
     */
    public static String getClipboardFirst(Activity mActivity){
        ClipboardManager clipboardManager = (ClipboardManager)mActivity.getSystemService(mActivity.CLIPBOARD_SERVICE);
        ClipData primaryClip = clipboardManager.getPrimaryClip();
        //如果里面有内容
        CharSequence charSequence = null;
        if (primaryClip != null && primaryClip.getItemCount() > 0){
            ClipData.Item item = primaryClip.getItemAt(0);
            charSequence =  item.getText();
            System.out.println("text: " + charSequence);
        }
        return charSequence == null ? "" : charSequence.toString();
    }


    /**
     * Returns the left edge of the view in screen pixels.
     */
    public static int getXOnScreen(View view){
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[0];
    }

    /** 距离今天结束的剩余秒数，解析失败或恰好零点时返回0 */
    public static long getToadyLeftTime(){
        // The current time is formatted to a date and parsed back, giving today's midnight in the
        // default time zone. At 18:00, leftTime is 64800 and the result is 86400 - 64800 = 21600.
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
        long  leftTime; // 当前时间距离今天零点的秒数
        try {
            Date date=ft.parse(ft.format(currentTime)); // 今天零点零分零秒
            leftTime = (currentTime - date.getTime()) / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
            leftTime = 0;
        }
        if (leftTime == 0){
            return 0;
        }
        long secondOfDay = 24 * 60 * 60;  // 一天的秒数
        return  secondOfDay - leftTime;
    }


    /**
     * 距开始时间是否小于 A 分钟
     * @param startTime 开始时间 yyyy-MM-dd HH:mm:ss
     * @param  A 分钟数
     */
    public static  boolean isLessATime(String startTime,int A) {
        boolean success = false;
        try {
            // Parsing with a ParsePosition returns null instead of throwing, and the resulting
            // NullPointerException is caught, so bad input gives false. With A of 10 and a start 5
            // minutes ago, 300000 < 600000 gives true; a start in the future also gives true.
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date1= sdf.parse(startTime,new ParsePosition(0));
            if (System.currentTimeMillis() -date1.getTime() < A*60*1000){
                success = true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return success;
    }

    /**
     * 判断assets根目录中是否有名称包含fileName的文件
     * @param context
     * @param fileName
     */
    public static boolean isFileExists(Context context,String fileName) {
        // An empty name gives false. Only the root asset listing is searched, by substring on the
        // trimmed name, so "a" matches "data.json"; an IOException also gives false.
        if (TextUtils.isEmpty(fileName)){
            return  false;
        }
        System.out.println("isFileExists:开始");
        AssetManager assets = context.getAssets();
        try {
            String[] fileNames = assets.list("");
            for (int k = 0; k < fileNames.length; k++) {
                if (fileNames[k].contains(fileName.trim())) {
                    System.out.println("isFileExists:" + fileName + "存在");
                    return true;
                }
            }
        } catch (IOException e1) {
            e1.printStackTrace();
            System.out.println("isFileExists:" + fileName + "不存在");
            return false;
        }
        System.out.println("isFileExists:" + fileName + "不存在");
        return false;
    }

    /**
     * 动态内容输入过滤包含%的输入
     */
    public static void setDynamicContentFilter(EditText dynamicPostInput){
        // Any inserted text containing % is rejected whole, so pasting "50% off" inserts nothing,
        // while returning null keeps other input unchanged. setFilters replaces every filter
        // already on the field.
        InputFilter filter=new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Pattern pattern=Pattern.compile("[%]");
                Matcher matcher = pattern.matcher(source.toString());
                if(matcher.find()){
                    return "";
                }else{
                    return null;
                }
            }
        };
        dynamicPostInput.setFilters(new InputFilter[]{filter});
    }


    /**
     * 方法描述： 计算文本显示宽度
     */
    public static int getTextWidth(TextView textView) {
        // Measures the glyph bounds of the whole text as one run with the view's paint, so line
        // wrapping is not taken into account.
        String value = textView.getText().toString();
        Rect rect = new Rect();
        TextPaint paint = textView.getPaint();
        paint.getTextBounds(value, 0, value.length(), rect);
        return rect.width();
    }

}
