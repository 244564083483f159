// Stand-in for the AndroidProject template's umeng module (com.hjq.umeng, as customised by this app; not published):
// what to share and the share result callback.
package com.hjq.umeng;

import android.content.Context;

public final class UmengShare {

    private UmengShare() {}

    public static final class ShareData {

        private final Context mContext;
        private String mShareTitle;
        private String mShareContent;
        private String mShareUrl;
        private String mShareThumbUrl;
        private int mShareImageRes;

        public ShareData(Context context) {
            mContext = context;
        }

        public void setShareTitle(String title) {
            mShareTitle = title;
        }

        public void setShareContent(String content) {
            mShareContent = content;
        }

        public void setShareUrl(String url) {
            mShareUrl = url;
        }

        public String getShareUrl() {
            return mShareUrl;
        }

        public void setShareThumbUrl(String url) {
            mShareThumbUrl = url;
        }

        public void setShareImageRes(int id) {
            mShareImageRes = id;
        }
    }

    public interface ShareListener {

        /** 分享成功 */
        void onSucceed(Platform platform);

        /** 分享出错 */
        default void onError(Platform platform, Throwable t) {}

        /** 分享取消 */
        default void onCancel(Platform platform) {}
    }
}
