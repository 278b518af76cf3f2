/*
 * ViewPager2 adapter for a video detail page that shows one or two fragments taken from a
 * caller-supplied list, the count set by `hasSecondPage`.
 */
package com.telvavex.module_square.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * 视频详情页adapter
 */
public class VideoPlayAdapter extends FragmentStateAdapter {

    private List<Fragment> fragments;
    private boolean hasSecondPage;  // 是否有第二页

    public VideoPlayAdapter(@NonNull FragmentActivity fragmentActivity, boolean hasSecondPage, List<Fragment> fragments) {
        super(fragmentActivity);
        this.hasSecondPage = hasSecondPage;
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the list entry itself; the list must hold at least as many fragments as
        // `getItemCount` reports.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        // With `hasSecondPage` false, a second list entry is never requested even if present.
        return hasSecondPage ? 2 : 1;   // 只有一页或两页
    }
}
