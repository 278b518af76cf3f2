package com.belraren.common.event;

/**
 * 跳转到话题详情
 */
public class JumpHTDetailEvent {

}
