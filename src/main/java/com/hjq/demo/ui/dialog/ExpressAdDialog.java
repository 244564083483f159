/*
 * Builds a centred dialog whose FrameLayout is filled with ad views supplied by the caller: either
 * a banner sized to the screen width or a template view that is rendered before it is added. Both
 * add methods append to the same FrameLayout, so calling them more than once stacks the views on
 * top of each other.
 */
package com.hjq.demo.ui.dialog;

import android.graphics.Point;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialog2;
import com.hjq.demo.R;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.NativeExpressADView;

/**
 *    desc   : 广点通广告弹窗
 */
public final class ExpressAdDialog {

    public static final class Builder extends BaseDialog2.Builder<Builder> {

        private FrameLayout frameLayout;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_ylh_express);
            setAnimStyle(BaseDialog.AnimStyle.DEFAULT);
            setGravity(Gravity.CENTER);

            frameLayout = (FrameLayout) findViewById(R.id.frame_layout);
        }

        /**
         * 添加横幅广告
         *
         * @param bannerView        横幅广告
         */
        public Builder addBannerView(UnifiedBannerView bannerView) {
            Point outSize = new Point();
            getActivity().getWindowManager().getDefaultDisplay().getSize(outSize);
            // The width is the full display width and the height is that width divided by 6.4,
            // rounded. For a 1080-pixel-wide display this gives 1080 / 6.4 = 168.75, which rounds
            // to 169.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(outSize.x,
                    Math.round((float) outSize.x / 6.4F));
            frameLayout.addView(bannerView, layoutParams);
            return this;
        }

        /**
         * 添加模板广告
         *
         * @param expressView        模板广告
         */
        public Builder addExpressView(NativeExpressADView expressView) {
            expressView.render();
            frameLayout.addView(expressView);
            return this;
        }
    }
}
