/*
 * Receives either a list of loaded CPCAd items or an error code with a reason.
 */
package com.dravitro.adlibrary.listener.cpc;

import com.dravitro.adlibrary.entity.CPCAd;

import java.util.List;

public interface CPCAdListener {

    void onCPCAdLoad(List<CPCAd> ad);

    void onError(int code, String reason);
}
