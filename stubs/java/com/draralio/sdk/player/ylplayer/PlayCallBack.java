// Stand-in for the draralio content SDK (not available here): answer of HttpProxy.getPlayUrl.
package com.draralio.sdk.player.ylplayer;

import com.draralio.sdk.data.entity.Play;

public interface PlayCallBack {
    void success(Play play);

    void error(String msg);
}
