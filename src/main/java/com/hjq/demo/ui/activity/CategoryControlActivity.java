/*
 * Shows a two-column category manager. The left list holds top-level entries, and the right list
 * holds the children of the selected left entry. Data comes from the server when online and logged
 * in, and from the local database otherwise. Tapping a right item, or a category picked on the
 * search or add screens, returns it to the caller with result code 10003 and finishes. The shared
 * lists and selectedIndex are rewritten in place by initData, reloadCategories and
 * loadCategoriesAndSelect and read by every click handler. Favorite toggles, new top-level entries
 * and sort saves go to the server first, then update RecordDbHelper, post CategoryChangedEvent2
 * and reload.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.model.params.CategoryAddParams;
import com.hjq.demo.model.params.CategoryFavoriteParams;
import com.hjq.demo.model.params.CategorySortParams;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.CategoryChangedEvent2;
import com.hjq.demo.ui.adapter.CategoryRightAdapter;
import com.hjq.demo.ui.dialog.InputDialog2;
import com.hjq.demo.widget.SideBar;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 类别管理
 */
public final class CategoryControlActivity extends MyActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.et_category_control_search)
    TextView mSearch;//搜索
    @BindView(R.id.ll_category_control_search)
    LinearLayout mLlSearch;
    @BindView(R.id.rv_category_control_left)
    RecyclerView mRvLeft;
    @BindView(R.id.rv_category_control_right)
    RecyclerView mRvRight;
    @BindView(R.id.sidebar)
    SideBar mSideBar;
    @BindView(R.id.ll_category_control_right_header)
    LinearLayout mLlRightHeader;
    @BindView(R.id.tv_category_control_right_sort)
    TextView mTvSort;//排序
    @BindView(R.id.ll_category_control_right_add)
    LinearLayout mLlRightAdd;
    @BindView(R.id.tv_category_control_left_add)
    TextView mTvLeftAdd;
    @BindView(R.id.tv_category_control_right_add_ps)
    TextView mTvRightHeaderText;
    @BindView(R.id.tv_category_control_right_drag)
    TextView mTvDrag;//拖拽调整类目排序

    /**
     * Index into leftCategories of the highlighted left entry, and the level handed to
     * rightAdapter. Every reload reads list.get(selectedIndex), so it must stay below the size of
     * the loaded list. Index 0 also has special meaning in refreshViewState and onRightItemClick.
     */
    private int selectedIndex = 0;
    /**
     * True while drag reordering is on. Only the sort button flips it. While it is true, search,
     * left clicks, favorite toggles and the add-primary dialog are refused with a toast until the
     * user taps the button again.
     */
    private boolean sortMode = false;

    private CategoryRightAdapter rightAdapter;
    /**
     * Attached to mRvRight once in initView. Attaching alone does not start drags: enableDragItem
     * in sort mode turns them on and disableDragItem turns them off.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * These three extras are read once from the intent and passed unchanged to every API call and
     * to every screen this one launches.
     */
    private String categoryType;
    private Integer cashbookTypeId;
    private String cashbookTypeCode;

    /**
     * Copy of the children of the first left entry (index 0), refilled on every load.
     * onRightItemClick uses it to turn an item chosen under another parent into its position
     * within that first list.
     */
    private ArrayList<CategoryItem> rootSubCategories = new ArrayList<>();
    /**
     * Backing list of leftAdapter, shared by reference. For that reason it is cleared and refilled
     * in place, followed by notifyDataSetChanged, and never replaced.
     */
    private ArrayList<CategoryItem> leftCategories = new ArrayList<>();
    /**
     * Children of the selected left entry, shown by rightAdapter. onItemDragEnd rewrites their
     * sort values, and saveSortOrder sends this same list to the server.
     */
    private ArrayList<CategoryItem> rightCategories = new ArrayList<>();

    private BaseQuickAdapter<CategoryItem, BaseViewHolder> leftAdapter;
    /**
     * Parent passed to CategoryAddActivity for a new child. It is null until a left click or a
     * reload sets it from the selected entry.
     */
    private String selectedParentCode;
    private String selectedParentName;
    /**
     * Kept in a field so that sort mode can swap it for noOpItemClickListener and then put it
     * back.
     */
    private BaseQuickAdapter.OnItemClickListener rightItemClickListener;
    private int recordType = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category_control;
    }

    @Override
    protected void initView() {

        // 获取跳转 Intent 对象
        Intent intent = getIntent();
        categoryType = intent.getStringExtra("type");
        // getIntExtra returns -1 when the extra is absent, and that value is boxed into the
        // Integer field.
        cashbookTypeId = intent.getIntExtra("cashbookTypeId", -1);
        cashbookTypeCode = intent.getStringExtra("cashbookTypeCode");
        recordType = intent.getIntExtra("recordType", -1);
        // Only these two type codes change the title and hint. Any other code keeps the defaults
        // from the layout.
        if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(cashbookTypeCode)) {
            mTitleBar.setTitle("平台管理");
            mSearch.setHint("搜索平台");
        } else if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(cashbookTypeCode)) {
            mTitleBar.setTitle("类别管理");
            mSearch.setHint("搜索类别");
        }

        //左边列表
        mRvLeft.setLayoutManager(new LinearLayoutManager(this));
        // Row colors follow each item's select flag: white with black text when selected, window
        // background with gray text otherwise. Moving the highlight therefore means changing the
        // flags and notifying the adapter.
        leftAdapter = new BaseQuickAdapter<CategoryItem, BaseViewHolder>(R.layout.item_category_control_left, leftCategories) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, CategoryItem item) {
                if (item.isSelect()) {
                    LinearLayout bgLayout = helper.getView(R.id.ll_item_category_control_left);
                    bgLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    TextView title = helper.getView(R.id.tv_item_category_control_left);
                    title.setTextColor(getResources().getColor(R.color.textColorBlack));
                } else {
                    LinearLayout bgLayout = helper.getView(R.id.ll_item_category_control_left);
                    bgLayout.setBackgroundColor(getResources().getColor(R.color.windowBackground));
                    TextView title = helper.getView(R.id.tv_item_category_control_left);
                    title.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                }
                helper.setText(R.id.tv_item_category_control_left, item.getName());
            }
        };
        mRvLeft.setAdapter(leftAdapter);

        //右边列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvRight.setLayoutManager(linearLayoutManager);
        rightAdapter = new CategoryRightAdapter(rightCategories);
        // The callback moves rows inside the adapter's data list, which is rightCategories, so
        // drag order is reflected directly in that list.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(rightAdapter);
        itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mRvRight);
        rightAdapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                // 获取拖拽后的顺序
                for (int i = 0; i < rightCategories.size(); i++) {
                    rightCategories.get(i).setSort(i);
                }
            }
        });
        rightAdapter.setIconHidden(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(cashbookTypeCode));
        // The level is kept equal to selectedIndex. Every place that changes selectedIndex calls
        // setLevel again.
        rightAdapter.setLevel(selectedIndex);
        mRvRight.setAdapter(rightAdapter);

        leftAdapter.setOnItemClickListener((adapter, view, position) -> onLeftItemClick(adapter, view, position));

        rightItemClickListener = (adapter, view, position) -> onRightItemClick(adapter, view, position);
        rightAdapter.setOnItemClickListener(rightItemClickListener);
        rightAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (rejectIfNoNetwork()) {
                    return;
                }
                if (sortMode) {
                    toast("请完成排序");
                    return;
                }
                showLoading();
                // The item is captured before the request, so both callbacks act on the item that
                // was tapped even if the lists are reloaded meanwhile.
                CategoryItem categoryItem = rightCategories.get(position);
                switch (view.getId()) {
                    case R.id.iv_item_category_control_right:
                        CategoryFavoriteParams params = new CategoryFavoriteParams();
                        params.setCashbookTypeCode(cashbookTypeCode);
                        params.setCashbookTypeId(cashbookTypeId);
                        params.setCode(categoryItem.getCode());
                        params.setName(categoryItem.getName());
                        params.setParentCode(categoryItem.getParentCode());
                        params.setParentName(categoryItem.getParentName());
                        params.setType(categoryType);
                        // An isCommon value of 1 means the item is already a favorite, so the tap
                        // cancels it. Any other value adds it as a favorite.
                        if (categoryItem.getIsCommon() == 1) {
                            //取消收藏
                            CategoryApi.cancelFavoriteCategory(params).as(RxLifecycleUtils.bindUntilDestroy(CategoryControlActivity.this)).subscribe(new ApiSingleObserver<String>() {
                                @Override
                                public void onFailure(String msg) {
                                    showComplete();
                                    toast(msg);
                                }

                                @Override
                                public void onSuccess(String jsonStr) {
                                    // The local flag changes only after the server succeeds. The
                                    // event and the reload then bring every list in line with the
                                    // new star state.
                                    RecordDbHelper.setCategoryCommon(false, categoryItem.getCode());
                                    EventBus.getDefault().post(new CategoryChangedEvent2());
                                    reloadCategories();
                                    showComplete();
                                }
                            });
                        } else {
                            //收藏
                            CategoryApi.favoriteCategory(params).as(RxLifecycleUtils.bindUntilDestroy(CategoryControlActivity.this)).subscribe(new ApiSingleObserver<String>() {
                                @Override
                                public void onFailure(String msg) {
                                    showComplete();
                                    toast(msg);
                                }

                                @Override
                                public void onSuccess(String jsonStr) {
                                    RecordDbHelper.setCategoryCommon(true, categoryItem.getCode());
                                    EventBus.getDefault().post(new CategoryChangedEvent2());
                                    reloadCategories();
                                    showComplete();
                                }
                            });
                        }
                        break;
                }
            }
        });

        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                if (letter.equals("#")) {
                    mRvRight.scrollToPosition(0);
                    return;
                }
                for (int i = 0; i < rightCategories.size(); i++) {
                    if (letter.equalsIgnoreCase(rightCategories.get(i).getFirstLetter())) {
                        linearLayoutManager.scrollToPositionWithOffset(i, 0);
                        // Inflated with the application context and no parent, because the view is
                        // used only as the custom toast body.
                        View layout = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.layout_first_letter, null, false);
                        TextView tvLetter = layout.findViewById(R.id.tv_letter);
                        tvLetter.setText(letter);
                        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(layout);
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {
            CategoryApi.searchCategories(cashbookTypeCode, cashbookTypeId, categoryType).as(RxLifecycleUtils.bindUntilDestroy(CategoryControlActivity.this)).subscribe(new ApiSingleObserver<List<CategoryItem>>() {
                @Override
                public void onFailure(String msg) {
                    toast(msg);
                }

                @Override
                public void onSuccess(List<CategoryItem> list) {
                    if (list != null) {
                        rootSubCategories.clear();
                        // Only the first entry's children feed rootSubCategories, whichever entry
                        // is selected.
                        rootSubCategories.addAll(list.get(0).getSubCategoryList());
                        leftCategories.clear();
                        //默认进来 Tab 是 0
                        list.get(selectedIndex).setSelect(true);
                        leftCategories.addAll(list);
                        rightCategories.addAll(leftCategories.get(selectedIndex).getSubCategoryList());
                        leftAdapter.notifyDataSetChanged();
                        // Called with the same rightCategories instance, so the adapter keeps
                        // sharing the field's list.
                        rightAdapter.setNewData(rightCategories);
                        refreshViewState();
                    }
                }
            });
        } else {
            List<CategoryItem> categoryList;
            if (CashbookUserCache.getInstance().hasLogin()) {
                categoryList = RecordDbHelper.listCategoryTree(cashbookTypeCode, categoryType);
            } else {
                categoryList = RecordDbHelper.listSystemCategoryTree(cashbookTypeCode, categoryType);
            }
            // With no local tree, the views are left untouched, including the default visibility
            // of the header and sidebar.
            if (categoryList == null || categoryList.size() == 0) {
                return;
            }
            rootSubCategories.clear();
            rootSubCategories.addAll(categoryList.get(0).getSubCategoryList());
            leftCategories.clear();
            //默认进来 Tab 是 0
            categoryList.get(selectedIndex).setSelect(true);
            leftCategories.addAll(categoryList);
            rightCategories.addAll(leftCategories.get(selectedIndex).getSubCategoryList());
            leftAdapter.notifyDataSetChanged();
            rightAdapter.setNewData(rightCategories);
            refreshViewState();
        }
    }

    @SuppressWarnings("unchecked")
    @OnClick({R.id.ll_category_control_search, R.id.ll_category_control_right_add, R.id.tv_category_control_right_sort, R.id.tv_category_control_left_add})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_category_control_right_add: {
                //添加分类
                Intent intent = new Intent(this, CategoryAddActivity.class);
                intent.putExtra("type", categoryType);
                intent.putExtra("mCashbookTypeId", cashbookTypeId);
                intent.putExtra("mCashbookTypeCode", cashbookTypeCode);
                intent.putExtra("mSelectParentCode", selectedParentCode);
                intent.putExtra("mSelectParentName", selectedParentName);
                startActivityForResult(intent, (resultCode, data) -> {
                    if (data == null) {
                        return;
                    }
                    if (resultCode == 0) {
                        CategoryItem categoryItem = data.getParcelableExtra("data");
                        Intent result = new Intent();
                        result.putExtra("category", categoryItem);
                        setResult(10003, result);
                        finish();
                    }
                });
                break;
            }

            case R.id.ll_category_control_search: {
                if (sortMode) {
                    toast("请完成排序");
                    return;
                }
                Intent intent = new Intent(this, CategorySearchActivity.class);
                intent.putExtra("cashbookTypeCode", cashbookTypeCode);
                intent.putExtra("cashbookTypeId", cashbookTypeId);
                intent.putExtra("type", categoryType);

                // From API 21, the search row is shared with the search screen under the name
                // "share". Older versions use a fade pair instead, and both branches handle the
                // result the same way.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptionsCompat activity = ActivityOptionsCompat.makeSceneTransitionAnimation(this, mLlSearch, "share");
                    startActivityForResult(intent, activity.toBundle(), (resultCode, data) -> {
                        if (data == null) {
                            return;
                        }
                        // RESULT_CATEGORY_SELECTED means a category was picked in search. It is
                        // passed straight up with the same 10003 code this screen uses for every
                        // picked category.
                        if (resultCode == CategorySearchActivity.RESULT_CATEGORY_SELECTED) {
                            Intent result = new Intent();
                            result.putExtra("category", (CategoryItem) data.getParcelableExtra("category"));
                            setResult(10003, result);
                            finish();
                        } else if (resultCode == CategoryAddActivity.RESULT_NAME_CHANGED) {
                            // RESULT_NAME_CHANGED means the match lives under the second left entry
                            // (index 1). If another parent is shown, the lists are reloaded for
                            // index 1 before scrolling, because rightCategories holds the wrong
                            // parent's children. If index 1 is already shown, scrolling the
                            // current list is enough.
                            if (selectedIndex != 1) {
                                selectedIndex = 1;
                                rightAdapter.setLevel(selectedIndex);
                                loadCategoriesAndSelect(data.getStringExtra("name"));
                                refreshViewState();
                            } else {
                                scrollToCategory(data.getStringExtra("name"));
                            }
                        }
                    });
                } else {
                    startActivityForResult(intent, (resultCode, data) -> {
                        if (data == null) {
                            return;
                        }
                        // Same result handling as the scene-transition branch above.
                        if (resultCode == CategorySearchActivity.RESULT_CATEGORY_SELECTED) {
                            Intent result = new Intent();
                            result.putExtra("category", (CategoryItem) data.getParcelableExtra("category"));
                            setResult(10003, result);
                            finish();
                        } else if (resultCode == CategoryAddActivity.RESULT_NAME_CHANGED) {
                            if (selectedIndex != 1) {
                                selectedIndex = 1;
                                rightAdapter.setLevel(selectedIndex);
                                loadCategoriesAndSelect(data.getStringExtra("name"));
                                refreshViewState();
                            } else {
                                scrollToCategory(data.getStringExtra("name"));
                            }
                        }
                    });
                    // Called right after starting the search screen so that the fade pair replaces
                    // the default window animation.
                    overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
                }
                break;
            }

            case R.id.tv_category_control_right_sort: {
                // Entering sort mode makes taps on right rows do nothing and starts drags from the
                // drag handle view rather than from a long press.
                if (!sortMode) {// 排序
                    rightAdapter.setOnItemClickListener(noOpItemClickListener);
                    rightAdapter.enableDragItem(itemTouchHelper, R.id.iv_item_category_control_right_drag, false);
                    mTvSort.setText("完成");
                    mTvDrag.setVisibility(View.VISIBLE);
                    mTvDrag.setText("拖拽类别调整排序");
                } else {
                    // When offline, this returns before sortMode is flipped, so sorting stays on
                    // and the user can tap again once connected.
                    if (rejectIfNoNetwork()) {
                        return;
                    }
                    rightAdapter.setOnItemClickListener(rightItemClickListener);
                    rightAdapter.disableDragItem();
                    mTvSort.setText("排序");
                    mTvDrag.setVisibility(View.INVISIBLE);
                    saveSortOrder();
                }
                // Flipped after either branch. setDragEnabled then follows the new state.
                sortMode = !sortMode;
                rightAdapter.setDragEnabled(sortMode);
                break;
            }

            case R.id.tv_category_control_left_add: {
                // A logged-out user is sent to the login screen instead.
                if (!CashbookUserCache.getInstance().hasLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                // For the brush type, adding happens on CategoryAddActivity under the fixed parent
                // code QBPT and its display name, and the result goes through handleAddResult.
                // Other types use the name dialog.
                if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(cashbookTypeCode)) {
                    //添加平台
                    Intent intent = new Intent(this, CategoryAddActivity.class);
                    intent.putExtra("type", categoryType);
                    intent.putExtra("mCashbookTypeId", cashbookTypeId);
                    intent.putExtra("mCashbookTypeCode", cashbookTypeCode);
                    intent.putExtra("mSelectParentCode", "QBPT");
                    intent.putExtra("mSelectParentName", "全部平台");
                    startActivityForResult(intent, (resultCode, data) -> {
                        handleAddResult(resultCode, data);
                    });
                } else {
                    //添加大类
                    showAddPrimaryDialog();
                }
            }

            default:
                break;
        }
    }

    /**
     * Rejects a name already used by a top-level entry, then sends the trimmed name under the
     * fixed parent code SYS.
     */
    private void addCategory(String name) {
        // The duplicate check is exact and case-sensitive, compares the untrimmed input and looks
        // only at left entries.
        if (isNameExists(name)) {
            toast("名称已存在");
            return;
        }
        CategoryAddParams params = new CategoryAddParams();
        params.setCashbookTypeCode(cashbookTypeCode);
        params.setCashbookTypeId(cashbookTypeId);
        params.setName(name.trim());
        params.setParentCode("SYS");
        params.setParentName("系统类目");
        params.setType(categoryType);
        CategoryApi.addCategory(params).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<CategoryItem>() {
            @Override
            public void onFailure(String msg) {
                toast(msg);
            }

            @Override
            public void onSuccess(CategoryItem categoryItem) {
                toast("添加成功");
                // Stamps the current user's id before the local insert, which is skipped if the
                // category is already present.
                categoryItem.setUserId(CashbookUserCache.getInstance().getUser().getId());
                RecordDbHelper.insertCategoryIfAbsent(categoryItem);
                // After an add, the second left entry becomes selected, its level is set and the
                // lists reload. reloadCategories reads list.get(1), so the fetched list needs at
                // least two entries.
                selectedIndex = 1;
                rightAdapter.setLevel(selectedIndex);
                EventBus.getDefault().post(new CategoryChangedEvent2());
                reloadCategories();
                refreshViewState();
            }
        });
    }

    /**
     * Sets header, add, sort, drag-hint and sidebar visibility from login, network, selectedIndex
     * and cashbook type. Offline or logged out, the header and sidebar are hidden. The label of
     * the left add button is always set by type.
     */
    private void refreshViewState() {
        if (CashbookUserCache.getInstance().hasLogin() && NetworkUtils.isConnected()) {
            mLlRightHeader.setVisibility(View.VISIBLE);
            // The sort button is shown only when index 0 is selected, and add is offered only
            // under other entries.
            if (selectedIndex == 0) {
                mLlRightAdd.setVisibility(View.GONE);
                mTvDrag.setVisibility(View.INVISIBLE);
                mTvSort.setVisibility(View.VISIBLE);
            } else {
                mLlRightAdd.setVisibility(View.VISIBLE);
                mTvSort.setVisibility(View.INVISIBLE);
                // For the brush type, the add row is hidden and the hint text shows instead. Its
                // wording depends on sortMode.
                if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(cashbookTypeCode)) {
                    mLlRightAdd.setVisibility(View.GONE);
                    mTvDrag.setVisibility(View.VISIBLE);
                    if (sortMode) {
                        mTvDrag.setText("拖拽类别调整排序");
                    } else {
                        mTvDrag.setText("点击右侧星星收藏到常用");
                    }
                } else {
                    mLlRightAdd.setVisibility(View.VISIBLE);
                    mTvDrag.setVisibility(View.GONE);
                }
            }
            // At index 0 with no first-level children, the header is hidden even though the block
            // above showed it.
            if (selectedIndex == 0 && rootSubCategories.isEmpty()) {
                mLlRightHeader.setVisibility(View.GONE);
            } else {
                mLlRightHeader.setVisibility(View.VISIBLE);
            }
            // The letter sidebar appears only for the brush type, outside index 0.
            if (selectedIndex != 0 && CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(cashbookTypeCode)) {
                mSideBar.setVisibility(View.VISIBLE);
            } else {
                mSideBar.setVisibility(View.GONE);
            }
        } else {
            mLlRightHeader.setVisibility(View.GONE);
            mSideBar.setVisibility(View.GONE);
        }
        if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(cashbookTypeCode)) {
            mTvLeftAdd.setText("添加平台");
        } else {
            mTvLeftAdd.setText("添加类目");
        }
    }

    /**
     * Returns true after a toast when there is no network. Each caller returns at once on true.
     */
    private boolean rejectIfNoNetwork() {
        if (!NetworkUtils.isConnected()) {
            toast(R.string.network_unavailable);
            return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private void onLeftItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (sortMode) {
            toast("请完成排序");
            return;
        }
        //把上一个设置成 normal
        leftCategories.get(selectedIndex).setSelect(false);
        //设置选中的条目
        leftCategories.get(position).setSelect(true);
        selectedIndex = position;
        rightAdapter.setLevel(selectedIndex);

        selectedParentCode = leftCategories.get(position).getCode();
        selectedParentName = leftCategories.get(position).getName();
        rightCategories.clear();
        rightCategories.addAll(leftCategories.get(position).getSubCategoryList());
        rightAdapter.setNewData(rightCategories);
        refreshViewState();
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the tapped item with a "position" extra. At index 0 this is the row's own index.
     * Elsewhere it is the index of the item with the same code in rootSubCategories. For example,
     * if that code matches rootSubCategories[3], position is 3. With no match, no "position" extra
     * is added.
     */
    private void onRightItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("category", rightCategories.get(position));
        if (selectedIndex != 0) {
            for (int i = 0; i < rootSubCategories.size(); i++) {
                if (rootSubCategories.get(i).getCode().equals(rightCategories.get(position).getCode())) {
                    intent.putExtra("position", i);
                    break;
                }
            }
        } else {
            intent.putExtra("position", position);
        }
        setResult(10003, intent);
        finish();
    }

    /**
     * Refetches like reloadCategories, then scrolls to the given name once the new children are in
     * place. The caller sets selectedIndex beforehand, so the scroll searches the new parent's
     * list.
     */
    private void loadCategoriesAndSelect(String categoryName) {
        CategoryApi.searchCategories(cashbookTypeCode, cashbookTypeId, categoryType).as(RxLifecycleUtils.bindUntilDestroy(CategoryControlActivity.this)).subscribe(new ApiSingleObserver<List<CategoryItem>>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onFailure(String msg) {
                toast(msg);
            }

            @Override
            public void onSuccess(List<CategoryItem> list) {
                if (list != null) {
                    rootSubCategories.clear();
                    rootSubCategories.addAll(list.get(0).getSubCategoryList());
                    leftCategories.clear();
                    // Needs the fetched list to have more than selectedIndex entries.
                    list.get(selectedIndex).setSelect(true);
                    leftCategories.addAll(list);
                    leftAdapter.notifyDataSetChanged();
                    selectedParentCode = leftCategories.get(selectedIndex).getCode();
                    selectedParentName = leftCategories.get(selectedIndex).getName();
                    rightCategories.clear();
                    rightCategories.addAll(leftCategories.get(selectedIndex).getSubCategoryList());
                    rightAdapter.setNewData(rightCategories);
                    scrollToCategory(categoryName);
                }
            }
        });
    }

    private void reloadCategories() {
        // Refetches the tree while keeping the current selectedIndex, and refreshes the shared
        // lists, adapters and parent fields. It does not call refreshViewState; callers do that
        // where needed.
        CategoryApi.searchCategories(cashbookTypeCode, cashbookTypeId, categoryType).as(RxLifecycleUtils.bindUntilDestroy(CategoryControlActivity.this)).subscribe(new ApiSingleObserver<List<CategoryItem>>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onFailure(String msg) {
                toast(msg);
            }

            @Override
            public void onSuccess(List<CategoryItem> list) {
                if (list != null) {
                    rootSubCategories.clear();
                    rootSubCategories.addAll(list.get(0).getSubCategoryList());
                    leftCategories.clear();
                    list.get(selectedIndex).setSelect(true);
                    leftCategories.addAll(list);
                    leftAdapter.notifyDataSetChanged();
                    selectedParentCode = leftCategories.get(selectedIndex).getCode();
                    selectedParentName = leftCategories.get(selectedIndex).getName();
                    rightCategories.clear();
                    rightCategories.addAll(leftCategories.get(selectedIndex).getSubCategoryList());
                    rightAdapter.setNewData(rightCategories);
                }
            }
        });
    }

    private boolean isNameExists(String name) {
        // Case-sensitive exact match against top-level names only.
        for (CategoryItem item : leftCategories) {
            if (name.equals(item.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requires network, login and sort mode being off before showing the dialog.
     */
    private void showAddPrimaryDialog() {
        if (rejectIfNoNetwork()) {
            return;
        }
        if (!CashbookUserCache.getInstance().hasLogin()) {
            toast("请登录");
            return;
        }
        if (sortMode) {
            toast("请完成排序");
            return;
        }
        new InputDialog2.Builder(this)
                .setTitle("添加大类")
                .setHint("请输入大类名称")
                .setConfirm(getString(R.string.common_confirm))
                .setAutoDismiss(false)
                .setCancel(getString(R.string.common_cancel))
                .setListener(new InputDialog2.OnInputListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(BaseDialog dialog, String content) {
                        if (TextUtils.isEmpty(content)) {
                            toast("请输入名称");
                            return;
                        }
                        // The length counts Java chars: 10 passes and 11 is refused.
                        if (content.length() > 10) {
                            toast("名称不能超过10个字");
                            return;
                        }
                        dialog.dismiss();
                        addCategory(content);
                    }
                })
                .show();
    }

    /**
     * Same 0 handling as the child-add result. RESULT_NAME_CHANGED is handled additionally and
     * ignores the other codes.
     */
    private void handleAddResult(int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        if (resultCode == 0) {
            CategoryItem categoryItem = data.getParcelableExtra("data");
            Intent result = new Intent();
            result.putExtra("category", categoryItem);
            setResult(10003, result);
            finish();
        } else if (resultCode == CategoryAddActivity.RESULT_NAME_CHANGED) {
            // Same RESULT_NAME_CHANGED handling as the search result: switch to index 1 and
            // reload, or just scroll when index 1 is already shown.
            if (selectedIndex != 1) {
                selectedIndex = 1;
                rightAdapter.setLevel(selectedIndex);
                loadCategoriesAndSelect(data.getStringExtra("name"));
                refreshViewState();
            } else {
                scrollToCategory(data.getStringExtra("name"));
            }
        }
    }

    /**
     * Scrolls the first row whose name matches, ignoring case, to the top and marks it through
     * setSelectedPosition. A null or unmatched name does nothing.
     */
    private void scrollToCategory(String categoryName) {
        for (int i = 0; i < rightCategories.size(); i++) {
            if (rightCategories.get(i).getName().equalsIgnoreCase(categoryName)) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRvRight.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(i, 0);
                if (rightAdapter != null) {
                    rightAdapter.setSelectedPosition(i);
                }
                break;
            }
        }
    }

    /**
     * Sends rightCategories with the sort values set by onItemDragEnd. The failure callback does
     * nothing. On success, the order is written locally, the change event is posted and the lists
     * reload from the server.
     */
    private void saveSortOrder() {
        CategorySortParams sortParams = new CategorySortParams();
        sortParams.setCashbookTypeCode(cashbookTypeCode);
        sortParams.setCashbookTypeId(cashbookTypeId);
        sortParams.setType(categoryType);
        sortParams.setSubCategoryList(rightCategories);
        CategoryApi.sortCategories(sortParams).as(RxLifecycleUtils.bindUntilDestroy(CategoryControlActivity.this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onSuccess(String jsonStr) {
                        RecordDbHelper.updateCategorySort(rightCategories, cashbookTypeCode);
                        EventBus.getDefault().post(new CategoryChangedEvent2());
                        reloadCategories();
                    }
                });
    }

    /**
     * Installed while sorting so that tapping a row neither returns a category nor finishes the
     * screen.
     */
    BaseQuickAdapter.OnItemClickListener noOpItemClickListener = (adapter, view, position) -> {

    };
}
