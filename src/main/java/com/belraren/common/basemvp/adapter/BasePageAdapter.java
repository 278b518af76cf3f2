/*
 * Pager adapter that serves a fixed list of fragments, one per page, with optional tab titles. The
 * page count is the list size and titles are read at the same index, so a non-null titles array
 * needs at least as many entries as there are fragments.
 */
package com.belraren.common.basemvp.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BasePageAdapter extends FragmentPagerAdapter {

    private List<Fragment>  fragments;
    private CharSequence[]  titles;

    public BasePageAdapter(FragmentManager fm,List<Fragment>  fragments,CharSequence[] titles){
        super(fm);
        this.fragments=fragments;
        this.titles=titles;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        if(titles!=null)
            return titles[position];
        else
            return super.getPageTitle(position);
    }
}
