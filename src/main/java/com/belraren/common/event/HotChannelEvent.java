/*
 * Event with an int type and an optional squareIndex. The one-argument constructor leaves
 * squareIndex at 0, which cannot be told apart from an explicit 0.
 */
package com.belraren.common.event;

public class HotChannelEvent
{
    private int type;                   //是否为手动添加
    private int squareIndex;

    public HotChannelEvent(int type)
    {
        this.type = type;
    }

    public HotChannelEvent(int type, int squareIndex)
    {
        this.type = type;
        this.squareIndex = squareIndex;
    }

    public int getSquareIndex()
    {
        return squareIndex;
    }

    public int getType()
    {
        return type;
    }
}
