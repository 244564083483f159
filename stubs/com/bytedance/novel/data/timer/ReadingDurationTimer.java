// Stand-in for the novel (reading) content SDK com.bytedance.novel (not served by any registry): the
// clock of reading time, paused while an ad plays.
package com.bytedance.novel.data.timer;

import android.os.SystemClock;

public final class ReadingDurationTimer {
    private static long startedAt = -1;
    private static long recorded;

    private ReadingDurationTimer() {
    }

    public static synchronized void start() {
        if (startedAt < 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public static synchronized void endRecord() {
        if (startedAt >= 0) {
            recorded += SystemClock.elapsedRealtime() - startedAt;
            startedAt = -1;
        }
    }

    public static synchronized long getRecorded() {
        return recorded;
    }
}
