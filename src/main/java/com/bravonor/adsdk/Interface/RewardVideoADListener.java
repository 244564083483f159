package com.bravonor.adsdk.Interface;

/**
 * Reward video callbacks for the host app.
 */
public interface RewardVideoADListener {
    void videoLoadSuccess();

    void videoCached();

    void videoAdFailed(String msg);

    void videoADShow();

    void videoADClick();

    void videoPlayComplete();

    void videoRewardVerify();

    void videoAdClose();
}
