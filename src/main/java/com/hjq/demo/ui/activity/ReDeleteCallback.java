/*
 * Once the ad shown by BatchDeleteObserver completes, resends the failed batch delete with exceed
 * set to true, reusing that observer's activity, ids and items.
 */
package com.hjq.demo.ui.activity;

import com.hjq.demo.helper.VideoAdHelper;

class ReDeleteCallback implements VideoAdHelper.CompleteCallback {
    final BatchDeleteObserver observer;

    ReDeleteCallback(BatchDeleteObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onComplete() {
        this.observer.activity.delete(this.observer.ids, this.observer.items, true);
    }

}
