/*
 * Sends ad status events through MiscApi.reportBuriedPoint, either unbound or routed through
 * RxLifecycleUtils.bindUntilDestroy for a MyActivity. Both callbacks ignore the outcome, so
 * reporting is fire-and-forget.
 */
package com.hjq.demo.helper;

import android.app.Activity;

import com.hjq.demo.common.MyActivity;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.model.callback.ApiSingleObserver;

public class AdStatusHelper {

    public static void postAdStatus(Activity activity, String adId, Integer adType) {
        // Passes a null error code and message for a plain status report.
        requestAdStatus(activity, adId, adType, null, null);
    }

    /**
     * 上报广告状态
     */
    public static void requestAdStatus(Activity activity, String adId, Integer adType, Integer errorCode, String errorMsg){
        MiscApi.reportBuriedPoint(adId, adType, errorCode, errorMsg)
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                    }

                    @Override
                    public void onFailure(String s) {
                    }
                });
    }


    public static void postAdStatusForActivity(MyActivity activity, String adId, Integer adType) {
        requestAdStatusForActivity(activity, adId, adType, null, null);
    }

    /**
     * 上报广告状态，跟随 Activity 生命周期
     */
    public static void requestAdStatusForActivity(MyActivity activity, String adId, Integer adType, Integer errorCode, String errorMsg){
        // Unlike requestAdStatus, the Single passes through
        // RxLifecycleUtils.bindUntilDestroy(activity) before it is subscribed, tying it to this
        // Activity.
        MiscApi.reportBuriedPoint(adId, adType, errorCode, errorMsg)
                .as(RxLifecycleUtils.bindUntilDestroy(activity))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // Only this lifecycle-bound variant logs on success, and failures are
                        // dropped in both variants.
                        System.out.println("======postAdStatus");
                    }

                    @Override
                    public void onFailure(String s) {
                    }
                });
    }

}
