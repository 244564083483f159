/*
 * Turns numeric strings into display text, scaling values of one million or more in magnitude
 * through BigDecimalUtils. formatCountWithUnit also rounds to two decimals, while
 * formatCountNumber returns the quotient, or the original string, unrounded.
 */
package com.hjq.demo.helper;

import android.text.TextUtils;

public class NumberFormatUtil {
    /***
     * 格式化数字为万或亿
     * @param originNumberStr 需要处理的数字 字符串
     * @return 超出100万则原数字/10000保留两位小数
     */
    public static String formatCountWithUnit(String originNumberStr) {
        // Null, empty or the literal "null" count as zero, and any other non-numeric text makes
        // Float.parseFloat throw NumberFormatException.
        if (TextUtils.isEmpty(originNumberStr) || "null".equals(originNumberStr)) {
            originNumberStr = "0";
        }
        String sInfo = "";
        // The float only picks the range; division and rounding work on the original string.
        float originNumber = Float.parseFloat(originNumberStr);
        // Example: "2500000" passes the second test and is divided by 10000 before rounding, while
        // "999999" reaches the last branch and is only rounded.
        if (originNumber >= 100_000_000 || originNumber <= -100_000_000) {
            //大于1亿
            sInfo = BigDecimalUtils.roundString(BigDecimalUtils.divideStrings(originNumberStr, ""), 2) + "";
        } else if (originNumber >= 1_000_000 || originNumber <= -1_000_000) {
            //大于100万
            sInfo = BigDecimalUtils.roundString(BigDecimalUtils.divideStrings(originNumberStr, "10000"), 2) + "";
        } else {
            sInfo = originNumberStr;
            sInfo = BigDecimalUtils.roundString(sInfo,2)+"";
        }

        return sInfo;
    }

    public static String formatCountNumber(String originNumberStr) {
        if (TextUtils.isEmpty(originNumberStr) || "null".equals(originNumberStr)) {
            originNumberStr = "0";
        }
        String sInfo = "";
        float originNumber = Float.parseFloat(originNumberStr);
        if (originNumber >= 100_000_000 || originNumber <= -100_000_000) {
            //大于1亿
            sInfo = BigDecimalUtils.divideStrings(originNumberStr, "")+"";
        } else if (originNumber >= 1_000_000 || originNumber <= -1_000_000) {
            //大于100万
            sInfo = BigDecimalUtils.divideStrings(originNumberStr, "10000")+"";
        } else {
            sInfo = originNumberStr;
        }

        return sInfo;
    }
}
