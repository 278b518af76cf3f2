// Stand-in for the draralio content SDK (not available here): view holder of the SDK's list adapters; keeps the bound
// item and the child views whose clicks go to the adapter's click listener.
package com.draralio.sdk.common.ui.recycle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    protected T data;
    /** Rows in front of the data (headers of a YLMultiRecycleAdapter). */
    int headerOffset;
    private final List<View> clickViews = new ArrayList<>();
    boolean clicksBound;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public T getData() {
        return data;
    }

    /** Position of the bound item in the data list. */
    public int getViewHolderPosition() {
        int position = getAdapterPosition();
        return position == RecyclerView.NO_POSITION ? position : position - headerOffset;
    }

    public void onBindViewHolder(T data, List dataList, List<Object> payloads) {
        this.data = data;
        onBind(data, payloads);
    }

    /** Shows the item; payloads name the parts that changed (empty for a full bind). */
    protected void onBind(T data, List<Object> payloads) {
    }

    protected void addClickView(View view) {
        if (view != null && !clickViews.contains(view)) {
            clickViews.add(view);
        }
    }

    List<View> getClickViews() {
        return clickViews;
    }
}
