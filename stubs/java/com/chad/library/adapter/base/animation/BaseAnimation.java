// Replacement for BaseRecyclerViewAdapterHelper 2.x (not served here): the entry animation a BaseQuickAdapter
// runs on each data row the first time it is shown.
package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
