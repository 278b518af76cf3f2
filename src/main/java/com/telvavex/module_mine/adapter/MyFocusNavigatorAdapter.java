/*
 * Builds the title tabs of a MagicIndicator CommonNavigator, one tab per string in the titles
 * list. Each tab inflates a layout holding a SuperTextView and restyles it whenever the navigator
 * reports it selected or deselected: black fill with white text when selected, white fill with
 * black text otherwise. For positions 0 and 1 the corner radii are set so the two tabs join into
 * one capsule. A click on a tab's text is passed by position to an optional listener and then
 * reported to the Sensors Data analytics SDK. Setters return this so calls can be chained.
 */
package com.telvavex.module_mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.telvavex.module_mine.R;
import com.belraren.custom.widget.textview.SuperTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class MyFocusNavigatorAdapter extends CommonNavigatorAdapter {
    /**
     * Drives both the tab count and each tab's text; a null list yields zero tabs.
     */
    private List<String> titles;

    /**
     * May stay null. The click handler reads this field when a click happens, so a listener set
     * later through the setter also reaches tabs that were already built.
     */
    private IndicatorTitleClickListener titleClickListener;

    private int startColor = 0;
    private int endColor = 0;
    private float selectSize = 0;
    private float unSelectSize = 0;
    private int selectColor = 0;
    private int unSelectColor = 0;
    private int paddingLeftRight = -1;
    private List<Integer> badges;

    public MyFocusNavigatorAdapter(List<String> titles) {
        this.titles = titles;
    }

    public MyFocusNavigatorAdapter(List<String> titles, IndicatorTitleClickListener titleClickListener) {
        this.titles = titles;
        this.titleClickListener = titleClickListener;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setSelectSize(float selectSize) {
        this.selectSize = selectSize;
    }

    public void setUnSelectSize(float unSelectSize) {
        this.unSelectSize = unSelectSize;
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
    }

    public void setUnSelectColor(int unSelectColor) {
        this.unSelectColor = unSelectColor;
    }

    /**
     * Returns this so configuration can be chained, e.g. adapter.setTextSize(16f,
     * 14f).setTextColor(a, b).
     */
    public final MyFocusNavigatorAdapter setTextSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    public final MyFocusNavigatorAdapter setTextColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public final MyFocusNavigatorAdapter setIndicatorColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        return this;
    }

    public final MyFocusNavigatorAdapter setPaddingLeftRight(int paddingLeftRight) {
        this.paddingLeftRight = paddingLeftRight;
        return this;
    }

    @Override
    public int getCount() {
        // Returns 0 for a null list, so the navigator builds no tabs instead of failing on size().
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // Every call creates a fresh tab view. Nothing is cached between calls, so all state for a
        // tab lives in the closures created below.
        CommonPagerTitleView simplePagerTitleView = new CommonPagerTitleView(context);

        // Inflated with a null parent. The view is then handed to the pager title view through
        // setContentView rather than being attached here.
        View childView = LayoutInflater.from(context).inflate(
                R.layout.module_mine_fragment_myfocus_child_text,
                null);
        SuperTextView titleText = childView.findViewById(R.id.title_text);
        // index lies below getCount(), so this get stays in range as long as titles is not changed
        // between counting and building.
        titleText.setCenterString(titles.get(index));
        // Only selection and deselection change the look. onLeave and onEnter are left empty, so
        // the style switches all at once with no gradual blend while swiping.
        simplePagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                applySelectedStyle(index,titleText);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                applyUnselectedStyle(index,titleText);
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            }
        });
        simplePagerTitleView.setContentView(childView);
        // The click is bound to the inner text view, not the whole pager title view. The captured
        // index is this tab's position, and the listener is called before the analytics hook.
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(titleClickListener != null) {
                    titleClickListener.onTitleClick(index);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return simplePagerTitleView;
    }

    /**
     * Applies white fill, black text and a black stroke of width 2. Index 0 rounds only its left
     * corners by 8 and index 1 only its right corners, so the pair reads as one rounded capsule.
     * Any index of 2 or more gets the colours but no corner or shape call, and keeps whatever the
     * layout defined.
     */
    private void applyUnselectedStyle(int index,SuperTextView titleText) {
        titleText.setCenterTextColor(Color.parseColor("#000000"));
        titleText.setStrokeWidth(2);
        titleText.setStrokeColor(Color.parseColor("#000000"));
        titleText.setSolidColor(Color.parseColor("#FFFFFF"));
        if(index == 0){
            titleText.setCornersTopRightRadius(0.0f);
            titleText.setCornersBottomRightRadius(0.0f);
            titleText.setCornersTopLeftRadius(8.0f);
            titleText.setCornersBottomLeftRadius(8.0f);
            titleText.setUseShape(true);
        }else if(index == 1){
            titleText.setCornersTopLeftRadius(0.0f);
            titleText.setCornersBottomLeftRadius(0.0f);
            titleText.setCornersBottomRightRadius(8.0f);
            titleText.setCornersTopRightRadius(8.0f);
            titleText.setUseShape(true);
        }
    }

    /**
     * Mirrors the unselected style with the colours inverted to black fill and white text. The
     * corner handling is identical, so a tab keeps its outline when selection changes.
     */
    private void applySelectedStyle(int index,SuperTextView titleText) {
        titleText.setCenterTextColor(Color.parseColor("#FFFFFF"));
        titleText.setStrokeWidth(2);
        titleText.setStrokeColor(Color.parseColor("#000000"));
        titleText.setSolidColor(Color.parseColor("#000000"));
        if(index == 0){
            titleText.setCornersTopRightRadius(0.0f);
            titleText.setCornersBottomRightRadius(0.0f);
            titleText.setCornersTopLeftRadius(8.0f);
            titleText.setCornersBottomLeftRadius(8.0f);
            titleText.setUseShape(true);
        }else if(index == 1){
            titleText.setCornersTopLeftRadius(0.0f);
            titleText.setCornersBottomLeftRadius(0.0f);
            titleText.setCornersBottomRightRadius(8.0f);
            titleText.setCornersTopRightRadius(8.0f);
            titleText.setUseShape(true);
        }
    }

    public void setBadgesList(List<Integer> badges) {
        this.badges = badges;
    }

    /**
     * Returning null means the navigator draws no indicator line. The selected tab is marked only
     * by its filled style.
     */
    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }

    /**
     * Implemented by the host to learn which tab position was tapped.
     */
    public interface IndicatorTitleClickListener {
        void onTitleClick(int position);
    }

    /**
     * Replaces any listener given to the constructor; existing tabs use the new one on their next
     * click.
     */
    public void setIndicatorTitleClickListener(IndicatorTitleClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
    }
}
