/*
 * Event pairing an int position with a String tag that names the action, either one of the three
 * constants or any string the caller passes. The position-only constructor defaults the tag to
 * CHANGE_POSITION, and the tag-only constructor leaves position at 0.
 */
package com.belraren.common.event;

public class MainEvent
{
    public static final String CHANGE_POSITION = "changePosition";
    public static final String OPEN_TREASURE   = "openTreasure";
    public static final String FRESH_TREASURE  = "freshTreasure";

    private int                position;
    private String             tag;

    public MainEvent(int position)
    {
        this.position = position;
        this.tag = CHANGE_POSITION;
    }

    public MainEvent(int position, String tag)
    {
        this.position = position;
        this.tag = tag;
    }

    public MainEvent(String tag)
    {
        this.tag = tag;
    }

    public int getPosition()
    {
        return position;
    }

    public void setPosition(int position)
    {
        this.position = position;
    }

    public String getTag()
    {
        return tag;
    }

    public void setTag(String tag)
    {
        this.tag = tag;
    }
}
