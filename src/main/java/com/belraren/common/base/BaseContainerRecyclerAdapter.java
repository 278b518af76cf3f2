package com.belraren.common.base;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 项目列表适配器基类(基于BaseQuickAdapter):构造时即持有Context;
 * addItemType 按 getDefItemViewType 返回的类型使用不同的条目布局;
 * setFootType 在数据之后追加一行类型为 FOOT_TYPE(819) 的尾部视图,它同样交给 convert(holder, null) 绑定。
 */
public abstract class BaseContainerRecyclerAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /**
     * 尾部视图类型
     */
    public static final int FOOT_TYPE = 819;

    private final SparseIntArray layouts = new SparseIntArray();
    private int footLayoutId;

    public BaseContainerRecyclerAdapter(Context context) {
        this(context, 0);
    }

    public BaseContainerRecyclerAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 多类型条目:type 对应的条目布局
     */
    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    /**
     * 设置尾部视图布局(0为不显示)
     */
    public void setFootType(int footLayoutId) {
        this.footLayoutId = footLayoutId;
        notifyDataSetChanged();
    }

    private boolean hasFoot() {
        return footLayoutId != 0;
    }

    private int footPosition() {
        return getHeaderLayoutCount() + mData.size();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + (hasFoot() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasFoot()) {
            if (position == footPosition()) {
                return FOOT_TYPE;
            }
            if (position > footPosition()) {
                return super.getItemViewType(position - 1);
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOT_TYPE && hasFoot()) {
            K holder = createBaseViewHolder(parent, footLayoutId);
            holder.setAdapter(this);
            return holder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layoutResId = layouts.get(viewType, mLayoutResId);
        return createBaseViewHolder(parent, layoutResId);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (hasFoot()) {
            if (holder.getItemViewType() == FOOT_TYPE) {
                convert(holder, null);
                return;
            }
            if (position > footPosition()) {
                position--;
            }
        }
        super.onBindViewHolder(holder, position);
    }
}
