package com.hjq.demo.widget.popwindow;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.entity.PlatformAccountItem;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Account list with a title and cancel and confirm buttons. Every view is set up in onViewCreated, so
 * setAccounts and setTitle need it to have run.
 */
public class PlatformAccountPopWindow extends BasePopupWindow implements View.OnClickListener {

    private RecyclerView accountList;
    private AccountSelectListener listener;
    private AccountAdapter accountAdapter;

    private TextView titleView;
    private TextView cancelView;
    private TextView confirmView;

    public PlatformAccountPopWindow(Context context) {
        super(context);
        setContentView(R.layout.dialog_platform_account);
    }

    private void onAccountItemClicked(BaseQuickAdapter adapter, View view, int position) {
        if (listener != null) {
            // Only this path checks listener for null.
            listener.onAccountSelected(accountAdapter.getItem(position));
        }
        dismiss();
    }

    /**
     * Elements must be PlatformAccountItem. The raw List accepts anything, and a wrong element
     * fails only when convert binds it.
     */
    public void setAccounts(List accounts) {
        accountAdapter.setNewData(accounts);
    }

    public void setListener(AccountSelectListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title){
        titleView.setText(title);
    }

    @Override
    public void onClick(View v) {
        // Both buttons end in dismiss(), but only confirm notifies, and it needs a listener set first.
        if(v == confirmView){
            this.listener.onConfirm();
        }

        this.dismiss();
    }

    public interface AccountSelectListener<T> {
        void onAccountSelected(PlatformAccountItem item);
        void onConfirm();
    }

    @Override
    public boolean onOutSideTouch(MotionEvent event, boolean touchInBoundOfPopContent, boolean touchInBoundOfAllAnimateViews) {
        int action = event.getAction();
        // BasePopup passes here only touches outside the popup content; the flag tells whether the touch
        // fell on the background, where a down press calls dismiss() at once.
        if(action == MotionEvent.ACTION_DOWN && touchInBoundOfPopContent){
            this.dismiss();
        }
        return touchInBoundOfPopContent;
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        accountList = contentView.findViewById(R.id.rv);
        titleView = contentView.findViewById(R.id.tv_title);
        cancelView = contentView.findViewById(R.id.tv_cancel);
        confirmView = contentView.findViewById(R.id.tv_confirm);

        accountList.setLayoutManager(new LinearLayoutManager(getContext()));
        accountAdapter = new AccountAdapter();
        accountList.setAdapter(accountAdapter);
        accountAdapter.setOnItemClickListener((adapter, view, position) -> onAccountItemClicked(adapter, view, position));

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    static class AccountAdapter extends BaseQuickAdapter<PlatformAccountItem, BaseViewHolder> {

        public AccountAdapter() {
            super(R.layout.item_platform_account_dialog);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, PlatformAccountItem item) {
            holder.setText(R.id.tv_name, item.getAccount());
        }
    }
}
