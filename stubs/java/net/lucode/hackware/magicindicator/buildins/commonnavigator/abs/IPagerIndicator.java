// Replacement for MagicIndicator (not served here): the mark under the selected tab of a CommonNavigator; it gets
// the titles' positions and follows the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {

    /**
     * For each title: its bounds and the bounds of its content (e.g. the text), in the navigator's coordinates.
     */
    void onTitlePositions(List<Rect> titleBounds, List<Rect> contentBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
