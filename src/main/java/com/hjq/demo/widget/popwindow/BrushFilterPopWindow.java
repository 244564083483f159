/*
 * A dropdown list of FilterItem rows that slides down from the top. The row whose id equals
 * selectedId is drawn in the primary colour. Tapping a row passes that item to the listener and
 * dismisses the popup. The constructor wires the list to the first items, but the listener and
 * selectedId are assigned only in updateData (or setFilterData). That call has to happen before
 * the first tap can be handled.
 */
package com.hjq.demo.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.entity.FilterItem;
import com.hjq.demo.widget.MaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class BrushFilterPopWindow extends BasePopupWindow {

    /**
     * The click handler looks up rows by index in this list. updateData hands the same list to the
     * adapter, so row positions match list indices.
     */
    private ArrayList<FilterItem> items;
    private MaxHeightRecyclerView recyclerView;
    private Context context;
    private FilterItemAdapter adapter;
    private OnFilterSelectedListener listener;
    /**
     * Until updateData runs this is 0, so an item whose id is 0 is highlighted at first.
     */
    private int selectedId;

    public BrushFilterPopWindow(Context context, Activity activity, ArrayList<FilterItem> items) {
        super(context);

        // recyclerView is assigned only in onViewCreated, and the next lines use it, so onViewCreated must have run by
        // the time this call returns.
        setContentView(R.layout.layout_cashbook_change);

        this.context = context;
        this.items = items;
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new FilterItemAdapter(this.items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // listener is assigned only in updateData, so a tap before that call has no
                // listener to report to.
                listener.onSelected(BrushFilterPopWindow.this.items.get(position));

                dismiss();
            }
        });
    }

    public void updateData(int selectedId, ArrayList<FilterItem> items, OnFilterSelectedListener listener) {
        this.selectedId = selectedId;
        this.items = items;
        this.listener = listener;
        // setNewData replaces the adapter's list, and the rows are redrawn. convert then reads the
        // new selectedId to decide which row gets the highlight colour.
        adapter.setNewData(items);
    }

    /** The same as updateData, under the name the batch and recycle-bin screens use. */
    public void setFilterData(int selectedId, ArrayList<FilterItem> items, OnFilterSelectedListener listener) {
        updateData(selectedId, items, listener);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // When dismissed, the popup slides up and out. The matching show animation below slides it
        // down from the top.
        return razerdp.util.animation.AnimationHelper.asAnimation().withTranslation(razerdp.util.animation.TranslationConfig.TO_TOP).toDismiss();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return razerdp.util.animation.AnimationHelper.asAnimation().withTranslation(razerdp.util.animation.TranslationConfig.FROM_TOP).toShow();
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        recyclerView = (MaxHeightRecyclerView) contentView.findViewById(R.id.recyclerView);
    }


    /**
     * The adapter is an inner class so that convert can read the popup's selectedId and context.
     */
    class FilterItemAdapter extends BaseQuickAdapter<FilterItem, BaseViewHolder> {

        public FilterItemAdapter(@Nullable List<FilterItem> data) {
            super(R.layout.item_simple_list, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, FilterItem item) {
            helper.setText(R.id.tv_item_simple_list, item.getName());
            if (item.getId() == selectedId) {
                helper.setTextColor(R.id.tv_item_simple_list, BrushFilterPopWindow.this.context.getResources().getColor(R.color.colorPrimary));
            } else {
                helper.setTextColor(R.id.tv_item_simple_list, BrushFilterPopWindow.this.context.getResources().getColor(R.color.textColorGrayLittle));
            }
        }
    }

    public interface OnFilterSelectedListener {
        void onSelected(FilterItem item);
    }
}
