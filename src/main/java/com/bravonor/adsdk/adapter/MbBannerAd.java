/*
 * Wraps an MBBannerView so that a banner is created, sized, handed to the caller and loaded as
 * soon as the object is constructed. posId carries two unit ids separated by a semicolon, and both
 * are passed to bannerView.init. SDK callbacks are forwarded to the BannerAdListener, and
 * impressions, clicks and load failures are also reported to the AdStateListener under the "mb"
 * tag. destroy releases the view.
 */
package com.bravonor.adsdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bravonor.adsdk.Interface.AdStateListener;
import com.bravonor.adsdk.Interface.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;

public class MbBannerAd {
    private Activity activity;
    private String posId;
    private BannerAdListener bannerListener;
    private MBBannerView bannerView;
    private BannerSize bannerSize;
    /**
     * Width fills the parent; applyLayout replaces the height with the banner size converted to
     * pixels.
     */
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
            , ViewGroup.LayoutParams.WRAP_CONTENT);
    private AdStateListener stateListener;
    private int adIndex;
    private String fallbackZoneId;
    private String[] unitIds;

    public MbBannerAd(Activity activity, String posId, BannerAdListener bannerListener,AdStateListener stateListener,  String fallbackZoneId,int adIndex) {
        this.activity = activity;
        this.posId = posId;
        this.bannerListener = bannerListener;
        this.stateListener = stateListener;
        this.fallbackZoneId=fallbackZoneId;
        this.adIndex = adIndex;
        loadBanner();
    }

    private void loadBanner() {
        // A posId without a semicolon gives a one-element array, so unitIds[1] throws
        // ArrayIndexOutOfBoundsException.
        unitIds = posId.split(";");
        bannerView = new MBBannerView(activity);
        bannerSize = new BannerSize(4, 0, 0);
        bannerView.init(bannerSize, unitIds[0], unitIds[1]);
        bannerView.setAllowShowCloseBtn(true);  //是否允许显示关闭按钮
        bannerView.setRefreshTime(30); //设置点位刷新时间
        // The view reaches the caller before its listener is set or load is called, so the caller
        // can place it while the ad is still loading.
        bannerListener.AdView(bannerView);
        applyLayout(bannerView);

// Set Listeners
        bannerView.setBannerAdListener(new com.mbridge.msdk.out.BannerAdListener(){
            @Override
            public void onLoadFailed(MBridgeIds ids, String msg) {
                // The caller hears of a failure only when the fallback zone id is exactly ""; the
                // state listener always gets it, with the fallback id and the banner's request id.
                if ("".equals(fallbackZoneId))
                    bannerListener.onFailed(msg);
                stateListener.error("mb", msg, fallbackZoneId, posId,bannerView.getRequestId(),adIndex);
            }

            @Override
            public void onLoadSuccessed(MBridgeIds ids) {
                bannerListener.onAdReady();
            }

            @Override
            public void onLogImpression(MBridgeIds ids) {
                bannerListener.onAdShow();
                stateListener.show("mb", posId,"banner",0);
            }

            @Override
            public void onClick(MBridgeIds ids) {
                bannerListener.onAdClick();
                stateListener.click("mb", posId,"banner",0);
            }

            @Override
            public void onLeaveApp(MBridgeIds ids) {
            }

            @Override
            public void showFullScreen(MBridgeIds ids) {
            }

            @Override
            public void closeFullScreen(MBridgeIds ids) {
            }

            @Override
            public void onCloseBanner(MBridgeIds ids) {
                bannerListener.onAdClose();
            }
        });

// Load the ad
        bannerView.load();
    }

    public void applyLayout(MBBannerView view){
// Set the height from the banner size
        layoutParams.height = dpToPx(activity, bannerSize.getHeight());
// Add the layout params to the view
        bannerView.setLayoutParams(layoutParams);
    }

    public int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 33 dp at density 1.5 gives
        // 49.5 + 0.5 = 50 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public void destroy() {
        if (bannerView != null) {
            bannerView.release();
            // Nulling the field makes a second destroy call do nothing.
            bannerView = null;
        }
    }
}
