// Stand-in for the draralio content SDK (not available here): advertising ids (OAID/AAID/VAID); they come from the
// MSA SDK, which is not in this app, so none is known.
package com.draralio.sdk.common.util;

public class NFSDevice {
    public static final NFSDevice instance = new NFSDevice();

    public String getOAID() {
        return "";
    }

    public String getAAID() {
        return "";
    }

    public String getVAID() {
        return "";
    }
}
