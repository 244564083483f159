/*
 * Handles the callbacks for one splash ad whose state lives on its SplashApiAd owner. A load
 * success picks the first ad item, and a show builds the ad layout and hands an asynchronous Glide
 * bitmap load to BitmapTarget. A click reports tracking URLs, then either starts a download or
 * opens AppActivity. Errors and timeouts go to owner.notifyError. Every method reads and writes
 * the owner's fields directly, so onAdLoadSucessApi must set adItem before onAdShowApi or a click
 * can use it.
 */
package com.bravonor.adsdk.splash;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bravonor.adsdk.Interface.KjApiListener;
import com.bravonor.adsdk.Utils.AdUtils;
import com.bravonor.adsdk.Utils.CridUtils;
import com.bravonor.adsdk.Utils.PrefUtils;
import com.bravonor.adsdk.Utils.TrackingUtils;
import com.bravonor.adsdk.Utils.download;
import com.bravonor.adsdk.activity.AppActivity;
import com.bravonor.adsdk.bean.AdKjApiData;
import com.bravonor.adsdk.bean.FileInfo;
import com.bravonor.adsdk.global.GlobalConstants;

class ApiListener implements KjApiListener {
    /**
     * Back reference through which all ad state, views and host listeners are reached.
     */
    final SplashApiAd owner;

