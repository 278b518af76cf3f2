// Stand-in for the draralio content SDK (not available here): pages named in reports.
package com.draralio.sdk.reprotlib.body;

public enum UserPage {
    FEED
}
