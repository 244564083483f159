/*
 * Shows a category list that slides down from the top, with a debounced search box, and reports
 * the tapped category to a listener. loadItems copies the given items into allItems and builds
 * selectableItems from those whose state is null or 1, led by an "all" entry with code "-1". Text
 * changes post a delayed message to searchHandler. That handler either fills filteredItems by
 * substring match over allItems and sets searching, or puts selectableItems back. setCategoryData
 * reloads the lists, records the codes of selected items for highlighting and stores the listener
 * that item taps call.
 */
package com.hjq.demo.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.widget.MaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class NormalCategoryFilterPopWindow extends BasePopupWindow {

    private Context context;

    private EditText searchInput;

    private CategorySelectListener listener;

    /**
     * allItems holds every item given and is what search scans; selectableItems is shown when not
     * searching and filteredItems holds search results; the adapter switches between the last two
     * through setNewData.
     */
    private ArrayList<CategoryItem> allItems = new ArrayList<>();
    private ArrayList<CategoryItem> selectableItems = new ArrayList<>();
    private ArrayList<CategoryItem> filteredItems = new ArrayList<>();

    private CategoryAdapter adapter;

    private MaxHeightRecyclerView listView;

    /**
     * Codes of the selected items joined by commas with a trailing comma, or "-1" when none is
     * selected.
     */
    private String selectedCodes;

    /**
     * True while the adapter shows filteredItems, so taps index that list instead of
     * selectableItems.
     */
    private boolean searching;

    public NormalCategoryFilterPopWindow(Context context,
                                         final Activity activity,
                                         final ArrayList<CategoryItem> items) {
        super(context);
        setContentView(R.layout.layout_normal_category_filter);
        this.context = context;

        // listView and searchInput are assigned only in onViewCreated, which must have run by here.
        loadItems(items);

        listView.setLayoutManager(new LinearLayoutManager(activity));

        // The adapter starts on the selectableItems list itself, so after loadItems refills that
        // list in place, notifyDataSetChanged is enough to show it.
        adapter = new CategoryAdapter(selectableItems);

        View emptyView = LayoutInflater.from(context).inflate(R.layout.view_empty_text, null);

        adapter.setEmptyView(emptyView);

        listView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if(searching){
                    CategoryItem categoryItem = filteredItems.get(position);
                    // Search results come only from allItems, so this matches a given item whose
                    // code is "-1"; the added "all" entry lives only in selectableItems.
                    if(categoryItem.getCode().equals("-1")){
                        clearSelection(items);
                    }
                    // listener is assigned only in setCategoryData, so that must run before any
                    // item tap.
                    listener.onCategorySelected(categoryItem);
                }else{
                    // The first entry is the "all" item
                    if(position == 0)
                        clearSelection(items);
                    listener.onCategorySelected(selectableItems.get(position));
                }

                NormalCategoryFilterPopWindow.this.dismiss();
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Debounce: filter only after input pauses for 300 ms
                if(searchHandler.hasMessages(1002)){
                    // Removing the pending message restarts the wait, so typing "abc" quickly
                    // leads to one filter run for "abc" rather than three.
                    searchHandler.removeMessages(1002);
                }

                searchHandler.sendEmptyMessageDelayed(1002, 300);
            }
        });
    }

    /**
     * Refills the lists in place rather than replacing them, since the adapter and the search hold
     * these same list objects. E.g. states null, 1 and 0 keep the first two items, and the "all"
     * entry at index 0 makes 3 entries.
     */
    private void loadItems(ArrayList<CategoryItem> items){
        allItems.clear();
        allItems.addAll(items);
        selectableItems.clear();

        for (CategoryItem item : allItems) {
            if (item.getState() != null && item.getState() != 1) {
                continue;
            }
            selectableItems.add(item);
        }

        // With no selectable item, no "all" entry is added, so the adapter shows its empty view.
        if(!selectableItems.isEmpty()){
            CategoryItem categoryItem = new CategoryItem();
            categoryItem.setName("全部");
            categoryItem.setCode("-1");
            selectableItems.add(0, categoryItem);
        }
    }

    private void clearSelection(ArrayList<CategoryItem> items){
        for(CategoryItem i : items){
            i.setSelect(false);
        }
    }

    /**
     * Created while fields are initialised and tied to the constructing thread's Looper, so
     * handleMessage runs there and can update the adapter.
     */
    private Handler searchHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1002){
                String searchContent = searchInput.getText().toString();
                // Emptiness is checked before trimming, so input of only spaces filters by "" and
                // every item in allItems matches.
                if(!TextUtils.isEmpty(searchContent)){
                    filterItems(searchContent.trim());
                    searching = true;
                }else{
                    searching = false;
                    adapter.setNewData(selectableItems);
                }
            }
        }
    };

    private void filterItems(String keyword){
        filteredItems.clear();
        for (CategoryItem item : allItems) {
            // Case-sensitive substring match on the name; an item with a null name throws a
            // NullPointerException here.
            if(item.getName().contains(keyword)){
                filteredItems.add(item);
            }
        }

        adapter.setNewData(filteredItems);
    }

    public interface CategorySelectListener{
        void onCategorySelected(CategoryItem selectCategory);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_TOP)
                .toDismiss();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_TOP)
                .toShow();
    }

    /**
     * The parameter allItems hides the field of the same name; the field is refilled from it
     * through loadItems.
     */
    public void setCategoryData(ArrayList<CategoryItem> allItems, CategorySelectListener listener){
        loadItems(allItems);

        StringBuilder builder = new StringBuilder();
        for (CategoryItem item : allItems) {
            if(item.isSelect()){
                builder.append(item.getCode());
                builder.append(",");
            }
        }

        // E.g. selected codes 3 and 7 give "3,7,"; no selection gives "-1", which highlights the
        // "all" entry.
        this.selectedCodes = TextUtils.isEmpty(builder.toString()) ? "-1" : builder.toString();

        this.listener = listener;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        searchInput = contentView.findViewById(R.id.et_filter_platform);

        listView = contentView.findViewById(R.id.recyclerView);
    }

    class CategoryAdapter extends BaseQuickAdapter<CategoryItem, BaseViewHolder> {

        public CategoryAdapter(@Nullable List<CategoryItem> data) {
            super(R.layout.item_simple_list, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, CategoryItem item) {
            holder.setText(R.id.tv_item_simple_list, item.getName());

            // Wrapping both sides in commas makes only whole codes match: ",3,7,," contains ",3,"
            // but not ",33,".
            if(("," + selectedCodes + ",").contains("," + item.getCode() + ",")){
                holder.setTextColor(R.id.tv_item_simple_list, context.getResources().getColor(R.color.colorPrimary));
            }else{
                holder.setTextColor(R.id.tv_item_simple_list, context.getResources().getColor(R.color.textColorGrayLittle));
            }
        }
    }
}
