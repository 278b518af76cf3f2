// Stand-in for the draralio content SDK (not available here): controller of the long-video player (back button, ad UI).
package com.draralio.sdk.player.ylplayer.ui;

import com.draralio.sdk.ylad.view.PGCPlayerAdUI;

public class PGCPlayerUI {
    private boolean showBack;
    private PGCPlayerAdUI adUI;

    public PGCPlayerUI showBackDefault(boolean show) {
        this.showBack = show;
        return this;
    }

    public PGCPlayerUI itemUI(PGCPlayerAdUI adUI) {
        this.adUI = adUI;
        return this;
    }

    public PGCPlayerAdUI getAdUI() {
        return adUI;
    }
}
