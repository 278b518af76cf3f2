/*
 * Receives the three outcomes of a one-tap verification: completed, failed or closed.
 */
package com.belraren.common.mob.listener;

public interface SecVerifyListener {

    void verifyComplete();

    void verifyFailure();

    void verifyClose();


}
