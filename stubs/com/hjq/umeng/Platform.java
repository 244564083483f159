// Stand-in for the AndroidProject template's umeng module (com.hjq.umeng, as customised by this app; not published):
// the share / sign-in platforms.
package com.hjq.umeng;

public enum Platform {
    WECHAT, CIRCLE, QQ, QZONE, WEIBO
}
