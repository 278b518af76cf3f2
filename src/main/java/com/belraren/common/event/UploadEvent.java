/*
 * Mutable keyed event with a type tag, progress, thumbImg and a location flag. The TYPE_ constants
 * give the tag values start, progress, complete and picVideo. The constructors set the key and,
 * optionally, the type; every other field comes from a setter. So type is null after the key-only
 * constructor, progress is 0 until setProgress runs, and thumbImg is null until setThumbImg runs.
 */
package com.belraren.common.event;

public class UploadEvent
{
    private int     key;
    private int     progress;
    private String  thumbImg;
    private String  type;
    private boolean location;

    public static String TYPE_START     = "start";
    public static String TYPE_PROGRESS  = "progress";
    public static String TYPE_COMPLETE  = "complete";
    public static String TYPE_PIC_VIDEO = "picVideo";

    public boolean isLocation()
    {
        return location;
    }

    public void setLocation(boolean location)
    {
        this.location = location;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public UploadEvent(int key)
    {
        this.key = key;
    }

    public UploadEvent(int key, String type)
    {
        this.key = key;
        this.type = type;
    }

    public void setProgress(int progress)
    {
        this.progress = progress;
    }

    public void setThumbImg(String thumbImg)
    {
        this.thumbImg = thumbImg;
    }

    public int getKey()
    {
        return key;
    }

    public int getProgress()
    {
        return progress;
    }

    public String getThumbImg()
    {
        return thumbImg;
    }
}
