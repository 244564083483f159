/*
 * Reports a fixed count of ten rows whatever its data holds. Each row is inflated from item_copy
 * by a holder whose bind step sets nothing, so the list shows ten identical copies of that layout.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hjq.demo.R;
import com.hjq.demo.common.MyRecyclerViewAdapter;

public final class CopyAdapter extends MyRecyclerViewAdapter<String> {

    public CopyAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return 10;
    }

    @NonNull
    @Override
    public CopyAdapter.CopyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CopyViewHolder();
    }

    final class CopyViewHolder extends ItemViewHolder {

        CopyViewHolder() {
            super(R.layout.item_copy);
        }

        @Override
        public void onBindView(int position) {
        }
    }
}
