package com.yj.zbsdk.core.manager;

import com.yj.zbsdk.core.utils.sp.SPUtils;

/**
 * Settings of the SDK that the user chooses in its screens, kept in SPUtils.
 */
public enum AppInfoManager {
    INSTANCE;

    private static final String KEY_ASO_SUBMIT_HINT = "aso_submit_hint";

    /** Whether the hint shown before an ASO submission is not to be shown again. */
    public void setAsoSubmitHint(boolean noMoreHint) {
        SPUtils.getInstance().put(KEY_ASO_SUBMIT_HINT, noMoreHint);
    }

    public boolean getAsoSubmitHint() {
        return SPUtils.getInstance().getBoolean(KEY_ASO_SUBMIT_HINT, false);
    }
}
