/*
 * Screen for adding a category, or a platform when the intent's type is "other", and for editing
 * an existing one. initView reads the intent extras and builds a grid of a header, a text-icon
 * choice and icon items. It wires icon clicks and name typing to the header preview and the
 * adapter. onRightClick then checks the name and sends an add or update request through
 * CategoryApi. On success the returned item is written to the local database, EventBus events are
 * posted, and the activity finishes with the item as its result. mImgCode is shared by all of
 * these: the value "bigCategory" means the typed name is shown as text instead of an image icon.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CategoryAddItem;
import com.hjq.demo.entity.CategoryAddMultipleItem;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.helper.FastClickHelper;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.CategoryAddParams;
import com.hjq.demo.model.params.CategoryModParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.BankRepository;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.CategoryAddEvent;
import com.hjq.demo.other.event.CategoryChangedEvent2;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.widget.ContainsEmojiEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 添加类目
 */
public final class CategoryAddActivity extends MyActivity {
    /* 是否是添加 */
    private boolean mIsAdd;
    /* 输入的名字 */
    private String mInputName;
    /* 父名 */
    private String mParentName;
    /* 父代码 */
    private String mParentCode;
    /* 选择的图片代码 */
    private String mImgCode;
    /* 类目账本ID */
    private int mCashbookTypeId;
    /* 类目账本CODE */
    private String mCashbookTypeCode;
    /* 类目类型 */
    private String mType;

