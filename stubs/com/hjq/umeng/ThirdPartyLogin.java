// Stand-in for the AndroidProject template's umeng module (com.hjq.umeng, as customised by this app; not published):
// the third-party sign-in result and callback.
package com.hjq.umeng;

public final class ThirdPartyLogin {

    private ThirdPartyLogin() {}

    /** 第三方登录得到的用户信息 */
    public static final class ThirdPartyUser {

        private String mOpenId;
        private String mUnionId;
        private String mName;
        private String mAvatar;
        private Integer mSex;
        private String mToken;

        public String getOpenId() {
            return mOpenId;
        }

        public String getUnionId() {
            return mUnionId;
        }

        public String getName() {
            return mName;
        }

        public String getAvatar() {
            return mAvatar;
        }

        public Integer getSex() {
            return mSex;
        }

        public String getToken() {
            return mToken;
        }
    }

    public interface LoginListener {

        /** 登录成功 */
        void onSucceed(Platform platform, ThirdPartyUser data);

        /** 登录出错 */
        default void onError(Platform platform, Throwable t) {}

        /** 登录取消 */
        default void onCancel(Platform platform) {}
    }
}
