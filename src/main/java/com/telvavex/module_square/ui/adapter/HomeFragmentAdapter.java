/*
 * Feeds a two-page ViewPager2: position 1 is the square page, and position 0 is a video page whose
 * type comes from the active TaskUtils plan.
 */
package com.telvavex.module_square.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.telvavex.module_square.ui.fragment.HomeSquareFragment;
import com.telvavex.module_square.ui.fragment.KSContentAllianceFragment;
import com.telvavex.module_square.ui.fragment.VideoPlayFragment;
import com.telvavex.module_square.ui.fragment.yl.HTLittleVideoFragment;
import com.belraren.common.constants.TaskUtils;

public class HomeFragmentAdapter extends FragmentStateAdapter {
    private int squareIndex;
    /**
     * Only fragments created after this call see the new index, because createFragment reads it
     * each time it builds the square page.
     */
    public void setSquareIndex(int squareIndex){
        this.squareIndex = squareIndex;
    }
    public HomeFragmentAdapter(Fragment fragment, int squareIndex) {
        super(fragment);
        this.squareIndex = squareIndex;
    }

    @Override
    public Fragment createFragment(int position) {
        if(position == 1){
            return HomeSquareFragment.newInstance(squareIndex);
        }else {
            // The HT and BMH plans both get the same hot video page; KS gets its own page, and any
            // other plan gets HTLittleVideoFragment.
            if(TaskUtils.isHTPlan()){
                return VideoPlayFragment.newInstance("HOT",false);
            }else if(TaskUtils.isBMHPlan()){
                return VideoPlayFragment.newInstance("HOT",false);
            } else if(TaskUtils.isKSPlan()){
                return KSContentAllianceFragment.newInstance(false);
            }else {
                return HTLittleVideoFragment.newInstance(null,false);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The page count is fixed at 2, matching the two branches of createFragment.
        return 2;
    }

}
