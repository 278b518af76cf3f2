/*
 * Binds a Provider into a RecyclerView row that shows its round avatar and name, and opens
 * CpDetailActivity for that provider when the row is tapped. onBindViewHolder stores the bound
 * Provider as a view tag under R.id.yl_cp. The click listener, created once in onCreateViewHolder,
 * reads that tag back, so a recycled row opens the provider it currently shows. Every click,
 * handled or not, is reported to SensorsDataAutoTrackHelper.
 */
package com.draralio.sdk.ui.follow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.draralio.sdk.data.entity.Provider;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.configs.FeedConfig;
import com.draralio.sdk.ui.cp.CpDetailActivity;
import com.draralio.sdk.uibase.ui.adapter.viewholder.ItemViewHolder;
import com.draralio.sdk.uibase.util.ImageLoader;

public class CpFollowViewHolder extends ItemViewHolder<Provider, CpFollowViewHolder.InnerViewHolder>{

    @Override
    public InnerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // 创建视图
        View itemView = inflater.inflate(R.layout.yl_follow_head_holder, parent, false);
        final InnerViewHolder holder = new InnerViewHolder(itemView);
        // 创建点击响应事件监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Provider tag = (Provider) holder.itemView.getTag(R.id.yl_cp);
                // A null tag means the row was clicked before any onBindViewHolder ran: the click
                // is still tracked but nothing opens. Otherwise the detail page gets the provider
                // and the remainder of its type divided by 2, e.g. type 3 passes 1 and type 2
                // passes 0.
                if(tag==null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // 跳转到CP详情页
                CpDetailActivity.start(view.getContext(), tag, tag.getType()%2);

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(InnerViewHolder holder, int position, Provider cp) {
        // 设置cp昵称
        holder.nickname.setText(cp.getName());
        // 加载cp头像
        ImageLoader.loadCpRound(holder.avatar,cp.getAvatar());

        // 设置视图中包含的数据模型
        holder.itemView.setTag(R.id.yl_cp, cp);

        // The author color is looked up from the FeedConfig singleton on every bind, and
        // ContextCompat resolves that color resource id against the name view's context.
        holder.nickname.setTextColor(ContextCompat.getColor(holder.nickname.getContext(), FeedConfig.getInstance().getTextAuthorColor()));
    }

    public class InnerViewHolder extends RecyclerView.ViewHolder{
        private ImageView avatar;
        private TextView nickname;

        public InnerViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.image_avatar);
            nickname=itemView.findViewById(R.id.nick_name);
        }
    }
}
