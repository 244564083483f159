/*
 * Holder for the project's dialog builder; it cannot be instantiated, and its Builder adds the
 * toast helpers to BaseDialog.Builder.
 */
package com.hjq.demo.common;

import android.content.Context;

import com.hjq.base.BaseDialog;
import com.hjq.demo.action.ToastCapable;

/**
 *    desc   : 项目中的对话框基类
 */
public final class AppDialog {

    private AppDialog() {}

    public static class Builder<B extends Builder<?>> extends BaseDialog.Builder<B> implements ToastCapable {

        public Builder(Context context) {
            super(context);
        }

        /**
         * 关闭对话框，子类可以在这里释放自己的资源
         */
        protected void onDismiss() {
            // Subclasses that override this to free resources must still call super so the dialog
            // is dismissed.
            dismiss();
        }
    }
}
