/*
 * Handles the result of a batch delete request sent by BatchNormalActivity.delete. On success it
 * deletes each record locally, asks the activity to rebuild the affected days and posts a
 * RecordUpdateEvent. On one specific failure code it shows an ad, and the ad's completion callback
 * resends the same delete with the exceed flag set. Any other failure message is shown as a toast.
 */
package com.hjq.demo.ui.activity;

import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.helper.VideoAdHelper;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.RecordUpdateEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

class BatchDeleteObserver extends ApiSingleObserver<String> {
    final BatchNormalActivity activity;
    final ArrayList items;
    /**
     * This is the comma-joined id string from onDeleteClicked, still ending in a comma. delete
     * trims that comma on every call, so a retry can pass it back unchanged.
     */
    final String ids;

    BatchDeleteObserver(BatchNormalActivity activity, ArrayList items, String ids) {
        this.activity = activity;
        this.items = items;
        this.ids = ids;
    }

    private void showDeleteSuccess() {
        this.activity.toast("删除成功");
    }

    @Override
    public void onFailure(String message) {
        this.activity.showComplete();
        if (String.valueOf(3200006).equals(message)) {
            VideoAdHelper.showVipAd(this.activity, new ReDeleteCallback(this));
        } else {
            this.activity.toast(message);
        }
    }

    @Override
    public void onSuccess(String unused) {
        ArrayList<MainNormalSectionItem> deletedItems = this.items;
        for (MainNormalSectionItem item : deletedItems) {
            // The current user's id is stamped on each item before it is deleted locally.
            item.setUserId(CashbookUserCache.getInstance().getUser().getId());
            RecordDbHelper.deleteRecord(item, 2);
        }
        activity.postDelayed(BatchDeleteObserver.this::showDeleteSuccess, 500L);
        activity.reloadAfterDelete(deletedItems);
        EventBus.getDefault().post(new RecordUpdateEvent());
    }
}
