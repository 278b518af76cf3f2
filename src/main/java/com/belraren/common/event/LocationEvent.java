/*
 * Immutable event carrying only an int key, set in the constructor.
 */
package com.belraren.common.event;

public class LocationEvent
{
    private int key;
    public int getKey(){return key;}
    public LocationEvent(int key){this.key=key;}
}
