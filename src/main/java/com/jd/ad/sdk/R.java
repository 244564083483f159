package com.jd.ad.sdk;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int jad_ad = 2131297456;
        public static final int jad_banner_pointId = 2131297457;
        public static final int jad_close = 2131297458;
        public static final int jad_download = 2131297459;
        public static final int jad_logo = 2131297462;
        public static final int jad_src = 2131297469;
        public static final int jad_source = 2131297465;
        public static final int jad_native_insert_ad_root = 2131297464;
        public static final int jad_native_insert_ad_img = 2131297463;
        public static final int jad_image = 2131297461;
        public static final int jad_glide_custom_view_target_tag = 2131297460;
        public static final int jad_splash_image = 2131297467;
        public static final int jad_splash_skip_btn = 2131297468;
        public static final int jad_splash_click_area_container = 2131297466;
        public static final int jad_title = 2131297470;
        public static final int jad_toolbar_back = 2131297471;
        public static final int jad_toolbar_title = 2131297472;
        public static final int jad_webView = 2131297473;
        public static final int tt_insert_ad_text = 2131299931;
    }

    public static final class layout {
        private layout() {
        }

        public static final int jad_ad1 = 2131493486;
        public static final int jad_activity_webview = 2131493485;
        public static final int jad_feed_layout_tmp0 = 2131493488;
        public static final int jad_feed_layout_tmp1 = 2131493489;
        public static final int jad_feed_layout_tmp2 = 2131493490;
        public static final int jad_feed_layout_tmp3 = 2131493491;
        public static final int jad_feed_layout_tmp4 = 2131493492;
        public static final int jad_feed_layout_tmp5 = 2131493493;
        public static final int jad_banner_layout2 = 2131493487;
        public static final int jad_interstitial_layout = 2131493494;
        public static final int jad_splash_click_area_type1 = 2131493495;
        public static final int jad_splash_click_area_type2 = 2131493496;
        public static final int jad_splash_layout = 2131493497;
    }

    public static final class string {
        private string() {
        }

        public static final int jad_sdk_name = 2131820929;
        public static final int jad_logo_txt = 2131820928;
        public static final int jad_ad_txt = 2131820926;

        public static final int jad_download_now = 2131820927;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int jad_back_close = 2131231641;
        public static final int jad_border_download_btn = 2131231642;
        public static final int jad_border_view = 2131231643;
        public static final int jad_btn1 = 2131231644;
        public static final int jad_btn_skip_background = 2131231645;
        public static final int jad_ic_ad = 2131231646;
        public static final int jad_ic_ad_text = 2131231647;
        public static final int jad_ic_close = 2131231648;
        public static final int jad_ic_download_blue = 2131231649;
        public static final int jad_ic_download_font_blue = 2131231650;
        public static final int jad_ic_express_close = 2131231651;
        public static final int jad_jzt_ic = 2131231652;
        public static final int jad_logo_default = 2131231653;
        public static final int jad_logo_no_ic = 2131231654;
        public static final int jad_logo_normal = 2131231655;
        public static final int jad_shape_point_normal = 2131231656;
        public static final int jad_shape_point_select = 2131231657;
        public static final int jad_splash_click_area_arrow = 2131231658;
        public static final int jad_white_close = 2131231659;
    }

    public static final class style {
        private style() {
        }

        public static final int JadWebTheme = 2131886333;
        public static final int jad_native_insert_dialog = 2131886867;
    }

    public static final class color {
        private color() {
        }

        public static final int jad_color_accent = 2131099941;
        public static final int jad_color_primary = 2131099942;
        public static final int jad_color_primary_dark = 2131099943;
        public static final int jad_common_white = 2131099945;
        public static final int jad_common_half_alpha = 2131099944;
        public static final int jad_white = 2131099947;
        public static final int jad_default_window_bg = 2131099946;
    }

}
