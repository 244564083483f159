/*
 * Server error codes read from ApiError. ErrorHandler passes the three TOKEN codes to the error
 * callback, toasts the two ACCOUNT codes, and returns PARAM, SIGN, REQUEST_LIMIT, resource,
 * transfer, device and session codes as digit strings without a toast.
 */
package com.hjq.demo.model;

public class ErrorCode {
    public static final int SUCCESS = 0;
    public static final int FAILURE = 1;
    public static final int TOKEN_INVALID = 300000;
    public static final int TOKEN_EXPIRED = 300011;
    public static final int TOKEN_REFRESH = 300012;
    public static final int SESSION_INVALID = 300002;
    public static final int ACCOUNT_FROZEN = 410003;
    public static final int ACCOUNT_BANNED = 410008;
    public static final int PARAM_INVALID = 910004;
    public static final int PARAM_ERROR = 910005;
    public static final int SIGN_ERROR = 910008;

    public static final int REQUEST_LIMIT = 410024;
    public static final int RESOURCE_MISSING = 3200006;
    public static final int UPLOAD_FAILED = 3200008;
    public static final int DOWNLOAD_FAILED = 3200010;
    public static final int DEVICE_UNBOUND = 3000114;

    public static final int VERSION_CHECK = 20180522;
}
