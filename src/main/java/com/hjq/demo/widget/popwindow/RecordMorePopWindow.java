/*
 * Shows a menu popup with search and export entries, each of which opens its screen before the
 * popup is dismissed.
 */
package com.hjq.demo.widget.popwindow;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.hjq.demo.R;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.activity.BillExportActivity;
import com.hjq.demo.ui.activity.RecordDetailSearchActivity;
import com.hjq.umeng.UmengAnalytics;

import razerdp.basepopup.BasePopupWindow;

public class RecordMorePopWindow extends BasePopupWindow implements View.OnClickListener {

    private Context context;

    /**
     * Passed to the search screen as the "isAllCashbook" extra.
     */
    private boolean allCashbook;

    public RecordMorePopWindow(Context context, boolean isAllCashbook) {
        super(context);
        setContentView(R.layout.layout_record_more);
        this.context = context;
        this.allCashbook = isAllCashbook;
    }

    @Override
    public void onClick(View v) {
        // Every click ends in dismiss(), even one on a view with neither id.
        int vId = v.getId();
        if (vId == R.id.ll_export) {
            context.startActivity(new Intent(context, BillExportActivity.class));
        } else if (vId == R.id.ll_search) {
            // An analytics event is logged through UmengAnalytics before the search screen opens.
            UmengAnalytics.onEvent(context, "20001");
            Intent intent = new Intent(context, RecordDetailSearchActivity.class);
            intent.putExtra("isAllCashbook", allCashbook);
            context.startActivity(intent);
        }
        this.dismiss();
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        LinearLayout llSearch = contentView.findViewById(R.id.ll_search);
        LinearLayout llExport = contentView.findViewById(R.id.ll_export);

        // Reads the current cashbook while the content view is set up, so a current cashbook must
        // already exist when the popup is built.
        int typeId = CashbookUserCache.getInstance().getCurrentCashbook().getTypeId();

        // Export is hidden only for the brush book type while the user is not logged in; its
        // listener is still set, but a view that is gone gets no clicks.
        if (typeId == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId() && !MyApplication.isLogin()) {
            llExport.setVisibility(View.GONE);
        }

        llSearch.setOnClickListener(this);
        llExport.setOnClickListener(this);
    }
}
