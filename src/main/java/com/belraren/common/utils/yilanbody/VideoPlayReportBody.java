/*
 * Report payload for a video play event, extending ReportBody with four strings: the video id, the
 * page the play came from, a log id and a task id. Each is read and written only through a plain
 * getter and setter with no checks, and stays null until set.
 */
package com.belraren.common.utils.yilanbody;

import com.draralio.sdk.reprotlib.body.ReportBody;

public class VideoPlayReportBody extends ReportBody {
    //视频id
    private String videoid;
    //来自哪个页面
    private String referpage;
    //日志id
    private String logid;
    //任务id
    private String taskid;


    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getReferpage() {
        return referpage;
    }

    public void setReferpage(String referpage) {
        this.referpage = referpage;
    }

    public String getLogid() {
        return logid;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }
}
