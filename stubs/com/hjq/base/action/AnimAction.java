// Stand-in for the AndroidProject template's base module (com.hjq.base, as customised by this app; not published):
// window animation styles (framework styles, the module's own ones are not available).
package com.hjq.base.action;

public interface AnimAction {

    /** 默认动画 */
    int ANIM_DEFAULT = -1;
    /** 缩放动画 */
    int ANIM_SCALE = android.R.style.Animation_Dialog;
    /** 底部弹出动画 */
    int ANIM_BOTTOM = android.R.style.Animation_InputMethod;
}
