/*
 * An edit text that rejects emoji and other disallowed characters, blocks a lone space or newline,
 * and caps input at 20 characters. The input filters act before text goes in. A text watcher keeps
 * a snapshot of the text from before each change; if the inserted part holds a disallowed
 * character, it shows a toast, restores the snapshot and moves the cursor back to where the
 * insertion began.
 */
package com.hjq.demo.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.blankj.utilcode.util.ToastUtils;

public class ContainsEmojiEditText extends AppCompatEditText {

    private String lastText;
    private int lastLength;
    /**
     * This flag is set while the watcher restores the text itself, so the setText it calls is
     * neither checked again nor saved as a new snapshot.
     */
    private boolean ignoreChange;
    private Context context;

    public ContainsEmojiEditText(Context context) {
        super(context);
        this.context = context;
        initListeners();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initListeners();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initListeners();
    }

    private static boolean isValidChar(final char c) {
        // Accepts NUL, tab, LF, CR and code units from 0x20 to 0xD7FF and from 0xE000 to 0xFFFD.
        // Surrogate halves fall outside these ranges, so any character beyond the basic plane,
        // including most emoji, counts as disallowed.
        return (c == 0x0 || (c == 0x9 || c == 0xA) || c == 0xD) || ((c >= 0x20) && (c <= 0xD7FF)) ||
                ((c >= 0xE000) && (c <= 0xFFFD)) || ((c >= 0x10000) && (c <= 0x10FFFF));
    }

    /**
     * 检测是否有emoji表情
     */
    public static boolean containsEmoji(String source) {
        // Returns true at the first disallowed code unit and false for an empty string; a null
        // source throws, because length() is called on it.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            if (!isValidChar(source.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    private void initListeners() {
        InputFilter spaceOrNewLine = (source, start, end, dest, dstart, dend) -> {
            // 遇到特殊字符回车等直接不作处理，也可以写自己的处理方式。
            if (source.equals(" ") || source.toString().contentEquals("\n")) {
                // Returning "" drops the inserted chunk, while returning null keeps it unchanged,
                // as InputFilter defines.
                return "";
            }
            return null;
        };
        // LengthFilter counts UTF-16 code units, so the cap is 20 of those.
        InputFilter lengthFilter = new InputFilter.LengthFilter(20);       //这里是：中文是一个字 英文是一个字符，总长度20个字
        setFilters(new InputFilter[]{spaceOrNewLine, lengthFilter});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The length before the edit is kept.
                lastLength = s.length();
                if (ignoreChange) {
                    return;
                }
                // The snapshot is skipped during a restore, so it holds the text from before the
                // user's latest edit.
                lastText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 只有插入文字的时候才比较
                if (!ignoreChange && count > 0) {
                    // 起始位置
                    int startHanlde = start;
                    // Only the newly inserted range from start to start+count is scanned; for
                    // example, typing one emoji at position 3 checks the two code units at 3 and
                    // 4.
                    int endHandle = start + count;
                    if (startHanlde < endHandle) {
                        String subSequence = s.subSequence(startHanlde, endHandle).toString();
                        if (containsEmoji(subSequence)) {
                            ToastUtils.showShort("不允许输入表情哦!");
                            // The flag must be raised before setText and lowered after it;
                            // otherwise the restore would re-enter this check and overwrite
                            // lastText.
                            ignoreChange = true;
                            setText(lastText);
                            ignoreChange = false;
                            // The cursor goes back to where the insertion started, which lies
                            // inside the restored text because that text is what came before the
                            // insertion.
                            setCursorPosition(startHanlde);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    private void setCursorPosition(int position) {
        Editable etext = getText();
        // Selection needs a Spannable; an Editable always is one, so this check only rejects null.
        if (etext instanceof Spannable) {
            Spannable spanText = etext;
            Selection.setSelection(spanText, position);
        }
    }
}
