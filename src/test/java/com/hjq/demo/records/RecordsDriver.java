package com.hjq.demo.records;

import com.hjq.demo.AppDriver;
import com.hjq.demo.common.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Base of the record tests: each test's app gets its own WorkManager that runs its workers (cycle records,
 * sync), as on a phone, and a test ends only once the app's sync has let go of its lock.
 */
public abstract class RecordsDriver extends AppDriver {

    /**
     * A phone names the app's process after its package; Robolectric leaves ApplicationInfo.processName empty,
     * and WorkManager then takes the app for a secondary process and never runs its workers. WorkManager's
     * instance is a static that would outlive this test's application: forget it, so this app makes its own.
     */
    @Before
    public void ownWorkManager() throws Exception {
        runWorkers();
    }

    /** Lets this test's app run its workers (see ownWorkManager); for tests of other areas that need the sync. */
    public static void runWorkers() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().processName = app.getPackageName();
        for (String name : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
            Field field = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** A sync started by this test runs on worker threads: let it finish before the next test's app starts. */
    @After
    public void letSyncFinish() {
        awaitSync();
    }

    public static void awaitSync() {
        waitFor(() -> !MyApplication.isInitialized());
        MyApplication.setInitialized(false);
    }
}
