/*
 * Each method turns its string operands into BigDecimal through of, computes the result, and
 * returns it with toPlainString so no exponent notation appears.
 */
package com.hjq.demo.helper;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额计算工具：金额以字符串保存，用 BigDecimal 精确计算。null 或空串按 0 计算。
 */
public class BigDecimalUtils {

    /** 除法保留的小数位数 */
    private static final int DIV_SCALE = 2;

    /**
     * Trims before parsing, so " 1.5 " gives 1.5. A non-empty string that is not a number throws
     * NumberFormatException, and that includes whitespace only, which trims to "".
     */
    private static BigDecimal of(String value) {
        return TextUtils.isEmpty(value) ? BigDecimal.ZERO : new BigDecimal(value.trim());
    }

    public static String addStrings(String v1, String v2) {
        return of(v1).add(of(v2)).toPlainString();
    }

    public static String subtractStrings(String v1, String v2) {
        return of(v1).subtract(of(v2)).toPlainString();
    }

    /**
     * Goes through Float.toString so the shortest decimal text is used: 0.3f minus 0.1f gives 0.2
     * rather than binary rounding digits.
     */
    public static String subtractFloat(float v1, float v2) {
        return new BigDecimal(Float.toString(v1)).subtract(new BigDecimal(Float.toString(v2))).toPlainString();
    }

    public static String multiplyStrings(String v1, String v2) {
        return of(v1).multiply(of(v2)).toPlainString();
    }

    /**
     * 四舍五入保留两位小数
     */
    public static String divideStrings(String v1, String v2) {
        // A zero or empty divisor throws ArithmeticException, since empty counts as 0. For
        // example, 10 / 3 gives 3.33 and 2 / 3 gives 0.67.
        return of(v1).divide(of(v2), DIV_SCALE, RoundingMode.HALF_UP).toPlainString();
    }

    public static int compareStrings(String v1, String v2) {
        return of(v1).compareTo(of(v2));
    }

    /**
     * 四舍五入保留 scale 位小数
     */
    public static String roundString(String value, int scale) {
        return of(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
