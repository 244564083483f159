/*
 * Short-duration toasts through utilcode's ToastUtils for text, a string resource id, or any
 * object passed through String.valueOf, so null shows as "null".
 */
package lib.toast.util;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Short toasts for the fragment base classes.
 */
public final class ToastHelper {

    public static void show(CharSequence text) {
        ToastUtils.showShort(text);
    }

    public static void showRes(int id) {
        ToastUtils.showShort(id);
    }

    public static void showObject(Object object) {
        ToastUtils.showShort(String.valueOf(object));
    }
}
