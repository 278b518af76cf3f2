/*
 * Holds one public string constant, CLOSE_PIC_VIDEO, for shared use.
 */
package com.luck.picture.lib.tools;

public class PicConstant {
    public static final String CLOSE_PIC_VIDEO = "closePicVideo";
}
