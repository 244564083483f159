package com.yj.zbsdk.core.manager;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * The application the SDK runs in and the activity in front, from which SDK screens are started.
 */
public final class ActivityStackManager {

    private static Application sApplication;
    private static WeakReference<Activity> sTop = new WeakReference<>(null);

    private ActivityStackManager() {
    }

    public static synchronized Application getApplication() {
        if (sApplication != ActivityThread.currentApplication()) {
            sApplication = ActivityThread.currentApplication();
            sTop = new WeakReference<>(null);
            sApplication.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    sTop = new WeakReference<>(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    sTop = new WeakReference<>(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if (sTop.get() == activity) {
                        sTop = new WeakReference<>(null);
                    }
                }
            });
        }
        return sApplication;
    }

    public static Context getApplicationContext() {
        return getApplication().getApplicationContext();
    }

    /** Called by the SDK's own screens so the front activity is known before the first resume. */
    public static void onCreated(Activity activity) {
        getApplication();
        sTop = new WeakReference<>(activity);
    }

    public static void startActivity(Class<? extends Activity> clazz) {
        startActivity(clazz, null);
    }

    public static void startActivity(Class<? extends Activity> clazz, Bundle bundle) {
        Application app = getApplication();
        Activity top = sTop.get();
        Context context = top != null && !top.isFinishing() ? top : app;
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
