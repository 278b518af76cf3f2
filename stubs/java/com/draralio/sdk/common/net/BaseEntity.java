// Stand-in for the draralio content SDK (not available here): base of every reply of the content service ({"code":1,...} is OK).
package com.draralio.sdk.common.net;

import java.io.Serializable;

public class BaseEntity implements Serializable {
    int code;
    String msg;

    public boolean isOk() {
        return code == 1;
    }
}
