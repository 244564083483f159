/*
 * Builds the screen for entering or editing one record in a normal cashbook for a single category
 * type: a grid of subcategories, a numeric keypad, and fields for date or cycle, asset account,
 * members, remark and up to four photos. onCreate reads the arguments, and the presence of a
 * record there switches on edit mode. initView builds the grid, and initData loads members and
 * subcategories, then either fills the views from the record or uses the current cashbook's
 * defaults. Child screens send values back through onActivityResult, keyed by custom result codes;
 * photos are uploaded with OssUploader and their URLs kept in photoUrls. saveRecord checks the
 * input, copies all state into sectionItem, and stores it remotely when online and logged in, or
 * locally otherwise.
 */
package com.hjq.demo.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.AssetAccountLastItem;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.MemberEntity;
import com.hjq.demo.enums.AccountTypeEnum;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.BigDecimalUtils;
import com.hjq.demo.helper.FastClickHelper;
import com.hjq.demo.helper.DateHelper2;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.AssetModel;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.api.MemberApi;
import com.hjq.demo.model.api.RecordRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.other.event.CategoryAddEvent;
import com.hjq.demo.other.event.CategoryChangedEvent2;
import com.hjq.demo.other.oss.OssUploadCallback;
import com.hjq.demo.other.oss.OssUploader;
import com.hjq.demo.ui.activity.AssertListActivity;
import com.hjq.demo.ui.activity.CalculateActivity;
import com.hjq.demo.ui.activity.CategoryListActivity;
import com.hjq.demo.ui.activity.LoginActivity;
import com.hjq.demo.ui.activity.MemberListActivity;
import com.hjq.demo.ui.activity.PhotoActivity;
import com.hjq.demo.ui.activity.PhotoGalleryActivity;
import com.hjq.demo.ui.activity.TimeSelectActivity;
import com.hjq.demo.ui.adapter.CategoryListNormalAdapter;
import com.hjq.demo.ui.dialog.MenuDialogs;
import com.hjq.demo.ui.dialog.WaitDialogs;
import com.hjq.demo.widget.MemberCountView;
import com.hjq.demo.widget.popwindow.CategoryListNormalPsPopWindow;
import com.hjq.demo.worker.CycTaskWorker;

import com.hjq.permissions.XXPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分区
 */
public final class CategoryListFragment extends TitleBarFragment<CategoryListActivity> {

    /**
     * Subcategory grid; initView gives it a five-column grid layout backed by categoryList.
     */
    @BindView(R.id.rv)
    RecyclerView mRv;

    /**
     * Text form of the category icon; updateIcon shows either this view or mIvIcon, never both.
     */
    @BindView(R.id.tv_fragment_category_list_icon)
    TextView mTvIcon;

    @BindView(R.id.iv_fragment_category_list_icon)
    CircleImageView mIvIcon;

    @BindView(R.id.tv_fragment_category_list_category_name)
    TextView mTvCategoryName;
    @BindView(R.id.tv_fragment_category_list_date)
    TextView mTvDate;
    @BindView(R.id.tv_fragment_category_list_asset)
    TextView mTvAsset;
    /**
     * Shows the chosen members; it takes either the cashbook's default member code or a member
     * list.
     */
    @BindView(R.id.mv_category_list)
    MemberCountView mMvCount;
    @BindView(R.id.tv_fragment_category_list_ps)
    TextView mTvPs;
    /**
     * Keypad container, shown once a category is picked (or in edit mode for the matching type)
     * and hidden again in setUserVisibleHint when the fragment leaves view.
     */
    @BindView(R.id.ll_keyboard)
    LinearLayout mLlKeyboard;
    /**
     * The amount text is the working value: inputDigit and the delete key edit it, and saveRecord
     * parses it.
     */
    @BindView(R.id.tv_fragment_category_list_amount)
    TextView mTvAmount;

    /**
     * Photo badge kept in step with photoUrls.size() by updatePhotoCount.
     */
    @BindView(R.id.tv_fragment_category_list_photo_count)
    TextView mTvPhotoCount;

    /**
     * Null until the user taps a category, setCategory is called, or fillFromRecord builds one;
     * saveRecord refuses to save while it is null.
     */
    private CategoryItem selectedCategory;
    /**
     * Adapter over categoryList, created in initView; fillFromRecord and showCategories use it, so
     * both need initView to have run first.
     */
    private CategoryListNormalAdapter categoryAdapter;

    /**
     * Taken from the "type" argument; fillFromRecord replaces it with the record's own type.
     */
    private String categoryType; // 当前的类型
    /**
     * Backing list handed to the adapter; showCategories replaces its contents in place so the
     * adapter keeps seeing the same list object.
     */
    private final ArrayList<CategoryItem> categoryList = new ArrayList<>();
    /**
     * Starts as the cache's current cashbook; fillFromRecord overwrites its id, name and type with
     * the record's values, and saveRecord copies its id, name and type code into the record.
     */
    private AccountBookItem accountBook = CashbookUserCache.getInstance().getCurrentCashbook();
    /**
     * An Integer so that null can mean no account chosen; saveRecord then falls back to the
     * cashbook default when the user is logged in.
     */
    private Integer assetAccountId;
    private String assetAccountName;

    private boolean isAdd;
    /**
     * Not final because the member picker's result (code 10004) replaces the whole list.
     */
    private ArrayList<MemberEntity> memberList = new ArrayList<>();
    /**
     * 1 means the record belongs to the user alone; any other value makes saveRecord check each
     * member's share against the total.
     */
    private int isSelf = 1;
    /**
     * Event time in epoch milliseconds; it feeds TimeSelectActivity, the saved record and the
     * local year/month/day fields.
     */
    private long eventDate = System.currentTimeMillis();
    /**
     * Set only in fillFromRecord, as the original event day in yyyyMMdd form, and passed along in
     * the edit-mode RecordUpdateEvent.
     */
    private String eventDateText;
    /**
     * In edit mode this value is written back unchanged, so editing does not move the record's
     * last-update time.
     */
    private Long lastUpdateTime = System.currentTimeMillis();
    /**
     * True exactly when a record arrived in the "data" argument.
     */
    private boolean isEditMode; // 是否是编辑模式
    /**
     * Null in add mode until saveRecord creates it; a failed remote add sets it back to null so
     * the next save builds a fresh one.
     */
    private MainNormalSectionItem sectionItem; // 当前的记录信息
    /**
     * Read from the cashbook in loadMembers; selectMember keeps only the member whose code matches
     * it.
     */
    private String defaultMemberCode; // 默认成员信息
    /**
     * Once a date result arrives this stays true, and picking an asset account no longer resets
     * eventDate to the current time.
     */
    private boolean dateChanged;// 日期是否被修改
    /**
     * Uploaded photo URLs; saveRecord joins them with commas and fillFromRecord splits the stored
     * text on commas.
     */
    private final ArrayList<String> photoUrls = new ArrayList<>();// 照片地址

