// Stand-in for the draralio content SDK (not available here): the report receivers set up at the SDK's start-up. That
// start-up is not in this app, so no receiver is set and reports built by the app are not sent anywhere.
package com.draralio.sdk.reprotlib;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ReportManager {
    public static final ReportManager instance = new ReportManager();

    private final List<IReporter> reporters = new ArrayList<>();

    public synchronized Collection<IReporter> getReporters() {
        return new ArrayList<>(reporters);
    }
}
