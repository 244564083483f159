/*
 * Runs a keyword search screen: the user types or picks a keyword, and a five-page pager of search
 * fragments is shown and told to search through a TaoBaoKeSearchEvent posted on the default
 * EventBus. Typing schedules a delayed message 1002 on a weakly held handler, and that message
 * fetches suggestion keywords into a list. Choosing a suggestion, a history tag or a hot tag, or
 * pressing the search button or Enter, starts a search. Search history is stored by SPUtils under
 * "search_history" as a JSON string list, read by loadSearchHistory and written by
 * saveSearchHistory. The suggestEnabled flag must be cleared before any setText done in code, so
 * that change does not schedule a suggestion request.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.PagerFragmentAdapter;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.TaoBaoKeHotSearchKeywordInfo;
import com.hjq.demo.model.api.TaoBaoKeRepository;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.TaoBaoKeSuggestKeywordParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.event.TaoBaoKeSearchEvent;
import com.hjq.demo.ui.fragment.TaoBaoKeSearchFragment;
import com.hjq.demo.widget.ScaleTransitionPagerTitleView;
import com.hjq.widget.view.ClearEditText2;
import com.hjq.umeng.UmengAnalytics;
import com.wp.picture.widget.TagLayoutView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;

public final class TaoBaoKeSearchActivity extends MyActivity implements View.OnClickListener,
        Handler.Callback {

    private TitleBar titleBar;
    private ClearEditText2 inputEditText;
    private TextView searchButton;
    private RecyclerView suggestRecyclerView;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private LinearLayout noResultLayout;
    private LinearLayout historyLayout;
    private TagLayoutView historyTagLayout;
    private TagLayoutView hotTagLayout;
    private HistoryTagAdapter historyAdapter;
    private HistoryTagAdapter hotAdapter;
    private ImageView clearHistoryView;
    private SuggestAdapter suggestAdapter;
    private PagerFragmentAdapter<TaoBaoKeSearchFragment> pagerAdapter;

    /**
     * Backs the suggestion adapter, which is built on this list; requestSuggest refills this same
     * list rather than assigning a new one.
     */
    private ArrayList<String> suggestions = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Plat type from the launching intent, "0" when absent; it is read only in initData to choose
     * the starting page.
     */
    private String platType = "0";
    private WeakHandler handler = new WeakHandler(this);
    // False while the input text is set programmatically, so no suggestion request is scheduled
    private boolean suggestEnabled = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke_search;
    }

    @Override
    protected void initView() {
        UmengAnalytics.onEvent(this, "90003");
        titleBar = findViewById(R.id.title_bar);
        inputEditText = findViewById(R.id.et_input);
        searchButton = findViewById(R.id.tv_search);
        suggestRecyclerView = findViewById(R.id.rv);
        magicIndicator = findViewById(R.id.mi);
        historyLayout = findViewById(R.id.ll_history);
        historyTagLayout = findViewById(R.id.tagHistory);
        hotTagLayout = findViewById(R.id.tagHot);
        clearHistoryView = findViewById(R.id.ivClearHistory);
        viewPager = findViewById(R.id.vp);
        noResultLayout = findViewById(R.id.ll_search_no);

        searchButton.setOnClickListener(this);
        clearHistoryView.setOnClickListener(this);

        // Titles and fragments are paired by index, so tab i shows fragment i, and plat types "0",
        // "2", "3", "6" and "7" land on pages 0 to 4. initData depends on that mapping, so adding
        // a tab needs a title, a fragment and a matching initData branch.
        tabTitles.add("淘宝");
        tabTitles.add("京东");
        tabTitles.add("拼多多");
        tabTitles.add("唯品会");
        tabTitles.add("抖音");
        pagerAdapter = new PagerFragmentAdapter<>(this);
        pagerAdapter.addFragment(TaoBaoKeSearchFragment.newInstance("0"));
        pagerAdapter.addFragment(TaoBaoKeSearchFragment.newInstance("2"));
        pagerAdapter.addFragment(TaoBaoKeSearchFragment.newInstance("3"));
        pagerAdapter.addFragment(TaoBaoKeSearchFragment.newInstance("6"));
        pagerAdapter.addFragment(TaoBaoKeSearchFragment.newInstance("7"));
        viewPager.setAdapter(pagerAdapter);
        // tabTitles is filled before this call, because the navigator adapter reads it for its
        // count and its labels.
        initTabs();
        initHistoryView();
        initHotView();
        setupSuggestList();

        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Debounce suggestion requests while typing
                if (suggestEnabled) {
                    if (handler.hasMessages(1002)) {
                        handler.removeMessages(1002);
                    }
                    handler.sendEmptyMessageDelayed(1002, 300L);
                }
                suggestEnabled = true;
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });

        inputEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter on an empty field falls through to return false and is left to default
                // handling. Unlike the search button, this path does not record the keyword in
                // history.
                if (!TextUtils.isEmpty(inputEditText.getText().toString())) {
                    if ((KeyEvent.KEYCODE_ENTER == keyCode) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                        // Cancels a pending suggestion request so the suggestion list does not
                        // reappear over the results.
                        handler.removeMessages(1002);
                        suggestRecyclerView.setVisibility(View.GONE);
                        noResultLayout.setVisibility(View.GONE);
                        viewPager.setVisibility(View.VISIBLE);
                        // The event carries no keyword; the current input is exposed through
                        // getKeyword.
                        EventBus.getDefault().post(new TaoBaoKeSearchEvent());
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // A search runs only when the activity is started with a non-empty "content" extra; a
        // platType outside the five known values leaves the pager on page 0.
        String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            platType = TextUtils.isEmpty(getIntent().getStringExtra("platType")) ? "0" : getIntent().getStringExtra("platType");
            if ("0".equals(platType)) {
                viewPager.setCurrentItem(0);
            } else if ("2".equals(platType)) {
                viewPager.setCurrentItem(1);
            } else if ("3".equals(platType)) {
                viewPager.setCurrentItem(2);
            } else if ("6".equals(platType)) {
                viewPager.setCurrentItem(3);
            } else if ("7".equals(platType)) {
                viewPager.setCurrentItem(4);
            }
            // Cleared just before setText so the text watcher skips scheduling a suggestion
            // request for the preset keyword.
            suggestEnabled = false;
            inputEditText.setText(content);
            noResultLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new TaoBaoKeSearchEvent());
        }
    }

    private void setupSuggestList() {
        suggestRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        suggestAdapter = new SuggestAdapter(suggestions);
        suggestRecyclerView.setAdapter(suggestAdapter);
        suggestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The flag is cleared so that setting the picked text schedules no request. The
                // search then goes through the search button path, which records history and
                // cancels pending suggestions.
                suggestEnabled = false;
                if (inputEditText != null) {
                    inputEditText.setText(suggestions.get(position));
                    inputEditText.setSelection(suggestions.get(position).length());
                }
                if (searchButton != null) {
                    onClick(searchButton);
                }
                suggestRecyclerView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Searches with the picked history keyword directly, so the history is neither reordered nor
     * saved again.
     */
    private void onHistoryItemClick(int position) {
        suggestEnabled = false;
        inputEditText.requestFocus();
        inputEditText.setText(historyAdapter.getItem(position));
        inputEditText.setSelection(inputEditText.getText().length());
        noResultLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new TaoBaoKeSearchEvent());
    }

    /**
     * Searches with the picked hot keyword without adding it to the search history.
     */
    private void onHotItemClick(int position) {
        suggestEnabled = false;
        inputEditText.requestFocus();
        inputEditText.setText(hotAdapter.getItem(position));
        inputEditText.setSelection(inputEditText.getText().length());
        noResultLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new TaoBaoKeSearchEvent());
    }

    /**
     * The subscription is bound until the activity is destroyed. A non-empty result replaces the
     * list contents and shows it, and a null or empty result hides the list. A failure changes
     * nothing, so earlier suggestions stay as they were.
     */
    private void requestSuggest(String keyword) {
        TaoBaoKeSuggestKeywordParams params = new TaoBaoKeSuggestKeywordParams();
        params.setContent(keyword);
        TaoBaoKeRepository.getSuggestKeywords(params).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<ArrayList<String>>() {
            @Override
            public void onSuccess(ArrayList<String> suggestedKeywords) {
                if (suggestedKeywords != null && suggestedKeywords.size() != 0) {
                    if (suggestRecyclerView != null) {
                        suggestRecyclerView.setVisibility(View.VISIBLE);
                    }
                    suggestions.clear();
                    suggestions.addAll(suggestedKeywords);
                    suggestAdapter.notifyDataSetChanged();
                } else {
                    if (suggestRecyclerView != null) {
                        suggestRecyclerView.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onFailure(String message) {}
        });
    }

    /**
     * Returns an empty list when nothing is stored, or when the stored value is the empty string
     * that clearing writes; otherwise it returns the JSON array parsed by Gson.
     */
    private List<String> loadSearchHistory() {
        List<String> list = new ArrayList<>();
        String value = SPUtils.getInstance().getString("search_history");
        if (!TextUtils.isEmpty(value)) {
            list = new Gson().fromJson(value, new TypeToken<List<String>>() {
            }.getType());
        }
        return list;
    }

    private void initHistoryView() {
        List<String> list = loadSearchHistory();
        // The adapter gets a copy, so later edits to lists loaded from storage do not change the
        // tags on screen until updateHistoryView is called.
        ArrayList<String> histories = new ArrayList<>(list);
        if (histories.isEmpty()) {
            historyLayout.setVisibility(View.GONE);
        } else {
            historyLayout.setVisibility(View.VISIBLE);
        }
        historyAdapter = new HistoryTagAdapter(this);
        historyAdapter.setData(histories);
        historyTagLayout.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(position -> onHistoryItemClick(position));
    }

    private void initHotView() {
        hotAdapter = new HistoryTagAdapter(this);
        hotAdapter.setOnItemClickListener(position -> onHotItemClick(position));
        // The tag layout gets its adapter only inside onSuccess, so the hot area stays empty after
        // a failure or a null result. Each entry contributes its keywords string, in the order the
        // server returned them.
        TaoBaoKeRepository.getHotSearchKeywords().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<List<TaoBaoKeHotSearchKeywordInfo>>() {
            @Override
            public void onSuccess(List<TaoBaoKeHotSearchKeywordInfo> hotSearchKeywords) {
                if (hotSearchKeywords != null) {
                    List<String> keywords = new ArrayList<>();
                    for (TaoBaoKeHotSearchKeywordInfo entity : hotSearchKeywords) {
                        keywords.add(entity.getKeywords());
                    }
                    hotAdapter.setData(keywords);
                    hotTagLayout.setAdapter(hotAdapter);
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    private void initTabs() {
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the five titles across the bar's width; ViewPagerHelper.bind below
        // keeps the indicator in step with pager scrolling.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(ConvertUtils.dp2px(20.0F));
                indicator.setYOffset(ConvertUtils.dp2px(4.0F));
                indicator.setRoundRadius(ConvertUtils.dp2px(1.0F));
                indicator.setColors(
                        getResources().getColor(R.color.white)
                );
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(tabTitles.get(index));
                titleView.setTextSize(15);
                titleView.setNormalColor(getResources().getColor(R.color.white));
                titleView.setSelectedColor(getResources().getColor(R.color.white));
                // Tapping a title switches the pager to that index; the indicator then follows
                // through the pager binding.
                titleView.setOnClickListener(view -> selectPage(index, view));
                return titleView;
            }

            private void selectPage(int index, View view) {
                viewPager.setCurrentItem(index);
            }
        });
        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * A null list clears storage by writing an empty string. At most one entry is removed from the
     * end, so 11 entries after a new keyword is prepended are saved as 10. The list is changed in
     * place, so the caller sees the trimmed list as well.
     */
    public void saveSearchHistory(List<String> list) {
        if (list == null) {
            SPUtils.getInstance().put("search_history", "");
            return;
        }
        if (list.size() > 10) {
            list.remove(list.size() - 1);
        }
        String json = new Gson().toJson(list);
        SPUtils.getInstance().put("search_history", json);
    }

    /**
     * Replaces the tag data and hides the whole history block when the list is empty.
     */
    public void updateHistoryView(List<String> list) {
        historyAdapter.setData(list);
        historyAdapter.notifyDataSetChanged();
        if (list.isEmpty()) {
            historyLayout.setVisibility(View.GONE);
        } else {
            historyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clears storage, the tag adapter and the block together, so screen and storage stay in
        // step without reloading.
        if (v == clearHistoryView) {
            saveSearchHistory(null);
            historyAdapter.setData(new ArrayList<>());
            historyAdapter.notifyDataSetChanged();
            historyLayout.setVisibility(View.GONE);
        } else if (v == searchButton) {
            // Cancels a pending suggestion request before searching so the suggestion list stays
            // hidden.
            handler.removeMessages(1002);
            if (suggestRecyclerView != null) {
                suggestRecyclerView.setVisibility(View.GONE);
            }
            String inputText = inputEditText.getText().toString();
            if (TextUtils.isEmpty(inputText)) {
                return;
            }
            // A keyword already in history keeps its place, and only a new one is prepended. For
            // example, history [a, b] with input b stays [a, b], and with input c it becomes [c,
            // a, b].
            List<String> histories = loadSearchHistory();
            if (!histories.contains(inputText)) {
                histories.add(0, inputText);
            }
            saveSearchHistory(histories);
            // Shows the same list that saveSearchHistory may have trimmed in place, so the screen
            // matches what was stored.
            updateHistoryView(histories);
            noResultLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new TaoBaoKeSearchEvent());
        }
    }

    static class SuggestAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public SuggestAdapter(@Nullable List<String> data) {
            super(R.layout.item_taobaoke_suggest_keyword, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_content, item);
        }
    }

    /**
     * Inflates one tag view per keyword and is used for both the history tags and the hot tags.
     */
    class HistoryTagAdapter extends TagLayoutView.TagAdapter<String> {
        private final Context context;

        public HistoryTagAdapter(Context context) {
            this.context = context;
        }

        @Override
        protected View onCreateView() {
            return View.inflate(context, R.layout.item_taobaoke_search_history, null);
        }

        @Override
        protected void onBindView(ViewHolder holder, int position) {
            String item = getItem(position);
            TextView titleTv = holder.itemView.findViewById(R.id.tvTitle);
            titleTv.setText(item);
        }
    }

    /**
     * Returns the text currently in the input field, whether typed or set from a suggestion, tag
     * or intent extra.
     */
    public String getKeyword() {
        return inputEditText.getText().toString();
    }

    // Holds the activity weakly so pending messages do not leak it
    private static class WeakHandler extends Handler {
        WeakReference<TaoBaoKeSearchActivity> activityRef;

        WeakHandler(TaoBaoKeSearchActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the activity has been collected, pending messages are dropped instead of
            // reaching a dead screen.
            TaoBaoKeSearchActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Only message 1002 is handled, and it reads the input when it fires, so the request uses
        // the latest text rather than the text at scheduling time. Every case returns false.
        switch (msg.what) {
            case 1002:
                String keyword = inputEditText.getText().toString();
                requestSuggest(keyword);
                break;
        }
        return false;
    }
}
