// Stand-in for the draralio content SDK (not available here): kinds of short-video page.
package com.draralio.sdk.ui.little;

public enum YLLittleType {
    LITTLE_VIDEO, CP, ALBUM, SEARCH, TOPIC, RELATE, KS
}
