/*
 * Builds the tab strip for a MagicIndicator CommonNavigator: one scaling, badge-wrapped title view
 * per string in the title list, plus a gradient underline indicator. Colours and sizes sit in
 * fields where zero means unset, and they are read only when the navigator asks for views, so set
 * them before the navigator is attached or before it is notified. Taps go to an optional
 * IndicatorTitleClickListener with the tab's position.
 */
package com.belraren.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.blankj.utilcode.util.SizeUtils;
import com.belraren.common.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LineGradientPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

public class BaseNavigatorAdapter extends CommonNavigatorAdapter {
    /**
     * Zero in any colour or size field means unset, so getTitleView and getIndicator fall back to
     * resource colours or built-in sizes; a colour whose int value is zero cannot be chosen.
     */
    private int startColor = 0;
    private int endColor = 0;
    private float selectSize = 0;
    private float unSelectSize = 0;
    private int selectColor = 0;
    private int unSelectColor = 0;
    private int paddingLeftRight = -1;
    private List<String> titles;
    private List<Integer> badges;
    private IndicatorTitleClickListener indicatorTitleClickListener;


    public BaseNavigatorAdapter(List<String> titles) {
        this.titles = titles;
    }

    public BaseNavigatorAdapter(List<String> titles, IndicatorTitleClickListener indicatorTitleClickListener) {
        this.titles = titles;
        this.indicatorTitleClickListener = indicatorTitleClickListener;
    }

    public List<String> getTitleList() {
        return titles;
    }

    public void setStartColor(int color) {
        startColor = color;
    }

    public void setEndColor(int color) {
        endColor = color;
    }

    public void setSelectSize(float size) {
        selectSize = size;
    }

    public void setUnSelectSize(float size) {
        unSelectSize = size;
    }

    public void setSelectColor(int color) {
        selectColor = color;
    }

    public void setUnSelectColor(int color) {
        unSelectColor = color;
    }

    /**
     * Replaces one title and re-notifies so the navigator rebuilds its views; index must lie
     * within the list and the list must support set.
     */
    public void setIndexTitle(String title, int index) {
        titles.set(index, title);
        this.notifyDataSetChanged();
    }

    public final BaseNavigatorAdapter setTextSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    public final BaseNavigatorAdapter setTextColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public final BaseNavigatorAdapter setIndicatorColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        return this;
    }

    public final BaseNavigatorAdapter setPaddingLeftRight(int paddingLeftRight) {
        this.paddingLeftRight = paddingLeftRight;
        return this;
    }

    @Override
    public int getCount() {
        // Null titles give zero tabs, so getTitleView is not asked for any position.
        if (titles == null) {
            return 0;
        }
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
        ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
        // Both colours must be non-zero; setting only one leaves both on the resource defaults.
        if (selectColor != 0 && unSelectColor != 0) {
            simplePagerTitleView.setNormalColor(unSelectColor);
            simplePagerTitleView.setSelectedColor(selectColor);
        } else {
            simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_text2));
            simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_text1));
        }
        simplePagerTitleView.setText(titles.get(position));
        simplePagerTitleView.setTextSize(18);
        // The selected size is the full text size and unselected tabs are scaled down from it:
        // selectSize 18 and unSelectSize 16 give a min scale of 16/18 ≈ 0.889. Both must be
        // non-zero, which also keeps the division away from zero.
        if (selectSize != 0 && unSelectSize != 0) {
            simplePagerTitleView.setTextSize(selectSize);
            simplePagerTitleView.setMinScale(unSelectSize / selectSize);
        } else {
            simplePagerTitleView.setTextSize(18);
            simplePagerTitleView.setMinScale(0.89f);
        }
        // The listener field is read at click time, so a listener set after the views exist still
        // receives taps; the click is then passed to the analytics click tracker.
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (indicatorTitleClickListener != null) {
                    indicatorTitleClickListener.onTitleClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

        if (badges != null && badges.size() != 0) {
            for (int i = 0; i < badges.size(); i++) {
                int position1 = badges.get(i);
            }
        }
        // Lets the badge clear itself when this tab is selected.
        badgePagerTitleView.setAutoCancelBadge(true);
        return badgePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LineGradientPagerIndicator linePagerIndicator = new LineGradientPagerIndicator(context);
        linePagerIndicator.setMode(1);
        // As with the title colours, both gradient ends must be non-zero or both fall back to
        // resources.
        if (startColor != 0 && endColor != 0) {
            linePagerIndicator.setStartColor(startColor);
            linePagerIndicator.setEndColor(endColor);
        } else {
            linePagerIndicator.setStartColor(context.getResources().getColor(R.color.color_button_start));
            linePagerIndicator.setEndColor(context.getResources().getColor(R.color.color_button_end));
        }
        // Sizes are given in dp and converted to pixels: a 12 dp offset and a 6 dp line with 3 dp
        // corners, so the corner radius is half the line height.
        linePagerIndicator.setYOffset(SizeUtils.dp2px(12));
        linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 6));
        linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
        // The two edges of the line move with different easing curves while paging, so the line
        // changes length during a swipe.
        linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
        linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        return linePagerIndicator;
    }

    public void setBadgesList(List<Integer> badges) {
        this.badges = badges;
    }

    public void setIndicatorTitleClickListener(IndicatorTitleClickListener indicatorTitleClickListener) {
        this.indicatorTitleClickListener = indicatorTitleClickListener;
    }

    /**
     * Receives the zero-based index of the tapped tab.
     */
    public interface IndicatorTitleClickListener {
        void onTitleClick(int position);
    }

}
