/*
 * Keyed refresh event whose three constructors each set the key plus at most one extra value,
 * either fromNewPocket or coins. Whatever a constructor leaves unset keeps the Java default, false
 * or 0, including coins, which is declared below its getter.
 */
package com.belraren.common.event;

public class FreshEvent
{
    private int     key;
    private boolean fromNewPocket;

    public boolean isFromNewPocket()
    {
        return fromNewPocket;
    }

    public FreshEvent(int key, boolean isNewer)
    {
        this.key = key;
        this.fromNewPocket = isNewer;
    }

    public FreshEvent(int key, long coins)
    {
        this.key = key;
        this.coins = coins;
    }

    public long getCoins()
    {
        return coins;
    }

    private long coins;

    public FreshEvent(int key)
    {
        this.key = key;
    }

    public int getKey()
    {
        return key;
    }
}
