package com.hjq.demo.widget;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * 限制输入的金额必须为数字和小数点，小数点后的位数可设置
 * 示例用法
 * 
 *         EditText etInput = findViewById(R.id.numInput);
 *         etInput.setKeyListener(new MoneyValueFilter().setDecimalDigits(2));
 * 
 */
public class MoneyValueFilter extends DigitsKeyListener {
    private final static String TAG = MoneyValueFilter.class.getSimpleName();

    private int decimalDigits = 2;//小数点后的位数

    public MoneyValueFilter() {
        // No sign allowed, decimal point allowed.
        super(false, true);
    }

    public MoneyValueFilter setDecimalDigits(int value) {
        decimalDigits = value;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
            Spanned dest, int dstart, int dend) {

        CharSequence dacsResult = super.filter(source, start, end, dest, dstart, dend);
        // The length cap is checked on the text before this edit: at most 10 existing characters
        // once a dot is present or being typed, otherwise at most 7.
        if (dest.toString().contains(".") || source.toString().equals(".")) {
            //最长11位
            if (dest.toString().length() >= 11) {
                return "";
            }
        } else {
            //最长8位
            if (dest.toString().length() >= 8) {
                return "";
            }
        }



        if (dacsResult != null) {
            source = dacsResult;
            start = 0;
            end = dacsResult.length();
        }
        // Return replacement string if incoming string is valid.
        int newLen = end - start;
        // An empty replacement is a deletion and always passes.
        if (newLen == 0) {

            return source;
        }
        if (source.toString().equals(".") && dstart == 0) {
            return "0.";
        }

        // While the text is exactly "0", only a dot may be added, so values like "05" cannot form.
        if (!source.toString().equals(".") && dest.toString().equals("0")) {
            return "";
        }

        int dlen = dest.length();

        // Find the position of the decimal .
        for (int i = 0; i < dstart; i++) {
            if (dest.charAt(i) == '.') {
                // being here means, that a number has
                // been inserted after the dot
                // check if the amount of digits is right
                CharSequence stripDacs = source.subSequence(start, end);
                if ((dlen - (i + 1) + stripDacs.length()) <= decimalDigits ) {

                    return new SpannableStringBuilder(source, start, end);
                } else {
                    return "";
                }

            }
        }

        // Inserting a dot: the characters after dend move behind it. "1234" with "." after the 1
        // leaves 3 decimals and is refused.
        for (int i = start; i < end; i++) {
            if (source.charAt(i) == '.') {

                if ((dlen - dend) + (end - (i + 1)) <= decimalDigits) {
                    return new SpannableStringBuilder(source, start, end);
                } else {
                    return "";
                }

            }
        }

        // If it didn't contain a dot, accept the input
        return new SpannableStringBuilder(source, start, end);
    }

}
