/*
 * Keeps one process-wide error callback in a static field, which BodyTransformer and
 * ListTransformer call with any non-success result code.
 */
package com.hjq.demo.model.callback;

public class ApiErrorHandler {

    private static ErrorCallback errorCallback;

    public static ErrorCallback getErrorCallback() {
        return errorCallback;
    }

    public static void setErrorCallback(ErrorCallback errorCallback) {
        ApiErrorHandler.errorCallback = errorCallback;
    }

    /**
     * Both transformers ignore the returned flag and fail anyway.
     */
    public interface ErrorCallback {
        /**
         * 错误回调
         *
         * @param errorCode 错误码
         * @return true：消耗该错误  false：不消耗该错误
         */
        boolean onError(int errorCode);
    }

}
