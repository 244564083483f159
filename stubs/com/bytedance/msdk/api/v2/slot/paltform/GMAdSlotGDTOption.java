// Stand-in for the GroMore mediation SDK (com.bytedance.msdk, not served by any registry): GDT
// options of a slot (kept, not used by the placeholder).
package com.bytedance.msdk.api.v2.slot.paltform;

import android.widget.FrameLayout;

public class GMAdSlotGDTOption {
    private GMAdSlotGDTOption() {
    }

    public static class Builder {
        private FrameLayout.LayoutParams logoParams;

        public Builder setNativeAdLogoParams(FrameLayout.LayoutParams params) {
            logoParams = params;
            return this;
        }

        public GMAdSlotGDTOption build() {
            return new GMAdSlotGDTOption();
        }
    }
}
