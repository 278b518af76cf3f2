// Replacement for ExpandableTextView (com.ctetin, not served here): kinds of clickable text.
package com.ctetin.expandabletextviewlibrary.app;

public enum LinkType {
    /** A web address found in the content. */
    LINK_TYPE
}
