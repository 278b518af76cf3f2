/*
 * Pairs a needed count with a coin value. Unlike its neighbours it has no Gson annotations and is
 * built in code through its constructor and setters.
 */
package com.belraren.net.http.response.entity;

public class TaskAccEntity {
    public int needNum;
    public int coinVal;

    public TaskAccEntity(int needNum, int coinVal) {
        this.needNum = needNum;
        this.coinVal = coinVal;
    }

    public int getNeedNum() {
        return needNum;
    }

    public void setNeedNum(int needNum) {
        this.needNum = needNum;
    }

    public int getCoinVal() {
        return coinVal;
    }

    public void setCoinVal(int coinVal) {
        this.coinVal = coinVal;
    }
}
