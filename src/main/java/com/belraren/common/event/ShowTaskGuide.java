/*
 * Immutable event holding three guide flags, all false unless a constructor sets them. The
 * one-argument form sets only showBoxGuide, the two-argument form sets showCameraGuide and
 * autoSign, and the no-argument form leaves all three false.
 */
package com.belraren.common.event;

public class ShowTaskGuide
{
    private boolean showCameraGuide = false;
    private boolean autoSign        = false;
    private boolean showBoxGuide    = false;

    public ShowTaskGuide(boolean showBoxGuide)
    {
        this.showBoxGuide = showBoxGuide;
    }

    public ShowTaskGuide()
    {

    }

    public ShowTaskGuide(boolean showCameraGuide, boolean autoSign)
    {
        this.showCameraGuide = showCameraGuide;
        this.autoSign        = autoSign;
    }

    public boolean isAutoSign()
    {
        return autoSign;
    }

    public boolean isShowCameraGuide()
    {
        return showCameraGuide;
    }

    public boolean isShowBoxGuide()
    {
        return showBoxGuide;
    }
}
