/*
 * Backs a ViewPager with a list of Fragment pages and a parallel list of tab titles, paging
 * fragments in and out through FragmentStatePagerAdapter. The page count comes only from the
 * fragment list, and titles are looked up by the same position.
 */
package com.belraren.common.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseMagicIndicatorFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * Both lists default to empty, so the two shorter constructors give a pager with zero pages.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    public BaseMagicIndicatorFragmentAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    public BaseMagicIndicatorFragmentAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public BaseMagicIndicatorFragmentAdapter(@NonNull FragmentManager fm, int behavior, List<Fragment> fragments, List<String> titles) {
        super(fm, behavior);
        // Stores the caller's lists by reference, so later changes to them show through the
        // getters and need notifyDataSetChanged to reach the pager.
        this.fragments = fragments;
        this.titles = titles;
    }

    public List<String> getTitleList() {
        return titles;
    }

    public List<Fragment> getFragmentList() {
        return fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or empty title list gives blank titles, but a non-empty list shorter than the
        // fragment list throws for the missing positions.
        if (titles == null || titles.size() == 0) {
            return "";
        } else {
            return titles.get(position);
        }
    }

    // 不保存状态
    @Override
    public Parcelable saveState() {
        // With null the pager receives no bundle, so restoreState is handed no fragment states.
        return null;
    }
}
