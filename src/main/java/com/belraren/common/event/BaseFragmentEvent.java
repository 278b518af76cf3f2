/*
 * Fragment-side variant of BaseEvent that adds no state and forwards both constructors unchanged.
 */
package com.belraren.common.event;

public class BaseFragmentEvent<T> extends BaseEvent<T>
{
    public BaseFragmentEvent(int key)
    {
        super(key);
    }

    public BaseFragmentEvent(int key, T data)
    {
        super(key, data);
    }

}
