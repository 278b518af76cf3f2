/*
 * Mutable event carrying a key, an optional squareIndex, a freshData flag and a place made of
 * adCode, latitude, longitude, cityName and provinceName. The constructors set only the key and
 * squareIndex, so freshData and the place fields must be filled through the setters after
 * construction. Until then the strings are null, the coordinates are 0.0 and freshData is false.
 */
package com.belraren.common.event;

public class LocationSucEvent
{
    private int key;
    private int squareIndex;
    private boolean freshData;        //是否重新获取数据
    private String adCode;
    private double latitude;
    private double longitude;
    private String cityName;
    private String provinceName;

    public int getSquareIndex()
    {
        return squareIndex;
    }

    public void setSquareIndex(int squareIndex)
    {
        this.squareIndex = squareIndex;
    }

    /**
     * Leaves squareIndex at 0, the same value an explicit index 0 would give.
     */
    public LocationSucEvent(int key)
    {
        this.key = key;
    }
    public LocationSucEvent(int key, int squareIndex)
    {
        this.key = key;
        this.squareIndex=squareIndex;
    }

    public int getKey()
    {
        return key;
    }

    public void setKey(int key)
    {
        this.key = key;
    }

    public boolean isFreshData()
    {
        return freshData;
    }

    public void setFreshData(boolean freshData)
    {
        this.freshData = freshData;
    }

    public String getAdCode()
    {
        return adCode;
    }

    public void setAdCode(String adCode)
    {
        this.adCode = adCode;
    }

    public double getLatitude()
    {
        return latitude;
    }

    public void setLatitude(double latitude)
    {
        this.latitude = latitude;
    }

    public double getLongitude()
    {
        return longitude;
    }

    public void setLongitude(double longitude)
    {
        this.longitude = longitude;
    }
    public String getCityName()
    {
        return cityName;
    }

    public void setCityName(String cityName)
    {
        this.cityName = cityName;
    }

    public String getProvinceName()
    {
        return provinceName;
    }

    public void setProvinceName(String provinceName)
    {
        this.provinceName = provinceName;
    }
}