    /**
     * The album picker is asked for at most this many minus the photos already held.
     */
    private final int maxPhotoCount = 4;// 最大的照片数量
    /**
     * In edit mode the first digit key other than "0" or "." replaces the loaded amount; after
     * that, keys append.
     */
    private boolean firstInput = true; // 第一次输入

    // 周期记账相关
    private int isCycle; // 是否是周期(0:否 1:周期)
    /**
     * The cycle fields are copied into the saved record only when isCycle is 1, and cycleEndTime
     * only when isLimit is also 1.
     */
    private String cycleType; // 周期类型(month:月,week:周,day:日)
    private int isLimit; // 是否限制周期(同cycleType)
    private Long cycleEndTime; // 截止时间

    /**
     * Set by openCamera and read back in onActivityResult, either to upload the photo (RESULT_OK)
     * or to delete an empty file (RESULT_CANCELED).
     */
    private File photoFile;// 临时的相片地址

    /**
     * Packs the category type, the add flag and the record into the arguments that onCreate reads;
     * passing a non-null item makes the new fragment open in edit mode.
     */
    public static CategoryListFragment newInstance(String type, boolean isAdd, MainNormalSectionItem item) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putBoolean("isAdd", isAdd);
        bundle.putParcelable("data", item);

        CategoryListFragment tab = new CategoryListFragment();
        tab.setArguments(bundle);
        return tab;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category_list;
    }

    /**
     * Sets up the grid and its click handling; fillFromRecord and showCategories use
     * categoryAdapter, so this setup has to run before them.
     */
    @Override
    protected void initView() {
        // sectionItem is non-null whenever isEditMode is true; the keypad opens only in the
        // fragment whose type matches the record's type.
        if (isEditMode && sectionItem.getCategoryType().equals(categoryType)) {
            // 如果是编辑模式，就展示键盘
            mLlKeyboard.setVisibility(View.VISIBLE);
        }
        mRv.setLayoutManager(new GridLayoutManager(getAttachActivity(), 5));
        categoryAdapter = new CategoryListNormalAdapter(getAttachActivity(), categoryList);
        mRv.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Highlights the tapped cell first, then copies that category into the fragment
                // state.
                categoryAdapter.setSelectedPosition(position);

                // 更新所选分类信息
                selectedCategory = categoryList.get(position);
                // updateIcon reads selectedCategory's name for "bigCategory" icons, so
                // selectedCategory must be assigned before this call.
                updateIcon(selectedCategory.getImgCode());
                mTvCategoryName.setText(selectedCategory.getName());
                // 获取最新的选择账户
                loadDefaultAsset();
                // 自动更新时间为当前时间
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
                // Only the label is reset to now; the eventDate field keeps its value.
                mTvDate.setText(TimeUtils.getNowString(simpleDateFormat));
                mLlKeyboard.setVisibility(View.VISIBLE);
                // Keeps the tapped cell in view after the keypad appears.
                mRv.scrollToPosition(position); // 滚动到所选位置
            }
        });
    }


    /**
     * Loads members and subcategories in every mode, then fills the fields either from the record
     * being edited or from the current cashbook's defaults.
     */
    @Override
    protected void initData() {
        // 加载已经拥有的成员信息
        loadMembers();
        // 加载子分类信息
        loadSubCategories();

        if (isEditMode) {
            // 填充单个信息
            fillFromRecord();
        } else {
            // In add mode the member view and asset label start from the cashbook's defaults, and
            // the date label shows the current time.
            mMvCount.setItemCount(accountBook.getDefaultMember());
            mTvAsset.setText(TextUtils.isEmpty(accountBook.getDefaultAssetAccountName()) ? "" : accountBook.getDefaultAssetAccountName());
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
            mTvDate.setText(TimeUtils.getNowString(simpleDateFormat));
        }
    }

    /**
     * 装载记录信息
     */
    private void fillFromRecord() {
        // Copies the edited record into the fragment's fields and views; initData calls it in edit
        // mode, after the adapter exists.
        categoryType = sectionItem.getCategoryType();
        // Points the cashbook fields at the record's own cashbook, so saveRecord writes the record
        // back to the cashbook it came from.
        accountBook.setId(sectionItem.getCashbookId());
        accountBook.setName(sectionItem.getCashbookName());
        accountBook.setTypeCode(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode());
        accountBook.setTypeId(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId());
        eventDateText = TimeUtils.millis2String(sectionItem.getEventDate(), "yyyyMMdd");
        eventDate = sectionItem.getEventDate();

        // A stand-alone CategoryItem rebuilt from the record's code, name and icon, so saving
        // works even before the grid has loaded.
        selectedCategory = new CategoryItem();
        selectedCategory.setCode(sectionItem.getCategoryCode());
        selectedCategory.setName(sectionItem.getCategoryCodeName());
        selectedCategory.setImgCode(sectionItem.getImgCode());
        updateIcon(sectionItem.getImgCode());
        mTvCategoryName.setText(sectionItem.getCategoryCodeName());
        // Highlights by code because the grid may still be empty; showCategories later also
        // selects by position once the list arrives.
        categoryAdapter.setSelectedCode(sectionItem.getCategoryCode());


        // The amount is rounded to two decimal places with BigDecimalUtils before being shown.
        mTvAmount.setText(BigDecimalUtils.roundString(sectionItem.getAmount(), 2));
        isCycle = sectionItem.getIsCycle();
        String dateText = TimeUtils.millis2String(eventDate, "yyyy-MM-dd HH:mm");
        // Cycle settings are read only for cyclic records, and the end time only when the cycle is
        // limited, matching how saveRecord writes them.
        if (isCycle == 1) {
            isLimit = sectionItem.getIsLimit();
            cycleType = sectionItem.getCycleType();
            if (isLimit == 1) {
                cycleEndTime = sectionItem.getCycleEndTime();
            }
            // 设置展示
            switch (cycleType) {
                case "month":
                    dateText += "";
                    break;
                case "week":
                    dateText += "";
                    break;
                case "day":
                    dateText += "";
                    break;
            }
        }

        // Kept so that an edit-mode save writes the same last-update time back.
        lastUpdateTime = sectionItem.getLastUpdateTime();
        mTvDate.setText(dateText);

        // 账户
        assetAccountId = sectionItem.getAssetAccountId();
        assetAccountName = sectionItem.getAssetAccountName();
        mTvAsset.setText(TextUtils.isEmpty(assetAccountName) ? "" : assetAccountName);

        mTvPs.setText(sectionItem.getRemark());
        // Members are restored only when the record carries a list; each one is marked selected so
        // the member picker opens with them checked.
        if (sectionItem.getMemberInfoList() != null) {
            isSelf = sectionItem.getIsSelf();
            memberList.clear();
            memberList.addAll(sectionItem.getMemberInfoList());
            for (MemberEntity item : memberList) {
                item.setSelect(true);
            }
            mMvCount.setItemCount(memberList);
        }
        // 照片相关
        if (!TextUtils.isEmpty(sectionItem.getImgUrls())) {
            // Splits on commas, the same separator saveRecord uses when joining photoUrls.
            String[] urls = sectionItem.getImgUrls().split(",");
            photoUrls.addAll(Arrays.asList(urls));
            updatePhotoCount();
        }
    }

    /**
     * 加载成员信息
     */
    private void loadMembers() {
        // Chooses the member source by state: the remote API when online and logged in, the local
        // database when logged in but offline, and no list at all when logged out.
        defaultMemberCode = accountBook.getDefaultMember();
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {
            // Fetches only when no members are held yet.
            if (memberList.size() == 0) {
                MemberApi.getMemberList().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<List<MemberEntity>>() {
                    @Override
                    public void onSuccess(List<MemberEntity> listApiResult) {
                        selectMember(listApiResult);
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
            }
        } else if (CashbookUserCache.getInstance().hasLogin()) {
            if (memberList.size() == 0) {
                List<MemberEntity> listApiResult = RecordDbHelper.listMembers();
                selectMember(listApiResult);
            }
        }
        // The member view shows the default member code; isSelf becomes 1 only when that code is
        // "SELF". Because defaultMemberCode.equals is called, the cashbook must have a non-null
        // default member.
        mMvCount.setItemCount(defaultMemberCode);
        if (defaultMemberCode.equals("SELF")) {
            isSelf = 1;
        } else {
            isSelf = 0;
        }
    }

    /**
     * 选择相应的人员
     *
     * @param listApiResult 人员列表
     */
    private void selectMember(List<MemberEntity> listApiResult) {
        // Keeps only the first entry whose code equals defaultMemberCode and marks it selected; if
        // none matches, memberList ends up empty.
        memberList.clear();
        for (MemberEntity memberEntity : listApiResult) {
            if (memberEntity.getMemberCode().equals(defaultMemberCode)) {
                memberList.add(memberEntity);
                memberEntity.setSelect(true);
                break;
            }
        }
    }


    /**
     * 根据分类名加载默认账户
     */
    private void loadDefaultAsset() {
        // Three outcomes: the last-used account for this cashbook and category when logged in,
        // online and the remember option is on; the cashbook default when that request fails; and
        // the cashbook default directly in every other case.
        if (CashbookUserCache.getInstance().hasLogin() && NetworkUtils.isConnected()) {
            if (CashbookUserCache.getInstance().isRememberLastAsset()) {
                // 如果是同步类型，请求远程账户信息
                AssetModel.getAssetAccountLast(accountBook.getId(), selectedCategory.getCode(), "").as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<AssetAccountLastItem>() {
                    @Override
                    public void onFailure(String message) {
                        assetAccountId = accountBook.getDefaultAssetAccount();
                        assetAccountName = accountBook.getDefaultAssetAccountName();
                        mTvAsset.setText(TextUtils.isEmpty(assetAccountName) ? "" : assetAccountName);
                    }

                    @Override
                    public void onSuccess(AssetAccountLastItem data) {
                        assetAccountId = data.getAssetAccountId();
                        assetAccountName = data.getName();
                        mTvAsset.setText(TextUtils.isEmpty(assetAccountName) ? "" : assetAccountName);


                    }
                });
            } else {
                // 如果是仅保存本地，则直接获取账本中的默认资产账户
                assetAccountId = accountBook.getDefaultAssetAccount();
                assetAccountName = accountBook.getDefaultAssetAccountName();
                mTvAsset.setText(TextUtils.isEmpty(assetAccountName) ? "" : assetAccountName);

            }
        } else {
            // 未登录或者网络异常
            assetAccountId = accountBook.getDefaultAssetAccount();
            assetAccountName = accountBook.getDefaultAssetAccountName();
            mTvAsset.setText(TextUtils.isEmpty(assetAccountName) ? "" : assetAccountName);
        }
    }

    /**
     * 加载子分类信息
     */
    private void loadSubCategories() {
        // Online and logged in, the grid comes from the API; logged in but offline, from the
        // common category group in the local database; logged out, from the local system category
        // tree.
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {
            // 如果网络畅通,且已经登录，从接口获取最新的分类信息
            CategoryApi.getCategoryInfo(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode(), CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId(), categoryType).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<CategoryItem>() {
                @Override
                public void onSuccess(CategoryItem categoryItem) {
                    // A null response or a failed request leaves the current grid unchanged.
                    if (categoryItem != null) {
                        showCategories(categoryItem.getSubCategoryList());
                    }
                }

                @Override
                public void onFailure(String msg) {
                }
            });
        } else {
            List<CategoryItem> systemTree;
            if (CashbookUserCache.getInstance().hasLogin()) {
                CategoryItem commonCategoryGroup = RecordDbHelper.getCommonCategoryGroup(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode(), categoryType);
                // Copied into a new list; the ArrayList constructor throws if getSubCategoryList
                // returns null, so the stored group must have a list.
                systemTree = new ArrayList<>(commonCategoryGroup.getSubCategoryList());
            } else {
                systemTree = new ArrayList<>();
                List<CategoryItem> categoryItems = RecordDbHelper.listSystemCategoryTree(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode(), categoryType);
                // Flattens the tree one level, for example two groups with 3 and 4 children give 7
                // cells; groups with a null child list are skipped.
                for (CategoryItem categoryItem : categoryItems) {
                    if (categoryItem.getSubCategoryList() != null) {
                        systemTree.addAll(categoryItem.getSubCategoryList());
                    }
                }
            }
            // An empty local result leaves the grid as it was.
            if (systemTree.size() != 0) {
                showCategories(systemTree);
            }
        }
    }

    /**
     * One handler for every keypad key and every field; the result codes that come back from the
     * screens started here are handled in onActivityResult.
     */
    @OnClick({R.id.tvOne, R.id.tvTwo, R.id.tvThree, R.id.tvFour, R.id.tvFive, R.id.tvSix, R.id.tvSeven, R.id.tvEight, R.id.tvNine, R.id.tvZero, R.id.tvDot, R.id.btnSave, R.id.btnDelete, R.id.btnCalcSwitcher, R.id.tv_fragment_category_list_date, R.id.tv_fragment_category_list_asset, R.id.ll_member, R.id.tv_fragment_category_list_ps, R.id.cl_fragment_category_list_photo})
    public void OnClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tvOne:
            case R.id.tvTwo:
            case R.id.tvThree:
            case R.id.tvFour:
            case R.id.tvFive:
            case R.id.tvSix:
            case R.id.tvSeven:
            case R.id.tvEight:
            case R.id.tvNine:
            case R.id.tvZero:
            case R.id.tvDot: {
                // 判断是否删除待震动
                if (CashbookUserCache.getInstance().isRecordVibration()) VibrateUtils.vibrate(30);
                // Each digit key and the dot key send their own label text as the input, so labels
                // and input stay the same.
                String value = ((TextView) v).getText().toString();
                inputDigit(value);
                break;
            }
            case R.id.btnCalcSwitcher:
                // 判断是否删除待震动
                if (CashbookUserCache.getInstance().isRecordVibration()) VibrateUtils.vibrate(30);
                // The calculator starts from the current amount text and replies with result code
                // 111.
                intent = new Intent(getAttachActivity(), CalculateActivity.class);
                intent.putExtra("calculate_init_value", mTvAmount.getText().toString());
                startActivityForResult(intent, 0);
                break;
            case R.id.btnDelete: {
                // 判断是否删除待震动
                if (CashbookUserCache.getInstance().isRecordVibration()) VibrateUtils.vibrate(30);
                String value = mTvAmount.getText().toString();
                // Does nothing when the amount is numerically zero, except for the texts "0." and
                // "0.0", which can still be shortened.
                if (BigDecimalUtils.compareStrings(value, "0") == 0 && !"0.".equals(value) && !"0.0".equals(value)) {
                    return;
                }
                // Removes the last character, for example "12.5" becomes "12." and "0.0" becomes
                // "0."; a single character or "0." resets to "0.00".
                if (value.length() == 1 || "0.".equals(value)) {
                    // 仅剩最后一个数，清零
                    mTvAmount.setText("0.00");
                } else {
                    mTvAmount.setText(value.substring(0, value.length() - 1));
                }
                break;
            }
            case R.id.btnSave: {
                // 判断是否删除待震动
                if (CashbookUserCache.getInstance().isRecordVibration()) VibrateUtils.vibrate(30);
                // 记录是否快速双击点击
                if (FastClickHelper.isFastClick()) return;

                saveRecord();
                break;
            }
            case R.id.tv_fragment_category_list_ps:
                // 显示备注
                new CategoryListNormalPsPopWindow(getAttachActivity(), getAttachActivity(), mTvPs).setKeyboardAdaptive(true).setAutoShowKeyboard(true).showPopupWindow();
                break;
            case R.id.tv_fragment_category_list_date:
                // Falls back to the cached cashbook because its type code is passed to the time
                // picker.
                if (accountBook == null) {
                    accountBook = CashbookUserCache.getInstance().getCurrentCashbook();
                }
                // The time picker gets the current date and cycle settings and replies with 20000
                // for a one-off date or 20001 for a cycle.
                intent = new Intent(getActivity(), TimeSelectActivity.class);
                intent.putExtra("cashbookTypeCode", accountBook.getTypeCode());
                intent.putExtra("date", eventDate);
                intent.putExtra("isCycle", isCycle);
                intent.putExtra("isLimit", isLimit);
                intent.putExtra("cycleType", cycleType);
                intent.putExtra("cycleEndTime", cycleEndTime);
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_fragment_category_list_asset:
                // The account picker replies with 10001; users who are not logged in go to the
                // login screen instead.
                if (CashbookUserCache.getInstance().hasLogin()) {
                    intent = new Intent(getActivity(), AssertListActivity.class);
                    startActivityForResult(intent, 0);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.ll_member:
                // The member picker gets the amount and the current split and replies with 10004.
                if (CashbookUserCache.getInstance().hasLogin()) {
                    intent = new Intent(getActivity(), MemberListActivity.class);
                    intent.putExtra("amount", mTvAmount.getText().toString());
                    intent.putExtra("isSelf", isSelf);
                    intent.putExtra("list", memberList);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                startActivityForResult(intent, 0);
                break;
            case R.id.cl_fragment_category_list_photo:
                // 显示照片信息
                if (photoUrls.size() == 0) {
                    showPhotoPicker();
                } else {
                    // 展示照片
                    intent = new Intent(getAttachActivity(), PhotoGalleryActivity.class);
                    intent.putExtra("photo_list_key", photoUrls);
                    startActivityForResult(intent, 0);
                }
                break;
        }

    }

    /**
     * 展示照片选择器
     */
    private void showPhotoPicker() {
        // Shows a two-item menu: position 0 asks for the camera permission and opens the camera,
        // and any other position opens the album picker, whose picks are uploaded straight away.
        List<String> data = new ArrayList<>();
        data.add("");
        data.add("");
        new MenuDialogs.MenuDialog(getActivity()).setGravity(Gravity.CENTER).setCancelText(null).setHeaderVisibility(View.GONE).setItems(data).setListener(new MenuDialogs.OnMenuItemListener<String>() {

            @Override
            public void onItemClick(BaseDialog dialog, int position, String string) {
                if (position == 0) {
                    // 先申请相应的权限
                    XXPermissions.with(getActivity()).permission(Manifest.permission.CAMERA).request(new com.hjq.permissions.OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            openCamera();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // When the permission is denied for good, the system settings page is
                            // opened, since asking again would not show a prompt.
                            if (never) {
                                showToastById(R.string.common_permission_fail);
                                XXPermissions.startPermissionActivity(getActivity());
                            } else {
                                showToastById(R.string.common_permission_hint);
                            }
                        }
                    });
                } else {
                    // Limits the album picker to the free slots, for example 4 - 1 = 3 when one
                    // photo is already held.
                    PhotoActivity.start((BaseActivity) getActivity(), maxPhotoCount - photoUrls.size(), new PhotoActivity.PhotoSelectCallback() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onSelected(List<String> data) {
                            // photoUrls is emptied first, so the uploaded picks replace any
                            // earlier URLs.
                            photoUrls.clear();
                            // 如果是相册选择，就通过上传相册
                            BaseDialog dialog = new WaitDialogs.WaitDialogBuilder(getActivity()).setMessage("").create();
                            dialog.show();
                            // The counter is shared by all upload callbacks; the success that
                            // brings it up to data.size() closes the wait dialog and refreshes the
                            // count.
                            AtomicInteger uploadCount = new AtomicInteger(0);
                            for (String datum : data) {
                                if (!TextUtils.isEmpty(datum)) {
                                    // The last path segment is used as the upload name, for
                                    // example "…/Camera/IMG1.jpg" becomes "IMG1.jpg".
                                    String[] strings = datum.split("/");
                                    OssUploader.uploadFile(datum, strings[strings.length - 1], new OssUploadCallback() {
                                        @Override
                                        public void onSuccess(String imgUrl) {
                                            uploadCount.getAndIncrement();
                                            photoUrls.add(imgUrl);
                                            if (uploadCount.get() == data.size()) {
                                                // UI work is posted through mTvDate so the dialog
                                                // and views are changed on the UI thread, whichever
                                                // thread the upload callback runs on.
                                                mTvDate.post(() -> refreshPhotoCount(dialog));
                                            }
                                        }

                                        private void refreshPhotoCount(BaseDialog dialog) {
                                            dialog.dismiss();
                                            updatePhotoCount();
                                        }

                                        @Override
                                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                            // A failed upload closes the shared dialog and shows a
                                            // toast.
                                            mTvDate.post(() -> showUploadFailed(dialog));
                                        }

                                        private void showUploadFailed(BaseDialog dialog) {
                                            dialog.dismiss();
                                            showToast("图片上传失败");
                                        }
                                    });
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onCancel(BaseDialog dialog) {
            }
        }).show();
    }

    /**
     * 更新照片的数量信息
     */
    private void updatePhotoCount() {
        // INVISIBLE rather than GONE, so the badge keeps its place in the layout when there are no
        // photos.
        if (photoUrls.size() == 0) {
            mTvPhotoCount.setVisibility(View.INVISIBLE);
        } else {
            mTvPhotoCount.setVisibility(View.VISIBLE);
            mTvPhotoCount.setText(String.valueOf(photoUrls.size()));
        }
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // Checks that some app can handle the capture intent, creates the output file, and passes
        // its URI as EXTRA_OUTPUT; the result comes back as RESULT_OK or RESULT_CANCELED in
        // onActivityResult.
        Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (photoIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            photoFile = createImageFile();
            if (photoFile != null && photoFile.exists()) {
                Uri photoURI;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoURI = FileProvider.getUriForFile(getActivity(), getAttachActivity().getPackageName() + ".fileprovider", photoFile);
                } else {
                    photoURI = Uri.fromFile(photoFile);
                }
                // Gives the camera app read access to the content URI.
                photoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(photoIntent, 0);
            } else {
                showToastById(R.string.photo_picture_error);
            }
        } else {
            showToastById(R.string.photo_launch_fail);
        }
    }

    /**
     * 创建临时相册文件路径
     *
     * @return 文件路径
     */
    private File createImageFile() {
        // Creates an empty "IMG…jpg" temp file in DCIM/Camera, or in the external storage root if
        // that folder cannot be made; it returns null on IOException, which openCamera reports
        // with a toast.
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM), "Camera");
        if (!storageDir.exists() || !storageDir.isDirectory()) {
            if (!storageDir.mkdirs()) {
                // 使用内存卡
                storageDir = Environment.getExternalStorageDirectory();
            }
        }
        try {
            return File.createTempFile("IMG", ".jpg", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 保存相应的记录
     */
    private void saveRecord() {
        // Checks the input, copies all fragment state into sectionItem, then saves remotely or
        // locally; each successful path posts RecordUpdateEvent, sets result 999 and closes the
        // screen.
        String amount = mTvAmount.getText().toString();
        // A trailing dot is dropped, for example "12." is saved as "12".
        if (amount.endsWith(".")) {
            amount = amount.substring(0, amount.length() - 1);
        }
        // Zero or negative amounts are rejected before anything is built.
        if (BigDecimalUtils.compareStrings(amount, "0") <= 0) {
            showToast("");
            return;
        }
        if (selectedCategory == null) {
            showToast("");
            return;
        }
        // For a shared record with more than one member, the members' amounts, each rounded to two
        // places, must add up to the total: a total of 50 with shares of 30 and 20 passes, while
        // shares of 30 and 25 show the mismatch toast.
        if (isSelf != 1 && memberList.size() != 1) {
            // 当是多人记账时，需要校验总金额的统一
            String memberAmount = "";
            for (MemberEntity memberEntity : memberList) {
                memberAmount = BigDecimalUtils.addStrings(memberAmount, BigDecimalUtils.roundString(TextUtils.isEmpty(memberEntity.getAmount()) ? "0" : memberEntity.getAmount(), 2));
                memberAmount = BigDecimalUtils.roundString(memberAmount, 2);
            }
            if (BigDecimalUtils.compareStrings(memberAmount, amount) != 0) {
                showToast("请确认成员金额总数与填写金额一致");
                return;
            }
        } else {
            // 如果仅有一个人，直接更新
            for (MemberEntity memberEntity : memberList) {
                // With one member, or a record for the user alone, every member gets the whole
                // amount.
                memberEntity.setAmount(amount);
            }
        }


        // 保存相应的记录
        if (sectionItem == null) {
            // Add mode creates the record here; edit mode reuses the one from the arguments,
            // keeping its ids.
            sectionItem = new MainNormalSectionItem();
        }

        if (accountBook == null) {
            accountBook = CashbookUserCache.getInstance().getCurrentCashbook();
        }

        // Logged-in users who never picked an account save under the current cashbook's default
        // account.
        if (CashbookUserCache.getInstance().hasLogin() && assetAccountId == null) {
            // 已经登录，且未选择账户
            assetAccountId = CashbookUserCache.getInstance().getCurrentCashbook().getDefaultAssetAccount();
            assetAccountName = CashbookUserCache.getInstance().getCurrentCashbook().getDefaultAssetAccountName();
        }
        sectionItem.setAssetAccountId(assetAccountId);
        sectionItem.setAssetAccountName(assetAccountName);
        sectionItem.setCashbookId(accountBook.getId());
        sectionItem.setCashbookName(accountBook.getName());
        sectionItem.setCashbookTypeCode(accountBook.getTypeCode());
        sectionItem.setSource(1);
        // 处理照片地址
        if (photoUrls.size() != 0) {
            String imgUrl = "";
            for (String photoUrl : photoUrls) {
                if (!TextUtils.isEmpty(photoUrl) && !imgUrl.contains(photoUrl)) {
                    imgUrl = String.format("%s%s,", imgUrl, photoUrl);
                }
            }
            if (!TextUtils.isEmpty(imgUrl)) {
                imgUrl = imgUrl.substring(0, imgUrl.length() - 1);
                sectionItem.setImgUrls(imgUrl);
            }
        } else {
            sectionItem.setImgUrls("");
        }

        // 统一设置相应的时间
        sectionItem.setEventDate(eventDate);
        // 编辑状态的时候，不需要更新最后的编辑时间
        if (isEditMode) {
            // A null stored time falls back to eventDate.
            if (lastUpdateTime == null) {
                lastUpdateTime = eventDate;
            }
            sectionItem.setLastUpdateTime(lastUpdateTime);
        } else {
            sectionItem.setLastUpdateTime(eventDate);
        }

        // 周期相关
        sectionItem.setIsCycle(isCycle);
        // Cycle type and limit are set only for cyclic records, and the end time only when the
        // cycle is limited.
        if (isCycle == 1) {
            sectionItem.setCycleType(cycleType);
            sectionItem.setIsLimit(isLimit);
            if (isLimit == 1) {
                sectionItem.setCycleEndTime(cycleEndTime);
            }
        }


        sectionItem.setIsSelf(isSelf);
        // Members are attached only to shared records.
        if (isSelf != 1) {
            sectionItem.setMemberInfoList(memberList);
        }
        sectionItem.setRemark(mTvPs.getText().toString());
        sectionItem.setAmount(amount);
        sectionItem.setCategoryType(categoryType);
        sectionItem.setCategoryCode(selectedCategory.getCode());
        sectionItem.setCategoryCodeName(selectedCategory.getName());
        sectionItem.setImgCode(selectedCategory.getImgCode());
        sectionItem.setRecordType(2);
        sectionItem.setState(1);


        // 判断网络是否畅通
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {
            // 如果已经登陆，且网络畅通,就先上远程，否则直接保存本地
            // 保存远程
            showLoading();
            if (!isEditMode) {
                // On success the server's copy is stamped with the user id and marked as synced
                // before it is saved locally; a cyclic record also queues a one-time
                // CycTaskWorker.
                RecordRequests.addCashRecords(sectionItem).as(RxLifecycleUtils.bindUntilDestroy(getActivity())).subscribe(new ApiSingleObserver<MainNormalSectionItem>() {
                    @Override
                    public void onSuccess(MainNormalSectionItem data) {
                        data.setUserId(CashbookUserCache.getInstance().getUser().getId());
                        data.setRecordType(2);
                        data.setIsSync(1); // 设置从远程同步
                        RecordDbHelper.saveRecord(data);
                        EventBus.getDefault().post(new RecordUpdateEvent());
                        if (data.getIsCycle() == 1) {
                            // 如果设置了周期，就需要启动定时任务
                            WorkManager.getInstance(getAttachActivity()).enqueue(new OneTimeWorkRequest.Builder(CycTaskWorker.class).build());
                        }
                        showContent();
                        // 完成更新
                        getAttachActivity().setResult(999);
                        getActivity().finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Cleared so the next save attempt builds a new record object.
                        sectionItem = null;
                        showContent();
                        showToast(msg);
                    }
                });
            } else {
                // A remote update needs the server id; without it the screen shows a toast and
                // closes.
                if (sectionItem.getId() == null) {
                    showToast("当前页面出了点小问题，请重试！");
                    showContent();
                    finish();
                    return;
                }
                RecordRequests.updateCashRecord(sectionItem).as(RxLifecycleUtils.bindUntilDestroy(getActivity())).subscribe(new ApiSingleObserver<MainNormalSectionItem>() {
                    @Override
                    public void onSuccess(MainNormalSectionItem data) {
                        data.setUserId(CashbookUserCache.getInstance().getUser().getId());
                        data.setRecordType(2);
                        data.setIsSync(1); // 设置从远程同步
                        // The server's reply is written back to local storage with
                        // syncRecordTableId, and the event carries the updated record with the
                        // original eventDateText.
                        RecordDbHelper.syncRecordTableId(data);
                        EventBus.getDefault().post(new RecordUpdateEvent(data, eventDateText, ""));
                        if (data.getIsCycle() == 1) {
                            // 如果设置了周期，就需要启动定时任务
                            WorkManager.getInstance(getAttachActivity()).enqueue(new OneTimeWorkRequest.Builder(CycTaskWorker.class).build());
                        }
                        showContent();
                        // 完成更新
                        getAttachActivity().setResult(999);
                        getActivity().finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        showContent();
                        showToast(msg);
                    }
                });
            }
        } else {
            if (CashbookUserCache.getInstance().hasLogin()) {
                // The user id is set only when logged in, so a record made while logged out
                // carries none.
                sectionItem.setUserId(CashbookUserCache.getInstance().getUser().getId()); // 关联用户信息
            }
            sectionItem.setIsSync(0); // 设置仅保存在本地,不需要上传
            // 装配Date信息
            sectionItem.setYear(TimeUtils.millis2String(eventDate, "yyyy"));
            sectionItem.setMonth(TimeUtils.millis2String(eventDate, "MM"));
            sectionItem.setDay(TimeUtils.millis2String(eventDate, "dd"));
            sectionItem.setDate(TimeUtils.millis2String(eventDate, "yyyy-MM-dd"));
            sectionItem.setDayOfWeek(DateHelper2.getWeekdayName(eventDate));
            sectionItem.setTime(TimeUtils.millis2String(eventDate, ""));

            // New records are inserted; edits update the existing row, with syncRecordTableId when
            // logged in and updateRecordTableId when not.
            if (!isEditMode) {
                // 不是编辑模式,就直接保存
                RecordDbHelper.saveRecord(sectionItem);
                EventBus.getDefault().post(new RecordUpdateEvent());
                if (sectionItem.getIsCycle() == 1) {
                    // 如果设置了周期，就需要启动定时任务
                    WorkManager.getInstance(getAttachActivity()).enqueue(new OneTimeWorkRequest.Builder(CycTaskWorker.class).build());
                }
                // Result 999 tells the host screen that a record was saved.
                getAttachActivity().setResult(999);
                getActivity().finish();
            } else {
                // 更新具体的记录
                if (CashbookUserCache.getInstance().hasLogin()) {
                    // 更新远程同步表信息
                    RecordDbHelper.syncRecordTableId(sectionItem);
                } else {
                    RecordDbHelper.updateRecordTableId(sectionItem);
                }

                EventBus.getDefault().post(new RecordUpdateEvent(sectionItem, eventDateText, ""));
                if (sectionItem.getIsCycle() == 1) {
                    // 如果设置了周期，就需要启动定时任务
                    WorkManager.getInstance(getAttachActivity()).enqueue(new OneTimeWorkRequest.Builder(CycTaskWorker.class).build());
                }
                getAttachActivity().setResult(999);
                getActivity().finish();
            }
        }
    }

    /**
     * 输入数字
     *
     * @param inputDigit 数字
     */
    private void inputDigit(String inputDigit) {
        // Applies keypad input with these limits: at most 8 integer digits before a dot, at most
        // 11 characters once a dot is present, and at most two decimals; for example "12345678"
        // accepts only ".", and "12345678.99" accepts nothing more.
        if (isEditMode && firstInput && !inputDigit.equals(".") && !inputDigit.equals("0")) {
            firstInput = false;
            mTvAmount.setText(inputDigit);
            return;
        }
        String amount = mTvAmount.getText().toString();

        // Without a dot, an 8-character amount accepts only the dot key.
        if (!amount.contains(".") && amount.length() >= 8 && !".".equals(inputDigit)) {
            // 数字的最大只能是8位
            return;
        }
        // With a dot, 11 characters is the maximum, which is 8 integer digits, the dot and 2
        // decimals.
        if (amount.contains(".") && amount.length() >= 11) {
            // 存在小数点，那么只能长度11
            return;
        }

        // 存在小数点的示例
        if (BigDecimalUtils.compareStrings(amount, "0") != 0 && amount.contains(".")) {
            // Counts the digits after the dot, for example "3.25" gives 4 - 1 - 1 = 2, so further
            // digits are ignored.
            int decimalPoint = amount.length() - amount.indexOf(".") - 1;
            if (decimalPoint >= 2) {
                return;
            }
        }

        // 当为0的时候
        if (BigDecimalUtils.compareStrings(amount, "0") == 0) {
            // 之前是0
            if ("0.".equals(amount)) {
                // 上个输入为小数点
                if (".".equals(inputDigit)) {
                    // 如果输入还是小数点,则直接返回
                    return;
                } else {
                    mTvAmount.setText(String.format("", inputDigit));
                    return;
                }
            }

            if ("0.0".equals(amount)) {
                // 上个输入为小数点
                mTvAmount.setText(String.format("", inputDigit));
                return;
            }

            if (inputDigit.equals("0")) {
                // 原始为0，点击为0.则直接返回
            } else {
                if (inputDigit.equals(".")) {
                    // 点击的为小数点
                    mTvAmount.setText("0.");
                } else {
                    mTvAmount.setText(inputDigit);
                }
            }
        } else {
            StringBuilder am = new StringBuilder(amount);
            // A second dot is ignored; anything else is appended, for example "12" plus "." gives
            // "12.".
            if (am.indexOf(".") != -1 && inputDigit.equals(".")) {
                // 已经存在小数点了
                return;
            }
            mTvAmount.setText(am.append(inputDigit).toString());
        }
    }

    /**
     * 更新分类的图标
     */
    private void updateIcon(String imgCode) {
        // "bigCategory" shows the selected category's name as text instead of an image, and any
        // other code is looked up as a drawable of the same name in lower case; an empty code
        // hides both views.
        if (!TextUtils.isEmpty(imgCode)) {
            // This path reads selectedCategory, so it needs a selected category.
            if ("bigCategory".equals(imgCode)) {
                mIvIcon.setVisibility(View.GONE);
                mTvIcon.setVisibility(View.VISIBLE);
                mTvIcon.setText(selectedCategory.getName());
            } else {
                mIvIcon.setVisibility(View.VISIBLE);
                mTvIcon.setVisibility(View.GONE);
                int id = getResources().getIdentifier(imgCode.toLowerCase(), "drawable", getAttachActivity().getPackageName());
                mIvIcon.setImageResource(id);
            }
        } else {
            mIvIcon.setVisibility(View.GONE);
            mTvIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Lets code outside the grid select a category; the old highlight is cleared first, so nothing
     * stays highlighted if the code is not in the current list.
     */
    public void setCategory(CategoryItem category) {
        if (categoryAdapter != null) {
            categoryAdapter.setSelectedPosition(-1);
        }
        selectedCategory = category;
        // Takes the account for the new category before the grid is updated.
        loadDefaultAsset();

        // 滚动到该位置
        for (int i = 0; i < categoryList.size(); i++) {
            // Matches by code, scrolls to the first match and highlights it.
            if (categoryList.get(i).getCode().equals(selectedCategory.getCode())) {
                mRv.scrollToPosition(i);
                categoryAdapter.setSelectedPosition(i);
                break;
            }
        }
        updateIcon(selectedCategory.getImgCode());
        mTvCategoryName.setText(category.getName());
        // Opens the keypad, as a tap on the grid does.
        mLlKeyboard.setVisibility(View.VISIBLE);
    }

    /**
     * 更新分类列表
     *
     * @param subCategories 分类信息列表
     */
    private void showCategories(List<CategoryItem> subCategories) {
        // Replaces the grid contents in place; a null list leaves the grid empty.
        categoryList.clear();
        if (subCategories != null) {
            categoryList.addAll(subCategories);
        }
        categoryAdapter.notifyDataSetChanged();
        // In edit mode, highlights and scrolls to the first cell whose code equals the record's
        // category code.
        if (isEditMode && subCategories != null) {
            for (int i = 0; i < subCategories.size(); i++) {
                if (subCategories.get(i).getCode().equals(sectionItem.getCategoryCode())) {
                    mRv.scrollToPosition(i);
                    categoryAdapter.setSelectedPosition(i);
                    return;
                }
            }
        }
    }

    /**
     * 加载对应的记录
     */
    private void loadRecord() {
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin() && sectionItem.getId() != null) {
            // 加载远程的记录
            RecordRequests.getRecordItem(sectionItem.getId(), null).as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<MainNormalSectionItem>() {
                        @Override
                        public void onSuccess(MainNormalSectionItem recordItem) {
                            sectionItem = recordItem;
                            sectionItem.setRecordType(2);
                            fillFromRecord();
                        }

                        @Override
                        public void onFailure(String msg) {

                        }
                    });
        } else {
            if (CashbookUserCache.getInstance().hasLogin()) {
                sectionItem = RecordDbHelper.findRecord(sectionItem.getTableId(), sectionItem.getId(), 2);
            } else {
                sectionItem = RecordDbHelper.findRecordByTableId(sectionItem.getTableId());
            }
            fillFromRecord();
        }
    }


    /**
     * Custom result codes, which always come with data, carry values from the child screens;
     * RESULT_OK and RESULT_CANCELED come from the camera.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode != Activity.RESULT_OK && resultCode != Activity.RESULT_CANCELED) {
            // 111 comes from the calculator; an empty result becomes "0", and the value is shown
            // rounded to two places.
            if (resultCode == 111) {
                // 特殊键盘情况
                String result = data.getStringExtra("calculate_result_value");
                if (TextUtils.isEmpty(result)) {
                    result = "0";
                }
                mTvAmount.setText(BigDecimalUtils.roundString(result, 2));
            } else if (resultCode == 10001) {
                // 10001 comes from the account picker and carries the chosen account under "data".
                AssertAccountItem item = data.getParcelableExtra("data");
                assetAccountId = item.getId();
                if (!TextUtils.isEmpty(item.getCode()) && item.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_DEBIT_CARD.getCode()) || item.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_CREDIT_CARD.getCode())) {
                    assetAccountName = item.getName() + "  (" + item.getCode() + ")";
                } else {
                    assetAccountName = item.getName();
                }
                mTvAsset.setText(assetAccountName);
                // 如果日期没有调整
                if (!dateChanged) {
                    eventDate = System.currentTimeMillis();
                    mTvDate.setText(TimeUtils.millis2String(eventDate, "yyyy-MM-dd HH:mm"));
                }
            } else if (resultCode == 10002) {
                photoUrls.clear();
                ArrayList<String> data1 = new ArrayList<>((Collection<? extends String>) data.getSerializableExtra("key_photo_gallery"));
                // An empty list just clears the photos and the badge.
                if (data1.isEmpty()) {
                    // 更新照片数量信息
                    updatePhotoCount();
                    return;
                }
                // 重新上传数据
                AtomicInteger uploadCount = new AtomicInteger(0);
                BaseDialog downDialog = new WaitDialogs.WaitDialogBuilder(getActivity()).setMessage("").create();
                downDialog.show();
                for (String datum : data1) {
                    if (!TextUtils.isEmpty(datum)) {
                        if (datum.startsWith("https://")) {
                            // 是网络图片
                            uploadCount.getAndIncrement();
                            photoUrls.add(datum);
                            if (uploadCount.get() == data1.size()) {
                                mTvDate.post(downDialog::dismiss);
                            }
                        } else {
                            String[] strings = datum.split("/");
                            OssUploader.uploadFile(datum, strings[strings.length - 1], new OssUploadCallback() {
                                @Override
                                public void onSuccess(String imgUrl) {
                                    uploadCount.getAndIncrement();
                                    // Skips URLs that are already held.
                                    if (!photoUrls.contains(imgUrl)) {
                                        photoUrls.add(imgUrl);
                                    }
                                    if (uploadCount.get() == data1.size()) {
                                        mTvDate.post(() -> refreshPhotoCount(downDialog));
                                    }
                                }

                                private void refreshPhotoCount(BaseDialog dialog) {
                                    dialog.dismiss();
                                    updatePhotoCount();
                                }

                                @Override
                                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                    mTvDate.post(() -> showUploadFailed(downDialog));
                                }

                                private void showUploadFailed(BaseDialog dialog) {
                                    dialog.dismiss();
                                    showToast("图片上传失败");
                                }
                            });
                        }
                    }
                }
                // 更新照片数量信息
                updatePhotoCount();
            } else if (resultCode == 20000) {
                // 20000 is a one-off date: the event time and its label are taken and cycling is
                // turned off.
                dateChanged = true;// 日期被调整过
                eventDate = data.getLongExtra("date", 0);
                mTvDate.setText(data.getStringExtra("dateName"));
                isCycle = 0;
            } else if (resultCode == 20001) {
                // 20001 is a cycle: the same date handling plus the cycle type, the limit flag and
                // the end time, which defaults to 0 when missing.
                dateChanged = true;// 日期被调整过
                eventDate = data.getLongExtra("date", 0);
                mTvDate.setText(data.getStringExtra("dateName"));
                isCycle = 1;
                isLimit = data.getIntExtra("isLimit", 0);
                cycleType = data.getStringExtra("cycleType");
                cycleEndTime = data.getLongExtra("cycleEndTime", 0);
            } else if (resultCode == 10004) {
                // 10004 comes from the member picker; the returned list replaces memberList
                // outright and isSelf defaults to 1.
                isSelf = data.getIntExtra("isSelf", 1);
                memberList = data.getParcelableArrayListExtra("list");
                mMvCount.setItemCount(memberList);
            }
        } else {
            // The temp file must exist and be a regular file before it is added to the media store
            // and uploaded.
            if (resultCode == Activity.RESULT_OK) {
                // 相机完成回调
                if (photoFile != null && photoFile.exists() && photoFile.isFile()) {
                    MediaScannerConnection.scanFile(getActivity(), new String[]{photoFile.getPath()}, null, null);
                    // 上传拍摄的图片
                    BaseDialog downDialog = new WaitDialogs.WaitDialogBuilder(getActivity()).setMessage("").create();
                    downDialog.show();
                    OssUploader.uploadFile(photoFile.getPath(), photoFile.getName(), new OssUploadCallback() {
                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            mTvDate.post(() -> showUploadFailed(downDialog));
                        }

                        private void showUploadFailed(BaseDialog dialog) {
                            dialog.dismiss();
                            showToast("图片上传失败");
                        }


                        @Override
                        public void onSuccess(String imgUrl) {
                            // 更新照片地址内容
                            photoUrls.add(imgUrl);
                            // The single URL is added and the badge refreshed on the UI thread.
                            mTvDate.post(() -> refreshPhotoCount(downDialog));
                        }

                        private void refreshPhotoCount(BaseDialog dialog) {
                            dialog.dismiss();
                            updatePhotoCount();
                        }
                    });
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // 用户取消了便删除相应的临时文件
                if (photoFile != null && photoFile.length() == 0) {
                    photoFile.delete();
                }
            }
        }
    }

    /**
     * 响应消息类型的更新
     *
     * @param event 更新分类信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryAddEvent(CategoryAddEvent event) {
        // Reloads the grid when a category is added, by the same rules as initData.
        loadSubCategories();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryUpdateEvent(CategoryChangedEvent2 event) {
        // Reloads the grid when a category changes.
        loadSubCategories();
    }

    /**
     * Reads the arguments early, so isEditMode and sectionItem are already set when the views and
     * data load.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // 读取传入的参数
            categoryType = arguments.getString("type");
            isAdd = arguments.getBoolean("isAdd");
            sectionItem = arguments.getParcelable("data");
            isEditMode = sectionItem != null;
        }
    }

    /**
     * The event time and account name go to SharedPreferences through SPUtils, while the account
     * id, cashbook and category go into the bundle; the id is written only when non-null.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (eventDate != 0) {
            SPUtils.getInstance().put("cash_currentDate", eventDate);
        }
        if (assetAccountId != null) {
            outState.putInt("cash_asset_id", assetAccountId);
        }
        SPUtils.getInstance().put("cash_asset_name", assetAccountName);
        outState.putParcelable("", accountBook);
        outState.putParcelable("category", selectedCategory);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // Reverses onSaveInstanceState: a missing account id becomes null again, and a missing
        // stored time falls back to now.
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            eventDate = SPUtils.getInstance().getLong("cash_currentDate", System.currentTimeMillis());
            assetAccountId = !savedInstanceState.containsKey("cash_asset_id") ? null : savedInstanceState.getInt("cash_asset_id");
            assetAccountName = SPUtils.getInstance().getString("cash_asset_name");
            accountBook = savedInstanceState.getParcelable("");
            selectedCategory = savedInstanceState.getParcelable("category");
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the fragment is hidden, its highlight is cleared and its keypad closed; the null
        // checks cover calls made before the views are bound.
        if (!isVisibleToUser) {
            if (categoryAdapter != null) {
                categoryAdapter.setSelectedPosition(-1);
            }
            if (mLlKeyboard != null) {
                mLlKeyboard.setVisibility(View.GONE);
            }
        }
    }

}
