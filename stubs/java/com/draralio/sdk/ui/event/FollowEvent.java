// Stand-in for the draralio content SDK (not available here): an author's follow state changed.
package com.draralio.sdk.ui.event;

import com.draralio.sdk.data.entity.Provider;

public class FollowEvent {
    private Provider provider;

    public Provider getProvider() {
        return provider;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }
}
