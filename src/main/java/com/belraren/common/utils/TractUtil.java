/*
 * Keeps a newest-first trail of at most ten visited page names in one process-wide instance and
 * reports viewing time for certain video pages. addTrackUrl turns a class name into a page label,
 * drops repeats and ignored pages, and pushes the label to the front. It then sends the whole
 * trail to PMReportEventUtils and starts or ends a timer based on the new current and previous
 * page. The getters read the same list, so their results depend on the order of earlier
 * addTrackUrl calls.
 */
package com.belraren.common.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.LinkedList;
import java.util.List;

public class TractUtil {
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile TractUtil instance = null;
    /**
     * Index 0 is the current page and index 1 the previous one; getPrePage, getsPage and both
     * NoBackGround getters rely on this order.
     */
    private List<String> pageStack = new LinkedList<>();//用于存放页面足迹
    /**
     * Set when a timed page becomes current and read when it is left, to compute the reported
     * duration.
     */
    private long startTime;
    private long endTime;

    public static TractUtil getInstance() {
        if(instance == null) {
            synchronized (TractUtil.class) {
                if(instance == null) {
                    instance = new TractUtil();
                }
            }
        }
        return instance;
    }
    public void addTrackUrl(String url,Context context){
        // Every occurrence of both words is removed, so HotPageFragment becomes HotPage and
        // MainActivity becomes Main.
        String path = url.replaceAll("Fragment","").replaceAll("Activity","");
        // A page already at the front is not pushed again, so re-entering the same screen leaves
        // the trail, the report and the timers untouched.
        if(pageStack.size() != 0){
            String p = pageStack.get(0);
            if(p.equals(path)){
                return;
            }
        }
        // Launch is not recorded when it comes right after PrivacyPolicy.
        if(pageStack.size() > 0 && TextUtils.equals("Launch",path)){
            String p = pageStack.get(0);
            if(TextUtils.equals("PrivacyPolicy",p)){
                return;
            }
        }
        // These pages are never recorded, so they neither appear in the trail nor start or stop a
        // timer.
        if(TextUtils.isEmpty(path)){
            return;
        }else if(TextUtils.equals("Main",path)){
            return;
        }else if(TextUtils.equals("Permission",path)){
            return;
        }else if(TextUtils.equals("MyFocus",path)){
            return;
        }else if(TextUtils.equals("PortraitAD",path)||TextUtils.equals(path,"TTRewardExpressVideo")||TextUtils.equals(path,"RewardvideoPortraitAD")|| TextUtils.equals(path,"KsRewardVideo")||TextUtils.equals(path,"MobRewardVideo")){
            path = "belrarenAD";
            if(pageStack.size() != 0){
                String p = pageStack.get(0);
                if(p.equals(path)){
                    return;
                }
            }
        }else if(path.length()<2||TextUtils.equals("ProfileVideoDetail",path)){
            if(pageStack.size() != 0){
                String p = pageStack.get(0);
                if(p.equals("kuaishou")){
                    return;
                }
            }
            path = "kuaishou";
        }
        // Inserting at 0 keeps the newest first; with ten entries, the eleventh push removes the
        // entry at index 10, the oldest.
        pageStack.add(0, path);
        if(pageStack.size()>10){
            pageStack.remove(pageStack.size()-1);
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i< pageStack.size();i++){
            String  p =  pageStack.get(i);
            stringBuffer.append(p);
            stringBuffer.append(",");
        }

        // Called after the push, so the reported trail already includes the new current page.
        PMReportEventUtils.reportViewStack(context, pageStack);
        // The first matching check wins. Moving straight from one timed page to another either
        // restarts startTime and sends an empty duration, or sends the elapsed time of the page
        // left; either way startTime restarts, as all pages share one startTime.
        if(TextUtils.equals(getsPage(),"kuaishou")){
            startTime = System.currentTimeMillis();
            PMReportEventUtils.reportDetailCpva(context, "", "0");
        }else if(TextUtils.equals(getsPage(),"HotPage")){
            startTime = System.currentTimeMillis();
            PMReportEventUtils.reportDetailCpva(context, "", "0");
        }else if(TextUtils.equals(getPrePage(),"kuaishou")){
            endTime = System.currentTimeMillis();
            // Elapsed milliseconds become whole seconds capped at 5000: 7350 ms floors to 7, while
            // 6,000,000 ms gives 6000 and is cut to 5000.
            double x = endTime - startTime;
            Double.isNaN(x);
            PMReportEventUtils.reportDetailCpva(context, StringUtil.formatDoubleWithInteger(Math.min(Math.floor(x / (double) 1000), 5000)), "0");
            startTime = endTime;
        }else if(TextUtils.equals(getPrePage(),"HotPage")){
            endTime = System.currentTimeMillis();
            double x = endTime - startTime;
            Double.isNaN(x);
            PMReportEventUtils.reportDetailCpva(context, StringUtil.formatDoubleWithInteger(Math.min(Math.floor(x / (double) 1000), 5000)), "0");
            startTime = endTime;
        }else if(TextUtils.equals(getsPage(),"SquareDetailList")){
            startTime = System.currentTimeMillis();
            PMReportEventUtils.reportDetailCpva(context, "", "0");
        }else if(TextUtils.equals(getsPage(),"YLLittleVideo")){
            startTime = System.currentTimeMillis();
            PMReportEventUtils.reportDetailCpva(context, "", "0");
        }else if(TextUtils.equals(getsPage(),"HTLittleVideo")){
            startTime = System.currentTimeMillis();
            PMReportEventUtils.reportDetailCpva(context, "", "0");
        }else if(TextUtils.equals(getPrePage(),"SquareDetailList")){
            endTime = System.currentTimeMillis();
            double x = endTime - startTime;
            Double.isNaN(x);
            PMReportEventUtils.reportDetailCpva(context, StringUtil.formatDoubleWithInteger(Math.min(Math.floor(x / (double) 1000), 5000)), "0");
            startTime = endTime;
        }else if(TextUtils.equals(getPrePage(),"YLLittleVideo")){
            endTime = System.currentTimeMillis();
            double x = endTime - startTime;
            Double.isNaN(x);
            PMReportEventUtils.reportDetailCpva(context, StringUtil.formatDoubleWithInteger(Math.min(Math.floor(x / (double) 1000), 5000)), "0");
            startTime = endTime;
        }else if(TextUtils.equals(getPrePage(),"HTLittleVideo")){
            endTime = System.currentTimeMillis();
            double x = endTime - startTime;
            Double.isNaN(x);
            PMReportEventUtils.reportDetailCpva(context, StringUtil.formatDoubleWithInteger(Math.min(Math.floor(x / (double) 1000), 5000)), "0");
            startTime = endTime;
        }else if(TextUtils.equals(getsPage(),"HTLongVideoDetail")){
            // The long-video detail page reports with the flag 1, while the other timed pages send
            // 0.
            startTime = System.currentTimeMillis();
            PMReportEventUtils.reportDetailCpva(context, "", "1");
        }else if(TextUtils.equals(getPrePage(),"HTLongVideoDetail")){
            endTime = System.currentTimeMillis();
            double x = endTime - startTime;
            Double.isNaN(x);
            PMReportEventUtils.reportDetailCpva(context, StringUtil.formatDoubleWithInteger(Math.min(Math.floor(x / (double) 1000), 5000)), "1");
        }
    }

