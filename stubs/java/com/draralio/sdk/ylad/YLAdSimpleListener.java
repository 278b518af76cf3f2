// Stand-in for the draralio content SDK (not available here): page-level ad listener; override what is needed.
package com.draralio.sdk.ylad;

import com.draralio.sdk.ylad.entity.YLAdEntity;

public class YLAdSimpleListener {

    public void onError(int type, YLAdEntity adEntity, int code, String msg) {
    }
}
