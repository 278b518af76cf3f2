/*
 * build() calls getItem for each index from getCount()-1 down to 0 and stores results in a sparse
 * array, which get(position) reads back, returning null for unbuilt positions. getCount defaults
 * to 0, so without an override build() stores nothing.
 */
package com.belraren.common.base;

import androidx.collection.SparseArrayCompat;

/**
 * Fragment与ViewPagerIndicator适配器的基类
 */

public abstract class BasePagerIndicatorAdapter<T> {


    private SparseArrayCompat<T> fragments = new SparseArrayCompat<>();


    public BasePagerIndicatorAdapter build() {
        for (int index = getCount() - 1; index >= 0; index--) {
            fragments.put(index, getItem(index));
        }
        return this;
    }

    public abstract T getItem(int index);


    public int getCount() {
        return 0;
    }

    public T get(int position) {
        return getFragments().get(position);
    }

    public void show(int position) {

    }

    public void update(int position) {

    }

    public SparseArrayCompat<T> getFragments() {
        return fragments;
    }

    public static final int STATUS_REFRESH = 1;
    public static final int STATUS_UPDATE = 2;

}
