/*
 * Implemented by pager fragments; BaseFragmentIndicatorAdapter.update calls update() on each.
 */
package com.belraren.common.base;

public interface IBaseState {

    void update();

    void reset();

}
