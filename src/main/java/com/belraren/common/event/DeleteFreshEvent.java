/*
 * Immutable event carrying one String tag, which the constructor stores without checks.
 */
package com.belraren.common.event;

public class DeleteFreshEvent
{
    private String tag;

    public DeleteFreshEvent(String tag)
    {
        this.tag = tag;
    }

    public String getTag()
    {
        return tag;
    }
}
