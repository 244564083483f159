package com.jd.ad.sdk.model.error;

/**
 * A load or render failure: code and message. Errors built from a message alone carry code 0.
 */
public class JadError {
    private final int code;
    private final String message;

    public JadError(String message) {
        this(0, message);
    }

    public JadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
