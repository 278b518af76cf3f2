/*
 * Shows the message home list, with a header row and a title bar, and loads its entries through
 * HomeMessagePresent. The first load runs in lazyInit with true, while resume, pull-to-refresh and
 * the network-error retry all call getMessageData with false. Tapping an entry posts an event
 * carrying its unread count, opens the screen for the entry's type and clears that count on the
 * row. onDestroy unregisters the presenter's QiYu observer before the base class tears down.
 */
package com.telvavex.module_message.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvavex.module_message.R;
import com.telvavex.module_message.adapter.MessageAdapter;
import com.telvavex.module_message.contract.HomeMessageContract;
import com.telvavex.module_message.present.HomeMessagePresent;
import com.belraren.common.basemvp.fragment.BaseRecycleViewFragment;
import com.belraren.common.event.BaseEvent;
import com.belraren.common.utils.TransparentBarUtil;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.custom.widget.TitleBarLayout;
import com.belraren.net.http.response.entity.HomeMesageEntity;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import org.greenrobot.eventbus.EventBus;

public class HomeMessageFragment extends BaseRecycleViewFragment<HomeMesageEntity, HomeMessagePresent> implements HomeMessageContract.IHomeMessageView<HomeMesageEntity> {

    public static HomeMessageFragment newInstance(){
        return new HomeMessageFragment();
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new MessageAdapter();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected HomeMessagePresent createPresenter() {
        return new HomeMessagePresent(this,this);
    }

    @Override
    public int getReHeaderViewID() {
        return R.layout.module_message_message_header;
    }

    @Override
    public boolean enableRefresh() {
        return true;
    }

    @Override
    public boolean enableTitle() {
        return true;
    }

    @Override
    public void lazyInit() {
        // Adds status-bar padding to the title root layout before the search action is attached to
        // the title bar.
        TransparentBarUtil.addStatusBarPadding(getTitleRootLayout());

        // The search icon routes to the square module's search screen with a fade-in/fade-out
        // transition.
        addTitleAction(new TitleBarLayout.ImageAction(R.drawable.icon_search_black) {
            @Override
            public void performAction(View view) {
                ARouter.getInstance().build("/module_square/activity/search")
                        .withTransition(android.R.anim.fade_in,android.R.anim.fade_out)
                        .navigation(getActivity());
            }
        });
        // true marks the initial load; every later reload passes false.
        getPresent().getMessageData(true);
    }

    @Override
    public void initHeaderView(View headerView) {
        // The header view comes from the layout named in getReHeaderViewID and is handed to the
        // presenter to bind.
        getPresent().initHeaderView(headerView);
    }

    @Override
    public BaseQuickAdapter getPageAdapter() {
        // Exposes the adapter held by the base fragment, which is the MessageAdapter built in
        // getAdapter, through the view contract.
        return getBaseAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from a screen opened by onItemClick.
        getPresent().getMessageData(false);
    }


    @Override
    public void onDataRefresh() {
        getPresent().getMessageData(false);
    }

    @Override
    public void onNetWorkErrorClick() {
        onDataRefresh();
    }

    @Override
    public CharSequence getBarTitle() {
        return getResources().getString(R.string.module_message_message);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The click position indexes the adapter's data list, which does not contain the header.
        HomeMesageEntity entity = ((MessageAdapter) adapter).getData().get(position);
        // This is posted before the type and login checks, so every tap sends it, including taps
        // on unknown types and taps that end at the login check. It carries the unread count from
        // before the count is cleared below.
        EventBus.getDefault().post(new BaseEvent(56,entity.getUnReadUnms()));
        switch (entity.getType()) {
            case "1"://在线客服
                // When isLogin(true) returns false, nothing else in this case runs, so the unread
                // count stays.
                if (UserInfoUtil.isLogin(true)) {
                    ConsultSource source = new ConsultSource("HomeMessageFragment", "官方客服", "");
                    Unicorn.openServiceActivity(getActivity(), "官方客服", source);
                    entity.setUnReadUnms(0);
                    // position is a data index, but the header occupies adapter position 0, so the
                    // row to redraw is one further on.
                    adapter.notifyItemChanged(position + 1);
                }
                break;
            case "2"://收入助手
                if (UserInfoUtil.isLogin(true)) {
                    ARouter.getInstance().build("/module_message/activity/incomeAssistant").navigation();
                    entity.setUnReadUnms(0);
                    adapter.notifyItemChanged(position + 1);
                }
                break;
            case "3"://推送消息
                // Push messages need no login. fromType "1" is passed to the target screen.
                ARouter.getInstance().build("/module_message/activity/PushMsg").withString("fromType","1").navigation();
                entity.setUnReadUnms(0);
                adapter.notifyItemChanged(position + 1);
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Unregisters while the presenter is still reachable, before super.onDestroy runs.
        getPresent().registerQiYuObserver(false);
        super.onDestroy();
    }
}
