// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served by any registry): video preload
// callbacks.
package com.qq.e.ads.nativ;

public interface VideoPreloadListener {
    void onVideoCached();

    void onVideoCacheFailed(int errorCode, String message);
}
