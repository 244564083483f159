/*
 * Reading line that plays a rewarded video ad from the reader client's RewardAdService. The init
 * block registers that service with the base class and builds one listener whose callbacks write
 * results back through the base class: shown state, reward verification, error code and message,
 * and refreshed ad state on close. When isEndAdPage holds, the reading duration timer is stopped
 * with endRecord when the ad shows and started again when it closes. startExcitingVideo needs a
 * host activity; without one nothing plays.
 */
package com.bytedance.novel.pangolin.commercialize.main

import android.view.View
import com.bytedance.novel.ad.NovelExcitingAd
import com.bytedance.novel.data.item.NovelChapterDetailInfo
import com.bytedance.novel.data.timer.ReadingDurationTimer
import com.bytedance.novel.proguard.AdLogHelper
import com.bytedance.novel.proguard.BaseAdInspireLine
import com.bytedance.novel.proguard.ClientUtils
import com.bytedance.novel.proguard.RewardAdService
import com.bytedance.novel.proguard.ThemeChangeListener
import com.bytedance.novel.proguard.ToastHelper
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.dragon.reader.lib.ReaderClient

class MainAdInspireLine(
    clientWrapper: ReaderClient,
    chapter: NovelChapterDetailInfo,
    excitingAd: NovelExcitingAd,
    index: Int
) : BaseAdInspireLine(clientWrapper, chapter, excitingAd, index),
    View.OnClickListener, ThemeChangeListener {

    /**
     * True for every index except -1; index 3 gives true, index -1 gives false.
     */
    private var isEndAdPage = index != -1

    private var excitingAdListener: TTRewardVideoAd.RewardAdInteractionListener? = null


    init {
        // Must run before the listener fires, since the callbacks rely on the base class state it
        // sets up.
        setAdService(client.getService(RewardAdService::class.java))
        excitingAdListener = object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() {
                AdLogHelper.debug(logTag, "onAdShow")
                markAdShown()
                if (isEndAdPage) {
                    ReadingDurationTimer.endRecord()
                }
            }

            override fun onAdVideoBarClick() {
                AdLogHelper.debug(logTag, "onAdVideoBarClick")
            }

            override fun onAdClose() {
                AdLogHelper.debug(logTag, "onAdClose")
                updateAdState(adType, chapterId, pageIndex)
                // chapterAdInfo must be non-null here or closing throws; its isFreeUnlocked flag,
                // read after updateAdState, picks the success or failure toast.
                if (chapterAdInfo!!.isFreeUnlocked) {
                    ToastHelper.show(
                        client.context,
                        "已开启${this@MainAdInspireLine.excitingAd.freeDuration}分钟无广告畅读"
                    )
                } else {
                    ToastHelper.show(client.context, "未看完视频，免广告失败")
                }
                // Restarts timing only for lines with isEndAdPage, pairing with the endRecord call
                // in onAdShow.
                if (isEndAdPage) {
                    ReadingDurationTimer.start()
                }
            }

            override fun onVideoComplete() {
                AdLogHelper.debug(logTag, "onVideoComplete")
            }

            override fun onVideoError() {
                AdLogHelper.debug(logTag, "onVideoError")
                setError(-2, "video error")

            }

            // Not an override: a three-argument form that only records the verification flag,
            // while the interface callback is the five-argument one below.
            fun onRewardVerify(
                rewardVerify: Boolean,
                rewardAmount: Int,
                rewardName: String?
            ) {
                AdLogHelper.debug(logTag, "onRewardVerify3 $rewardVerify")
                setRewardVerified(rewardVerify)
            }

            // Stores the verification flag, error code and message through the base class setters.
            override fun onRewardVerify(
                rewardVerify: Boolean,
                rewardAmount: Int,
                rewardName: String?,
                code: Int,
                errorMsg: String
            ) {
                AdLogHelper.debug(logTag, "onRewardVerify ${rewardVerify},error=${code},msg=${errorMsg}")
                setRewardVerified(rewardVerify)
                setErrorCode(code)
                setErrorMessage(errorMsg)
            }

            override fun onSkippedVideo() {
                AdLogHelper.debug(logTag, "onSkippedVideo")
            }
        }
    }

    override fun startExcitingVideo() {
        val host = ClientUtils.findHost(client)
        // With no host or no activity, nothing is prepared or shown; only an error is logged.
        host?.activity?.let {
            prepareVideo()
            client.getService(RewardAdService::class.java).showAd(it, excitingAdListener!!)
            // Both are called right after showAd is requested, not from the listener callbacks.
            showVideoStarted()
            showVideoFinished()
        } ?: AdLogHelper.error(logTag, "click exciting video error:activity is null")
    }
}
