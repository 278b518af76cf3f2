/*
 * Shows a two-tab collection screen with album and video pages, each a MyCollectChildFragment
 * built with a type key, in a ViewPager with a MagicIndicator tab strip. initView builds the
 * adapter, the titles and the navigator. setUpTitleText is called from outside with texts for the
 * labels tv1 and tv2, and after layout it places each label to the right of its tab's title. It
 * reads navigator, so it must run after initView.
 */
package com.telvavex.module_mine.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.telvavex.module_mine.R;
import com.telvavex.module_mine.R2;
import com.telvavex.module_mine.ui.fragment.MyCollectChildFragment;
import com.belraren.common.adapter.BaseMagicIndicatorFragmentAdapter;
import com.belraren.common.adapter.BaseNavigatorAdapter;
import com.belraren.common.basemvp.activity.BaseUIActivity;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.common.utils.PMUtils;
import com.yalantis.ucrop.util.ScreenUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 功能描述  :我的收藏
 */
public class MyCollectActivity extends BaseUIActivity {


    @BindView(R2.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R2.id.viewpager)
    ViewPager viewpager;
    private BaseMagicIndicatorFragmentAdapter adapter;
    /**
     * Kept as a field so setUpTitleText can reach each tab's title view after setup.
     */
    private CommonNavigator navigator;
    @BindView(R2.id.tv1)
    TextView tv1;
    @BindView(R2.id.tv2)
    TextView tv2;

    @Override
    public CharSequence getBarTitle() {
        return "我的收藏";
    }

    @Override
    public BaseMvpPresent ProvidePresent() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.module_mine_activity_collect;
    }


    @Override
    public void initView() {
        resetScreenOrientation();
    }

    private void resetScreenOrientation() {
        adapter = new BaseMagicIndicatorFragmentAdapter(getSupportFragmentManager(), 1);
        adapter.getFragmentList().add(MyCollectChildFragment.newInstance("PIC_DYNAMIC"));
        adapter.getFragmentList().add(MyCollectChildFragment.newInstance("VIDEO_DYNAMIC"));

        // Titles are inserted at indexes 0 and 1 to match the order of the fragments added above.
        adapter.getTitleList().add(0, "相册");
        adapter.getTitleList().add(1, "视频");

        viewpager.setAdapter(adapter);
        //指示器
        BaseNavigatorAdapter navigatorAdapter = new BaseNavigatorAdapter(adapter.getTitleList(), new BaseNavigatorAdapter.IndicatorTitleClickListener() {
            @Override
            public void onTitleClick(int index) {
                viewpager.setCurrentItem(index);
            }
        });

        navigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the two tabs evenly across the width, which is why applyLabelMargin
        // centres the tabs at one quarter and three quarters of the screen width.
        navigator.setAdjustMode(true);
        navigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(navigator);
        // The page callbacks are empty; the binding only keeps the indicator in step with the
        // pager.
        ViewPagerHelper.bindWithListener(magicIndicator, viewpager, new ViewPagerHelper.PageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewpager.setCurrentItem(0);
    }

    /**
     * Each tab's title view must be a ViewGroup whose first child is the TextView that gets
     * measured; otherwise the casts fail.
     */
    public void setUpTitleText(String title1, String title2) {
        ViewGroup indicatorIndex = (ViewGroup) navigator.getPagerTitleView(0);
        alignTitleLabel(indicatorIndex.getChildAt(0), ScreenUtils.getScreenWidth(this), tv1, 0, 10);
        tv1.setText(title1);
        alignTitleLabel(((ViewGroup) navigator.getPagerTitleView(1)).getChildAt(0), ScreenUtils.getScreenWidth(this), tv2, 1, 10);
        tv2.setText(title2);
    }

    private void alignTitleLabel(View contentView, int screenWidth, TextView label, int index, int diff) {
        // post defers the margin calculation until the title view has been laid out, so its text
        // width can be measured.
        contentView.post(() -> applyLabelMargin(index, contentView, screenWidth, diff, label));
    }


    /**
     * Sets label's left margin to the tab centre plus half the title width plus diff. For example,
     * with screenWidth 1080, title width 100 and diff 10, index 0 gives 270+50+10=330 and index 1
     * gives 810+50+10=870. label must have RelativeLayout params, and any other index changes
     * nothing.
     */
    private static void applyLabelMargin(int index, View contentView, int screenWidth, int diff, TextView label) {
        if (index == 0) {
            int width = PMUtils.getTextWidth((TextView) contentView);
            int marginStartValue = screenWidth / 4 + width / 2 + diff;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) label.getLayoutParams();
            layoutParams.setMargins(marginStartValue, 0, 0, 0);
            label.setLayoutParams(layoutParams);
        } else if (index == 1) {
            int width = PMUtils.getTextWidth((TextView) contentView);
            int marginStartValue = screenWidth * 3 / 4 + width / 2 + diff;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) label.getLayoutParams();
            layoutParams.setMargins(marginStartValue, 0, 0, 0);
            label.setLayoutParams(layoutParams);
        }
    }
}
