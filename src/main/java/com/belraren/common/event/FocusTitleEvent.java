/*
 * Immutable event pairing an int index with an int nums count, both fixed at construction.
 */
package com.belraren.common.event;

public class FocusTitleEvent {
    private int index;
    private int nums;
    public FocusTitleEvent(int index,int nums){
        this.index =index;
        this.nums =nums;
    }
    public int getIndex(){
        return index;
    }
    public int getNums(){
        return nums;
    }

}
