// Stand-in for the novel (reading) content SDK com.bytedance.novel (not served by any registry): a reward
// video that frees reading from ads for freeDuration minutes.
package com.bytedance.novel.ad;

public class NovelExcitingAd {
    private final int freeDuration;

    public NovelExcitingAd(int freeDuration) {
        this.freeDuration = freeDuration;
    }

    public int getFreeDuration() {
        return freeDuration;
    }
}
