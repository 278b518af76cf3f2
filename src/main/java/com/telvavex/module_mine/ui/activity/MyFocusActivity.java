/*
 * Shows the fans and following lists of a queried user as two MyFocusChildFragment tabs, with type
 * keys "2" and "1", in a ViewPager with a custom tab strip. initView builds the pager and selects
 * the first tab, and initData then selects the tab named by the fans_income_view extra. A
 * FocusTitleEvent from the EventBus rewrites a tab's title with a count, and the back button
 * closes the screen.
 */
package com.telvavex.module_mine.ui.activity;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvavex.module_mine.R;
import com.telvavex.module_mine.R2;
import com.telvavex.module_mine.adapter.MyFocusNavigatorAdapter;
import com.telvavex.module_mine.ui.fragment.MyFocusChildFragment;
import com.belraren.common.adapter.BaseMagicIndicatorFragmentAdapter;
import com.belraren.common.basemvp.activity.BaseUIActivity;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.common.event.FocusTitleEvent;
import com.belraren.custom.widget.textview.SuperTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFocusActivity extends BaseUIActivity {
    @BindView(R2.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;

    private BaseMagicIndicatorFragmentAdapter adapter;
    private CommonNavigator navigator;
    @BindView(R2.id.rlTitle)
    RelativeLayout rlTitle;

    @Override
    public CharSequence getBarTitle() {
        return null;
    }

    @Override
    public BaseMvpPresent ProvidePresent() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.module_mine_activity_focus;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initView() {
        setTitleBarEnable(false);
        resetScreenOrientation();
    }

    @OnClick(R2.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void resetScreenOrientation() {
        // Null if the extra is absent; it is passed to both fragments unchanged.
        String queryUserId = getIntent().getStringExtra("queryUserId");
        adapter = new BaseMagicIndicatorFragmentAdapter(getSupportFragmentManager(), 1);
        // Index 0 is fans with key "2" and index 1 is following with key "1"; this order must
        // match the titles below and the index checks in onTabTitleEvent.
        adapter.getFragmentList().add(MyFocusChildFragment.newInstance("2", queryUserId));
        adapter.getFragmentList().add(MyFocusChildFragment.newInstance("1", queryUserId));

        adapter.getTitleList().add(0, "粉丝");
        adapter.getTitleList().add(1, "关注");

        viewPager.setAdapter(adapter);
        //指示器
        MyFocusNavigatorAdapter navigatorAdapter = new MyFocusNavigatorAdapter(adapter.getTitleList(), new MyFocusNavigatorAdapter.IndicatorTitleClickListener() {
            @Override
            public void onTitleClick(int index) {
                viewPager.setCurrentItem(index);
            }
        });
        navigator = new CommonNavigator(getActivity());
        navigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(navigator);
        // Binds without a listener, so only the indicator follows page changes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setCurrentItem(0);

    }

    @Override
    public void initData() {
        super.initData();
        // A missing extra keeps the fans tab at 0, and 1 opens the following tab.
        viewPager.setCurrentItem(getIntent().getIntExtra("fans_income_view", 0));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabTitleEvent(FocusTitleEvent event) {
        try {
            // Walks from the navigator's title view to a LinearLayout and then to its first child,
            // a SuperTextView. Any failed cast or lookup is caught, and the title stays unchanged.
            CommonPagerTitleView commonPagerTitleView = (CommonPagerTitleView) navigator.getPagerTitleView(event.getIndex());
            LinearLayout container = (LinearLayout) commonPagerTitleView.getChildAt(0);
            SuperTextView childAt = (SuperTextView) container.getChildAt(0);
            if (event.getIndex() == 0) {
                // A count of 0 shows the bare title, while for example 12 shows 粉丝(12); indexes
                // other than 0 and 1 change nothing.
                childAt.setCenterString(event.getNums() == 0 ? "粉丝" : String.format("粉丝(%s)", event.getNums()));
            } else if (event.getIndex() == 1) {
                childAt.setCenterString(event.getNums() == 0 ? "关注" : String.format("关注(%s)", event.getNums()));
            }
        } catch (Exception e) {

        }
    }
}
