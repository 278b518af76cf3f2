package com.belraren.common.event;

/**
 * 是否播放完长视频,进入任务界面
 */
public class LongVideoGuide {
}
