package com.bravonor.adsdk.Utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Wraps request bodies for the ad server and unwraps its answers (Base64 of the UTF-8 text).
 */
public class CipherUtils {
    public static String encrypt(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * null when the text is not Base64.
     */
    public static String decrypt(String text) {
        try {
            return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