    ApiListener(SplashApiAd owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAdClickApi(Object object) {
        // AdUtils is released once before the click is handled; isReleased keeps a second release
        // from happening.
        if (!AdUtils.isReleased()) {
            AdUtils.release();
        }
        // Click tracking runs only when the item has at least one click notice URL; a null or
        // empty array skips reporting.
        if (owner.adItem.getClickNoticeUrls() != null && owner.adItem.getClickNoticeUrls().length > 0) {
            // When isClickDefine is "1", each URL passes through PrefUtils.replaceMacros into a
            // new array of the same length, so order is kept; any other value reports the raw
            // URLs.
            if ("1".equals(owner.adItem.getIsClickDefine())) {
                String[] jurl = new String[owner.adItem.getClickNoticeUrls().length];
                for (int i = 0; i < owner.adItem.getClickNoticeUrls().length; ++i) {
                    jurl[i] = PrefUtils.replaceMacros(owner.adItem.getClickNoticeUrls()[i]);
                }
                TrackingUtils.report(owner.activity, jurl, 14, owner.adItem.getMethod());
            } else {
                TrackingUtils.report(owner.activity, owner.adItem.getClickNoticeUrls(), 14, owner.adItem.getMethod());
            }
        }

        // An isDownApp of "1" selects the download path; any other value, null included, opens the
        // click URL in AppActivity instead.
        if ("1".equals(owner.adItem.getIsDownApp())) {
            // On the download path an empty target package opens nothing, yet the click callbacks
            // below still fire.
            if (!TextUtils.isEmpty(owner.adItem.getTargetPack())) {

                String appName;
                // The app name falls back to the package name; for example, an item with no app
                // name and package "a.b" is downloaded as "a.b".
                if (TextUtils.isEmpty(owner.adItem.getAppName())) {
                    appName = owner.adItem.getTargetPack();
                } else {
                    appName = owner.adItem.getAppName();
                }

                FileInfo appInfo = new FileInfo(CridUtils.generate(owner.adData.getId()), owner.adItem.getClickUrl(), appName, 0, 0,
                        owner.adItem.getTargetPack(), owner.adItem.getBrandName(), owner.adItem.getIconUrl(), owner.adItem.getAppVersionName(), owner.adItem.getPermissions(), owner.adItem.getPrivacy());
                appInfo.setAdKjApiItemData(owner.adItem);
                // Tags the download with the same "i_" + seat form that the state listener
                // receives.
                appInfo.setMsg(owner.presentPosId, "i_" + owner.seat, "splash");
                download.down(owner.activity, appInfo, owner.downloadMode);
            }
        } else {
            Intent intent = new Intent(owner.activity, AppActivity.class);
            intent.putExtra("bravonor_adUrl", owner.adItem.getClickUrl());
            intent.putExtra("bravonor_adTitle", owner.adItem.getAdName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            owner.activity.startActivity(intent);
        }
        // Click then dismiss are sent to the host in that order, so a click also ends the splash
        // for the host.
        owner.splashListener.onAdClick();
        owner.splashListener.onAdDismiss();
        // Integer.parseInt throws NumberFormatException for a null or non-numeric ad id, after the
        // host callbacks above have already run.
        owner.stateListener.click("i_" + owner.seat, owner.posId, "splash", Integer.parseInt(owner.adItem.getAdId()));
    }

    @Override
    public void onAdErrorApi(String code, String msg) {
        owner.notifyError(code, msg);
    }

    @Override
    public void onAdLoadSucessApi(AdKjApiData sucInfo) {
        // Nothing is stored if the activity is destroyed or finishing; isActivityGone also
        // releases AdUtils.
        if (owner.isActivityGone()) {
            return;
        }
        owner.adData = sucInfo;
        // Only the first entry of adms is used; a null list, an empty list or a null first entry
        // goes to notifyError with a fixed message.
        if (owner.adData.getAdms() != null && owner.adData.getAdms().size() > 0 && owner.adData.getAdms().get(0) != null) {
            owner.adItem = owner.adData.getAdms().get(0);
            // In serial-parallel mode onADLoaded is not sent from here.
            if (!GlobalConstants.isSerialParallel) {
                owner.splashListener.onADLoaded();
            }
            // loaded is set in both modes, so isLoaded turns true even when onADLoaded was
            // withheld.
            owner.loaded = true;
            if (owner.kpState != null) {
                owner.kpState.onAdLoaded("success", owner.kpSlot, "");
            }
            /**
             *  不拆分非并行模式下，直接加载图片展示广告
             */
            if (!GlobalConstants.IS_LOADSHOW_SPLIT && !GlobalConstants.isSerialParallel) {
                // Show is triggered at once with null arguments; in the other modes onAdShowApi
                // has to be called later by the caller.
                owner.apiListener.onAdShowApi(null, null);
            }
        } else {
            owner.notifyError("", "暂无广告数据");
        }
    }

    @Override
    public void onAdShowApi(ViewGroup view, Object object) {
        if (owner.isActivityGone()) {
            return;
        }

        // The container is cleared and a fresh adLayout, GlobalConstants.Width wide and
        // parent-high, replaces the one built in requestAd.
        owner.container.removeAllViews();
        owner.adLayout = new RelativeLayout(owner.activity);
        RelativeLayout.LayoutParams layoutParams_rl = new RelativeLayout.LayoutParams(GlobalConstants.Width, ViewGroup.LayoutParams.MATCH_PARENT);
        owner.adLayout.setLayoutParams(layoutParams_rl);
        if (owner.adLayout.getParent() != null) {
            ((ViewGroup) owner.adLayout.getParent()).removeAllViews();
        }
        owner.container.addView(owner.adLayout);

        String url;
        // The container is already cleared before this check, so a missing picture URL leaves an
        // empty layout and reports error "0".
        if (owner.adItem != null && !TextUtils.isEmpty(owner.adItem.getPicUrl())) {
            url = owner.adItem.getPicUrl();
        } else {
            owner.notifyError("0", "图片地址为空");
            return;
        }
        // The activity is checked again before the asynchronous load is started.
        if (owner.isActivityGone()) {
            return;
        }
        // The decoded bitmap arrives in BitmapTarget, which builds the rest of the ad; a failed
        // load reaches its onLoadFailed.
        Glide.with(owner.activity).asBitmap().load(url).into(new BitmapTarget(this));
    }

    @Override
    public void onAdTimeoutApi(String msg) {
        // Timeouts are reported with code "500".
        owner.notifyError("500", msg);
    }

    /**
     * Each call sets a new ClickListener on the view, replacing any click listener it already had.
     */
    final void bindClick(View view) {
        view.setOnClickListener(new ClickListener(this));
    }
}
