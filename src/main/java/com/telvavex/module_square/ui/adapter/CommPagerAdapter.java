/*
 * Serves a fixed list of fragments to a pager, with titles taken from a parallel array at the same
 * positions.
 */
package com.telvavex.module_square.ui.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class CommPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<? extends androidx.fragment.app.Fragment> fragments;
    private String[] titles;
    public CommPagerAdapter(FragmentManager fm , ArrayList<? extends androidx.fragment.app.Fragment> list , String[] titles) {
        super(fm);
        fragments = list;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // Both branches yield fragments.size(), so an empty list gives zero pages.
        return fragments.size() == 0 ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as fragments, or this index goes out of bounds.
        return titles[position];
    }

    @Override
    public Parcelable saveState() {
        // Returning null means no fragment state is kept across a restore.
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page on each notifyDataSetChanged.
        return POSITION_NONE;
    }
}
