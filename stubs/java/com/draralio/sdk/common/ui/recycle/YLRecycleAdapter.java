// Stand-in for the draralio content SDK (not available here): list adapter for one item type (its creator's type
// argument), with an optional footer row. Item clicks, taps (single/double) and attach/detach go to the listeners.
package com.draralio.sdk.common.ui.recycle;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.ui.inter.OnItemClickListener;
import com.draralio.sdk.common.ui.inter.OnItemMultiClickListener;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YLRecycleAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    static final int TYPE_ITEM = 0;
    static final int TYPE_FOOT = 1;
    private static final long DOUBLE_TAP_MILLIS = 300;

    private IViewHolderCreator<T> itemCreator;
    private IViewHolderCreator footCreator;
    private OnItemClickListener clickListener;
    private OnItemMultiClickListener multiClickListener;
    private ViewAttachedToWindowListener attachListener;
    private List dataList = new ArrayList();
    private Class<?> itemClass;
    private Handler handler;

    public YLRecycleAdapter<T> itemCreator(IViewHolderCreator<T> creator) {
        this.itemCreator = creator;
        this.itemClass = typeArgument(creator);
        return this;
    }

    public YLRecycleAdapter<T> footCreator(IViewHolderCreator<?> creator) {
        this.footCreator = creator;
        return this;
    }

    public YLRecycleAdapter<T> clickListener(OnItemClickListener<T> listener) {
        this.clickListener = listener;
        return this;
    }

    public YLRecycleAdapter<T> multiClickListener(OnItemMultiClickListener listener) {
        this.multiClickListener = listener;
        return this;
    }

    public YLRecycleAdapter<T> viewAttachListener(ViewAttachedToWindowListener listener) {
        this.attachListener = listener;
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
        notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public int getItemCount() {
        return dataList.size() + (footCreator != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < dataList.size() ? TYPE_ITEM : TYPE_FOOT;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOT) {
            return footCreator.createViewHolder(parent.getContext(), parent, viewType);
        }
        return createItemHolder(parent, viewType, 0);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        if (position < dataList.size()) {
            bindItem(holder, dataList.get(position), dataList, payloads, 0);
        } else {
            holder.onBindViewHolder(null, dataList, payloads);
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        if (holder.getItemViewType() == TYPE_ITEM) {
            attached(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        if (holder.getItemViewType() == TYPE_ITEM) {
            detached(holder);
        }
    }

    // ---- used by YLMultiRecycleAdapter too ----

    boolean accepts(Object item) {
        return itemClass == null || itemClass.isInstance(item);
    }

    BaseViewHolder createItemHolder(ViewGroup parent, int viewType, int headerOffset) {
        BaseViewHolder holder = itemCreator.createViewHolder(parent.getContext(), parent, viewType);
        holder.headerOffset = headerOffset;
        bindClicks(holder);
        return holder;
    }

    @SuppressWarnings("unchecked")
    void bindItem(BaseViewHolder holder, Object item, List list, List<Object> payloads, int headerOffset) {
        holder.headerOffset = headerOffset;
        holder.onBindViewHolder(item, list, payloads);
    }

    @SuppressWarnings("unchecked")
    void attached(BaseViewHolder holder) {
        if (attachListener != null) {
            attachListener.onViewAttachedToWindow(holder);
        }
    }

    @SuppressWarnings("unchecked")
    void detached(BaseViewHolder holder) {
        if (attachListener != null) {
            attachListener.onViewDetachedFromWindow(holder);
        }
    }

    private void bindClicks(final BaseViewHolder holder) {
        if (holder.clicksBound) {
            return;
        }
        holder.clicksBound = true;
        for (Object child : holder.getClickViews()) {
            ((View) child).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick(v, holder);
                }
            });
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            private long lastTap;
            private Runnable pendingSingle;

            @Override
            public void onClick(final View v) {
                if (multiClickListener == null) {
                    itemClick(v, holder);
                    return;
                }
                long now = SystemClock.uptimeMillis();
                if (pendingSingle != null && now - lastTap < DOUBLE_TAP_MILLIS) {
                    handler().removeCallbacks(pendingSingle);
                    pendingSingle = null;
                    multiClickListener.onDoubleClick(v, holder.getViewHolderPosition(), holder.getData());
                    return;
                }
                lastTap = now;
                pendingSingle = new Runnable() {
                    @Override
                    public void run() {
                        pendingSingle = null;
                        multiClickListener.onSingleClick(v, holder.getViewHolderPosition(), holder.getData());
                    }
                };
                handler().postDelayed(pendingSingle, DOUBLE_TAP_MILLIS);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void itemClick(View view, BaseViewHolder holder) {
        if (clickListener != null && holder.getData() != null) {
            clickListener.onClick(view, holder.getViewHolderPosition(), holder.getData());
        }
    }

    private Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    private static Class<?> typeArgument(Object creator) {
        if (creator == null) {
            return null;
        }
        List<Type> types = new ArrayList<>();
        Collections.addAll(types, creator.getClass().getGenericInterfaces());
        types.add(creator.getClass().getGenericSuperclass());
        for (Type type : types) {
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == IViewHolderCreator.class) {
                Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (argument instanceof Class) {
                    return (Class<?>) argument;
                }
                if (argument instanceof ParameterizedType) {
                    return (Class<?>) ((ParameterizedType) argument).getRawType();
                }
            }
        }
        return null;
    }
}
