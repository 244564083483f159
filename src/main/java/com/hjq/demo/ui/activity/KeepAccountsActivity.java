/*
 * Runs the screen for entering a new cashbook record or editing an existing one: amount (from a
 * number-pad popup or a calculator screen), category, asset account, members and their split,
 * event date or repeat cycle, a remark, and photos uploaded through OssUploader. initView decides
 * edit mode from whether a "data" record was passed, and initData then either loads that record
 * and fills the form or picks an asset account and opens the number pad. Child screens report back
 * through onActivityResult, which updates the shared form fields. saveRecord and deleteRecord read
 * those fields and either call the server and mirror the result into RecordDbHelper, or write only
 * to the local database with isSync 0. Both then post a RecordUpdateEvent on EventBus.
 */
package com.hjq.demo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.AssetAccountLastItem;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.MemberEntity;
import com.hjq.demo.enums.AccountTypeEnum;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.BigDecimalUtils;
import com.hjq.demo.helper.DateHelper2;
import com.hjq.demo.helper.FastClickHelper;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.AssetModel;
import com.hjq.demo.model.api.MemberApi;
import com.hjq.demo.model.api.RecordRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.AmountChangedEvent;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.other.oss.OssUploadCallback;
import com.hjq.demo.other.oss.OssUploader;
import com.hjq.demo.ui.dialog.MenuDialogs;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.demo.ui.dialog.WaitDialogs;
import com.hjq.demo.widget.MemberCountView;
import com.hjq.demo.widget.popwindow.KeyBoardPopWindow;
import com.hjq.demo.worker.CycTaskWorker;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.umeng.UmengAnalytics;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * All form state lives in mutable fields shared by the click handler, the result handler and the
 * save and delete paths. Whether mainRecord is non-null decides if the save button updates and the
 * second button deletes, or if they create a record and save-and-continue.
 */
public final class KeepAccountsActivity extends MyActivity {

    /**
     * 详情存图片的key
     */
    public static final String PHOTO_GALLERY_KEY = "key_photo_gallery";

    /**
     * 请求值ASSET
     */
    public static final int  REQUEST_ASSET_ACCOUNT      = 10001;

    /**
     * 请求值PHOTO
     */
    public static final int REQUEST_PHOTO_GALLERY      = 10002;

    /**
     * 请求值CATEGORY
     */
    public static final int REQUEST_CATEGORY            = 10003;

    /**
     * 请求值MEMBER
     */
    public static final int REQUEST_MEMBER              = 10004;

    /**
     * 请求值拍照
     */
    public static final int REQUEST_TAKE_PHOTO          = 10005;

    // 资产账户id
    private Integer                 assetAccountId;

    // 资产账户名称
    private String                  assetAccountName;

    // 周期:是否周期性记录
    private int                     isCycle;

    // 周期：是否有结束时间，cycleLimit:0：无结束，1：有结束
    private int                     isCycleLimit;

    // 周期：周期单位
    private String                  cycleType;

    // 周期：有结束时间才有，存毫秒值
    private Long                    cycleEndTime;

    // 是否保存、保存继续添加
    private boolean                 isRecordSave;

    // 账本
    private AccountBookItem         accountBook = CashbookUserCache.getInstance().getCurrentCashbook();

    // 收支类型
    private String                  recordType;

    // 分类
    private CategoryItem            category;

    /**
     * 临时图片文件地址
     */
    private File                    photoFile;

    // 数字键盘
    private KeyBoardPopWindow       keyBoardPopWindow;

    // 主表数据
    private MainNormalSectionItem   mainRecord;

    // 用于详情编辑的参数存储
    private boolean                 isEdit;

    /**
     * The edited record's original event day as "yyyyMMdd", captured by fillFromRecord before any
     * change. It is sent in RecordUpdateEvent so listeners get the day the record used to be on,
     * even if the date was changed.
     */
    private String eventDate;

    /**
     * The edited record's original category code, captured together with eventDate and sent with
     * it in the update event.
     */
    private String categoryCode;

    // 用于详情编辑时记录，只要修改了日期就不去重新获取当前时间
    private boolean                 isPickChanged;

    // 显示图片列表
    private ArrayList<String>       imgList     = new ArrayList<>();;

    /**
     * updateCategoryIcon keeps exactly one of this image and mTvIcon visible.
     */
    @BindView(R.id.iv_fragment_keep_accounts_icon)
    CircleImageView             mIvIcon;

    @BindView(R.id.title_bar)
    TitleBar                    mTitleBar;

    @BindView(R.id.tv_fragment_keep_accounts_name)
    TextView                    mTvName;

    @BindView(R.id.tv_fragment_keep_accounts_amount)
    TextView                    mTvAmount;

    @BindView(R.id.tv_fragment_keep_accounts_date)
    TextView                    mTvDate;

    @BindView(R.id.tv_fragment_keep_accounts_account_type)
    TextView                    mTvAccountType;

    @BindView(R.id.tv_fragment_keep_accounts_save)
    TextView                    mTvSave;

    /**
     * Holds the record's remark. saveRecord stores its text with setRemark, and fillFromRecord and
     * resetForm set or clear it.
     */
    @BindView(R.id.et_fragment_keep_accounts_input)
    EditText                    mEtInput;

    @BindView(R.id.tv_fragment_keep_accounts_save_continue)
    TextView                    mTvSaveContinue;

    @BindView(R.id.ll_fragment_keep_accounts_bottom)
    LinearLayout                mLlBottom;

    @BindView(R.id.ll_fragment_keep_accounts_member)
    LinearLayout                mLlMember;

    @BindView(R.id.ll_fragment_keep_accounts_account)
    LinearLayout                mLlAccount;

    @BindView(R.id.mcv_fragment_keep_accounts)
    MemberCountView             mMemberCountView;

    @BindView(R.id.tv_fragment_keep_accounts_photo_count)
    TextView                    mTvPhotoCount;

    @BindView(R.id.tv_fragment_keep_accounts_icon)
    TextView                    mTvIcon;

    // 键盘背景
    private Drawable            keyboardBackgroundDrawable;

    // 默认成员
    private String              memberCode;

    // 当前时间
    private long                date                    = System.currentTimeMillis();

