/*
 * Builds the pages of a ViewPager2 host. Positions 0 to 3 each ask a provider from another module
 * for its home fragment. The providers are looked up by ARouter route in the constructor. A page
 * falls back to the caller's fragment list when its provider is null or its position is above 3.
 * The list alone sets the page count, so it decides how many pages are shown, and it must have an
 * entry for every position it covers.
 */
package com.telvavex.module_app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belraren.common.providers.IModuleMessageProvider;
import com.belraren.common.providers.IModuleMineProvider;
import com.belraren.common.providers.IModuleSquareProvider;
import com.belraren.common.providers.IModuleTaskProvider;

import java.util.List;

public class MainPagerAdapter extends FragmentStateAdapter {
    /**
     * Stored as given, not copied, so changing the caller's list later changes both the page count
     * and the fallback pages.
     */
    private List<Fragment> fragments;
    @Autowired(name = "/module_square/provider/square")
    IModuleSquareProvider squareProvider;
    @Autowired(name = "/module_message/provider/message")
    IModuleMessageProvider messageProvider;
    @Autowired(name = "/module_task/provider/task")
    IModuleTaskProvider taskProvider;
    @Autowired(name = "/module_mine/provider/mine")
    IModuleMineProvider mineProvider;
    public MainPagerAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
        // The lookups run at construction, so the fields are set even if ARouter never injects
        // into this adapter; a later injection writes the same routes again.
        squareProvider = (IModuleSquareProvider) ARouter.getInstance().build("/module_square/provider/square").navigation();
        messageProvider = (IModuleMessageProvider) ARouter.getInstance().build("/module_message/provider/message").navigation();
        taskProvider = (IModuleTaskProvider) ARouter.getInstance().build("/module_task/provider/task").navigation();
        mineProvider = (IModuleMineProvider) ARouter.getInstance().build("/module_mine/provider/mine").navigation();
    }

    @Override
    public Fragment createFragment(int position) {
        // Example: at position 1 with a null messageProvider, the code breaks out of the switch
        // and returns fragments.get(1) instead.
        switch (position){
            case 0:
                if (squareProvider != null){
                    return squareProvider.getHomeSquareFragment();
                }
                break;
            case 1:
                if (messageProvider != null){
                    return messageProvider.getHomeMessageFragment();
                }
                break;
            case 2:
                if (taskProvider != null){
                    return taskProvider.getHomeTaskFragment();
                }
                break;
            case 3:
                if (mineProvider != null){
                    return mineProvider.getHomeMineFragment();
                }
                break;
            default:
                break;
        }
        // Reached for any null provider and for any position above 3; position must be below
        // fragments.size(), which getItemCount keeps true for pages the pager asks for.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        // Example: with a three-entry list, position 3 is never requested, so the mine page is not
        // shown even when mineProvider is set.
        return fragments.size();
    }
}
