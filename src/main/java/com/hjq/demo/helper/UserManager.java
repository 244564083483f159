package com.hjq.demo.helper;

import android.app.Activity;

/**
 * How the rebate (TaoBaoKe) module runs inside this app: login mode 1 makes its screens require a
 * signed-in user, and app mode 0 means it runs as part of the app (app mode 1 would be a standalone
 * host, whose title bars have no close action).
 */
public final class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    private final int loginMode = 1;
    private final int appMode = 0;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public int getLoginMode() {
        return loginMode;
    }

    public int getAppMode() {
        return appMode;
    }

    /** The app mode, as the strategy page asks for it. */
    public int getType() {
        return appMode;
    }

    /** The app mode, as the rebate home page asks for it. */
    public int getUserType() {
        return appMode;
    }

    /** The activity in front, to start follow-up screens from whichever screen is showing. */
    public Activity getCurrentActivity() {
        return ActivityStack.getInstance().getTopActivity();
    }
}
