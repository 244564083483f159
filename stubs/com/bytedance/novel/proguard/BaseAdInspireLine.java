// Stand-in for the novel (reading) content SDK com.bytedance.novel (not served by any registry): an ad line
// of a chapter that offers a reward video for ad-free reading; a tap on it plays the video. The
// chapter is freed once the reward of the shown video is verified.
package com.bytedance.novel.proguard;

import android.view.View;

import com.bytedance.novel.ad.NovelExcitingAd;
import com.bytedance.novel.data.item.NovelChapterDetailInfo;
import com.dragon.reader.lib.ReaderClient;

public abstract class BaseAdInspireLine implements View.OnClickListener {
    protected final ReaderClientWrapper client;
    protected final NovelExcitingAd excitingAd;
    protected final String logTag = "NovelAdInspireLine";
    protected final String adType = "exciting_video";
    protected final String chapterId;
    protected final int pageIndex;
    protected ChapterAdInfo chapterAdInfo;
    private RewardAdService adService;
    private boolean adShown;
    private boolean rewardVerified;
    private int errorCode;
    private String errorMessage = "";
    private int state;

    public BaseAdInspireLine(ReaderClient clientWrapper, NovelChapterDetailInfo chapter, NovelExcitingAd excitingAd, int index) {
        this.client = (ReaderClientWrapper) clientWrapper;
        this.excitingAd = excitingAd;
        this.chapterId = chapter.getItemId();
        this.pageIndex = index;
    }

    public abstract void startExcitingVideo();

    @Override
    public void onClick(View v) {
        startExcitingVideo();
    }

    public void onThemeChanged(int theme) {
    }

    public void setAdService(RewardAdService service) {
        adService = service;
    }

    public RewardAdService getAdService() {
        return adService;
    }

    public void markAdShown() {
        adShown = true;
    }

    /** Records the chapter as freed when the shown video's reward was verified. */
    public void updateAdState(String adType, String chapterId, int pageIndex) {
        chapterAdInfo = new ChapterAdInfo(chapterId, pageIndex, adShown && rewardVerified);
    }

    public void setError(int code, String message) {
        errorCode = code;
        errorMessage = message;
    }

    public void setRewardVerified(boolean verified) {
        rewardVerified = verified;
    }

    public void setErrorCode(int code) {
        errorCode = code;
    }

    public void setErrorMessage(String message) {
        errorMessage = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void prepareVideo() {
        adShown = false;
        rewardVerified = false;
    }

    public void showVideoStarted() {
        state = 1;
    }

    public void showVideoFinished() {
        state = 2;
    }

    public int getState() {
        return state;
    }

    /** Whether a chapter page is freed from ads. */
    public static class ChapterAdInfo {
        private final String chapterId;
        private final int pageIndex;
        private final boolean freeUnlocked;

        public ChapterAdInfo(String chapterId, int pageIndex, boolean freeUnlocked) {
            this.chapterId = chapterId;
            this.pageIndex = pageIndex;
            this.freeUnlocked = freeUnlocked;
        }

        public boolean isFreeUnlocked() {
            return freeUnlocked;
        }
    }
}
