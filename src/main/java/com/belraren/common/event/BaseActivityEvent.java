/*
 * Activity-side variant of BaseEvent that adds no state and only forwards both constructors.
 */
package com.belraren.common.event;

public class BaseActivityEvent<T> extends BaseEvent<T>
{
    public BaseActivityEvent(int key)
    {
        super(key);
    }

    public BaseActivityEvent(int key, T data)
    {
        super(key, data);
    }

}
