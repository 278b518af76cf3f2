package com.dravitro.adlibrary.listener;

/**
 * Video listener. ADPlugManager casts its stored listener to this type before calling these
 * methods.
 */
public interface IPlugVideoADCallBack extends IPlugADCallBack {
    /**
     * 视频广告已加载
     */
    public void onVideoLoad();

    /**
     * 视频广告奖励
     *
     * @param rewardAmount 奖励个数
     * @param rewardName   奖励名称
     */
    public void onVideoReward(boolean rewardVerify, int rewardAmount, String rewardName);


    /**
     * 视频广告被关闭
     */
    public void onVideoClose();
}
