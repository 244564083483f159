/*
 * Builds a JadError from a code and a message.
 */
package com.jd.ad.sdk.model.error;

public class ErrorFactory {

    public static JadError create(int code, String message) {
        return new JadError(code, message);
    }
}
