/*
 * A text popup that edits the text of a TextView passed in by the caller. The constructor copies
 * that view's current text into the field and shows the soft keyboard. Every edit is then written
 * straight back to the view. The confirm button only hides the keyboard and dismisses, because the
 * value has already been copied by then.
 */
package com.hjq.demo.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.demo.R;

import razerdp.basepopup.BasePopupWindow;

public class BorrowNamePopWindow extends BasePopupWindow implements View.OnClickListener {

    private EditText etName;
    private TextView tvConfirm;

    public BorrowNamePopWindow(Context context, Activity activity, TextView nameTv) {
        super(context);

        // etName and tvConfirm are assigned only in onViewCreated. The lines below use both, so onViewCreated must have
        // run by the time this call returns.
        setContentView(R.layout.layout_borrow_name);

        String name = nameTv.getText().toString();
        // When the view is empty, the field keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(name)) {
            etName.setText(name);
        }

        KeyboardUtils.showSoftInput(etName);

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This reads the field rather than s. nameTv is updated on every keystroke, so it
                // already holds the final value when the popup closes.
                String name = etName.getText().toString();
                nameTv.setText(name);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        etName = (EditText) contentView.findViewById(R.id.et_name);
        tvConfirm = (TextView) contentView.findViewById(R.id.tv_confirm);
    }


    @Override
    public void onClick(View v) {
        // tvConfirm is passed only as the view whose window the keyboard belongs to.
        KeyboardUtils.hideSoftInput(tvConfirm);

        dismiss();
    }
}
