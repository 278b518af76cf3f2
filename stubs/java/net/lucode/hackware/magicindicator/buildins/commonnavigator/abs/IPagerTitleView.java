// Replacement for MagicIndicator (not served here): one tab title of a CommonNavigator; it is told when it becomes
// (de)selected and, while the pager scrolls, how far it is being entered or left.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * leavePercent runs from 0 to 1 while the pager moves away from this title.
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * enterPercent runs from 0 to 1 while the pager moves onto this title.
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