    /**
     * View fields filled by CategoryAddActivity_ViewBinding and set back to null by its unbind, so
     * they are only usable between the two.
     */
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_category_add_hint)
    TextView mTvHint;
    @BindView(R.id.iv_category_add)
    CircleImageView mIvHeader;
    @BindView(R.id.iv_category_add_text)
    TextView mTvHeaderText;
    @BindView(R.id.et_category_add)
    ContainsEmojiEditText mEtInput;
    @BindView(R.id.rv_category_add)
    RecyclerView mRv;

    /**
     * Created in initView only when the early return for hidden platform icons is not taken;
     * otherwise it stays null, and the listeners that use it are never registered.
     */
    private CategoryAddAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category_add;
    }

    @Override
    protected void initData() {}

    /**
     * "bigCategory" selects the text icon, so the preview shows the typed name in mTvHeaderText in
     * place of the image; any other code shows mIvHeader.
     */
    private void updateHeaderVisibility() {
        if ("bigCategory".equals(mImgCode)) {
            mIvHeader.setVisibility(View.GONE);
            mTvHeaderText.setVisibility(View.VISIBLE);
        } else {
            mIvHeader.setVisibility(View.VISIBLE);
            mTvHeaderText.setVisibility(View.GONE);
        }
    }

    /**
     * Every selection, title and preview state is set up here from the intent extras. "isAdd"
     * defaults to true, so an intent without it opens in add mode.
     */
    @Override
    protected void initView() {
        /* 是否是添加 */
        mIsAdd = getIntent().getBooleanExtra("isAdd", true);
        /* 类目账本ID */
        mCashbookTypeId = getIntent().getIntExtra("mCashbookTypeId", 0);
        /* 类目账本CODE */
        mCashbookTypeCode = getIntent().getStringExtra("mCashbookTypeCode");
        /* 类目类型 */
        mType = getIntent().getStringExtra("type");
        /* 父代码 */
        mParentCode = getIntent().getStringExtra("mSelectParentCode");
        /* 父名 */
        mParentName = getIntent().getStringExtra("mSelectParentName");
        /* imgCode */
        String imgCode = getIntent().getStringExtra("imgCode");
        // Position 0 is the header and position 1 the text choice, with icon items after them;
        // CategoryAddAdapter.setInputText refreshes position 1 on that basis.
        final ArrayList<CategoryAddMultipleItem> items = new ArrayList<>();
        items.add(new CategoryAddMultipleItem(CategoryAddMultipleItem.HEADER, CategoryAddMultipleItem.SPAN_SIZE_HEADER, "文字"));
        // The text item is built from the incoming imgCode rather than from the typed name; its
        // label comes later from the adapter's mInputText.
        items.add(new CategoryAddMultipleItem(CategoryAddMultipleItem.TEXT, CategoryAddMultipleItem.SPAN_SIZE_ITEM, imgCode));

        if ("other".equals(mType)) {
            mEtInput.setHint("请输入平台名称");
            items.addAll(BankRepository.getPlatformItems(this));
        } else {
            mEtInput.setHint("请输入类目名称");
            items.addAll(BankRepository.getCategoryItems(this));
        }
        if (mIsAdd) {
            mTvHint.setVisibility(View.GONE);
            if ("other".equals(mType)){
                mTitleBar.setTitle("添加平台");
            } else {
                mTitleBar.setTitle("添加类目");
            }
        } else {
            mTvHint.setVisibility(View.VISIBLE);
            if ("other".equals(mType)){
                mTitleBar.setTitle("编辑平台");
            } else {
                mTitleBar.setTitle("编辑类目");
            }
        }

        // A missing or empty imgCode falls back to the text icon, so mImgCode is never empty past
        // this point.
        if (TextUtils.isEmpty(imgCode)) {
            mImgCode = "bigCategory";
        } else {
            mImgCode = imgCode;
        }
        // With platform icons turned off, both previews are hidden and setup stops here: no grid
        // adapter, click or text listeners, and no initial name in the input.
        if ("other".equals(mType)) {
            if (!CashbookUserCache.getInstance().isPlatformIconShow()) {
                mIvHeader.setVisibility(View.GONE);
                mTvHeaderText.setVisibility(View.GONE);
                return;
            }
        }
        // Five columns; the lookup below lets each item take the span stored in its own
        // getSpanSize, so the header can be wider than an icon.
        mRv.setLayoutManager(new GridLayoutManager(this, 5));
        mAdapter = new CategoryAddAdapter(items);
        if (!TextUtils.isEmpty(mImgCode)) {
            // The drawable is found by the lowercased code, e.g. "bigCategory" resolves to the
            // resource named "bigcategory"; getIdentifier returns 0 when no drawable has that
            // name.
            mIvHeader.setImageResource(getResources().getIdentifier(mImgCode.toLowerCase(), "drawable", getPackageName()));
        } else {
            mIvHeader.setImageResource(R.drawable.bigcategory);
            mImgCode = "bigCategory";
        }
        updateHeaderVisibility();
        mAdapter.setSelectedCode(mImgCode);
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return mAdapter.getData().get(position).getSpanSize();
            }
        });
        mRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Positions index the local items list passed to the adapter. Header clicks
                    // are ignored. The text choice only sets the sentinel, leaving the last image
                    // on the now hidden mIvHeader. An icon choice loads its image into the
                    // preview.
                    if (items.get(position).getItemType() == CategoryAddMultipleItem.HEADER) {
                        return;
                    } else if (items.get(position).getItemType() == CategoryAddMultipleItem.TEXT) {
                        mImgCode = "bigCategory";
                    } else {
                        mImgCode = items.get(position).getCategoryAddItem().getImgCode();
                        mIvHeader.setImageResource(getResources().getIdentifier(mImgCode.toLowerCase(), "drawable", getPackageName()));
                    }
                    mAdapter.setSelectedCode(mImgCode);
                    // A full refresh is needed because both the newly chosen cell and the
                    // previously bordered cell must be redrawn.
                    mAdapter.notifyDataSetChanged();
                    updateHeaderVisibility();
            }
        });

        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the text cell at position 1 and the header text preview in step with the
                // input on every edit.
                mAdapter.setInputText(s.toString());
                mTvHeaderText.setText(s.toString());
            }
        });

        // This runs after the watcher is added, so afterTextChanged fires once with the initial
        // "name" extra and fills the preview and the text cell.
        mEtInput.setText(getIntent().getStringExtra("name"));
    }

    /* 提交添加 */
    private void submitAdd() {
        // The length limit counts the untrimmed text, while the trimmed name is what is sent; for
        // example, ten letters plus a trailing space are rejected.
        mInputName = mEtInput.getText().toString();
        if (TextUtils.isEmpty(mInputName)) {
            toast("名称不能为空");
            return;
        }
        if (mInputName.length() > 10) {
            toast("名称不能超过10个字");
            return;
        }
        showLoading();
        CategoryAddParams params = new CategoryAddParams();
        params.setCashbookTypeCode(mCashbookTypeCode);
        params.setCashbookTypeId(mCashbookTypeId);
        params.setName(mInputName.trim());
        params.setParentCode(mParentCode);
        params.setParentName(mParentName);
        params.setImgCode(mImgCode);
        params.setType(mType);

        CategoryApi.addCategory(params).as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<CategoryItem>() {
                    @Override
                    public void onFailure(String code) {
                        showComplete();
                        // Failure code 410003 closes the screen instead of showing a toast. For
                        // platforms it also returns RESULT_NAME_CHANGED with the typed name under
                        // "name". Any other code is toasted as is.
                        if (String.valueOf(410003).equals(code)) {
                            if ("other".equals(mType)) {
                                Intent intent = new Intent();
                                intent.putExtra("name", mInputName);
                                setResult(RESULT_NAME_CHANGED, intent);
                            }
                            finish();
                        } else {
                            toast(code);
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull CategoryItem categoryItem) {
                        toast("添加成功");
                        showComplete();
                        // The item is stamped with the signed-in user's id before it is stored
                        // locally. It is then returned under "data" with result code 0, the value
                        // of RESULT_CANCELED.
                        categoryItem.setUserId(CashbookUserCache.getInstance().getUser().getId());
                        RecordDbHelper.insertCategoryIfAbsent(categoryItem);
                        EventBus.getDefault().post(new CategoryAddEvent());
                        Intent intent = new Intent();
                        intent.putExtra("data", categoryItem);
                        setResult(0, intent);
                        finish();
                    }
                });
    }

    /* 提交修改 */
    private void submitModify() {
        // Same checks as submitAdd. The request sends the "code" extra to identify the edited
        // item, and it sends no cashbook id or parent name.
        mInputName = mEtInput.getText().toString();
        if (TextUtils.isEmpty(mInputName)) {
            toast("名称不能为空");
            return;
        }
        if (mInputName.length() > 10) {
            toast("名称不能超过10个字");
            return;
        }
        showLoading();
        CategoryModParams params = new CategoryModParams();
        params.setCashbookTypeCode(mCashbookTypeCode);
        params.setName(mInputName.trim());
        params.setCode(getIntent().getStringExtra("code"));
        params.setParentCode(mParentCode);
        params.setImgCode(mImgCode);
        params.setType(mType);
        CategoryApi.updateCategory(params).as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<CategoryItem>() {
                    @Override
                    public void onFailure(String code) {
                        showComplete();
                        // 410008 is handled like 410003 in submitAdd.
                        if (code.equals(String.valueOf(410008))) {
                            if ("other".equals(mType)) {
                                Intent intent = new Intent();
                                intent.putExtra("name", mInputName);
                                setResult(RESULT_NAME_CHANGED, intent);
                            }
                            finish();
                        } else {
                            toast(code);
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull CategoryItem categoryItem) {
                        toast("修改成功");
                        showComplete();
                        categoryItem.setUserId(CashbookUserCache.getInstance().getUser().getId());
                        // The local row is updated with flag 1 for platforms and 2 otherwise. Two
                        // change events are posted in place of the CategoryAddEvent used after an
                        // add.
                        if ("other".equals(mType)) {
                            RecordDbHelper.updateCategory(categoryItem, 1);
                        } else {
                            RecordDbHelper.updateCategory(categoryItem, 2);
                        }
                        EventBus.getDefault().post(new RecordUpdateEvent());
                        EventBus.getDefault().post(new CategoryChangedEvent2());
                        Intent intent = new Intent();
                        intent.putExtra("data", categoryItem);
                        setResult(0, intent);
                        finish();
                    }
                });
    }

    @Override
    public void onRightClick(View view) {
        // Returns with no request when FastClickHelper.isFastClick() is true. Otherwise mIsAdd
        // decides whether the input is sent as a new item or as an update.
        if (FastClickHelper.isFastClick()) return;
        if (mIsAdd) {
            submitAdd();
        } else {
            submitModify();
        }
    }

    /**
     * Renders the three item types from a single list. mSelectedCode decides which cell is
     * highlighted and mInputText fills the text cell. As an inner class it uses the activity's
     * getResources and getPackageName to resolve drawables.
     */
    class CategoryAddAdapter extends BaseMultiItemQuickAdapter<CategoryAddMultipleItem, BaseViewHolder> {
        private String mSelectedCode;
        private String mInputText;

        public CategoryAddAdapter(List<CategoryAddMultipleItem> data) {
            super(data);
            addItemType(CategoryAddMultipleItem.HEADER, R.layout.item_category_add_header);
            addItemType(CategoryAddMultipleItem.ITEM, R.layout.item_category_add);
            addItemType(CategoryAddMultipleItem.TEXT, R.layout.item_category_add_text);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, CategoryAddMultipleItem item) {
            switch (holder.getItemViewType()) {
                case CategoryAddMultipleItem.HEADER:
                    holder.setText(R.id.tv_item_category_add_header, item.getTitle());
                    break;
                case CategoryAddMultipleItem.ITEM:
                    CategoryAddItem categoryAddItem = item.getCategoryAddItem();
                    holder.setText(R.id.tv_item_category_add, categoryAddItem.getName());
                    if (!TextUtils.isEmpty(categoryAddItem.getImgCode())) {
                        holder.setImageResource(R.id.iv_item_category_add, getResources().getIdentifier(categoryAddItem.getImgCode().toLowerCase(), "drawable", getPackageName()));
                    } else {
                        holder.setImageResource(R.id.iv_item_category_add, R.drawable.bigcategory);
                    }
                    CircleImageView iv = holder.getView(R.id.iv_item_category_add);
                    // Only the icon whose code equals mSelectedCode gets a colorPrimary border;
                    // every other icon gets a transparent one.
                    if (categoryAddItem.getImgCode().equals(mSelectedCode)) {
                        iv.setBorderColor(getResources().getColor(R.color.colorPrimary));
                    } else {
                        iv.setBorderColor(getResources().getColor(R.color.transparent));
                    }
                    break;
                case CategoryAddMultipleItem.TEXT:
                    holder.setText(R.id.tv_item_category_add_text, mInputText);
                    // The text cell gets the primary circle background only while the text icon is
                    // selected.
                    if ("bigCategory".equals(mSelectedCode)) {
                        holder.setBackgroundRes(R.id.tv_item_category_add_text, R.drawable.bg_circle_primary_category);
                    } else {
                        holder.setBackgroundRes(R.id.tv_item_category_add_text, R.drawable.bg_circle_7b7d80_category_no_stoke);
                    }
                    break;
            }
        }

        /**
         * Stores the code without redrawing; callers either set it before the adapter is attached
         * or call notifyDataSetChanged afterwards.
         */
        public void setSelectedCode(String selectedCode) {
            mSelectedCode = selectedCode;
        }

        public void setInputText(String text) {
            mInputText = text;
            // Redraws only position 1, the text item, so typing does not rebind the whole grid.
            notifyItemChanged(1);
        }
    }

    /**
     * Result code returned when the server answers 410003 on add or 410008 on edit for a platform;
     * the typed name travels under "name".
     */
    public static final int RESULT_NAME_CHANGED = 9999;
}
