/*
 * Callback with one method covering both success and failure of a reward video.
 */
package com.dravitro.adlibrary.listener;

public interface IBBRewardVideoCallBack {
     void onVideoSuccessOrFail();
}
