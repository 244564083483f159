/*
 * Records a single withdrawal entry (record type 3), either new or edited. The entry holds an
 * amount from a popup keyboard or calculator, a withdrawal type and status from two radio groups,
 * a category, a platform account, an asset account, event and expected dates, a remark and up to
 * four photos uploaded through OssUploader. initView reads the Intent extras and wires the
 * listeners, and initData then either refills every field from the passed record or looks up a
 * default asset account. Child pages report back through onActivityResult, switching on result
 * code and updating the shared fields. saveRecord copies those fields into `record` and sends it
 * to the server when online and logged in, otherwise writes it to the local database, and in both
 * cases posts a RecordUpdateEvent.
 */
package com.hjq.demo.ui.activity;

import android.Manifest;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.gyf.immersionbar.OnKeyboardListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.AssetSettingInfo;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.PlatformAccountItem;
import com.hjq.demo.enums.AccountTypeEnum;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.BigDecimalUtils;
import com.hjq.demo.helper.DateHelper2;
import com.hjq.demo.helper.FastClickHelper;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.AssetSettingModel;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.AssetSettingParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.AppConfig;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.other.oss.OssUploadCallback;
import com.hjq.demo.other.oss.OssUploader;
import com.hjq.demo.ui.dialog.MenuDialogs;
import com.hjq.demo.ui.dialog.WaitDialogs;
import com.hjq.demo.widget.popwindow.KeyBoardPopWindow;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.umeng.UmengAnalytics;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import razerdp.basepopup.BasePopupWindow;

/**
 * 提现记账页：新增或编辑一条提现记录。
 */
public final class KeepAccountTxActivity extends MyActivity {

    /**
     * Request code for the camera intent; onActivityResult handles the captured file only when the
     * request code matches this value, while every other child page is started with request code
     * 0.
     */
    private static final int REQUEST_TAKE_PHOTO = 11006; //拍照

    // ====== 顶部 ======
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    // ====== 分类入口 ======
    @BindView(R.id.iv_keep_account_brush_platform_icon)
    CircleImageView mIvIcon;
    /**
     * Shows the category name as text instead of an image when the category's image code is
     * "bigCategory".
     */
    @BindView(R.id.tv_keep_account_brush_platform_icon)
    TextView mTvIcon;
    @BindView(R.id.tv_keep_account_brush_platform_name)
    TextView mTvName;
    @BindView(R.id.rv_platform)
    RecyclerView mRv;

    // ====== 提现类型 RadioGroup ======
    @BindView(R.id.rg_tx_type)
    RadioGroup mRgTxType;
    @BindView(R.id.rb_tx_type_all)
    RadioButton mRbTypeAll;
    @BindView(R.id.rb_tx_type_principal)
    RadioButton mRbTypePrincipal;
    @BindView(R.id.rb_tx_type_commission)
    RadioButton mRbTypeCommission;

    // ====== 提现状态 RadioGroup ======
    @BindView(R.id.rg_tx_status)
    RadioGroup mRgTxStatus;
    @BindView(R.id.rb_tx_status_no)
    RadioButton mRbStatusNo;
    @BindView(R.id.rb_tx_status_yes)
    RadioButton mRbStatusYes;

    // ====== 账户（assetAccount 选择 + platformAccount 选择）======
    @BindView(R.id.tv_tx_asset_name)
    TextView mTvAsset;
    /**
     * Shows the chosen platform account; it is blanked whenever the platform account is cleared or
     * a category result comes back without one.
     */
    @BindView(R.id.tv_tx_platform_account)
    TextView mTvPlatformAccount;
    /** 金额键盘弹窗的背景。 */
    private Drawable popupBackground;

    @BindView(R.id.cl_brush_photos)
    ConstraintLayout mClPhoto;
    @BindView(R.id.et_brush_ps)
    EditText mEtPs;
    @BindView(R.id.ll_brush_ps)
    LinearLayout mLlPs;

    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;

    /**
     * Holds the amount text; the popup keyboard binds to it, and saveRecord reads its text as the
     * amount to validate and store.
     */
    @BindView(R.id.tv_tx_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_brush_date)
    TextView mTvDate;
    /**
     * Badge with the number of attached photos, kept in step with imageUrls by updatePhotoCount.
     */
    @BindView(R.id.tv_brush_photos_count)
    TextView mTvPhotosCount;
    @BindView(R.id.tv_brush_date_expect)
    TextView mTvDateExpect;

    /**
     * Right button: save, then close the page.
     */
    @BindView(R.id.tv_brush_bottom_right)
    TextView mTvBottomRight;
    /**
     * Left button: save, then reset the form for another entry. Both buttons are disabled on click
     * and re-enabled by enableBottomButtons when a save is rejected or fails.
     */
    @BindView(R.id.tv_brush_bottom_left)
    TextView mTvBottomLeft;

