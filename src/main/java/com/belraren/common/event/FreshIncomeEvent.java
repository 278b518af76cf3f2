package com.belraren.common.event;

/**
 * 刷新主页收入
 */
public class FreshIncomeEvent {

}
