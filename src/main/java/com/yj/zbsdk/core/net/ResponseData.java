package com.yj.zbsdk.core.net;

/**
 * A successful HTTP answer of the SDK server: the body, the HTTP status code and message.
 */
public class ResponseData<S, F> {

    private final S body;
    private final F message;
    private final int code;

    public ResponseData(S body, F message, int code) {
        this.body = body;
        this.message = message;
        this.code = code;
    }

    public S body() {
        return body;
    }

    public F message() {
        return message;
    }

    public int code() {
        return code;
    }
}
