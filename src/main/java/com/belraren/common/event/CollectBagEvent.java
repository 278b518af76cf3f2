package com.belraren.common.event;

/**
 * 集福袋奖励事件:key区分事件类型,coins为本次获得的金币
 */
public class CollectBagEvent {

    private final int key;
    private final int coins;

    public CollectBagEvent(int key, int coins) {
        this.key = key;
        this.coins = coins;
    }

    public int getKey() {
        return key;
    }

    public int getCoins() {
        return coins;
    }
}
