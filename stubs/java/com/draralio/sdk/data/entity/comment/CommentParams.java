// Stand-in for the draralio content SDK (not available here): common parameters of comment requests.
package com.draralio.sdk.data.entity.comment;

import java.util.HashMap;
import java.util.Map;

public class CommentParams {

    public static Map<String, String> getBaseParams() {
        Map<String, String> params = new HashMap<>();
        params.put("platform", "2");
        params.put("ts", String.valueOf(System.currentTimeMillis() / 1000));
        return params;
    }

    /** The stand-in service checks no signature, so the parameters go out as given. */
    public static Map<String, String> getSignedMap(Map<String, String> params) {
        return new HashMap<>(params);
    }
}
