/*
 * Holds one bottom-navigation item: its icon resource and whether it is the selected tab.
 */
package com.belraren.common.widget.dialog;

public class KeyboardBottomEntity {
    private int drawableRes;

    /**
     * KeyBoardBottomAdapter.convert reads this to choose the row background; it defaults to false.
     */
    private boolean selected;

    public int getDrawableRes() {
        return drawableRes;
    }

    public void setDrawableRes(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    public boolean isSelect() {
        return selected;
    }

    public void setSelect(boolean select) {
        this.selected = select;
    }
}
