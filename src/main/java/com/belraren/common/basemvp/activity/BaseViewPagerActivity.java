package com.belraren.common.basemvp.activity;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belraren.common.R;
import com.belraren.common.basemvp.present.BaseMvpPresent;

/**
 * 顶部Tab + ViewPager 页面基类,控件由BaseViewPagerActivity_ViewBinding绑定。
 */
public abstract class BaseViewPagerActivity<P extends BaseMvpPresent> extends BaseUIActivity<P> {

    TabLayout baseTabLayout;
    ViewPager baseViewPager;

    @Override
    public int getContentViewId() {
        return R.layout.activity_base_view_pager;
    }

    @Override
    public void initView() {
        baseViewPager.setAdapter(getPagerAdapter());
        baseTabLayout.setupWithViewPager(baseViewPager);
    }

    /**
     * 子类提供各页(页标题作为Tab文字)
     */
    protected abstract PagerAdapter getPagerAdapter();
}
