/*
 * Hosts a pager whose first page is a SquareDetailListFragment and whose optional second page is
 * the current user's info fragment, obtained from the mine module provider. lazyInit builds the
 * pages from the arguments written by either newInstance. Each page change updates
 * SquareDetailListActivity.curMainPage, records a tracking page name, and posts a play or pause
 * event. Key 55 events received in onEvent lock or unlock paging and handle back presses.
 */
package com.telvavex.module_square.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.telvavex.module_square.R;
import com.telvavex.module_square.ui.activity.SquareDetailListActivity;
import com.telvavex.module_square.ui.adapter.CommPagerAdapter;
import com.belraren.common.basemvp.fragment.BaseLazyFragment;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.common.event.BaseEvent;
import com.belraren.common.providers.IModuleMineProvider;
import com.belraren.common.utils.TractUtil;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.custom.widget.CustomViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class VideoPlayFragment extends BaseLazyFragment {
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.viewpager)
    CustomViewPager viewPager;
    private CommPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Full form. needBack is not stored here, so lazyInit falls back to true for it.
     */
    public static VideoPlayFragment newInstance(String otherUserId, String dynamicId, String fromTagId, String taskId, String recordId, String fromType, boolean needShowUserPage) {
        VideoPlayFragment fragment = new VideoPlayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("otherUserId", otherUserId);
        bundle.putString("dynamicId", dynamicId);
        bundle.putString("fromTagId", fromTagId);
        bundle.putString("taskId", taskId);
        bundle.putString("recordId", recordId);
        bundle.putString("fromType", fromType);
        bundle.putBoolean("needShowUserPage", needShowUserPage);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Short form. needShowUserPage copies needBack, and the ids that are not set reach
     * SquareDetailListFragment as null. For example, newInstance(tag, false) gives a single page
     * tracked as "HotPage".
     */
    public static VideoPlayFragment newInstance(String fromTagId, boolean needBack) {
        VideoPlayFragment fragment = new VideoPlayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fromTagId", fromTagId);
        bundle.putBoolean("needBack", needBack);
        bundle.putBoolean("needShowUserPage", needBack);
        fragment.setArguments(bundle);
        return fragment;
    }


    SquareDetailListFragment squareDetailListFragment;
    /**
     * Value before lazyInit runs. lazyInit overwrites it from the arguments, defaulting to true.
     */
    public boolean needShowUserPage = true;


    /**
     * Filled by the generated ARouter injector. lazyInit reads it only when the user page is
     * added.
     */
    @Autowired()
    IModuleMineProvider moduleMineProvider;

    @Override
    public void addTractUrl() {

    }

    @Override
    public void lazyInit() {
        // The pager is shown in place of the plain content container.
        viewPager.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
        needShowUserPage = getArguments().getBoolean("needShowUserPage", true);
        boolean needBack = getArguments().getBoolean("needBack", true);
        squareDetailListFragment = SquareDetailListFragment.newInstance(getArguments().getString("otherUserId"), getArguments().getString("dynamicId"), getArguments().getString("fromTagId"), getArguments().getString("taskId"), getArguments().getString("recordId"), getArguments().getString("fromType"), needBack);
        // Touch dispatch on the custom pager is turned on only when needBack is false.
        viewPager.setDispatchTouch(!needBack);
        fragments.add(squareDetailListFragment);
        // The title array length matches the page count: two blank titles with the user page, one
        // without.
        if (needShowUserPage) {
            // The user page is built for the logged-in user's id, not for the otherUserId
            // argument.
            fragments.add(moduleMineProvider.getUserInfoFragment(UserInfoUtil.getUserId(), needBack));
            pagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments, new String[]{"", ""});
        } else {
            pagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments, new String[]{""});
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 posts a key 54 "play" event and tracks "SquareDetailList" or "HotPage"
                // depending on needBack. Page 1 posts "pause" and tracks "UserInfo". curMainPage
                // is static, so every reader of it sees the last page selected here.
                if (position == 0) {
                    SquareDetailListActivity.curMainPage = 0;
                    TractUtil.getInstance().addTrackUrl(needBack ? "SquareDetailList" : "HotPage", VideoPlayFragment.this.getActivity());
                    EventBus.getDefault().post(new BaseEvent<>(54, "play"));
                } else if (position == 1) {
                    SquareDetailListActivity.curMainPage = 1;
                    TractUtil.getInstance().addTrackUrl("UserInfo", VideoPlayFragment.this.getActivity());
                    EventBus.getDefault().post(new BaseEvent<>(54, "pause"));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int getContentLayoutID() {
        return R.layout.module_square_activity_square_detail_container;
    }

    @Override
    public BaseMvpPresent createPresenter() {
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onEvent(BaseEvent event) {
        super.onEvent(event);
        // Key 55 carries a string command. Any other key or string is ignored after the base
        // handling.
        if (event.getKey() == 55) {
            String direction = (String) event.getData();
            if ("canscroll".equals(direction)) {
                viewPager.setScanScroll(true);
            } else if ("noscroll".equals(direction)) {
                viewPager.setScanScroll(false);
            } else if ("pressback".equals(direction)) {
                if (viewPager.getCurrentItem() == 1) {
                    viewPager.setCurrentItem(0);
                } else {
                    if (getActivity() != null && getActivity() instanceof SquareDetailListActivity) {
                        getActivity().finish();
                    }
                }
            }
        }
    }

    /**
     * Returns true so the base class treats this fragment as an event bus subscriber, which the
     * key 55 handling in onEvent depends on.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

}
