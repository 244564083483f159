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

public class CategoryListNormalPsPopWindow extends BasePopupWindow implements KeyboardUtils.OnSoftInputChangedListener {

    private EditText etContent;

    public CategoryListNormalPsPopWindow(Context context, Activity activity, TextView psTv) {
        super(context);

        // etContent is assigned only in onViewCreated and is used below, so onViewCreated must have run by the time this
        // call returns.
        setContentView(R.layout.layout_category_list_normal_ps);

        String ps = psTv.getText().toString();
        if (!TextUtils.isEmpty(ps)) {
            etContent.setText(ps);
        }

        // This popup is passed as the KeyboardUtils.OnSoftInputChangedListener callback, so onSoftInputChanged below is reached through
        // it.
        KeyboardUtils.registerSoftInputChangedListener(activity, this);

        // Every edit is copied into psTv at once, with no separate confirm step.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String ps = etContent.getText().toString();

                psTv.setText(ps);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        etContent = (EditText) contentView.findViewById(R.id.et_fragment_category_list_ps);
    }

    @Override
    public void onSoftInputChanged(int isVisible) {
        // Only the value 0 leads to dismiss(). Any other value is ignored.
        if (isVisible == 0) {
            dismiss();
        }
    }
}
