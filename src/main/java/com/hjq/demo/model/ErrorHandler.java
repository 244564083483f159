/*
 * Turns a request failure into text for the caller, in some cases also showing a toast or
 * notifying the callback registered with ApiErrorHandler. An HTTP error body is parsed into an
 * ApiError, connection and timeout failures only toast, JSON failures toast and return the same
 * text, and an ApiError is sorted by its code.
 */
package com.hjq.demo.model;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hjq.demo.R;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.model.callback.ApiErrorHandler;

import com.blankj.utilcode.util.ToastUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ErrorHandler {

    /**
     * Results come in three kinds the caller must tell apart: a message, an empty string when a
     * toast was already shown, or a code as digits, such as "410003" for ACCOUNT_FROZEN.
     */
    public static String getErrorMessage(Throwable e) {
        Gson gson = new Gson();
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            String errStr = null;
            try {
                // A missing error body or a body that yields no ApiError throws here and ends in
                // the server-busy text; unlike the ApiError branch, the callback hears every
                // parsed code.
                errStr = httpException.response().errorBody().string();
                com.elvishew.xlog.XLog.e(errStr);
                ApiError apiError = gson.fromJson(errStr, ApiError.class);
                if (ApiErrorHandler.getErrorCallback() != null) {
                    ApiErrorHandler.getErrorCallback().onError(apiError.getCode());
                }
                return apiError.getMsg();
            } catch (Exception ex) {
                return MyApplication.getAppContext().getString(R.string.server_busy_exception);
            }
        } else if (e instanceof ConnectException) {
            ToastUtils.showShort(MyApplication.getAppContext().getString(R.string.network_unstable));
            return "";
        } else if (e instanceof SocketTimeoutException) {
            ToastUtils.showShort(MyApplication.getAppContext().getString(R.string.server_busy_exception));
            return "";
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            ToastUtils.showShort(MyApplication.getAppContext().getString(R.string.json_exception));
            return MyApplication.getAppContext().getString(R.string.json_exception);
        } else if (e instanceof ApiError) {
            ApiError apiError = (ApiError) e;
            // Token codes go to the callback and return the server message with no toast here.
            if (apiError.getCode() == ErrorCode.TOKEN_INVALID
                    || apiError.getCode() == ErrorCode.TOKEN_EXPIRED
                    || apiError.getCode() == ErrorCode.TOKEN_REFRESH) {
                if (ApiErrorHandler.getErrorCallback() != null) {
                    ApiErrorHandler.getErrorCallback().onError(apiError.getCode());
                }
                return apiError.getMsg();
            } else if (apiError.getCode() == ErrorCode.ACCOUNT_FROZEN
                    || apiError.getCode() == ErrorCode.ACCOUNT_BANNED) {
                ToastUtils.showShort(apiError.getMsg());
                // The message was already toasted, so only the code is returned, e.g.
                // ACCOUNT_BANNED gives "410008".
                return String.valueOf(apiError.getCode());
            } else {
                // These codes are returned to the caller without a toast
                if (apiError.getCode() == ErrorCode.PARAM_ERROR
                        || apiError.getCode() == ErrorCode.PARAM_INVALID
                        || apiError.getCode() == ErrorCode.SIGN_ERROR
                        || apiError.getCode() == ErrorCode.REQUEST_LIMIT
                        || apiError.getCode() == ErrorCode.RESOURCE_MISSING
                        || apiError.getCode() == ErrorCode.UPLOAD_FAILED
                        || apiError.getCode() == ErrorCode.DOWNLOAD_FAILED
                        || apiError.getCode() == ErrorCode.DEVICE_UNBOUND
                        || apiError.getCode() == ErrorCode.SESSION_INVALID
                ) {
                    return String.valueOf(apiError.getCode());
                } else {
                    // Codes outside every list, such as FAILURE (1), toast the message and then
                    // also return it.
                    ToastUtils.showShort(apiError.getMsg());
                }
                return apiError.getMsg();
            }
        } else {
            // Other throwables return their own message, which can be null.
            return e.getMessage();
        }
    }

}