    /** 编辑的原 Section（新增时为 null）。 */
    private MainNormalSectionItem record;
    /** 选中的类别。 */
    private CategoryItem category;
    /** 当前账本。 */
    private AccountBookItem accountBook;
    /** 用户手选 / 默认的资产账户 id。 */
    private Integer assetAccountId;
    /** 资产账户 name（显示在 tv_tx_asset_name）。 */
    private String assetAccountName;
    /** 选中的平台账号。 */
    private PlatformAccountItem platformAccount;
    /** 提现类型：1=全部 / 2=本金 / 3=佣金，默认本金。 */
    private int withdrawType = 2;
    /** 提现状态：1=未提现 / 2=已提现，默认未提现。 */
    private int txStatus = 1;
    /** 记账日期（毫秒）。 */
    private Long eventDate = System.currentTimeMillis();
    /** 预计提现日期（毫秒，默认当前时间 + 24h）。 */
    private Long expectedDate = System.currentTimeMillis() + 24 * 60 * 60 * 1000L;
    /** 金额输入键盘弹窗。 */
    private KeyBoardPopWindow keyBoardPopWindow;
    /** 拍照输出文件。 */
    private File photoFile;
    /** 最多 4 张照片。 */
    private int maxPhotoCount = 4;
    /** 已选图片 URL 列表。 */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /** 编辑模式：Intent 带入了原记录。 */
    private boolean editMode;
    /** 从语音记账进入。 */
    private boolean fromVoice;
    /** 已保存过记录并重置表单，返回时通知上一页。 */
    private boolean changed;
    /** 编辑前的资产账户 id，随更新事件发出。 */
    private Integer originalAssetAccountId;
    /** 编辑前记录日期的文本。 */
    private String eventDateText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_keep_account_tx;
    }

    /**
     * Configures the keyboard-aware status bar, then reads the "data", "isVoice",
     * "platformAccount" and "category" extras; editMode is derived purely from whether "data"
     * carried a record.
     */
    @Override
    protected void initView() {
        // Hides the bottom button bar while the soft keyboard is up and shows it again when the
        // keyboard closes.
        getStatusBarConfig().keyboardEnable(true).setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean visible, int height) {
                if (visible) {
                    mLlBottom.setVisibility(View.GONE);
                } else {
                    mLlBottom.setVisibility(View.VISIBLE);
                }
            }
        }).init();

        record = getIntent().getParcelableExtra("data");
        fromVoice = getIntent().getBooleanExtra("isVoice", false);
        editMode = (record != null);

        // 平台账号由 Intent 带入
        PlatformAccountItem account = (PlatformAccountItem) getIntent().getSerializableExtra("platformAccount");
        // A missing platform account leaves the field null and the label unchanged; saveRecord
        // then stores null platform account id and code.
        platformAccount = account;
        if (account != null) {
            mTvPlatformAccount.setText(account.getAccount());
        }

        // 类别信息回填
        CategoryItem categoryItem = getIntent().getParcelableExtra("category");
        // The category set here is needed by loadAssetSetting (for its platform code) and by
        // saveRecord, which rejects a save while it is null.
        category = categoryItem;
        if (categoryItem != null) {
            mTvName.setText(categoryItem.getName());
            showCategoryIcon(categoryItem.getImgCode());
        }

        // 提现类型、提现状态单选
        mRgTxType.setOnCheckedChangeListener((group, checkedId) -> {
            // Maps the checked button to withdrawType: all = 1, principal = 2, commission = 3; an
            // unknown id keeps the previous value.
            switch (checkedId) {
                case R.id.rb_tx_type_all:
                    withdrawType = 1;
                    break;
                case R.id.rb_tx_type_commission:
                    withdrawType = 3;
                    break;
                case R.id.rb_tx_type_principal:
                    withdrawType = 2;
                    break;
                default:
                    break;
            }
        });
        mRgTxStatus.setOnCheckedChangeListener((group, checkedId) -> {
            // Maps the checked button to txStatus: not withdrawn = 1, withdrawn = 2.
            switch (checkedId) {
                case R.id.rb_tx_status_no:
                    txStatus = 1;
                    break;
                case R.id.rb_tx_status_yes:
                    txStatus = 2;
                    break;
                default:
                    break;
            }
        });

        // 触摸备注框时关闭金额键盘，稍后处理软键盘
        mEtPs.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (keyBoardPopWindow != null) {
                    keyBoardPopWindow.dismiss();
                    keyBoardPopWindow = null;
                }
                postDelayed(this::showSoftKeyboard, 300);
                // Returning false lets the EditText still process the touch itself, for focus and
                // cursor placement.
                return false;
            }
            private void showSoftKeyboard() {
                if (mEtPs != null) {
                    KeyboardUtils.showSoftInput(mEtPs);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Must run first: it fetches accountBook. fillFromRecord overwrites that object's fields
        // in non-voice edits, and loadDefaultAsset reads its defaults when offline.
        setDateTitle();

        if (editMode) {
            fillFromRecord();
        } else {
            loadDefaultAsset();
            showAmount();  // 弹出数字键盘
            mTvBottomLeft.setText("");
        }
    }

    /** 填充日期相关 UI（标题bar + 两个日期行）。 */
    private void setDateTitle() {
        // Formats both dates for display; with the defaults, the expected date is the event time
        // plus 86,400,000 ms, i.e. one day later.
        mTvDate.setText(TimeUtils.millis2String(eventDate, "yyyy-MM-dd HH:mm"));
        mTvDateExpect.setText(TimeUtils.millis2String(expectedDate, "yyyy-MM-dd HH:mm"));
        accountBook = CashbookUserCache.getInstance().getCurrentCashbook();
        mTitleBar.setTitle(CashbookUserCache.getInstance().getCurrentCashbook().getName());
    }

    /** 编辑模式：从 Section 反填所有字段。 */
    private void fillFromRecord() {
        // Captures the original event date as "yyyyMMdd" before eventDate is replaced further
        // down; it travels with the RecordUpdateEvent after an edit, together with
        // originalAssetAccountId.
        eventDateText = TimeUtils.millis2String(record.getEventDate(), "yyyyMMdd");

        // A voice entry belongs to the current cashbook. A normal edit writes the record's
        // cashbook id and name into accountBook and stamps it with the brush cashbook type code
        // and id.
        if (fromVoice) {
            accountBook = CashbookUserCache.getInstance().getCurrentCashbook();
        } else {
            mTitleBar.setTitle(record.getCashbookName());
            accountBook.setId(record.getCashbookId());
            accountBook.setName(record.getCashbookName());
            accountBook.setTypeCode(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode());
            accountBook.setTypeId(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId());
        }
        // The record stores its category as flat platform fields, so a CategoryItem is rebuilt
        // from platform code, name and image code.
        category = new CategoryItem();
        category.setCode(record.getPlatformCode());
        category.setName(record.getPlatformName());
        category.setImgCode(record.getImgCode());
        mTvName.setText(record.getPlatformName());
        showCategoryIcon(record.getImgCode());
        // A null amount is treated as "0" before rounding to two decimals.
        mTvAmount.setText(BigDecimalUtils.roundString(record.getAmount() == null ? "0" : record.getAmount(), 2));

        // 提现类型 + 状态
        Integer tt = record.getWithdrawType();
        // Missing values fall back to the same defaults as a new entry: withdrawal type 2
        // (principal) and status 1 (not withdrawn).
        withdrawType = (tt == null) ? 2 : tt;
        Integer status = record.getStatus();
        txStatus = (status == null) ? 1 : status;

        // 资产 + 平台账号（fromVoice 模式忽略原资产，走默认）
        if (fromVoice) {
            // A voice entry ignores the record's asset and looks up the default instead, so
            // originalAssetAccountId stays null for it.
            loadDefaultAsset();
        } else {
            assetAccountId = record.getAssetAccountId();
            assetAccountName = record.getAssetAccountName();
            // Remembers the asset account as it was before editing, so the update event can carry
            // both the old and the new account.
            originalAssetAccountId = record.getAssetAccountId();
        }
        // In edit mode platformAccount is never null; it is rebuilt from the record's id and code,
        // even when both are null.
        platformAccount = new PlatformAccountItem();
        platformAccount.setId(record.getPlatformAccountId());
        platformAccount.setAccount(record.getPlatformAccountCode());

        eventDate = record.getEventDate();
        // Keeps the default "now + 24h" when the record has no expected time.
        expectedDate = record.getExpectedTime() == null ? expectedDate : record.getExpectedTime();

        // 回填 RadioGroup 选中
        if (withdrawType == 1) mRbTypeAll.setChecked(true);
        else if (withdrawType == 2) mRbTypePrincipal.setChecked(true);
        else if (withdrawType == 3) mRbTypeCommission.setChecked(true);

        // Any status other than 2 checks "not withdrawn"; a withdrawType outside 1 to 3 checks no
        // type button and leaves the layout's default.
        if (txStatus == 2) mRbStatusYes.setChecked(true);
        else mRbStatusNo.setChecked(true);

        if (mTvAsset != null) mTvAsset.setText(assetAccountName);
        if (mTvPlatformAccount != null) mTvPlatformAccount.setText(platformAccount.getAccount());

        if (mEtPs != null && !TextUtils.isEmpty(record.getRemark())) {
            mEtPs.setText(record.getRemark());
        }

        // Stored photos are one comma-joined string; for example "u1,u2" becomes two list entries
        // and the badge shows 2.
        if (!TextUtils.isEmpty(record.getImgUrls())) {
            String[] pics = record.getImgUrls().split(",");
            imageUrls.addAll(Arrays.asList(pics));
            updatePhotoCount();
        }
        // Redraws the dates, because setDateTitle drew the defaults before eventDate and
        // expectedDate were taken from the record.
        mTvDate.setText(TimeUtils.millis2String(eventDate, "yyyy-MM-dd HH:mm"));
        mTvDateExpect.setText(TimeUtils.millis2String(expectedDate, "yyyy-MM-dd HH:mm"));

        // 编辑模式没有左按钮
        if (!fromVoice) mTvBottomLeft.setVisibility(View.GONE);
    }

    /**
     * Child pages are started with request code 0 and are told apart by result code, so the switch
     * below dispatches on resultCode. Only the camera uses a dedicated request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch is taken when data is null or the result is OK or CANCELED, and it always
        // returns. The custom result codes in the switch are therefore reached only with non-null
        // data and a code other than OK or CANCELED. Example: the camera returns RESULT_OK with
        // null data, so it lands here.
        if (data == null || resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
            if (requestCode != REQUEST_TAKE_PHOTO) return;
            if (resultCode == RESULT_OK) {
                // The camera wrote to photoFile through EXTRA_OUTPUT; the media scan adds the
                // picture to the device media index before it is uploaded.
                if (photoFile != null && photoFile.exists() && photoFile.isFile()) {
                    MediaScannerConnection.scanFile(getActivity(),
                            new String[]{photoFile.getPath()}, null, null);
                    BaseDialog waitDialog = new WaitDialogs.WaitDialogBuilder(getActivity()).setMessage("").create();
                    waitDialog.show();
                    // Dialog and view updates from the upload callbacks are posted through mTvDate
                    // so they run on the main thread's message queue.
                    OssUploader.uploadFile(photoFile.getPath(), photoFile.getName(), new OssUploadCallback() {
                        private void showUploadFailure(BaseDialog dialog) {
                            dialog.dismiss();
                            KeepAccountTxActivity.this.toast("图片上传失败");
                        }
                        private void onUploadDone(BaseDialog dialog) {
                            dialog.dismiss();
                            KeepAccountTxActivity.this.updatePhotoCount();
                        }
                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            mTvDate.post(() -> showUploadFailure(waitDialog));
                        }
                        @Override
                        public void onSuccess(String url) {
                            // The URL is appended in the callback itself; only the dialog
                            // dismissal and the badge refresh are posted.
                            imageUrls.add(url);
                            mTvDate.post(() -> onUploadDone(waitDialog));
                        }
                    });
                }
            } else if (resultCode == RESULT_CANCELED) {
                // createTempFile created the file before the camera opened, so a cancelled capture
                // leaves a zero-length file, which is removed here.
                if (photoFile != null && photoFile.length() == 0) photoFile.delete();
            }
            return;
        }
        switch (resultCode) {
            case 111:
                // Result code 111 carries a calculate_result_value extra; an empty value becomes
                // "0" before rounding to two decimals.
                String result = data.getStringExtra("calculate_result_value");
                if (TextUtils.isEmpty(result)) result = "0";
                mTvAmount.setText(BigDecimalUtils.roundString(result, 2));
                break;
            case 11003:
                // Result code 11003 must carry a "data" account, because it is dereferenced
                // without a check.
                PlatformAccountItem acc = (PlatformAccountItem) data.getSerializableExtra("data");
                platformAccount = acc;
                mTvPlatformAccount.setText(acc.getAccount());
                // 按选中的平台账号重新查询资产设置
                if (NetworkUtils.isConnected()) {
                    // When online, the default asset account is looked up again for the newly
                    // chosen platform account; offline, the current asset stays.
                    loadAssetSetting(platformAccount.getId());
                }
                break;
            case 10001:
                // Result code 10001 returns an asset account; a null extra ignores the result.
                AssertAccountItem asset = data.getParcelableExtra("data");
                if (asset == null) break;
                assetAccountId = asset.getId();
                // Debit and credit cards that have a code show it after the name. For example,
                // name "Card" and code "1234" give "Card  (1234)". A non-empty code requires a
                // non-null parent type code.
                if (!TextUtils.isEmpty(asset.getCode())
                        && (asset.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_DEBIT_CARD.getCode())
                        || asset.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_CREDIT_CARD.getCode()))) {
                    assetAccountName = asset.getName() + "  (" + asset.getCode() + ")";
                } else {
                    assetAccountName = asset.getName();
                }
                mTvAsset.setText(assetAccountName);
                // For a new entry, choosing an asset also resets the event time to now; an edit
                // keeps its original date.
                if (!editMode) {
                    eventDate = System.currentTimeMillis();
                    mTvDate.setText(TimeUtils.millis2String(eventDate, "yyyy-MM-dd HH:mm"));
                }
                break;
            // Result code 10003 returns a category, which is dereferenced, plus an optional
            // platform account. Without one, the label is blanked and the asset lookup runs by
            // platform code only.
            case 10003:
                PlatformAccountItem pa = (PlatformAccountItem) data.getSerializableExtra("platformAccount");
                category = data.getParcelableExtra("category");
                platformAccount = pa;
                if (pa != null) mTvPlatformAccount.setText(pa.getAccount());
                else mTvPlatformAccount.setText("");
                mTvName.setText(category.getName());
                showCategoryIcon(category.getImgCode());
                if (NetworkUtils.isConnected()) {
                    if (platformAccount != null) loadAssetSetting(platformAccount.getId());
                    else loadAssetSetting(null);
                }
                break;
            case 11004:
                // Result code 11004 clears the platform account and looks up the asset setting for
                // the platform alone.
                platformAccount = null;
                mTvPlatformAccount.setText("");
                if (NetworkUtils.isConnected()) loadAssetSetting(null);
                break;
            case 10002:
                imageUrls.clear();
                ArrayList<String> photos = new ArrayList<>((Collection<String>) data.getSerializableExtra("key_photo_gallery"));
                if (photos.isEmpty()) { updatePhotoCount(); break; }
                // counter counts entries kept or uploaded successfully; the dialog closes when it
                // reaches photos.size(). Example: three photos, two https and one local, reach 2
                // in the loop and 3 when the upload succeeds.
                AtomicInteger counter = new AtomicInteger(0);
                BaseDialog loadingDialog = new WaitDialogs.WaitDialogBuilder(getActivity()).setMessage("").create();
                loadingDialog.show();
                for (String p : photos) {
                    if (TextUtils.isEmpty(p)) continue;
                    if (p.startsWith("https://")) {
                        counter.getAndIncrement();
                        imageUrls.add(p);
                        if (counter.get() == photos.size()) mTvDate.post(loadingDialog::dismiss);
                        continue;
                    }
                    String[] parts = p.split("/");
                    OssUploader.uploadFile(p, parts[parts.length - 1], new OssUploadCallback() {
                        private void showUploadFailure(BaseDialog d) { d.dismiss(); KeepAccountTxActivity.this.toast("图片上传失败"); }
                        private void onUploadDone(BaseDialog d) { d.dismiss(); KeepAccountTxActivity.this.updatePhotoCount(); }
                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            mTvDate.post(() -> showUploadFailure(loadingDialog));
                        }
                        @Override
                        public void onSuccess(String url) {
                            counter.getAndIncrement();
                            // Skips a URL that is already in the list, so the same upload is not
                            // added twice.
                            if (!imageUrls.contains(url)) imageUrls.add(url);
                            if (counter.get() == photos.size()) mTvDate.post(() -> onUploadDone(loadingDialog));
                        }
                    });
                }
                // The immediate count reflects only the kept https entries; each upload batch
                // refreshes the badge again in onUploadDone.
                updatePhotoCount();
                break;
            default:
                break;
        }
    }

    /**
     * ButterKnife routes clicks on the listed views here, and each case opens a picker or starts a
     * save.
     */
    @OnClick({R.id.ll_brush_platform, R.id.cl_brush_photos, R.id.ll_brush_date, R.id.ll_brush_date_expect,
            R.id.tv_brush_bottom_left, R.id.tv_brush_bottom_right, R.id.tv_tx_amount,
            R.id.ll_tx_asset, R.id.ll_tx_platform_account})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tx_amount:
                KeyboardUtils.hideSoftInput(v);
                showAmount();
                break;
            // Falls back to the current cashbook because the picker needs its type code. Any
            // non-null reply is accepted; a missing "date" extra gives 0.
            case R.id.ll_brush_date: {
                if (accountBook == null) {
                    accountBook = CashbookUserCache.getInstance().getCurrentCashbook();
                }
                Intent intent = new Intent(KeepAccountTxActivity.this, TimeSelectActivity.class);
                intent.putExtra("cashbookTypeCode", accountBook.getTypeCode());
                intent.putExtra("date", eventDate);
                startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (data != null) {
                            eventDate = data.getLongExtra("date", 0);
                            mTvDate.setText(data.getStringExtra("dateName"));
                        }
                    }
                });
                break;
            }
            // Same picker for the expected withdrawal date; it relies on accountBook having been
            // set by setDateTitle.
            case R.id.ll_brush_date_expect: {
                Intent intent = new Intent(KeepAccountTxActivity.this, TimeSelectActivity.class);
                intent.putExtra("cashbookTypeCode", accountBook.getTypeCode());
                intent.putExtra("date", expectedDate);
                startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (data != null) {
                            expectedDate = data.getLongExtra("date", 0);
                            mTvDateExpect.setText(data.getStringExtra("dateName"));
                        }
                    }
                });
                break;
            }
            // Opens the platform list in pick mode for record type 3; its reply is handled by
            // result code in onActivityResult.
            case R.id.ll_brush_platform:
            case R.id.ll_brush_platform_empty:
                if (accountBook == null) {
                    accountBook = CashbookUserCache.getInstance().getCurrentCashbook();
                }
                Intent category = new Intent(KeepAccountTxActivity.this, PlatformListActivity.class);
                category.putExtra("isAdd", false);
                category.putExtra("recordType", 3);
                startActivityForResult(category, 0);
                break;
            case R.id.ll_tx_asset: {
                // Guests are sent to the login page instead of the asset list.
                Intent intent = CashbookUserCache.getInstance().hasLogin()
                        ? new Intent(KeepAccountTxActivity.this, AssertListActivity.class)
                        : new Intent(KeepAccountTxActivity.this, LoginActivity.class);
                startActivityForResult(intent, 0);
                break;
            }
            case R.id.ll_tx_platform_account: {
                Intent accountIntent = CashbookUserCache.getInstance().hasLogin()
                        ? new Intent(KeepAccountTxActivity.this, PlatformAccountActivity.class)
                        : new Intent(KeepAccountTxActivity.this, LoginActivity.class);
                // When logged in, a platform must be chosen first; the current account and the
                // category's name, code and image code are passed so the account page can filter
                // by platform.
                if (CashbookUserCache.getInstance().hasLogin()) {
                    if (this.category == null) {
                        toast("请选择一个平台");
                        return;
                    }
                    accountIntent.putExtra("account", platformAccount);
                    accountIntent.putExtra("name", this.category.getName());
                    accountIntent.putExtra("code", this.category.getCode());
                    accountIntent.putExtra("imgCode", this.category.getImgCode());
                }
                startActivityForResult(accountIntent, 0);
                break;
            }
            case R.id.cl_brush_photos:
                // With no photos, the source menu opens (camera or album); otherwise the gallery
                // opens with the current URL list.
                if (imageUrls.size() == 0) showPhotoSourceDialog();
                else {
                    Intent photoIntent = new Intent(KeepAccountTxActivity.this, PhotoGalleryActivity.class);
                    photoIntent.putExtra("photo_list_key", imageUrls);
                    startActivityForResult(photoIntent, 0);
                }
                break;
            case R.id.tv_brush_bottom_left:
                // FastClickHelper drops repeated taps. The button stays disabled until a save
                // fails or resetForm runs. In a non-voice edit, fillFromRecord hides this button
                // and the click does not save.
                if (FastClickHelper.isFastClick()) return;
                mTvBottomLeft.setEnabled(false);
                if (!editMode || fromVoice) {
                    saveRecord(true);
                }
                break;
            case R.id.tv_brush_bottom_right:
                if (FastClickHelper.isFastClick()) return;
                mTvBottomRight.setEnabled(false);
                saveRecord(false);
                break;
            default:
                break;
        }
    }

    /**
     * 保存当前 Section：联网且已登录时提交到服务端，否则写入本地。
     * insertNext 为 true 时，新增保存后重置表单继续记一条。
     */
    private void saveRecord(boolean insertNext) {
        // The amount comes from the label text; empty, negative and zero values are each rejected,
        // re-enabling both buttons so the user can retry.
        String amountStr = mTvAmount.getText().toString();
        if (TextUtils.isEmpty(amountStr)) { toast(""); enableBottomButtons(); return; }
        if (BigDecimalUtils.compareStrings(amountStr, "0") < 0) {
            toast(""); enableBottomButtons(); return;
        }
        if (BigDecimalUtils.compareStrings(amountStr, "0") == 0) {
            toast(""); enableBottomButtons(); return;
        }

        // 必须选中类别
        if (category == null) {
            toast("");
            enableBottomButtons();
            return;
        }

        // A new entry gets a fresh record object; resetForm nulls it again, so "save and continue"
        // never reuses the previous object.
        if (record == null) record = new MainNormalSectionItem();
        if (accountBook == null) accountBook = CashbookUserCache.getInstance().getCurrentCashbook();
        record.setCashbookId(accountBook.getId());
        record.setCashbookName(accountBook.getName());
        record.setCashbookTypeCode(accountBook.getTypeCode());
        record.setSource(1);

        // A voice entry cannot be saved without an asset account, whatever the login state.
        if (fromVoice && assetAccountId == null) {
            toast(""); enableBottomButtons(); return;
        }

        // A logged-in user without a chosen asset falls back to the current cashbook's default
        // asset account.
        if (CashbookUserCache.getInstance().hasLogin() && assetAccountId == null) {
            assetAccountId = CashbookUserCache.getInstance().getCurrentCashbook().getDefaultAssetAccount();
            assetAccountName = CashbookUserCache.getInstance().getCurrentCashbook().getDefaultAssetAccountName();
        }
        record.setAssetAccountId(assetAccountId);
        record.setAssetAccountName(assetAccountName);

        if (platformAccount != null) {
            record.setPlatformAccountId(platformAccount.getId());
            record.setPlatformAccountCode(platformAccount.getAccount());
        } else {
            record.setPlatformAccountId(null);
            record.setPlatformAccountCode(null);
        }

        if (!TextUtils.isEmpty(mEtPs.getText().toString())) {
            record.setRemark(mEtPs.getText().toString());
        } else {
            record.setRemark("");
        }
        // Joins the URLs with commas, skipping empty entries and any already present in the joined
        // text, then strips the trailing comma. For example, [a, b, a] gives "a,b," and then
        // "a,b". If every entry is empty, imgUrls keeps the record's previous value.
        if (imageUrls.size() != 0) {
            String pics = "";
            for (String url : imageUrls) {
                if (!TextUtils.isEmpty(url) && !pics.contains(url)) {
                    pics = String.format("%s%s,", pics, url);
                }
            }
            if (!TextUtils.isEmpty(pics)) {
                record.setImgUrls(pics.substring(0, pics.length() - 1));
            }
        } else {
            record.setImgUrls("");
        }
        record.setEventDate(eventDate);
        record.setExpectedTime(expectedDate);
        record.setAmount(amountStr);

        // 提现字段
        record.setWithdrawType(withdrawType);
        record.setStatus(txStatus);
        // 平台信息
        record.setPlatformCode(category.getCode());
        record.setPlatformName(category.getName());
        record.setImgCode(category.getImgCode());
        // Fixed markers for this page: record type 3, state 1, self-recorded 1.
        record.setRecordType(3);
        record.setState(1);
        record.setIsSelf(1);

        // Server path: a new or voice entry goes through updateWithdraw. An edit goes through
        // createWithdraw and needs the record's server id.
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {
            showDialog();
            if (!editMode || fromVoice) {
                AssetSettingModel.updateWithdraw(record).as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<MainNormalSectionItem>() {
                        @Override
                        public void onFailure(String msg) {
                            // A failed submit drops the record, so the next attempt builds a new
                            // one from the form.
                            record = null;
                            hideDialog();
                            toast(msg);
                            enableBottomButtons();
                        }
                        @Override
                        public void onSuccess(MainNormalSectionItem r) {
                            // The server's copy is stamped with the user id and marked synced
                            // before it is stored locally. The result is 8888 when closing;
                            // otherwise the form is reset.
                            r.setUserId(CashbookUserCache.getInstance().getUser().getId());
                            r.setIsSync(1);
                            r.setRecordType(3);
                            RecordDbHelper.saveRecord(r);
                            EventBus.getDefault().post(new RecordUpdateEvent());
                            hideDialog();
                            if (!insertNext) {
                                setResult(8888);
                                finish();
                            } else resetForm();
                        }
                    });
            } else {
                // An edit without an id cannot be submitted, so the page closes after the message.
                if (record.getId() == null) {
                    toast("当前页面出了点小问题，请重试！");
                    hideDialog();
                    finish();
                    return;
                }
                AssetSettingModel.createWithdraw(record).as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<MainNormalSectionItem>() {
                        @Override
                        public void onFailure(String msg) {
                            hideDialog();
                            toast(msg);
                            enableBottomButtons();
                        }
                        @Override
                        public void onSuccess(MainNormalSectionItem item) {
                            item.setIsSync(1);
                            item.setUserId(CashbookUserCache.getInstance().getUser().getId());
                            item.setRecordType(3);
                            // A non-null oldId replaces the local row: the old row is deleted and
                            // the returned item saved. Otherwise the local row's id is synced with
                            // the server's.
                            if (item.getOldId() != null) {
                                RecordDbHelper.deleteOldRecord(item, 3);
                                RecordDbHelper.saveRecord(item);
                            } else {
                                RecordDbHelper.syncRecordTableId(item);
                            }
                            // An edit reports result 100 and posts an event with the record, its
                            // original date text and its original asset account.
                            EventBus.getDefault().post(new RecordUpdateEvent(item, eventDateText, originalAssetAccountId));
                            setResult(100);
                            hideDialog();
                            finish();
                        }
                    });
            }
        } else {
            // Offline or guest path: the record is marked unsynced, and the year, two-digit month,
            // day, "yyyy-MM-dd" date and weekday name are all derived from eventDate.
            if (CashbookUserCache.getInstance().hasLogin()) {
                record.setUserId(CashbookUserCache.getInstance().getUser().getId());
            }
            record.setIsSync(0);
            record.setYear(TimeUtils.millis2String(eventDate, "yyyy"));
            record.setMonth(TimeUtils.millis2String(eventDate, "MM"));
            record.setDay(TimeUtils.millis2String(eventDate, "dd"));
            record.setDate(TimeUtils.millis2String(eventDate, "yyyy-MM-dd"));
            record.setDayOfWeek(DateHelper2.getWeekdayName(eventDate));
            record.setTime(TimeUtils.millis2String(eventDate, ""));
            // New and voice entries are inserted, matching the online 8888/reset flow. Edits
            // update the existing row, through syncRecordTableId when logged in and
            // updateRecordTableId otherwise, and return 100.
            if (!editMode || fromVoice) {
                RecordDbHelper.saveRecord(record);
                EventBus.getDefault().post(new RecordUpdateEvent());
                if (!insertNext) { setResult(8888); finish(); }
                else resetForm();
            } else {
                if (CashbookUserCache.getInstance().hasLogin()) {
                    RecordDbHelper.syncRecordTableId(record);
                } else {
                    RecordDbHelper.updateRecordTableId(record);
                }
                EventBus.getDefault().post(new RecordUpdateEvent(record, eventDateText, originalAssetAccountId));
                setResult(100);
                finish();
            }
        }
    }

    /** 重置为空白再记一条。 */
    private void resetForm() {
        // Marks that at least one entry was saved, so onBackPressed reports 8888 even if the user
        // leaves without saving again.
        changed = true;
        record = null;
        // Only the amount, remark and photos are cleared; category, accounts and dates carry over
        // to the next entry.
        mTvAmount.setText("0.00");
        if (mEtPs != null) mEtPs.setText("");
        imageUrls.clear();
        updatePhotoCount();
        showAmount();
        enableBottomButtons();
        toast("");
    }

    /** 恢复底部按钮可点击。 */
    private void enableBottomButtons() {
        mTvBottomLeft.setEnabled(true);
        mTvBottomRight.setEnabled(true);
    }

    /** 加载默认账户（适用于新增 / fromVoice 模式）。 */
    private void loadDefaultAsset() {
        // Online and logged in, the default asset comes from the server's asset setting. Otherwise
        // it is the cashbook default, with a null name shown as "".
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {
            if (platformAccount == null) loadAssetSetting(null);
            else loadAssetSetting(platformAccount.getId());
        } else {
            assetAccountId = accountBook.getDefaultAssetAccount();
            assetAccountName = accountBook.getDefaultAssetAccountName() == null
                    ? "" : accountBook.getDefaultAssetAccountName();
            if (mTvAsset != null) mTvAsset.setText(assetAccountName);
        }
    }

    /** 查询资产设置得到默认账户；platformAccountId 为 null 时不按平台账号查询。 */
    private void loadAssetSetting(Long platformAccountId) {
        // Requires category to be set, because its platform code is always sent; the platform
        // account id is added only when given.
        AssetSettingParams p = new AssetSettingParams();
        p.setRecordType("");
        p.setPlatformCode(category.getCode());
        if (platformAccountId != null) p.setPlatformAccountId(platformAccountId);
        // The subscription is bound to this activity's lifetime. A failure falls back to the
        // cashbook default. A null response leaves the current values, and a response without an
        // asset id also uses the cashbook default.
        AssetSettingModel.getAssetSettingInfo(p).as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<AssetSettingInfo>() {
                    @Override
                    public void onFailure(String msg) {
                        assetAccountId = accountBook.getDefaultAssetAccount();
                        assetAccountName = accountBook.getDefaultAssetAccountName() == null
                                ? "" : accountBook.getDefaultAssetAccountName();
                        if (mTvAsset != null) mTvAsset.setText(assetAccountName);
                    }
                    @Override
                    public void onSuccess(AssetSettingInfo r) {
                        if (r == null) return;
                        if (r.getAssetAccountId() == null) {
                            assetAccountId = accountBook.getDefaultAssetAccount();
                            assetAccountName = accountBook.getDefaultAssetAccountName() == null
                                    ? "" : accountBook.getDefaultAssetAccountName();
                        } else {
                            assetAccountId = r.getAssetAccountId();
                            assetAccountName = r.getAssetAccountName();
                        }
                        if (mTvAsset != null) mTvAsset.setText(assetAccountName);
                    }
                });
    }

    /** 显示金额键盘弹窗。 */
    private void showAmount() {
        // Created once and reused until the remark touch handler or onDestroy clears it. A key
        // press that produces a value opens the calculator with that value. Outside touches pass
        // through without closing the popup, and closing it restores the black amount colour.
        if (keyBoardPopWindow == null) {
            keyBoardPopWindow = new KeyBoardPopWindow(KeepAccountTxActivity.this,
                value -> openCalculator(value));
            keyBoardPopWindow.setOutSideTouchable(true).setOutSideDismiss(false)
                    .setBackground(popupBackground)
                    .setPopupGravity(Gravity.BOTTOM).setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            mTvAmount.setTextColor(getResources().getColor(R.color.textColorBlack));
                        }
                    });
        }
        if (keyBoardPopWindow != null) {
            keyBoardPopWindow.showPopupWindow();
            // Binds the keyboard to the amount label; orange marks the amount as being edited.
            keyBoardPopWindow.bindDisplay(mTvAmount);
            mTvAmount.setTextColor(getResources().getColor(R.color.textColorOrange));
        }
    }

    /** 打开计算器页面。 */
    private void openCalculator(String value) {
        // The calculator's answer is read in onActivityResult from the calculate_result_value
        // extra under result code 111.
        Intent intent = new Intent(KeepAccountTxActivity.this, CalculateActivity.class);
        intent.putExtra("calculate_init_value", value);
        startActivityForResult(intent, 0);
    }

    /** 显示照片来源弹窗。 */
    private void showPhotoSourceDialog() {
        // Two menu entries: position 0 takes a photo after the CAMERA permission is granted, and
        // any other position opens the album picker.
        List<String> list = new ArrayList<>();
        list.add("");
        list.add("");
        new MenuDialogs.MenuDialog(KeepAccountTxActivity.this).setGravity(Gravity.CENTER)
                .setCancelText(null).setHeaderVisibility(View.GONE)
                .setItems(list).setListener(new MenuDialogs.OnMenuItemListener<String>() {
                    @Override
                    public void onItemClick(BaseDialog dialog, int position, String item) {
                        if (position == 0) {
                            XXPermissions.with(KeepAccountTxActivity.this.getActivity())
                                    .permission(Manifest.permission.CAMERA)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> plist, boolean all) {
                                            takePhoto();
                                        }
                                        @Override
                                        public void onDenied(List<String> plist, boolean never) {
                                            // A permanent denial opens the app's permission
                                            // settings; a plain denial only shows a hint.
                                            if (never) {
                                                toast(R.string.common_permission_fail);
                                                XXPermissions.startPermissionActivity(KeepAccountTxActivity.this.getActivity());
                                            } else {
                                                toast(R.string.common_permission_hint);
                                            }
                                        }
                                    });
                        } else {
                            // The album allows maxPhotoCount minus the current count. Since this
                            // menu opens only when imageUrls is empty, that is 4.
                            PhotoActivity.start(KeepAccountTxActivity.this,
                                    maxPhotoCount - imageUrls.size(),
                                    new PhotoActivity.PhotoSelectCallback() {
                                @Override
                                public void onSelected(List<String> selected) {
                                    // The picked files replace the list. counter counts successful
                                    // uploads, and the dialog closes when it equals
                                    // selected.size(); for example, three picks close it on the
                                    // third success.
                                    imageUrls.clear();
                                    BaseDialog wait = new WaitDialogs.WaitDialogBuilder(getActivity())
                                            .setMessage("").create();
                                    wait.show();
                                    AtomicInteger counter = new AtomicInteger(0);
                                    for (String path : selected) {
                                        if (TextUtils.isEmpty(path)) continue;
                                        String[] parts = path.split("/");
                                        OssUploader.uploadFile(path, parts[parts.length - 1],
                                            new OssUploadCallback() {
                                            @Override
                                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                                mTvDate.post(() -> showUploadFailure(wait));
                                            }
                                            @Override
                                            public void onSuccess(String url) {
                                                counter.getAndIncrement();
                                                imageUrls.add(url);
                                                if (counter.get() == selected.size()) {
                                                    mTvDate.post(() -> onUploadDone(wait));
                                                }
                                            }
                                        });
                                    }
                                }
                                @Override public void onCancel() {}
                                private void showUploadFailure(BaseDialog d) {
                                    d.dismiss(); KeepAccountTxActivity.this.toast("图片上传失败");
                                }
                                private void onUploadDone(BaseDialog d) {
                                    d.dismiss(); updatePhotoCount();
                                }
                            });
                        }
                    }
                    @Override public void onCancel(BaseDialog dialog) {}
                }).show();
    }

    @Override
    public void onBackPressed() {
        // Without a prior "save and continue", no result is set before closing.
        if (changed) setResult(8888);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the popup before the window goes away.
        if (keyBoardPopWindow != null) {
            keyBoardPopWindow.reset();
            keyBoardPopWindow = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // Restores the values saved in onSaveInstanceState. A missing "asset_id" reads as 0 and
        // maps to null, and the record id is restored only for a non-voice edit.
        if (bundle != null) {
            if (editMode && !fromVoice && bundle.containsKey("record_id")) record.setId(bundle.getLong("record_id"));
            eventDate = bundle.getLong("currentDate");
            assetAccountId = bundle.getInt("asset_id") == 0 ? null : bundle.getInt("asset_id");
            assetAccountName = bundle.getString("asset_name");
            accountBook = bundle.getParcelable("");
            category = bundle.getParcelable("category");
        }
        // Sends an analytics event with the user id, if logged in, plus the asset account and the
        // current time.
        StringBuilder builder = new StringBuilder();
        if (CashbookUserCache.getInstance().getUser() != null) {
            builder.append("user_id:");
            builder.append(CashbookUserCache.getInstance().getUser().getId());
            builder.append("");
        }
        UmengAnalytics.onEvent(this, "00006",
                builder.append("asset_id:").append(assetAccountId).append("，asset_name:").append(assetAccountName)
                        .append("，time:").append(System.currentTimeMillis()).toString());
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        // The record id is saved only for a non-voice edit that has one; the asset id is written
        // only when non-null.
        if (editMode && !fromVoice && record.getId() != null) bundle.putLong("record_id", record.getId());
        if (eventDate != null) bundle.putLong("currentDate", eventDate);
        if (assetAccountId != null) bundle.putInt("asset_id", assetAccountId);
        bundle.putString("asset_name", assetAccountName);
        bundle.putParcelable("", accountBook);
        bundle.putParcelable("category", category);
        StringBuilder builder = new StringBuilder();
        if (CashbookUserCache.getInstance().getUser() != null) {
            builder.append("user_id:");
            builder.append(CashbookUserCache.getInstance().getUser().getId());
            builder.append("");
        }
        UmengAnalytics.onEvent(this, "00005",
                builder.append("asset_id:").append(assetAccountId).append("，asset_name:").append(assetAccountName)
                        .append("，time:").append(System.currentTimeMillis()).toString());
        // The bundle is filled before the superclass saves its own state.
        super.onSaveInstanceState(bundle);
    }

    // ====== 类别图标显示 ======

    private void showCategoryIcon(String code) {
        // With platform icons enabled, "bigCategory" shows the category name as text, which needs
        // category already set. Any other code is lower-cased and looked up as a drawable, e.g.
        // "ABC" becomes drawable "abc". An empty code uses the bigcategory drawable. With icons
        // disabled, both views are hidden.
        if (CashbookUserCache.getInstance().isPlatformIconShow()) {
            if (!TextUtils.isEmpty(code)) {
                if ("bigCategory".equals(code)) {
                    mIvIcon.setVisibility(View.GONE);
                    mTvIcon.setVisibility(View.VISIBLE);
                    mTvIcon.setText(category.getName());
                } else {
                    mIvIcon.setVisibility(View.VISIBLE);
                    mTvIcon.setVisibility(View.GONE);
                    int resId = getResources().getIdentifier(code.toLowerCase(), "drawable", getPackageName());
                    mIvIcon.setImageResource(resId);
                }
            } else {
                mIvIcon.setVisibility(View.VISIBLE);
                mTvIcon.setVisibility(View.GONE);
                mIvIcon.setImageResource(R.drawable.bigcategory);
            }
        } else {
            mIvIcon.setVisibility(View.GONE);
            mTvIcon.setVisibility(View.GONE);
        }
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Runs only if some app can handle the capture intent, and only if the output file was
        // created.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            photoFile = createImageFile();
            if (photoFile != null && photoFile.exists()) {
                Uri photoUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoUri = FileProvider.getUriForFile(getActivity(),
                            AppConfig.getPackageName() + ".fileprovider", photoFile);
                } else {
                    photoUri = Uri.fromFile(photoFile);
                }
                // Lets the camera app access the content URI it writes the picture to.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, REQUEST_TAKE_PHOTO);
            } else {
                toast(R.string.photo_picture_error);
            }
        } else {
            toast(R.string.photo_launch_fail);
        }
    }

    private File createImageFile() {
        // Uses DCIM/Camera, creating it if needed, and falls back to the external storage root
        // when it cannot be created.
        File dir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM), "Camera");
        if (!dir.exists() || !dir.isDirectory()) {
            if (!dir.mkdirs()) dir = Environment.getExternalStorageDirectory();
        }
        try {
            // createTempFile makes a new uniquely named empty file, e.g. IMG followed by digits
            // and .jpg. On IOException this returns null and takePhoto shows the picture error.
            return File.createTempFile("IMG", ".jpg", dir);
        } catch (IOException throwable) {
            throwable.printStackTrace();
            return null;
        }
    }

    private void updatePhotoCount() {
        if (mTvPhotosCount != null) {
            // INVISIBLE rather than GONE keeps the badge's layout space when there are no photos.
            if (imageUrls.size() == 0) {
                mTvPhotosCount.setVisibility(View.INVISIBLE);
            } else {
                mTvPhotosCount.setVisibility(View.VISIBLE);
                mTvPhotosCount.setText(String.valueOf(imageUrls.size()));
            }
        }
    }
}
