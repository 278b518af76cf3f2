// Stand-in for the draralio content SDK (not available here): list adapter mixing item types. Each data item goes to
// the first item adapter whose creator's type matches it; header rows come before the data and a footer after it.
package com.draralio.sdk.common.ui.recycle;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YLMultiRecycleAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_HEAD = 10000;
    private static final int TYPE_FOOT = 20000;

    private final List<YLRecycleAdapter> itemAdapters = new ArrayList<>();
    private final List<IViewHolderCreator> headCreators = new ArrayList<>();
    private IViewHolderCreator footCreator;
    private ViewAttachedToWindowListener attachListener;
    private List dataList = new ArrayList();

    public YLMultiRecycleAdapter itemAdapter(YLRecycleAdapter... adapters) {
        Collections.addAll(itemAdapters, adapters);
        return this;
    }

    public YLMultiRecycleAdapter viewAttachListener(ViewAttachedToWindowListener listener) {
        this.attachListener = listener;
        return this;
    }

    public YLMultiRecycleAdapter headCreator(IViewHolderCreator<?> creator) {
        headCreators.add(creator);
        return this;
    }

    public YLMultiRecycleAdapter footCreator(IViewHolderCreator<?> creator) {
        this.footCreator = creator;
        return this;
    }

    public void setDataList(List list) {
        this.dataList = list == null ? new ArrayList() : list;
        notifyDataSetChanged();
    }

    public void notifyDataSetChange() {
        notifyDataSetChanged();
    }

    public void notifyItemRangeInsert(int positionStart, int itemCount) {
        notifyItemRangeInserted(positionStart + headCreators.size(), itemCount);
    }

    public void notifyItemRemove(int position) {
        notifyItemRemoved(position + headCreators.size());
    }

    public void notifyItemChange(int position) {
        notifyItemChanged(position + headCreators.size());
    }

    @Override
    public int getItemCount() {
        return headCreators.size() + dataList.size() + (footCreator != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        int heads = headCreators.size();
        if (position < heads) {
            return TYPE_HEAD + position;
        }
        int index = position - heads;
        if (index < dataList.size()) {
            return adapterIndexOf(dataList.get(index));
        }
        return TYPE_FOOT;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_FOOT) {
            return footCreator.createViewHolder(parent.getContext(), parent, viewType);
        }
        if (viewType >= TYPE_HEAD) {
            return headCreators.get(viewType - TYPE_HEAD).createViewHolder(parent.getContext(), parent, viewType);
        }
        return itemAdapters.get(viewType).createItemHolder(parent, viewType, headCreators.size());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        int type = holder.getItemViewType();
        if (type < TYPE_HEAD) {
            Object item = dataList.get(position - headCreators.size());
            itemAdapters.get(type).bindItem(holder, item, dataList, payloads, headCreators.size());
        } else {
            holder.onBindViewHolder(null, dataList, payloads);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        int type = holder.getItemViewType();
        if (type < TYPE_HEAD) {
            itemAdapters.get(type).attached(holder);
        }
        if (attachListener != null) {
            attachListener.onViewAttachedToWindow(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        int type = holder.getItemViewType();
        if (type < TYPE_HEAD) {
            itemAdapters.get(type).detached(holder);
        }
        if (attachListener != null) {
            attachListener.onViewDetachedFromWindow(holder);
        }
    }

    private int adapterIndexOf(Object item) {
        for (int i = 0; i < itemAdapters.size(); i++) {
            if (itemAdapters.get(i).accepts(item)) {
                return i;
            }
        }
        return 0;
    }
}