    // 记录更新时间
    private Long                lastUpdateTime          = System.currentTimeMillis();

    // 是否个人：1：个人，0：多人
    private int                 isSelf                  = 1;

    // 成员列表
    private ArrayList<MemberEntity> list                    = new ArrayList<>();

    // 最多4张
    private int                 photoCountMax           = 4;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_keep_accounts;
    }

    /**
     * isEdit must be set here from the "data" extra before initData runs, because initData
     * branches on it. For a user who is not logged in, the member and account rows are hidden.
     */
    @Override
    protected void initView() {
        recordType = getIntent().getStringExtra("type");
        mainRecord = getIntent().getParcelableExtra("data");
        isEdit = mainRecord != null;

        if (!CashbookUserCache.getInstance().hasLogin()) {
            // 如果未登录，成员和资产不可选择
            mLlMember.setVisibility(View.GONE);
            mLlAccount.setVisibility(View.GONE);
        }

        // 触摸输入框时关闭数字键盘
        mEtInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (keyBoardPopWindow != null) {
                    keyBoardPopWindow.dismiss();
                    keyBoardPopWindow = null;
                }
                postDelayed(this::hideKeyboard, 300);
                return false;
            }

            private void hideKeyboard() {
                if (mEtInput != null) {
                    KeyboardUtils.showSoftInput(mEtInput);
                }
            }
        });
    }

    /**
     * initBookAndMember runs first so the category, title, member row and date are set. Edit mode
     * then overwrites them from the loaded record, while a new record picks an asset account and
     * opens the number pad.
     */
    @Override
    public void initData() {
        // 初始化账本和分类
        initBookAndMember();
        if (isEdit) {
            loadRecord();
        } else {
            // 加载上次资产信息
            loadAssetAccount();

            showKeyboard();
        }
    }

    /**
     * 加载资产
     */
    private void loadAssetAccount() {
        if (CashbookUserCache.getInstance().isRememberLastAsset()) {
            AssetModel.getAssetAccountLast(accountBook.getId(), category == null ? null : category.getCode(), "")
                    .as(RxLifecycleUtils.bindUntilDestroy(this)) // 在销毁时自动取消请求，防止内存泄漏
                    .subscribe(new ApiSingleObserver<AssetAccountLastItem>() {

                        @Override
                        public void onFailure(String message) {
                            // 请求失败，回退到默认值处理
                            assetAccountId = accountBook.getDefaultAssetAccount();
                            assetAccountName = accountBook.getDefaultAssetAccountName();

                            if (mTvAccountType != null) {
                                mTvAccountType.setText(assetAccountName);
                            }
                        }

                        @Override
                        public void onSuccess(AssetAccountLastItem result) {
                            // 请求成功，使用接口返回的数据
                            assetAccountId = result.getAssetAccountId();
                            assetAccountName = result.getName();

                            if (mTvAccountType != null) {
                                mTvAccountType.setText(assetAccountName);
                            }
                        }
                    });
        } else {
            // 如果未开启记住上次资产逻辑，直接使用默认账户
            assetAccountId = accountBook.getDefaultAssetAccount();
            assetAccountName = accountBook.getDefaultAssetAccountName();

            if (mTvAccountType != null) {
                mTvAccountType.setText(assetAccountName);
            }
        }
    }

    // 初始化分类
    private void initCategory() {
        // The category comes only from the "category" extra. When it is absent, the name and icon
        // are left as in the layout and saveRecord will refuse to save until a category is chosen.
        category = getIntent().getParcelableExtra("category");
        if (category != null) {
            mTvName.setText(category.getName());
            updateCategoryIcon();
        }
    }

    // 初始化账本和成员
    private void initBookAndMember() {
        // 初始化分类
        initCategory();

        // 初始化账本
        mTitleBar.setTitle(accountBook.getName());
        memberCode = accountBook.getDefaultMember();
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {
            // 有网络且已登录时，通过接口获取成员
            if (list.size() == 0) {
                MemberApi.getMemberList()
                        .as(RxLifecycleUtils.bindUntilDestroy(this))
                        .subscribe(new ApiSingleObserver<List<MemberEntity>>() {
                            @Override
                            public void onSuccess(List<MemberEntity> presets) {
                                // 设置默认成员
                                selectMember(presets);
                            }

                            @Override
                            public void onFailure(String message) {

                            }
                        });
            }
        } else if (CashbookUserCache.getInstance().hasLogin() && list.size() == 0) {
            // 本地查询
            selectMember(RecordDbHelper.listMembers());
        }
        mMemberCountView.setItemCount(memberCode);

        // Any default member code other than "SELF" marks the record as shared among members.
        if (memberCode.equals("SELF")) {
            isSelf = 1;
        } else {
            isSelf = 0;
        }
        // 显示当前日期
        mTvDate.setText(TimeUtils.millis2String(date, "yyyy-MM-dd HH:mm"));
    }

    /**
     * 设置默认成员
     */
    private void selectMember(List<MemberEntity> presets) {
        list.clear();
        for (MemberEntity entity : presets) {
            if (entity.getMemberCode().equals(memberCode)) {
                entity.setSelect(true);
                list.add(entity);
                break;
            }
        }
    }

    /**
     * Every child screen started here uses request code 0, so onActivityResult tells their replies
     * apart by resultCode instead.
     */
    @OnClick({R.id.ll_fragment_keep_accounts_type, R.id.tv_fragment_keep_accounts_amount,
            R.id.ll_fragment_keep_accounts_account, R.id.cl_fragment_keep_accounts_photo,
            R.id.ll_fragment_keep_accounts_member, R.id.ll_fragment_keep_accounts_date,
            2131296811, R.id.tv_fragment_keep_accounts_save_continue,
            R.id.tv_fragment_keep_accounts_save})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ll_fragment_keep_accounts_type:
                // Fetches the current cashbook again if the field was cleared, because the cases
                // below read from it.
                if (accountBook == null) {
                    accountBook = CashbookUserCache.getInstance().getCurrentCashbook();
                }
                Intent intent = new Intent(getActivity(), CategoryListActivity.class);
                intent.putExtra("isAdd", false);
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_fragment_keep_accounts_amount:
                // 隐藏软键盘并显示数字键盘
                KeyboardUtils.hideSoftInput(v);
                showKeyboard();
                break;
            case R.id.cl_fragment_keep_accounts_photo:
                // With no images, a camera-or-gallery picker opens. Otherwise the preview screen
                // gets the current list, and its reply is read under PHOTO_GALLERY_KEY in
                // onActivityResult.
                if (imgList.size() == 0) {
                    showPhotoPicker();
                } else {
                    // 进入图片预览
                    Intent photoGallery = new Intent(getActivity(), PhotoGalleryActivity.class);
                    photoGallery.putExtra("photo_list_key", imgList);
                    startActivityForResult(photoGallery, 0);
                }
                break;
            case R.id.ll_fragment_keep_accounts_date:
                // 进入时间选取页面
                if (accountBook == null) {
                    accountBook = CashbookUserCache.getInstance().getCurrentCashbook();
                }
                // Passes the current date and cycle settings so the picker starts from the form's
                // present state. Its reply arrives as RESULT_DATE or RESULT_REPEAT.
                Intent intentTimeSelect = new Intent(getActivity(), TimeSelectActivity.class);
                intentTimeSelect.putExtra("cashbookTypeCode", accountBook.getTypeCode());
                intentTimeSelect.putExtra("date", date);
                intentTimeSelect.putExtra("isCycle", isCycle);
                intentTimeSelect.putExtra("isLimit", isCycleLimit);
                intentTimeSelect.putExtra("cycleType", cycleType);
                intentTimeSelect.putExtra("cycleEndTime", cycleEndTime);
                startActivityForResult(intentTimeSelect, 0);
                break;
            case R.id.ll_fragment_keep_accounts_account:
                // Choosing an account needs a login. A user who is not logged in is sent to
                // LoginActivity instead.
                if (CashbookUserCache.getInstance().hasLogin()) {
                    intent = new Intent(getActivity(), AssertListActivity.class);
                    startActivityForResult(intent, 0);
                } else {
                    // 未登录进入登录页面
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.ll_fragment_keep_accounts_member:
                if (CashbookUserCache.getInstance().hasLogin()) {
                    // 进入成员选择
                    intent = new Intent(getActivity(), MemberListActivity.class);
                    // Passes the entered total, isSelf and the current member list so that the
                    // member screen can show and split the same amount.
                    intent.putExtra("amount", mTvAmount.getText().toString());
                    // 如果当前选中，则告诉列表跟之前的保持一致
                    intent.putExtra("isSelf", isSelf);
                    intent.putExtra("list", list);
                    startActivityForResult(intent, 0);
                } else {
                    // 未登录进入登录页面
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.tv_fragment_keep_accounts_save:
                // 保存记录
                if (FastClickHelper.isFastClick()) {
                   return;
                }
                mTvSave.setEnabled(false);
                // A non-null mainRecord means an existing record is open, so the save becomes an
                // update.
                if (mainRecord != null) {
                    saveRecord(false, true);
                } else {
                    mainRecord = null;
                    saveRecord(false, false);
                }
                break;
            // In edit mode this second button deletes after a confirmation. For a new record it
            // saves and keeps the screen open for another entry.
            case R.id.tv_fragment_keep_accounts_save_continue:
                if (FastClickHelper.isFastClick()) {
                    return;
                }
                mTvSaveContinue.setEnabled(false);
                if (mainRecord != null) {
                    // 删除记录
                    showDeleteConfirm();
                } else {
                    mainRecord = null;
                    saveRecord(true, false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles two kinds of reply. Custom result codes from the child screens arrive with data and
     * are neither RESULT_OK nor RESULT_CANCELED, so they are dispatched by value and return early.
     * Only standard results for REQUEST_TAKE_PHOTO reach the camera handling below.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode != Activity.RESULT_OK && resultCode != Activity.RESULT_CANCELED) {
            // Result code 111 carries the calculator's total. An empty or missing value becomes
            // "0" before it is rounded to 2 decimals and shown.
            if (resultCode == 111) {
                //接收计算器返回值
                String result = data.getStringExtra("calculate_result_value");
                mTvAmount.setText(BigDecimalUtils.roundString(!TextUtils.isEmpty(result) ? result : "0", 2));
            } else if (resultCode == REQUEST_ASSET_ACCOUNT) {
                // 选择成功tv显示，拿到资产表的id
                AssertAccountItem entity = data.getParcelableExtra("data");
                // For debit and credit cards that have a code, the code is appended in brackets.
                // For example, name "Card" and code "1234" give "Card  (1234)".
                assetAccountId = entity.getId();

                // 处理借记卡或信用卡的特殊情况
                if (!TextUtils.isEmpty(entity.getCode()) && (entity.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_DEBIT_CARD.getCode()) ||
                        entity.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_CREDIT_CARD.getCode()))) {
                    assetAccountName = entity.getName() + "  (" + entity.getCode() + ")";
                } else {
                    assetAccountName = entity.getName();
                }
                mTvAccountType.setText(assetAccountName);

                // For a new record whose date was never picked, the time is refreshed to now when
                // an account is chosen.
                if (!isEdit) {
                    // 编辑的话不更新原有时间
                    if (!isPickChanged) {
                        // 如果用户切换了页面修改日期，就不再取默认的时间存储，否则每次添加都是当前日期&时间
                        date = System.currentTimeMillis();
                        mTvDate.setText(TimeUtils.millis2String(date, "yyyy-MM-dd HH:mm"));
                    }
                }
            } else if (resultCode == REQUEST_PHOTO_GALLERY) {
                imgList.clear();
                // 图片选择之后的列表，其值会覆盖当前数据
                ArrayList<String> photoList = new ArrayList<>((List<String>) data.getSerializableExtra(PHOTO_GALLERY_KEY));

                // An empty reply means every image was removed, so only the count badge is
                // refreshed (and hidden).
                if (photoList.isEmpty()) {
                    updatePhotoCount();
                    return;
                }
                // 上传
                AtomicInteger count = new AtomicInteger(0);
                BaseDialog dialog = new WaitDialogs.WaitDialogBuilder(getActivity())
                        .setMessage("")
                        .create();
                dialog.show();
                for (String path : photoList) {
                    if (!TextUtils.isEmpty(path)) {
                        // 2.已有url,不上传
                        if (path.startsWith("https://")) {
                            count.getAndIncrement();// 递增
                            imgList.add(path);
                            if (count.get() == photoList.size()) {
                                // 关闭加载框（在主线程中）
                                mTvDate.post(dialog::dismiss);
                            }
                            continue;
                        }
                        // 1.有本地路径 起线程上传[拿到文件名称]
                        String[] split = path.split("/");
                        // 拿到文件名称
                        String fileName = split[split.length - 1];
                        OssUploader.uploadFile(path, fileName, new OssUploadCallback() {

                            @Override
                            public void onSuccess(String result) {
                                count.getAndIncrement();// 递增
                                // Skips a returned URL that is already in the list, so the same
                                // result is not added twice.
                                if (!imgList.contains(result)) {
                                    imgList.add(result);
                                }
                                if (count.get() == photoList.size()) {
                                    // 所有图片上传完成
                                    mTvDate.post(() -> dismissAndUpdatePhotoCount(dialog));
                                }
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                mTvDate.post(() -> dismissAndShowUploadError(dialog));
                            }

                            private void dismissAndUpdatePhotoCount(BaseDialog dialog) {
                                dialog.dismiss();
                                updatePhotoCount();
                            }

                            private void dismissAndShowUploadError(BaseDialog dialog) {
                                dialog.dismiss();
                                toast("图片上传失败");
                            }
                        });
                    }
                }

                // 更新图片数量
                updatePhotoCount();

            } else if (resultCode == REQUEST_CATEGORY) {
                // 选择分类返回的 返回分类信息
                category = data.getParcelableExtra("category");
                // The reply's category replaces the current one, and the name and icon are redrawn
                // from it.
                mTvName.setText(category.getName());
                updateCategoryIcon();
            } else if (resultCode == TimeSelectActivity.RESULT_DATE) {
                // 选择指定日期
                isPickChanged = true;
                // getLongExtra falls back to 0 if the reply lacks "date". The label is taken from
                // the reply's own "dateName" instead of being formatted here.
                date = data.getLongExtra("date", 0);
                mTvDate.setText(data.getStringExtra("dateName"));

                // Picking a single date turns the repeat cycle off. cycleType and cycleEndTime
                // keep their old values but are ignored while isCycle is 0.
                isCycle = 0;
            } else if (resultCode == TimeSelectActivity.RESULT_REPEAT) {
                // 选择周期
                isPickChanged = true;
                // 精确指定日期的时间
                date = data.getLongExtra("date", 0);
                // 展示日期
                mTvDate.setText(data.getStringExtra("dateName"));

                // A repeat reply turns the cycle on and takes its limit flag, unit and end time
                // from the reply, with 0 used when a field is missing.
                isCycle = 1;

                isCycleLimit = data.getIntExtra("isLimit", 0);
                cycleType = data.getStringExtra("cycleType");
                cycleEndTime = data.getLongExtra("cycleEndTime", 0);
            } else if (resultCode == REQUEST_MEMBER) {
                // 成员选择返回
                isSelf = data.getIntExtra("isSelf", 1);
                // The member screen's list replaces the current one entirely. isSelf defaults to 1
                // when the reply omits it.
                list = data.getParcelableArrayListExtra("list");
                // 根据成员个数展示名称数量等
                mMemberCountView.setItemCount(list);

            }
            // Returns so that a child-screen reply never falls through to the camera handling.
            return;
        }
        // Beyond the custom codes above, only results from the camera request are processed.
        if (requestCode != REQUEST_TAKE_PHOTO) {
            return;
        }

        switch (resultCode) {
            case Activity.RESULT_OK: {
                // 从文件中显示拿到的照片，上传到oss
                if (photoFile == null) {
                    return;
                }
                // Continues only if the camera actually wrote a regular file at the prepared path.
                if (!photoFile.exists() || !photoFile.isFile()) {
                    return;
                }
                // Asks the media scanner to index the new photo so that gallery apps can see it.
                MediaScannerConnection.scanFile(getActivity(), new String[]{photoFile.getPath()}, null, null);

                BaseDialog dialog = new WaitDialogs.WaitDialogBuilder(getActivity())
                        .setMessage("")
                        .create();
                dialog.show();
                // 1.拿到照相得到的图片 上传到OSS
                OssUploader.uploadFile(photoFile.getPath(), photoFile.getName(), new OssUploadCallback() {
                    @Override
                    public void onSuccess(String result) {
                        imgList.add(result);
                        // 在主线程中更新UI
                        mTvDate.post(() -> dismissAndUpdatePhotoCount(dialog)); // 确保dialog在主线程中关闭并更新UI
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                          ServiceException serviceException) {
                        // 在主线程中关闭加载框
                        mTvDate.post(() -> dismissAndShowUploadError(dialog));
                    }

                    private void dismissAndUpdatePhotoCount(BaseDialog dialog) {
                        dialog.dismiss(); // 确保dialog在主线程中关闭
                        updatePhotoCount();
                    }

                    private void dismissAndShowUploadError(BaseDialog dialog) {
                        dialog.dismiss(); // 确保dialog在主线程中关闭
                        toast("图片上传失败");
                    }

                });
                break;
            }
            case Activity.RESULT_CANCELED:
                // 取消拍照则删除临时文件
                if (photoFile != null && photoFile.length() == 0) {
                    photoFile.delete();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns result 8888 only when a save-and-continue happened during this visit. Otherwise the
     * screen finishes with the default result. It finishes directly without calling super.
     */
    @Override
    public void onBackPressed() {
        if (isRecordSave) {
            setResult(8888);
        }
        this.finish();
    }

    /**
     * Reads back the keys written by onSaveInstanceState. A stored or missing "asset_id" of 0
     * becomes null. It then logs an analytics event with the user id (when present), the asset id
     * and name, and the current time.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            date = savedInstanceState.getLong("currentDate");
            assetAccountId = savedInstanceState.getInt("asset_id") == 0 ? null : savedInstanceState.getInt("asset_id");
            assetAccountName = savedInstanceState.getString("asset_name");
            accountBook = savedInstanceState.getParcelable("");
            category = savedInstanceState.getParcelable("category");
        }
        StringBuilder sb = new StringBuilder();
        if (CashbookUserCache.getInstance().getUser() != null) {
            sb.append("user_id").append(":").append(CashbookUserCache.getInstance().getUser().getId()).append("");
        }
        UmengAnalytics.onEvent(this, "00002", sb.append("asset_id").append(":").append(assetAccountId).append("，asset_name:").append(assetAccountName).append("，time:").append(System.currentTimeMillis()).toString());
    }

    /**
     * The asset id is written only when non-null, which pairs with the 0-to-null mapping on
     * restore. The same fields are logged as an analytics event before super saves the view state.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        bundle.putLong("currentDate", date);
        if (assetAccountId != null) {
            bundle.putInt("asset_id", assetAccountId);
        }
        bundle.putString("asset_name", assetAccountName);
        bundle.putParcelable("", accountBook);
        bundle.putParcelable("category", category);
        StringBuilder sb = new StringBuilder();
        if (CashbookUserCache.getInstance().getUser() != null) {
            sb.append("user_id").append(":").append(CashbookUserCache.getInstance().getUser().getId()).append("");
        }
        UmengAnalytics.onEvent(this, "00001", sb.append("asset_id").append(":").append(assetAccountId).append("，asset_name:").append(assetAccountName).append("，time:").append(System.currentTimeMillis()).toString());
        super.onSaveInstanceState(bundle);
    }

    /**
     * 计算器事件监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(AmountChangedEvent calculateEvent) {
        //接收计算器返回值，便于可以外部进行计算
        String result = calculateEvent.amount;
        mTvAmount.setText(BigDecimalUtils.roundString(!TextUtils.isEmpty(result) ? result : "0", 2));
    }
    // ===================================================================================================

    /**
     * 显示键盘
     */
    private void showKeyboard() {
        if (keyBoardPopWindow == null) {
            keyBoardPopWindow = new KeyBoardPopWindow(this, new KeyBoardPopWindow.OnAmountSubmitListener() {
                @Override
                public void startActivity(String input) {
                    // 打开计算器
                    openCalculator(input);
                }
            });
            keyBoardPopWindow.setOutSideTouchable(true)
                    .setOutSideDismiss(false)
                    .setBackground(keyboardBackgroundDrawable)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener()  {
                        @Override
                        public void onDismiss() {
                            mTvAmount.setTextColor(getResources().getColor(R.color.textColorBlack));
                        }
                    });
        }
        if (keyBoardPopWindow != null) {
            keyBoardPopWindow.showPopupWindow();
            keyBoardPopWindow.bindDisplay(mTvAmount);
            mTvAmount.setTextColor(getResources().getColor(R.color.textColorOrange));
        }
    }

    /**
     * 打开计算器
     *
     * @param amount 初始金额
     */
    private void openCalculator(String amount) {
        Intent intentCalculate = new Intent(this, CalculateActivity.class);
        intentCalculate.putExtra("calculate_init_value", amount);
        startActivityForResult(intentCalculate, 0);
    }

    /**
     * 显示图片数量或隐藏等
     */
    private void updatePhotoCount() {
        if (imgList.size() == 0) {
            mTvPhotoCount.setVisibility(View.INVISIBLE);
        } else {
            mTvPhotoCount.setVisibility(View.VISIBLE);
            // 标识图片数量
            mTvPhotoCount.setText(String.valueOf(imgList.size()));
        }
    }

    /**
     * Tries DCIM/Camera first and creates it if needed. If that fails, it falls back to the
     * external storage root. createTempFile gives a unique "IMG…jpg" name. Null is returned on
     * IOException, and openCamera checks for it.
     */
    private File createImageFile() {
        // 处理 DCIM 目录获取逻辑
        File publicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File storageDir = new File(publicDirectory, "Camera");
        if (!storageDir.exists() || !storageDir.isDirectory()) {
            if (!storageDir.mkdirs()) {
                // 如果创建失败，使用备用路径
                storageDir = Environment.getExternalStorageDirectory();
            }
        }

        try {
            return File.createTempFile("IMG", ".jpg", storageDir);
        } catch (IOException ioExp) {
            ioExp.printStackTrace();
            return null;
        }
    }

    /**
     * 删除记录
     */
    private void deleteRecord() {
        // 判断网络是否可用并且用户已经登录
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {
            showDialog();// 显示加载框

            RecordRequests.deleteCashRecord(mainRecord.getId(), "123")
                    .as(RxLifecycleUtils.bindUntilDestroy(getActivity()))
                    .subscribe(new ApiSingleObserver<Long>() {
                        @Override
                        public void onSuccess(Long data) {
                            mainRecord.setIsSync(1);
                            RecordDbHelper.deleteRecord(mainRecord, 2);
                            EventBus.getDefault().post(
                                    new RecordUpdateEvent(mainRecord, TimeUtils.millis2String(mainRecord.getEventDate(), "yyyyMMdd"), mainRecord.getPlatformCode()));
                            hideDialog();
                            getActivity().finish();
                        }

                        @Override
                        public void onFailure(String message) {
                            hideDialog();
                            toast(message);
                            enableSaveButtons();// 恢复底部按钮状态
                        }
                    });
        } else {
            mainRecord.setIsSync(0);
            if (CashbookUserCache.getInstance().hasLogin() && mainRecord.getId() != null) {
                RecordDbHelper.deleteRecord(mainRecord, 2);
            } else {
                RecordDbHelper.deleteRecordByTableId(mainRecord.getTableId());
            }
            EventBus.getDefault().post(
                    new RecordUpdateEvent(mainRecord, TimeUtils.millis2String(mainRecord.getEventDate(), "yyyyMMdd"), mainRecord.getPlatformCode()));
            getActivity().finish();
        }
    }

    /**
     * 恢复保存按钮可点击
     */
    private void enableSaveButtons() {
        mTvSaveContinue.setEnabled(true);
        mTvSave.setEnabled(true);
    }

    /**
     * 重置表单数据
     */
    private void resetForm() {
        isRecordSave = true;
        mainRecord = null;
        mTvAmount.setText("0.00");// 清零
        mEtInput.setText("");// 清空
        imgList.clear();// 清空
        updatePhotoCount();
        showKeyboard();
        enableSaveButtons();
        toast("");
    }
    /**
     * 显示操作选项 : 拍照 或者 多图选取
     */
    private void showPhotoPicker() {
        // 菜单项
        List<String> menuItems = new ArrayList<>();
        menuItems.add("");
        menuItems.add("");

        new MenuDialogs.MenuDialog(getActivity())
                .setGravity(Gravity.CENTER)
                .setCancelText(null)
                .setHeaderVisibility(View.GONE)
                .setItems(menuItems)
                .setListener(new MenuDialogs.OnMenuItemListener<String>() {
                    @Override
                    public void onItemClick(BaseDialog dialog, int position, String string) {
                        if (position == 0) {
                            XXPermissions.with(getActivity())
                                    .permission("android.permission.CAMERA")
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean allGranted) {
                                            openCamera();
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                            if (doNotAskAgain) {
                                                toast(R.string.common_permission_fail);
                                                XXPermissions.startPermissionActivity(getActivity());
                                            } else {
                                                toast(R.string.common_permission_hint);
                                            }
                                        }
                                    });
                        } else {
                            // 增加的图片数量
                            PhotoActivity.start(getActivity(), photoCountMax - imgList.size(), new PhotoActivity.PhotoSelectCallback() {
                                @Override
                                public void onSelected(List<String> photos) {
                                    imgList.clear();// 清空

                                    BaseDialog dialog = new WaitDialogs.WaitDialogBuilder(getActivity())
                                            .setMessage("")
                                            .create();
                                    dialog.show();
                                    diffUpload(photos, dialog);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .show();
    }

    /**
     * 上传选取的图片
     *
     * @param photos 照片地址
     */
    private void diffUpload(List<String> photos, BaseDialog dialog) {
        AtomicInteger count = new AtomicInteger(0);
        for (String path : photos) {
            if (!TextUtils.isEmpty(path)) {
                String[] split = path.split("/");
                // 拿到文件名称
                String fileName = split[split.length - 1];
                OssUploader.uploadFile(path, fileName, new OssUploadCallback() {

                    @Override
                    public void onSuccess(String result) {
                        count.getAndIncrement();// 递增
                        imgList.add(result);
                        if (count.get() == photos.size()) {
                            mTvDate.post(() -> dismissAndUpdatePhotoCount(dialog)); // 确保UI更新在主线程
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        mTvDate.post(() -> dismissAndShowUploadError(dialog)); // 确保UI更新在主线程
                    }

                    private void dismissAndUpdatePhotoCount(BaseDialog dialog) {
                        dialog.dismiss();
                        updatePhotoCount();
                    }

                    private void dismissAndShowUploadError(BaseDialog dialog) {
                        dialog.dismiss();
                        toast("图片上传失败");
                    }
                });
            }
        }
    }

    private void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            photoFile = createImageFile();
            if (photoFile == null || !photoFile.exists()) {
                toast(R.string.photo_picture_error);
                return;
            }

            Uri imageUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(getActivity(),
                        getPackageName() + ".fileprovider", photoFile);
            } else {
                imageUri = Uri.fromFile(photoFile);
            }

            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
        } else {
            toast(R.string.photo_launch_fail);
        }
    }

    /**
     * Handles three cases. With no category or no image code, the default drawable is shown.
     * "bigCategory" shows the category name as text. Any other code is looked up as a drawable by
     * its lowercase name, so "Food" looks up "food".
     */
    private void updateCategoryIcon() {
        if (category == null || TextUtils.isEmpty(category.getImgCode())) {
            mIvIcon.setVisibility(View.VISIBLE);
            mTvIcon.setVisibility(View.GONE);
            mIvIcon.setImageResource(R.drawable.bigcategory);
            return;
        }

        String imgCode = category.getImgCode();
        if ("bigCategory".equals(imgCode)) {
            mIvIcon.setVisibility(View.GONE);
            mTvIcon.setVisibility(View.VISIBLE);
            mTvIcon.setText(category.getName());
        } else {
            // 用图片转换
            mIvIcon.setVisibility(View.VISIBLE);
            mTvIcon.setVisibility(View.GONE);

            int resId = getResources().getIdentifier(imgCode.toLowerCase(), "drawable", getPackageName());
            mIvIcon.setImageResource(resId);
        }
    }

    /**
     * 加载记录信息
     */
    private void loadRecord() {
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin() && mainRecord.getId() != null) {
            RecordRequests.getRecordItem(mainRecord.getId(), null)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<MainNormalSectionItem>() {

                        @Override
                        public void onFailure(String message) {
                        }

                        @Override
                        public void onSuccess(MainNormalSectionItem result) {
                            if (result == null || result.getState() == 0) {
                                EventBus.getDefault().post(new RecordUpdateEvent());
                                toast("记录已被删除");
                                finish(); // 直接结束当前Activity
                                return;
                            }
                            mainRecord = result;
                            mainRecord.setRecordType(2);

                            fillFromRecord();
                        }
                    });
        } else {
            if (CashbookUserCache.getInstance().hasLogin()) {
                mainRecord = RecordDbHelper.findRecord(mainRecord.getTableId(), mainRecord.getId(), 2);
            } else {
                mainRecord = RecordDbHelper.findRecordByTableId(mainRecord.getTableId());
            }
            fillFromRecord();
        }
    }

    // 从记录填充表单数据
    private void fillFromRecord() {
        recordType = mainRecord.getCategoryType();
        accountBook.setId(mainRecord.getCashbookId());
        accountBook.setName(mainRecord.getCashbookName());
        accountBook.setTypeCode(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode());
        accountBook.setTypeId(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId());
        eventDate = TimeUtils.millis2String(mainRecord.getEventDate(), "yyyyMMdd");

        categoryCode = mainRecord.getCategoryCode();

        date = mainRecord.getEventDate();
        mTvName.setText(mainRecord.getCategoryCodeName());
        mTvAmount.setText(BigDecimalUtils.roundString(mainRecord.getAmount(), 2));
        isCycle = mainRecord.getIsCycle();
        String eventDateFormat = TimeUtils.millis2String(date, "yyyy-MM-dd HH:mm");
        if (isCycle == 1) {
            isCycleLimit = mainRecord.getIsLimit();
            cycleType = mainRecord.getCycleType();
            if (isCycleLimit == 1) {
                cycleEndTime = mainRecord.getCycleEndTime();
            }
            switch (cycleType) {
                case "day":
                    eventDateFormat = eventDateFormat + "";// 日
                    break;
                case "week":
                    eventDateFormat = eventDateFormat + "";// 周
                    break;
                case "month":
                    eventDateFormat = eventDateFormat + "";// 月
                    break;
                default:
                    break;
            }

        }

        lastUpdateTime = mainRecord.getLastUpdateTime();

        mTvDate.setText(eventDateFormat);

        // Rebuilds a CategoryItem from the record's code, name and image code, so that
        // saveRecord's category check and updateCategoryIcon work in edit mode.
        category = new CategoryItem();
        category.setCode(mainRecord.getCategoryCode());
        category.setName(mainRecord.getCategoryCodeName());
        category.setImgCode(mainRecord.getImgCode());
        updateCategoryIcon();

        assetAccountId = mainRecord.getAssetAccountId();
        assetAccountName = mainRecord.getAssetAccountName();

        mTvAccountType.setText(assetAccountName);

        mEtInput.setText(mainRecord.getRemark());

        // Each member from the record is marked selected so the member screen shows the same
        // selection.
        if (mainRecord.getMemberInfoList() != null) {
            isSelf = mainRecord.getIsSelf();
            list.clear();
            list.addAll(mainRecord.getMemberInfoList());
            for (MemberEntity entity : list) {
                entity.setSelect(true);
            }
            // 根据成员个数展示名称数量等
            mMemberCountView.setItemCount(list);
        }

        // Splits the stored comma-joined URLs back into imgList. For example, "u1,u2" gives two
        // images and a badge of 2.
        if (!TextUtils.isEmpty(mainRecord.getImgUrls())) {
            String[] split = mainRecord.getImgUrls().split(",");
            List<String> list = Arrays.asList(split);
            imgList.addAll(list);
            updatePhotoCount();
        }

        mTvSaveContinue.setText("");
    }

    /**
     * 显示删除记录确认弹框
     */
    private void showDeleteConfirm() {
        new MessageDialogs.MessageDialog(this)
                .setTitle("")
                .setMessage("是否删除此记录")
                .setConfirmText("")
                .setCancelText("")
                .setListener(new MessageDialogs.MessageDialogListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        deleteRecord();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    /**
     * 保存记录
     *
     * @param isSaveAdd 两种点击情况 继续添加 isSaveAdd==true 不是继续添加 isSaveAdd==false
     * @param isEdit    有id就更新，表示编辑情况，无id就新建保存
     */
    private void saveRecord(boolean isSaveAdd, boolean isEdit) {
        String amount = mTvAmount.getText().toString();
        if (BigDecimalUtils.compareStrings(amount, "0") <= 0) {
            toast("");
            enableSaveButtons();
            return;
        }
        if (category == null) {
            toast("");
            enableSaveButtons();
            return;
        }
        // For a shared record with other than exactly one member, each member amount is rounded to
        // 2 decimals and summed, and the sum must equal the total before saving continues. An
        // empty member amount counts as "0".
        if (isSelf != 1 && list.size() != 1) {
            // 如果不是个人，则判断金额是否一致，只有一个成员的话默认金额一致
            String memberAmount = "";
            for (MemberEntity entity : list) {
                String tempAmount = BigDecimalUtils.roundString(TextUtils.isEmpty(entity.getAmount()) ? "0" : entity.getAmount(), 2);
                memberAmount = BigDecimalUtils.addStrings(memberAmount, tempAmount);
                memberAmount = BigDecimalUtils.roundString(memberAmount, 2);
            }
            if (BigDecimalUtils.compareStrings(memberAmount, amount) != 0) {
                toast("请确认成员金额总数与填写金额一致");
                enableSaveButtons();
                return;
            }
        } else {
            // 个人或者只有一个用户，单个用户全额
            for (MemberEntity entity : list) {
                entity.setAmount(amount);
            }
        }
        if (mainRecord == null) {
            mainRecord = new MainNormalSectionItem();
        }
        if (accountBook == null) {
            accountBook = CashbookUserCache.getInstance().getCurrentCashbook();
        }

        mainRecord.setAssetAccountId(assetAccountId);
        mainRecord.setAssetAccountName(assetAccountName);
        mainRecord.setCashbookId(accountBook.getId());
        mainRecord.setCashbookName(accountBook.getName());
        mainRecord.setCashbookTypeCode(accountBook.getTypeCode());
        mainRecord.setSource(1);
        // Joins the non-empty URLs with commas, skipping any already contained in the string, then
        // drops the trailing comma. For example, ["u1","u2","u1"] builds "u1,u2," and stores
        // "u1,u2".
        if (imgList.size() != 0) {
            String combinedUrls = "";
            // 先拼接
            for (String url : imgList) {
                if (!TextUtils.isEmpty(url)) {
                    if (!combinedUrls.contains(url)) {
                        combinedUrls = String.format("%s%s,", combinedUrls, url);
                    }
                }
            }
            // 去除最后一个字符
            if (!TextUtils.isEmpty(combinedUrls)) {
                mainRecord.setImgUrls(combinedUrls.substring(0, combinedUrls.length() - 1));
            }
        } else {
            mainRecord.setImgUrls("");
        }
        mainRecord.setEventDate(date);
        // An edit keeps the loaded record's last-update time, or uses date if it was null. A new
        // record uses date.
        if (isEdit) {
            // 当更新记录时，若 lastUpdateTime 为 null，则使用记录日期
            if (lastUpdateTime == null) {
                lastUpdateTime = date;
            }
            mainRecord.setLastUpdateTime(lastUpdateTime);
        } else {
            mainRecord.setLastUpdateTime(date);
        }
        mainRecord.setIsCycle(isCycle);
        if (isCycle == 1) {
            mainRecord.setCycleType(cycleType);
            mainRecord.setIsLimit(isCycleLimit);
            if (isCycleLimit == 1) {
                mainRecord.setCycleEndTime(cycleEndTime);
            }
        }
        mainRecord.setIsSelf(isSelf);
        // The member list is attached only for shared records.
        if (isSelf != 1) {
            mainRecord.setMemberInfoList(list);
        }
        mainRecord.setRemark(mEtInput.getText().toString());
        mainRecord.setAmount(amount);
        mainRecord.setCategoryType(recordType);
        mainRecord.setCategoryCode(category.getCode());
        mainRecord.setCategoryCodeName(category.getName());
        mainRecord.setImgCode(category.getImgCode());
        mainRecord.setRecordType(2);
        mainRecord.setState(1); // 默认 1，未删除；0：已删除
        // With network and login the save goes through the server and shows a progress dialog.
        // Otherwise it is written only to the local database.
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {
            showDialog();
            if (!isEdit) {
                RecordRequests.addCashRecords(mainRecord).as(RxLifecycleUtils.bindUntilDestroy(getActivity()))
                        .subscribe(new ApiSingleObserver<MainNormalSectionItem>() {

                            @Override
                            public void onSuccess(MainNormalSectionItem data) {
                                // The server's copy is tagged with the user id, recordType 2 and
                                // isSync 1 before being stored locally. A repeating record then
                                // enqueues a one-time CycTaskWorker.
                                data.setUserId(CashbookUserCache.getInstance().getUser().getId());
                                data.setRecordType(2);
                                data.setIsSync(1);
                                RecordDbHelper.saveRecord(data);
                                EventBus.getDefault().post(new RecordUpdateEvent());

                                if (data.getIsCycle() == 1) {
                                    //添加定时任务
                                    OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(CycTaskWorker.class)
                                            .build();
                                    WorkManager.getInstance(KeepAccountsActivity.this).enqueue(request);
                                }

                                hideDialog();
                                // A plain save returns 8888 and closes the screen.
                                // Save-and-continue resets the form for the next entry instead.
                                if (!isSaveAdd) {
                                    setResult(8888);//无论返回还是保存记录都结束页面和返回，也需要对onBackPressed进行方法重写
                                    getActivity().finish();
                                } else {
                                    resetForm();// 重置表单数据
                                }
                            }

                            @Override
                            public void onFailure(String message) {
                                // Clears mainRecord so that the next attempt builds a new record
                                // instead of resending this one.
                                mainRecord = null;
                                hideDialog();
                                toast(message);
                                enableSaveButtons();
                            }
                        });
            } else {
                // An update needs the server id. Without it, the screen shows a message and closes
                // instead of sending the update.
                if (mainRecord.getId() == null) {
                    toast("当前页面出了点小问题，请重试！");
                    hideDialog();
                    finish();
                } else {
                    RecordRequests.updateCashRecord(mainRecord)
                            .as(RxLifecycleUtils.bindUntilDestroy(getActivity()))
                            .subscribe(new ApiSingleObserver<MainNormalSectionItem>() {

                                @Override
                                public void onFailure(String message) {
                                    hideDialog();
                                    toast(message);
                                    enableSaveButtons();
                                }

                                @Override
                                public void onSuccess(MainNormalSectionItem data) {
                                    data.setUserId(CashbookUserCache.getInstance().getUser().getId());
                                    data.setRecordType(2);
                                    data.setIsSync(1);
                                    // Stores the server's copy locally and tells listeners about
                                    // it together with the record's original day and category
                                    // code.
                                    RecordDbHelper.syncRecordTableId(data);
                                    EventBus.getDefault().post(
                                            new RecordUpdateEvent(data, eventDate, categoryCode));
                                    if (data.getIsCycle() == 1) {
                                        //添加定时任务
                                        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(CycTaskWorker.class)
                                                .build();
                                        WorkManager.getInstance(KeepAccountsActivity.this).enqueue(request);
                                    }
                                    hideDialog();
                                    getActivity().finish();
                                }
                            });
                }
            }

        } else {
            // Local save: the user id is attached only when logged in, and isSync 0 marks the
            // record as not yet sent. Year, month, day, date string and weekday are derived from
            // date so that the local record can be grouped without the server.
            if (CashbookUserCache.getInstance().hasLogin()) {
               mainRecord.setUserId(CashbookUserCache.getInstance().getUser().getId());
            }
            mainRecord.setIsSync(0);
            mainRecord.setYear(TimeUtils.millis2String(date, "yyyy"));
            mainRecord.setMonth(TimeUtils.millis2String(date, "MM"));
            mainRecord.setDay(TimeUtils.millis2String(date, "dd"));
            mainRecord.setDate(TimeUtils.millis2String(date, "yyyy-MM-dd"));
            mainRecord.setDayOfWeek(DateHelper2.getWeekdayName(date));
            mainRecord.setTime(TimeUtils.millis2String(date, ""));
            // A new local record is saved, announced and, if repeating, followed by an enqueued
            // CycTaskWorker, exactly as in the online path.
            if (!isEdit) {
                RecordDbHelper.saveRecord(mainRecord);
                EventBus.getDefault().post(new RecordUpdateEvent());
                if (mainRecord.getIsCycle() == 1) {
                    //添加定时任务
                    OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(CycTaskWorker.class)
                            .build();
                    WorkManager.getInstance(KeepAccountsActivity.this).enqueue(request);
                }
                if (!isSaveAdd) {
                    setResult(8888);//无论返回还是保存记录都结束页面和返回，也需要对onBackPressed进行方法重写
                    getActivity().finish();
                } else {
                    resetForm();
                }
            } else {
                // 编辑状态下的情况
                if (CashbookUserCache.getInstance().hasLogin()) {
                    RecordDbHelper.syncRecordTableId(mainRecord);
                } else {
                    RecordDbHelper.updateRecordTableId(mainRecord);
                }
                // 父页面更新
                EventBus.getDefault().post(new RecordUpdateEvent(mainRecord, eventDate, categoryCode));
                if (mainRecord.getIsCycle() == 1) {
                    //添加定时任务
                    OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(CycTaskWorker.class)
                            .build();
                    WorkManager.getInstance(KeepAccountsActivity.this).enqueue(request);
                }
                getActivity().finish();
            }
        }
    }

}
