package com.yj.zbsdk.core.chain;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Checks run in order before a request: create(tag), add steps, callback, build, start. The steps
 * run on the main thread after the current message; cancel(tag) drops chains not yet run.
 */
public final class ChainRequest {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Set<ChainRequest> PENDING = new HashSet<>();

    private final String tag;
    private final List<ChainStep<?>> steps = new ArrayList<>();
    @SuppressWarnings("rawtypes")
    private ChainCallback callback;

    private ChainRequest(String tag) {
        this.tag = tag;
    }

    public static ChainRequest create(String tag) {
        return new ChainRequest(tag);
    }

    public ChainRequest add(ChainStep<?> step) {
        steps.add(step);
        return this;
    }

    public ChainRequest callback(ChainCallback<?, ?> callback) {
        this.callback = callback;
        return this;
    }

    public ChainRequest build() {
        return this;
    }

    public void start() {
        PENDING.add(this);
        MAIN.post(() -> {
            if (PENDING.remove(this)) {
                run();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void run() {
        ChainContext context = new ChainContext(tag);
        Object first = null;
        boolean all = true;
        ChainStep<?> last = null;
        for (ChainStep<?> step : steps) {
            Object result = step.run(context);
            if (last == null) {
                first = result;
            }
            last = step;
            context.lastResult = result;
            all &= Boolean.TRUE.equals(result);
        }
        if (callback != null) {
            callback.onCompleted(last, first, context.lastResult, context, Boolean.TRUE.equals(context.lastResult), all);
        }
    }

    public static void cancel(String tag) {
        PENDING.removeIf(request -> request.tag.equals(tag));
    }
}
