// Stand-in for the draralio content SDK (not available here): resolved play address of a video.
package com.draralio.sdk.data.entity;

public class Play {
    private final String uri;

    public Play(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
