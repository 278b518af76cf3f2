// Stand-in for the draralio content SDK (not available here): body of a video-show report.
package com.draralio.sdk.reprotlib.body;

public class VideoShowReportBody extends ReportBody {
    private String videoid;
    private String logid;
    private String referpage;
    private int pos;

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public void setReferpage(String referpage) {
        this.referpage = referpage;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
