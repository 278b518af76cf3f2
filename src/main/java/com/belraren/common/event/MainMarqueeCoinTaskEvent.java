/*
 * Event carrying an int key and a list of MarqueeTaskResponse items, built from both, from the key
 * alone, or from the list alone. The key-only constructor leaves the list null rather than empty,
 * and the list-only one leaves the key at 0. The list is stored by reference, so later changes to
 * it are visible to readers.
 */
package com.belraren.common.event;

import com.belraren.net.http.response.MarqueeTaskResponse;

import java.util.List;

/****
 ************************************************ 跑马灯
 */

public class MainMarqueeCoinTaskEvent
{
    private int                        key;
    private List<MarqueeTaskResponse>  response;

    public MainMarqueeCoinTaskEvent(int key, List<MarqueeTaskResponse> response)
    {
        this.key = key;
        this.response = response;
    }

    public MainMarqueeCoinTaskEvent(int key)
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

    public MainMarqueeCoinTaskEvent(List<MarqueeTaskResponse> response)
    {
        this.response = response;
    }

    public List<MarqueeTaskResponse> getResponse()
    {
        return response;
    }
}
