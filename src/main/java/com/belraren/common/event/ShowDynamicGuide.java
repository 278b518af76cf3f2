package com.belraren.common.event;

/**
 * 关闭视频引导，进入广场动态发送页
 */
public class ShowDynamicGuide {
}
