/*
 * Keeps a map from each key to the registrations made under it. Register and unregister edit the
 * map under the bus lock, and post copies one key's list under that lock, then calls each callback
 * outside it. Posts made from another thread are first re-posted to the main looper, so callbacks
 * always run there. A registration can bind itself to a lifecycle owner so that it is removed on
 * destroy.
 */
package com.yj.zbsdk.core.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Events between the SDK's screens by key: post(key, value) hands the value to every callback
 * registered under that key, on the main thread.
 */
public final class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    /**
     * Guarded by this bus; a key may map to an empty list after its registrations are removed.
     */
    private final Map<String, List<Registration<?>>> registrations = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private EventBus() {
    }

    public static EventBus get() {
        return INSTANCE;
    }

    /** Registers callback under key; tag names the subscriber. */
    public synchronized <T> Registration<T> register(String key, T tag, Callback<T> callback) {
        Registration<T> registration = new Registration<>(key, tag, callback);
        List<Registration<?>> list = registrations.get(key);
        if (list == null) {
            list = new ArrayList<>();
            registrations.put(key, list);
        }
        // Nothing stops the same callback being added twice; it would then run twice per post.
        list.add(registration);
        return registration;
    }

    public synchronized void unregister(Registration<?> registration) {
        List<Registration<?>> list = registrations.get(registration.key);
        if (list != null) {
            list.remove(registration);
        }
    }

    public void post(String key, Object value) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Re-enters post on the main thread, where the looper check then passes.
            mainHandler.post(() -> post(key, value));
            return;
        }
        List<Registration<?>> list;
        synchronized (this) {
            List<Registration<?>> found = registrations.get(key);
            // Works on a copy, so a callback that registers or unregisters during delivery does
            // not disturb this loop.
            list = found == null ? new ArrayList<>() : new ArrayList<>(found);
        }
        for (Registration<?> registration : list) {
            registration.deliver(value);
        }
    }

    public interface Callback<T> {
        void invoke(T t);
    }

    public static final class Registration<T> {
        final String key;
        final T tag;
        final Callback<T> callback;

        Registration(String key, T tag, Callback<T> callback) {
            this.key = key;
            this.tag = tag;
            this.callback = callback;
        }

        @SuppressWarnings("unchecked")
        void deliver(Object value) {
            // The cast is not checked here; a value of the wrong type fails only when the callback
            // uses it as T.
            callback.invoke((T) value);
        }

        /** Unregisters when the owner (an activity or fragment) is destroyed. */
        public Registration<T> bind(LifecycleOwner owner) {
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    EventBus.get().unregister(this);
                }
            });
            return this;
        }
    }
}
