/*
 * Resizes a content view to follow the visible window area, so content stays above the soft
 * keyboard when the window itself does not resize. The constructor registers a global-layout
 * listener. On each layout pass, the bottom of the visible frame is compared with the last applied
 * height. When the two differ, that value becomes the view's layout height.
 */
package com.belraren.common.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * AndroidBug5497Workaround
 */

public class AndroidBug5497Workaround {

    // To use this class, invoke assistActivity() with a content view.

    private View contentView;//内容view，用来计算可用高度
    private int lastVisibleHeight; //上次可用高度
    private ViewGroup.LayoutParams contentLayoutParams;

    public static void assistActivity(View content) {

        // No reference is returned. The registered listener holds the instance and is never
        // removed, so the instance lives as long as the view tree observer.
        new AndroidBug5497Workaround(content);
    }

    private AndroidBug5497Workaround(View content) {
        if (content != null) {
            contentView = content;

            //监听视图树中全局布局情况的改变，在view树种改变时，回调它的onGlobalLayout()方法。
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    possiblyResizeChildOfContent();
                }
            });

            contentLayoutParams = contentView.getLayoutParams();
        }
    }

    private void possiblyResizeChildOfContent() {

        int usableHeightNow = computeUsableHeight();
        // Comparing with the last applied value stops the requestLayout below from triggering
        // endless resizes. lastVisibleHeight starts at 0, so the first nonzero height is always
        // applied.
        if (usableHeightNow != lastVisibleHeight) {

            contentLayoutParams.height = usableHeightNow;
            contentView.requestLayout();
            lastVisibleHeight = usableHeightNow;
        }
    }

    /**
     * For example, a 2000-px window with a 700-px keyboard showing gives a bottom of 1300, which
     * becomes the content height.
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);

        // 全屏模式下： 直接返回r.bottom，r.top其实是状态栏高度
        return (r.bottom);
    }
}
