/*
 * Immutable event whose single boolean, show, is fixed by the constructor.
 */
package com.belraren.common.event;

/**
 * 弹窗关闭后展示游戏导航引导
 */
public class ShowGameGuide {

    private boolean show;

    public boolean isShow() {
        return show;
    }

    public ShowGameGuide(boolean show) {
        this.show = show;
    }
}
