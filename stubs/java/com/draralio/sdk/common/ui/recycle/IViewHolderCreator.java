// Stand-in for the draralio content SDK (not available here): makes the view holders of one item type.
package com.draralio.sdk.common.ui.recycle;

import android.content.Context;
import android.view.ViewGroup;

public interface IViewHolderCreator<T> {
    BaseViewHolder<T> createViewHolder(Context context, ViewGroup parent, int viewType);
}
