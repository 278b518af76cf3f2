/*
 * Mutable keyed event with a url String and a needShow flag. Only the key comes through the
 * constructor, so url stays null and needShow stays false until their setters run.
 */
package com.belraren.common.event;

public class UpdateEvent
{
    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    private String  url;
    private boolean needShow;

    public boolean isNeedShow()
    {
        return needShow;
    }

    public void setNeedShow(boolean needShow)
    {
        this.needShow = needShow;
    }

    public UpdateEvent(int key)
    {
        this.key = key;
    }

    public int getKey()
    {
        return key;
    }

    public void setKey(int key)
    {
        this.key = key;
    }

    private int key;
}
