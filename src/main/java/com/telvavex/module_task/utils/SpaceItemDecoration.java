/*
 * Adds spacing around RecyclerView items according to the orientation of a LinearLayoutManager. In
 * a vertical list, every item gets top, left and right offsets, and the last item also gets a
 * bottom offset. In a horizontal list, the first item gets no offset, the others get left, top and
 * bottom offsets, and the last item also gets a right offset.
 */
package com.telvavex.module_task.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * 水平间隔
     */
    private int horizontalSpace;
    /**
     * 垂直间隔
     */
    private int verticalSpace;

    /**
     * @param horizontalSpace 水平间距
     * @param verticalSpace   垂直间距
     */
    public SpaceItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast assumes a LinearLayoutManager; any other layout manager fails here.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        //设置offset
        if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
            // Comparing against itemCount - 1 marks the last adapter item, so that only it
            // receives the extra bottom gap.
            if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
                //最后一个，设置底部
                outRect.bottom = verticalSpace;
            }
            outRect.top = verticalSpace;
            outRect.right = outRect.left = horizontalSpace;
        } else {
            // Returning early leaves the first item's offsets at zero, so it sits flush with the
            // start edge and with no vertical gap.
            if (parent.getChildAdapterPosition(view) == 0) {
                return;
            }
            if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
                outRect.right = horizontalSpace;
            }
            outRect.top = verticalSpace;
            outRect.left = horizontalSpace;
            outRect.bottom = verticalSpace;
        }
    }
}
