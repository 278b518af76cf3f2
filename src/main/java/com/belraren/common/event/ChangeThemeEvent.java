/*
 * Immutable event carrying one int, homeSelectPosi, which is set once in the constructor and has
 * no setter.
 */
package com.belraren.common.event;

public class ChangeThemeEvent
{
    private int homeSelectPosi;

    public ChangeThemeEvent(int homeSelectPosi)
    {
        this.homeSelectPosi = homeSelectPosi;
    }

    public int getHomeSelectPosi()
    {
        return homeSelectPosi;
    }
}
