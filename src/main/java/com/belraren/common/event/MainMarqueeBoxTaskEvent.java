/*
 * Event carrying one MarqueeTaskResponse and an int key. The response-only constructor leaves the
 * key at 0, a value no EventBusKey constant uses, and setKey can assign a key afterwards.
 */
package com.belraren.common.event;

import com.belraren.net.http.response.MarqueeTaskResponse;

/****
 ************************************************跑马灯
 */

public class MainMarqueeBoxTaskEvent
{
    private int                  key;
    private MarqueeTaskResponse  response;

    public MainMarqueeBoxTaskEvent(int key, MarqueeTaskResponse response)
    {
        this.key = key;
        this.response = response;
    }

    public int getKey()
    {
        return key;
    }

    public void setKey(int key)
    {
        this.key = key;
    }

    public MainMarqueeBoxTaskEvent(MarqueeTaskResponse response)
    {
        this.response = response;
    }

    public MarqueeTaskResponse getResponse()
    {
        return response;
    }
}
