/*
 * Generic mutable event with an int key and an optional payload of type T. The key-only
 * constructor leaves data null, and the setters let one instance be reused.
 */
package com.belraren.common.event;

public class BaseEvent<T>
{
    private int key;
    private T   data;

    public BaseEvent(int key)
    {
        this.key = key;
    }

    public BaseEvent(int key, T data)
    {
        this.key = key;
        this.data = data;
    }

    public int getKey()
    {
        return key;
    }

    public void setKey(int key)
    {
        this.key = key;
    }

    public T getData()
    {
        return data;
    }

    public void setData(T data)
    {
        this.data = data;
    }
}
