/*
 * Declares one callback that receives the MediaInfo of a related change.
 */
package com.telvavex.module_square.ui.fragment.yl.feed;

import com.draralio.sdk.data.entity.MediaInfo;

public
interface RelateChangeListener {
    void relateChange(MediaInfo mediaInfo);
}
