/*
 * Hashes a string with MD5 and returns the digest as 32 lowercase hex characters, or "" for null
 * or empty input.
 */
package com.valrinix.deviceinfo.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {


    public static String md5(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so the hash of non-ASCII text depends
            // on it.
            byte[] result = digest.digest(input.getBytes());


            String result_str = "";
            for (byte b : result) {
                // Masking keeps the byte unsigned: -1 becomes 255 and prints "ff", not "ffffffff".
                int number = b & 0xff;
                String hex = Integer.toHexString(number);
                if (hex.length() == 1) {
                    //不足两位要补0
                    result_str += "0";
                }
                result_str += hex;
            }
            return result_str;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return "";

    }

}
