/*
 * Report payload for video feedback: a ReportBody subclass adding three strings, the video id,
 * cpid and report action, each with a plain getter and setter. All stay null until set, and
 * nothing validates them.
 */
package com.belraren.common.utils.yilanbody;

import com.draralio.sdk.reprotlib.body.ReportBody;

public class VideoFeedBackReportBody extends ReportBody {
    //视频id
    private String videoid;
    //视频所属cpid
    private String cpid;
    //视频上报类型
    private String action;

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getCpid() {
        return cpid;
    }

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
