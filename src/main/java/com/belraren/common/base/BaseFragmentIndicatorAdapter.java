/*
 * Pager adapter that serves fragments and tab titles from two parallel lists filled by addFragment
 * and addTitle. getCount follows only the fragment list, so titles are read by the same index and
 * must stay aligned. getItemPosition returns POSITION_NONE, so after the lists change and
 * notifyDataSetChanged is called the pager recreates its pages instead of keeping stale ones.
 */
package com.belraren.common.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment与ViewPagerIndicator适配器的基类
 */

public class BaseFragmentIndicatorAdapter<T extends IBaseState> extends
        FragmentStatePagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    private List<String> titles = new ArrayList<>();

    public static final int STATUS_REFRESH = 1;

    public static final int STATUS_UPDATE = 2;

    public BaseFragmentIndicatorAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Every added fragment must implement IBaseState or the cast throws ClassCastException.
     */
    public void update(int index) {
        getFragment(index).update();
    }

    public void update() {
        for (int i = 0; i <= getCount() - 1; i++) {
            update(i);
        }
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }


    public void addTitle(String title) {
        titles.add(title);
    }

    public IBaseState getFragment(int index) {
        return (IBaseState) fragments.get(index);
    }

    /**
     * Returns the live field, not a copy; edits through it change what the pager shows.
     */
    public List<Fragment> getFragments() {
        return fragments;
    }

    public String getTitle(int index) {
        return titles.get(index);
    }

    public List<String> getTitles() {
        return titles;
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    //重写这个方法，将设置每个Tab的标题
    @Override
    public CharSequence getPageTitle(int position) {
        // With no titles every tab is blank; once any title exists, each position below getCount()
        // needs one or get throws.
        if (titles == null || titles.size() == 0)
            return "";
        return titles.get(position);
    }

    /**
     * Out-of-range positions are ignored per list instead of throwing.
     */
    public void remove(int position) {

        if (fragments != null) {
            if (position >= 0 && position < fragments.size()) {
                fragments.remove(position);
            }
        }

        if (titles != null) {
            if (position >= 0 && position < titles.size()) {
                titles.remove(position);
            }
        }

    }

    public void clear() {
        if (fragments != null)
            fragments.clear();

        if (titles != null)
            titles.clear();
    }

    // 返回POSITION_NONE, viewpager会重新加载
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


}