    /**
     * Returns the backing list itself, so changes made by a caller alter the trail that the other
     * methods read.
     */
    public List<String> getUrlList(){
        return pageStack;
    }
    /**
     * Returns an empty string rather than null when fewer than two pages are recorded.
     */
    public String getPrePage(){
        if(pageStack != null && pageStack.size() >= 2){
            return pageStack.get(1);
        }
        return "";
    }
    public String getsPage(){
        if(pageStack != null && pageStack.size() >= 1){
            return pageStack.get(0);
        }
        return "";
    }
    /**
     * A backGround entry at the front is skipped: [backGround, HotPage] gives HotPage, while
     * [backGround] alone gives an empty string.
     */
    public String getFirstPageNoBackGround(){
        if (pageStack != null && pageStack.size() >= 1){
            if (TextUtils.equals("backGround", pageStack.get(0))){
                if (pageStack.size() < 2){
                    return "";
                }else {
                    return pageStack.get(1);
                }
            }
            return pageStack.get(0);
        }
        return "";
    }

    /**
     * Same rule one position deeper: [HotPage, backGround, Launch] gives Launch, and with only two
     * entries and backGround second the result is empty.
     */
    public String getSecondPageNoBackGround(){
        if (pageStack != null && pageStack.size() >= 2){
            if (TextUtils.equals("backGround", pageStack.get(1))){
                if (pageStack.size() < 3){
                    return "";
                }else {
                    return pageStack.get(2);
                }
            }
            return pageStack.get(1);
        }
        return "";
    }
}
