// Stand-in for Tuia Fox ad SDK (not served here): one template feed ad.
package com.lechuan.midunovel.view.feed;

import android.view.View;

public interface IFoxTempletInfoFeedAd {
    View getView();
}
