// Stand-in for the draralio content SDK (not available here): report settings given at the SDK's start-up (not in
// this app, so the product id is empty).
package com.draralio.sdk.reprotlib;

public class YLReportConfig {
    public static final YLReportConfig config = new YLReportConfig();

    private String prid = "";

    public String getPrid() {
        return prid;
    }
}
