/*
 * Receives the pre-verification outcome: true on success, false on failure.
 */
package com.belraren.common.mob.listener;

public interface SecPreVerifyListener {

    void onFinish(boolean isSure);


}
