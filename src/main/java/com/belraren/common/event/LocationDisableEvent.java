/*
 * Keyed event with three constructors that each set the key and at most one of disType or
 * wifiOpend. An unset disType reads 0 and an unset wifiOpend reads false, so readers see those
 * defaults whenever the value was not given.
 */
package com.belraren.common.event;

public class LocationDisableEvent
{
    private int key;
    private int disType;
    private boolean wifiOpend;

    public LocationDisableEvent(int key)
    {
        this.key = key;
    }

    public LocationDisableEvent(int key, boolean wifiOpend)
    {
        this.key = key;
        this.wifiOpend = wifiOpend;
    }

    public LocationDisableEvent(int key,int disType)
    {
        this.key = key;
        this.disType=disType;
    }

    public int getKey()
    {
        return key;
    }

    public int getDisType() {
        return disType;
    }

    public boolean isWifiOpend()
    {
        return wifiOpend;
    }
}
