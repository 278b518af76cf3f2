// Stand-in for MobTech SecVerify ResultCallback (not served here).
package com.mob.secverify.core;

public interface ResultCallback<T> {

    void onResult(T data);
}
