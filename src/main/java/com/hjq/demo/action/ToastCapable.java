/*
 * Mixin whose default methods pass text, string resources or any object to ToastHelper, so
 * implementing classes get toast() without writing it themselves.
 */
package com.hjq.demo.action;

import androidx.annotation.StringRes;

import lib.toast.util.ToastHelper;

/**
 *    desc   : 吐司意图
 */
public interface ToastCapable {

    default void toast(CharSequence text) {
        ToastHelper.show(text);
    }

    default void toast(@StringRes int id) {
        ToastHelper.showRes(id);
    }

    default void toast(Object object) {
        ToastHelper.showObject(object);
    }
}
