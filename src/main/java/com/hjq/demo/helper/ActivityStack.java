/*
 * Keeps a process-wide registry of Activities in a map whose keys are the class name plus the hex
 * identity hash, and remembers the key of the most recent add as the top. Callers register with
 * addActivity and unregister with removeActivity. finishAllExcept walks a snapshot of the keys,
 * then finishes and drops each unfinished Activity whose class is not excluded. The top is a
 * single key, not a stack.
 */
package com.hjq.demo.helper;

import android.app.Activity;
import android.app.Application;

import androidx.collection.ArrayMap;

/**
 * desc   : Activity 栈管理类
 */
public final class ActivityStack {
    /**
     * getInstance uses double-checked locking, which relies on volatile so no thread sees a
     * half-built instance.
     */
    private static volatile ActivityStack instance;
    private final ArrayMap<String, Activity> activities = new ArrayMap<>();
    private String topKey;
    
    private ActivityStack() {
        
    }
    
    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }
    
    /**
     * Example: an object of class com.a.Main with hash 255 gives "com.a.Main" + "ff", and the same
     * object always maps to the same key.
     */
    private static String getKey(Object object) {
        return object.getClass().getName() + Integer.toHexString(object.hashCode());
    }
    
    /**
     * 销毁所有的Activity
     */
    public void finishAll() {
        finishAllExcept();
    }
    
    /**
     * 销毁所有的Activity，除了某些指定的Activity,如果想结束所有的Activity的话，可以不传值
     */
    @SafeVarargs
    public final void finishAllExcept(Class<? extends Activity>... clazz) {
        // The keys are copied first because entries are removed from the map inside the loop.
        String[] activityKeys = activities.keySet().toArray(new String[0]);
        int length = activityKeys.length;
        for (int index = 0; index < length; index++) {
            String key = activityKeys[index];
            
            Activity activity = activities.get(key);
            if (activity == null || activity.isFinishing()) {
                continue;
            }
            boolean isFinish = true;
            if (clazz != null) {
                for (Class aClass : clazz) {
                    // Matches the exact class only, so a subclass of an excluded class is still
                    // finished.
                    if (activity.getClass() == aClass) {
                        isFinish = false;
                    }
                }
            }
            if (isFinish) {
                activity.finish();
                activities.remove(key);
            }
        }
    }
    
    /**
     * Needs a recorded top Activity, since it dereferences whatever getTopActivity returns.
     */
    public Application getApplication2() {
        return getTopActivity().getApplication();
    }
    
    
    /**
     * 获取当前的Activity，也就是最近加入到集合的Activity
     *
     * @return Activity
     */
    public Activity getTopActivity() {
        return activities.get(topKey);
    }
    
    /**
     * 将Activity加入到管理栈中
     */
    public void addActivity(Activity activity) {
        topKey = getKey(activity);
        activities.put(getKey(activity), activity);
    }
    
    /**
     * 将Activity移除管理栈
     */
    public void removeActivity(Activity activity) {
        activities.remove(getKey(activity));
        
        // The top is cleared only when the removed Activity was the top, and no earlier Activity
        // becomes top until the next add.
        if (getKey(activity).equals(topKey))
            topKey = null;
    }
}
