// Replacement for ExpandableTextView (com.ctetin, not served here): what a tap on the expand/collapse
// text means.
package com.ctetin.expandabletextviewlibrary.app;

public enum StatusType {
    /** The text was expanded in place. */
    STATUS_EXPAND,
    /** The text was collapsed in place. */
    STATUS_CONTRACT,
    /** The tap is left to the listener, which shows the full text elsewhere. */
    STATUS_OTHERS
}
