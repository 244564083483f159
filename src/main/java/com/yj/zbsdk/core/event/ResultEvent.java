package com.yj.zbsdk.core.event;

import android.content.Intent;

/**
 * The result of a screen started for a result.
 */
public class ResultEvent {

    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public ResultEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
