/*
 * Popup that shows the amount passed in, after BigDecimalUtils.roundString with two places, in its
 * tv_amount view.
 */
package com.hjq.demo.widget.popwindow;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.hjq.demo.R;
import com.hjq.demo.helper.BigDecimalUtils;

import razerdp.basepopup.BasePopupWindow;

public class FullMoneyPopWindow extends BasePopupWindow {

    TextView amountView;


    public FullMoneyPopWindow(Fragment context, String canInput) {
        super(context);
        setContentView(R.layout.layout_full_money);
        // Null or empty input leaves the layout's own text; amountView is already set because
        // onViewCreated runs during setContentView.
        if(!TextUtils.isEmpty(canInput)){
            amountView.setText(BigDecimalUtils.roundString(canInput,2));
        }
    }
    @Override
    public void onViewCreated(@NonNull View contentView) {
        amountView = contentView.findViewById(R.id.tv_amount);
    }
}
