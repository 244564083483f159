/*
 * Keypad calculator over a text expression kept in a StringBuilder. Each key edits the expression,
 * and refresh then shows it in the input field with its value beneath, or nothing when evaluate
 * returns null. The keys keep the expression well formed: an operator cannot lead and replaces a
 * trailing operator, and a dot goes in only once per number. evaluate is one left-to-right pass,
 * and it also vets the initial value.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amount calculator. Starts from the "calculate_init_value" extra; × and ÷ bind tighter than + and
 * -. "=" replaces the expression by its value, confirm returns the value as
 * "calculate_result_value" with result code 111.
 */
public final class CalculateActivity extends MyActivity {

    private static final String OPERATORS = "+-×÷";
    /**
     * Ordered zero to nine, so a key's index in this array is the digit it appends.
     */
    private static final int[] DIGITS = {R.id.tv_calculate_zero, R.id.tv_calculate_one, R.id.tv_calculate_two,
            R.id.tv_calculate_three, R.id.tv_calculate_four, R.id.tv_calculate_five, R.id.tv_calculate_six,
            R.id.tv_calculate_seven, R.id.tv_calculate_eight, R.id.tv_calculate_nine};

    @BindView(R.id.et_calculate_input)
    EditText mEtInput;
    @BindView(R.id.tv_calculate_count)
    TextView mTvCount;

    private final StringBuilder expression = new StringBuilder();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calculate;
    }

    @Override
    protected void initView() {
        // Keeps the system keyboard hidden so the on-screen keys are the only input.
        mEtInput.setShowSoftInputOnFocus(false);
    }

    @Override
    protected void initData() {
        String value = getIntent().getStringExtra("calculate_init_value");
        // An initial value that does not evaluate, such as "3+", is dropped and the calculator
        // starts empty.
        if (!TextUtils.isEmpty(value) && evaluate(value) != null) {
            expression.append(value);
        }
        refresh();
    }

    @OnClick({R.id.tv_calculate_plus, R.id.tv_calculate_minus, R.id.tv_calculate_multiply, R.id.tv_calculate_divide,
            R.id.tv_calculate_one, R.id.tv_calculate_two, R.id.tv_calculate_three, R.id.tv_calculate_del,
            R.id.tv_calculate_four, R.id.tv_calculate_five, R.id.tv_calculate_six, R.id.tv_calculate_clear,
            R.id.tv_calculate_seven, R.id.tv_calculate_eight, R.id.tv_calculate_nine, R.id.tv_calculate_equal,
            R.id.tv_calculate_zero, R.id.tv_calculate_dot, R.id.tv_calculate_confirm})
    public void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_calculate_del) {
            if (expression.length() > 0) {
                expression.deleteCharAt(expression.length() - 1);
            }
        } else if (id == R.id.tv_calculate_clear) {
            expression.setLength(0);
        } else if (id == R.id.tv_calculate_equal || id == R.id.tv_calculate_confirm) {
            // An empty expression counts as zero here because evaluate("") fails on the empty
            // number and returns null. Example: "2+3×4" becomes "14", which is also the text
            // returned on confirm.
            BigDecimal value = expression.length() == 0 ? BigDecimal.ZERO : evaluate(expression.toString());
            if (value == null) {
                toast("算式有误");
                return;
            }
            expression.setLength(0);
            expression.append(value.toPlainString());
            if (id == R.id.tv_calculate_confirm) {
                setResult(111, new Intent().putExtra("calculate_result_value", value.toPlainString()));
                finish();
                return;
            }
        } else if (id == R.id.tv_calculate_plus) {
            appendOperator('+');
        } else if (id == R.id.tv_calculate_minus) {
            appendOperator('-');
        } else if (id == R.id.tv_calculate_multiply) {
            appendOperator('×');
        } else if (id == R.id.tv_calculate_divide) {
            appendOperator('÷');
        } else if (id == R.id.tv_calculate_dot) {
            String number = lastNumber();
            if (!number.contains(".")) {
                // A dot on an empty number becomes "0.", e.g. "5+" then a dot gives "5+0.".
                expression.append(number.isEmpty() ? "0." : ".");
            }
        } else {
            for (int digit = 0; digit < DIGITS.length; digit++) {
                if (id == DIGITS[digit]) {
                    expression.append(digit);
                }
            }
        }
        refresh();
    }

    private void appendOperator(char operator) {
        if (expression.length() == 0) {
            return;
        }
        // A trailing operator is replaced, so "5+" then × gives "5×" rather than "5+×".
        if (OPERATORS.indexOf(expression.charAt(expression.length() - 1)) >= 0) {
            expression.setCharAt(expression.length() - 1, operator);
        } else {
            expression.append(operator);
        }
    }

    private String lastNumber() {
        int i = expression.length();
        // Walks back to the last operator; for "12+3.4" it returns "3.4", and for "-3" the leading
        // minus counts as an operator, leaving "3".
        while (i > 0 && OPERATORS.indexOf(expression.charAt(i - 1)) < 0) {
            i--;
        }
        return expression.substring(i);
    }

    private void refresh() {
        mEtInput.setText(expression);
        mEtInput.setSelection(expression.length());
        BigDecimal value = evaluate(expression.toString());
        mTvCount.setText(value == null ? "" : value.toPlainString());
    }

    /** The value of the expression to two places, or null when it is incomplete or divides by zero. */
    private static BigDecimal evaluate(String text) {
        BigDecimal sum = BigDecimal.ZERO;
        BigDecimal term = null;
        char sign = '+';
        char operator = '+';
        int start = 0;
        try {
            for (int i = 0; i <= text.length(); i++) {
                // Past the end, a virtual '+' closes the final number and adds the last term.
                char c = i < text.length() ? text.charAt(i) : '+';
                // Digits and dots are skipped, and so is a minus at position zero so that a
                // negative first number parses, e.g. "-3+1" gives 2.
                if (i < text.length() && (OPERATORS.indexOf(c) < 0 || (i == 0 && c == '-'))) {
                    continue;
                }
                // A trailing operator or a doubled dot leaves an empty or malformed slice, and the
                // NumberFormatException makes the result null.
                BigDecimal number = new BigDecimal(text.substring(start, i));
                if (operator == '×') {
                    term = term.multiply(number);
                } else if (operator == '÷') {
                    // Quotients keep ten decimals before the final rounding; dividing by zero
                    // raises ArithmeticException and yields null.
                    term = term.divide(number, 10, RoundingMode.HALF_UP);
                } else {
                    term = number;
                    sign = operator;
                }
                // Terms join the sum only at + or -, so × and ÷ bind first. Trace "2+3×4": at '+'
                // the term 2 is added; at '×' the term becomes 3; at the end 3×4=12 is added,
                // giving 14.
                if (c == '+' || c == '-') {
                    sum = sign == '-' ? sum.subtract(term) : sum.add(term);
                }
                operator = c;
                start = i + 1;
            }
        } catch (NumberFormatException | ArithmeticException e) {
            return null;
        }
        // Rounds half up to two places, then drops trailing zeros; 10.00 becomes 1E+1, which is
        // why callers use toPlainString.
        return sum.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
    }
}
