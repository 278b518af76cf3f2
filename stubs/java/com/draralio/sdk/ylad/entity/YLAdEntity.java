// Stand-in for the draralio content SDK (not available here): one ad answer and the request it answered.
package com.draralio.sdk.ylad.entity;

public class YLAdEntity {
    private final AdRequestBody adRequestBody;

    public YLAdEntity(String reqId) {
        this.adRequestBody = new AdRequestBody(reqId);
    }

    public AdRequestBody getAdRequestBody() {
        return adRequestBody;
    }

    public static class AdRequestBody {
        private final String reqID;

        AdRequestBody(String reqID) {
            this.reqID = reqID;
        }

        public String getReqID() {
            return reqID;
        }
    }
}
