// Replacement for MarqueeView (com.xj.marqueeview, not served here): builds one view per item from
// a single layout.
package com.xj.marqueeview.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class CommonAdapter<T> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /** Inflates the layout into parent (not attached) and binds item position. */
    public View createView(ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        convert(new ViewHolder(mContext, itemView), mDatas.get(position), position);
        return itemView;
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
