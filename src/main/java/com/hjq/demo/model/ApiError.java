/*
 * Unchecked exception carrying an API error code and message; ErrorHandler receives it either
 * thrown directly or parsed by Gson from an HTTP error body.
 */
package com.hjq.demo.model;

public class ApiError extends RuntimeException {
    private int errcode;
    private String errmsg;

    public ApiError(int code, String msg) {
        super(msg);
        this.errcode = code;
        this.errmsg = msg;
    }

    public int getCode() {
        return errcode;
    }

    public String getMsg() {
        return errmsg;
    }


    @Override
    public String toString() {
        return "ApiError{" +
                "code='" + errcode + '\'' +
                ", msg='" + errmsg + '\'' +
                '}';
    }
}
