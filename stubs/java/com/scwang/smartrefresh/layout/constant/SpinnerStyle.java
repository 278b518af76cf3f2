// Replacement for SmartRefreshLayout 1.x (not served here): how a header or footer moves while pulled: Translate
// follows the content's offset, Scale stays attached to the edge and grows with the pulled space.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate,
    Scale
}
