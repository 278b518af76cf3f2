// Stand-in for the draralio content SDK (not available here): one report receiver (address and header values).
package com.draralio.sdk.reprotlib;

import java.util.Map;

public interface IReporter {
    String getUrl();

    Map<String, String> getBaseParams();
}
