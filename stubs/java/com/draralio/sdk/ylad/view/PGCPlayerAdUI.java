// Stand-in for the draralio content SDK (not available here): pre-roll, pause and post-roll ad slots of the long-video
// player.
package com.draralio.sdk.ylad.view;

import com.draralio.sdk.ylad.engine.IYLAdEngine;

public class PGCPlayerAdUI {
    private IYLAdEngine preAdEngine;
    private IYLAdEngine pauseAdEngine;
    private IYLAdEngine postAdEngine;

    public void setPreAdEngine(IYLAdEngine engine) {
        this.preAdEngine = engine;
    }

    public void setPauseAdEngine(IYLAdEngine engine) {
        this.pauseAdEngine = engine;
    }

    public void setPostAdEngine(IYLAdEngine engine) {
        this.postAdEngine = engine;
    }

    public IYLAdEngine getPreAdEngine() {
        return preAdEngine;
    }

    public IYLAdEngine getPauseAdEngine() {
        return pauseAdEngine;
    }

    public IYLAdEngine getPostAdEngine() {
        return postAdEngine;
    }
}
