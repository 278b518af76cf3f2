/*
 * Shows the income-assistant message list with pull-to-refresh and load-more, and fetches it
 * through IncomeAssistantPresent.queryFinanceMsg. The first fetch in lazyInit passes true.
 * Refresh, load-more and a FreshEvent with key 5 all pass false, so the presenter has to tell
 * refresh and load-more apart by itself. Tapping a child view of an entry hands the entry's
 * appScheme to SchemeUtils for navigation.
 */
package com.telvavex.module_message.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvavex.module_message.R;
import com.telvavex.module_message.adapter.IncomeAssistentAdapter;
import com.telvavex.module_message.contract.IncomeAssistantContract;
import com.telvavex.module_message.present.IncomeAssistantPresent;
import com.belraren.common.basemvp.fragment.BaseRecycleViewFragment;
import com.belraren.common.event.FreshEvent;
import com.belraren.common.utils.SchemeUtils;
import com.belraren.net.http.response.entity.IncomeAssEntity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgIncomeAssistantFragment extends BaseRecycleViewFragment<IncomeAssEntity, IncomeAssistantPresent> implements IncomeAssistantContract.IHomeMessageView<IncomeAssEntity> {

    public static MsgIncomeAssistantFragment newInstance(){
        return new MsgIncomeAssistantFragment();
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new IncomeAssistentAdapter();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public boolean enableLoadMore() {
        return true;
    }

    @Override
    public boolean enableRefresh() {
        return true;
    }

    @Override
    public boolean useEventBus() {
        // Turns on EventBus delivery so that onFreshEvent receives FreshEvent posts.
        return true;
    }

    @Override
    public void lazyInit() {
        getPresent().queryFinanceMsg(true);
    }

    @Override
    protected IncomeAssistantPresent createPresenter() {
        return new IncomeAssistantPresent(this, this);
    }

    @Override
    public void onDataRefresh() {
        getPresent().queryFinanceMsg(false);
    }

    @Override
    public void onDataLoadMore() {
        // This is the same call that refresh makes; nothing here tells the two apart.
        getPresent().queryFinanceMsg(false);
    }

    @Override
    public int rootLayoutBackgroundColor() {
        // Returns a color resource id, not a resolved color int.
        return R.color.color_f2f2f2;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem returns null for a position outside the data, which is why entry is checked
        // before appScheme is read.
        IncomeAssEntity entity = ((IncomeAssistentAdapter) adapter).getItem(position);
        if (entity != null) {
            SchemeUtils.goScheme(getActivity(),entity.appScheme);
        }
    }

    /**
     * Runs on the main thread because it refreshes the list. Keys other than 5 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreshEvent(FreshEvent event) {
        switch (event.getKey()) {
            case 5://刷新收入列表
                onDataRefresh();
                break;
        }
    }
}
