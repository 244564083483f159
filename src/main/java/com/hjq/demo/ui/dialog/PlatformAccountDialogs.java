/*
 * Builds a dialog listing PlatformAccountItem rows, each showing its account text, with a title
 * and cancel and confirm views. A row tap reports the chosen item to the PlatformAccountListener
 * through onSelect and then dismisses; the confirm view reports onConfirm and the cancel view only
 * dismisses. Rows come from setItems, which hands the list to the adapter's setNewData.
 */
package com.hjq.demo.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.base.BaseDialog2;
import com.hjq.base.action.AnimAction;
import com.hjq.base.action.ResourcesAction;
import com.hjq.demo.R;
import com.hjq.demo.entity.PlatformAccountItem;

import java.util.List;

public final class PlatformAccountDialogs {
    /**
     * 平台账号弹窗
     */
    public static final class PlatformAccountDialog extends BaseDialog2.Builder<PlatformAccountDialog>
            implements View.OnClickListener, ResourcesAction {

        private final RecyclerView recyclerView;
        private final TextView titleView;
        private final TextView cancelView;
        private final TextView confirmView;
        private final PlatformAccountAdapter adapter;

        private PlatformAccountListener listener;

        private boolean autoDismiss = true;

        public PlatformAccountDialog(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_platform_account);
            setAnimStyle(AnimAction.ANIM_DEFAULT);

            recyclerView = (RecyclerView) findViewById(R.id.rv);
            titleView = (TextView) findViewById(R.id.tv_title);
            cancelView = (TextView) findViewById(R.id.tv_cancel);
            confirmView = (TextView) findViewById(R.id.tv_confirm);

            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new PlatformAccountAdapter();
            recyclerView.setAdapter(adapter);
            // BaseQuickAdapter delivers row taps through this lambda to the private onItemClick,
            // which takes the item by position.
            adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter1, view, position));

            cancelView.setOnClickListener(this);
            confirmView.setOnClickListener(this);

        }

        private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if(listener != null) {
                // The parameter named adapter shadows the field, so the item is read through
                // this.adapter; a null listener only skips the report, the dialog still closes.
                listener.onSelect(getDialog(), this.adapter.getItem(position));
            }

            dismiss();
        }

        public PlatformAccountDialog setTitle(String title) {
            titleView.setText(title);
            return this;
        }

        public PlatformAccountDialog setListener(PlatformAccountListener listener) {
            this.listener = listener;
            return this;
        }

        public PlatformAccountDialog setItems(List items) {
            // setNewData replaces any earlier items with the given list; its elements must be
            // PlatformAccountItem objects, since convert reads them as such.
            adapter.setNewData(items);
            return this;
        }

        @Override
        public void onClick(View v) {
            // Both registered views reach dismiss(); only confirm with a listener also reports, so
            // cancel never calls the listener.
            if (v == confirmView && listener != null) {
                listener.onConfirm(getDialog());
            }

            dismiss();
        }

        static class PlatformAccountAdapter extends BaseQuickAdapter<PlatformAccountItem, BaseViewHolder> {

            public PlatformAccountAdapter() {
                super(R.layout.item_platform_account_dialog);
            }

            @Override
            protected void convert(@NonNull BaseViewHolder holder, PlatformAccountItem item) {
                // Each row shows only the item's account string in its name view.
                holder.setText(R.id.tv_name, item.getAccount());
            }
        }
    }

    public interface PlatformAccountListener<T> {
        /**
         * 确认按钮
         */
        void onConfirm(BaseDialog2 dialog);

        /**
         * 选择条目
         */
        void onSelect(BaseDialog2 dialog, PlatformAccountItem item);
    }
}
