/*
 * Custom dislike dialog for an openadsdk express ad. The constructor flattens the DislikeInfo
 * filter words so that a two-level reason contributes only its sub-options. An inner BaseAdapter
 * shows each resulting FilterWord as a plain centered TextView in the TTDislikeListView. Tapping a
 * row closes the dialog first and then hands the tapped FilterWord to the FilterWordListener. When
 * the platform supplies a PersonalizationPrompt, a text entry is shown that notifies its listener
 * and then calls the base class's startPersonalizePromptActivity.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.hjq.demo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName DislikeDialog
 * @Description 自定义 dislike 扩展弹窗。
 */
public class DislikeDialog extends TTDislikeDialogAbstract {

    /**
     * 广告关闭原因选项点击监听。
     */
    public interface FilterWordListener {
        void onFilterWordSelected(FilterWord filterWord);
    }

    /**
     * 个性化广告入口点击监听。
     */
    public interface PersonalizationPromptListener {
        void onPersonalizationClick(PersonalizationPrompt personalizationPrompt);
    }

    /**
     * 当前 dislike 回调信息。
     */
    final DislikeInfo dislikeInfo;
    /**
     * 展开后的可展示关闭原因集合，兼容二级关闭原因。
     */
    final List<FilterWord> filterWords;
    /**
     * 个性化广告入口，只有平台返回时才显示。
     */
    final PersonalizationPrompt personalizationPrompt;
    /**
     * 关闭原因选择监听。
     */
    private FilterWordListener filterWordListener;
    /**
     * 个性化广告入口监听。
     */
    private PersonalizationPromptListener personalizationListener;

    public DislikeDialog(@NonNull Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.dislikeInfo = dislikeInfo;
        // Flattening happens once, here, before onCreate, so the adapter only reads this
        // precomputed list. A null filter word list from DislikeInfo becomes an empty list rather
        // than null.
        filterWords = flattenFilterWords(dislikeInfo.getFilterWords());
        personalizationPrompt = dislikeInfo.getPersonalizationPrompt();
    }

    /**
     * 递归展开关闭原因，带有下一级选项的只保留其子选项。
     */
    private List<FilterWord> flattenFilterWords(List<FilterWord> filterWords) {
        // Example: [A, B with options B1 and B2, C] becomes [A, B1, B2, C]. The parent B is
        // dropped and its children keep their position in the order.
        List<FilterWord> result = new ArrayList<>();
        if (filterWords != null) {
            for (FilterWord filterWord : filterWords) {
                if (filterWord.hasSecondOptions()) {
                    // The recursive call also unwraps options that have options of their own, to
                    // any depth.
                    result.addAll(flattenFilterWords(filterWord.getOptions()));
                } else {
                    result.add(filterWord);
                }
            }
        }
        return result;
    }

    public void setFilterWordListener(FilterWordListener filterWordListener) {
        this.filterWordListener = filterWordListener;
    }

    public void setPersonalizationListener(PersonalizationPromptListener personalizationListener) {
        this.personalizationListener = personalizationListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TTDislikeListView dislikeListView = findViewById(R.id.lv_dislike_custom);
        dislikeListView.setAdapter(new FilterWordAdapter());
        dislikeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // 选择任一关闭原因后关闭弹窗，并把所选项回调出去。
                dismiss();
                // The dialog is already dismissed at this point, so a tap closes it even when no
                // listener was set.
                if (filterWordListener != null) {
                    FilterWord filterWord = null;
                    try {
                        // Any failure in the lookup or the cast is swallowed, so the listener may
                        // receive null instead of a FilterWord.
                        filterWord = (FilterWord) adapterView.getAdapter().getItem(position);
                    } catch (Throwable ignored) {
                    }
                    filterWordListener.onFilterWordSelected(filterWord);
                }
            }
        });
        // The personalization entry is made visible only when the platform returned a prompt.
        if (personalizationPrompt != null) {
            TextView tvPersonalize = findViewById(R.id.tv_personalize_prompt);
            tvPersonalize.setVisibility(View.VISIBLE);
            tvPersonalize.setText(personalizationPrompt.getName());
            tvPersonalize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (personalizationListener != null) {
                        personalizationListener.onPersonalizationClick(personalizationPrompt);
                    }
                    // The listener is notified before the base class opens the personalization
                    // page.
                    startPersonalizePromptActivity();
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        // This is the same list view id that onCreate looks up, so the base class and this dialog
        // work on one list.
        return new int[]{R.id.lv_dislike_custom};
    }

    /**
     * 关闭原因适配器，只负责把 FilterWord 转成纯文字项。
     */
    class FilterWordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            FilterWord filterWord = (FilterWord) getItem(position);
            // Each call builds a new TextView with 40 px padding on every side and ignores the
            // view passed in.
            TextView textView = new TextView(getContext());
            textView.setPadding(40, 40, 40, 40);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setText(filterWord.getName());
            return textView;
        }
    }

}
