/*
 * Builds the list in the constructor on the keywords field, which setKeywords refills in place, so
 * the adapter sees new data after notifyDataSetChanged. Keyword taps call the listener given
 * through setListener.
 */
package com.hjq.demo.widget.popwindow;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * List of suggested keywords. A tap reports the keyword to the listener and calls dismiss().
 */
public class TaoBaoKeSuggestKeywordPopWindow extends BasePopupWindow {

    RecyclerView recyclerView;

    /**
     * The adapter keeps this same list object, so it must be changed in place and never
     * reassigned.
     */
    ArrayList<String> keywords = new ArrayList<>();
    KeywordAdapter adapter;

    OnKeywordClickListener listener;

    public TaoBaoKeSuggestKeywordPopWindow(Context context) {
        super(context);
        setContentView(R.layout.layout_taobaoke_suggest_keyword);

        // recyclerView is assigned only in onViewCreated, which must have run by here.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new KeywordAdapter(keywords);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // listener is set only through setListener, which must run before any tap;
                // position indexes keywords, the adapter's own data.
                listener.onKeywordClick(keywords.get(position));
                dismiss();
            }
        });
    }

    public void setListener(OnKeywordClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the entries, so later changes to the caller's list don't show until setKeywords runs
     * again; an empty list leaves the popup list empty.
     */
    public void setKeywords(ArrayList<String> data) {
        keywords.clear();
        keywords.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        recyclerView = contentView.findViewById(R.id.rv);
    }


    /**
     * Static, so it holds no reference to the popup; each row shows the keyword string unchanged.
     */
    static class KeywordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public KeywordAdapter(@Nullable List<String> data) {
            super(R.layout.item_taobaoke_suggest_keyword, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, String item) {
            holder.setText(R.id.tv_content, item);
        }
    }

    public interface OnKeywordClickListener {
        void onKeywordClick(String keyword);
    }
}
