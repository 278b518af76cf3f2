/*
 * Immutable event carrying one int reportPage, fixed at construction with no setter.
 */
package com.belraren.common.event;

public class ReportContentEvent {

    private int reportPage;
    public ReportContentEvent(int reportPage){
        this.reportPage=reportPage;
    }
    public int getReportPage(){
        return reportPage;
    }
}
