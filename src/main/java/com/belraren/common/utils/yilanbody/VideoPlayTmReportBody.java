/*
 * Report payload extending ReportBody with a video id and task id as strings plus the int fields
 * bt, et and rt. Every field has a plain getter and setter with no validation; the strings default
 * to null and the ints to 0.
 */
package com.belraren.common.utils.yilanbody;

import com.draralio.sdk.reprotlib.body.ReportBody;

public class VideoPlayTmReportBody extends ReportBody {
    //视频id
    private String videoid;
    //任务id
    private String taskid;
    /**
     * Unlike the string fields these can't be null, so an unset value can't be told apart from a
     * real 0.
     */
    private int bt;
    private int et;
    private int rt;


    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public int getBt() {
        return bt;
    }

    public void setBt(int bt) {
        this.bt = bt;
    }

    public int getEt() {
        return et;
    }

    public void setEt(int et) {
        this.et = et;
    }

    public int getRt() {
        return rt;
    }

    public void setRt(int rt) {
        this.rt = rt;
    }
}
