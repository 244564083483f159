/*
 * Screen for entering or editing a borrowing record: money borrowed in (DEBITIN_INCOME) or lent
 * out (DEBITOUT_PAY), with amount, counterpart name, two dates, asset account, remark and photos.
 * newInstance packs the type, the mode and an optional existing record into arguments. onCreate
 * reads them and sets isEditing when a record is present, and initView then either fills the views
 * from that record or shows the cashbook's default account. Clicks drive an on-screen digit keypad
 * through appendAmount and open picker screens whose answers return through onActivityResult,
 * where the result code tells which screen replied. Photos are uploaded with OssUploader and only
 * their returned URLs are kept; saveRecord validates the form, copies every field into the record
 * and sends it as a new or updated debit item, which works only while online and logged in.
 */
package com.hjq.demo.ui.fragment;

import android.Manifest;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.AssetAccountLastItem;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.enums.AccountTypeEnum;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.BigDecimalUtils;
import com.hjq.demo.helper.FastClickHelper;
import com.hjq.demo.model.api.AssetModel;
import com.hjq.demo.model.api.DebitModel;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.other.oss.OssUploadCallback;
import com.hjq.demo.other.oss.OssUploader;
import com.hjq.demo.ui.activity.AssertListActivity;
import com.hjq.demo.ui.activity.CalculateActivity;
import com.hjq.demo.ui.activity.CategoryListActivity;
import com.hjq.demo.ui.activity.LoginActivity;
import com.hjq.demo.ui.activity.PhotoActivity;
import com.hjq.demo.ui.activity.TimeSelectActivity;
import com.hjq.demo.ui.dialog.MenuDialogs;
import com.hjq.demo.ui.dialog.WaitDialogs.WaitDialogBuilder;
import com.hjq.demo.widget.popwindow.BorrowNamePopWindow;
import com.hjq.demo.widget.popwindow.CategoryListNormalPsPopWindow;
import com.hjq.permissions.OnPermissionCallback;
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

/**
 * 借款
 */
public final class BorrowingFragment extends TitleBarFragment<CategoryListActivity> {
    /**
     * Views bound by ButterKnife from fragment_borrowing; setUserVisibleHint null-checks some of
     * them because it can run before they are bound.
     */
    @BindView(R.id.iv_category_icon) CircleImageView mIvIcon;
    @BindView(R.id.tv_category_name) TextView mTvCategoryName;
    @BindView(R.id.tv_category_icon) TextView mTvIcon;
    @BindView(R.id.iv_borrow_in) ImageView mIvBorrowIn;
    @BindView(R.id.iv_borrow_out) ImageView mIvBorrowOut;
    @BindView(R.id.tv_amount) TextView mTvAmount;
    @BindView(R.id.ll_keyboard) LinearLayout mLlKeyboard;
    @BindView(R.id.tv_date_borrow) TextView mTvDateBorrow;
    @BindView(R.id.tv_date_borrow_back) TextView mTvDateBorrowBack;
    @BindView(R.id.tv_name) TextView mTvBorrowName;
    @BindView(R.id.tv_asset) TextView mTvAsset;
    @BindView(R.id.tv_ps) TextView mTvPs;
    @BindView(R.id.tv_photo_count) TextView mTvPhotoCount;

    /**
     * Modification time sent back in edit mode; fillRecord replaces it with the record's value,
     * and saveRecord falls back to eventDate if it is null.
     */
    private Long lastUpdateTime = System.currentTimeMillis();// 最后一次修改时间
    /**
     * Category type from the arguments, or from the record in edit mode, written unchanged into
     * the saved record.
     */
    private String categoryType;
    /**
     * True exactly when onCreate received a non-null record; it selects fillRecord or the default
     * account in initView, update or add in saveRecord, and the first-keypress replace rule in
     * appendAmount.
     */
    private boolean isEditing;// 是编辑模式，否则添加模式

    /**
     * Loan date in milliseconds; starts at the fragment's creation time and is changed by
     * fillRecord, by the date picker (request 999) or reset to now after an asset pick.
     */
    private long eventDate = System.currentTimeMillis();// 账单日期
    /**
     * Planned repayment time; 0 means not chosen and makes saveRecord refuse to save. It is set by
     * fillRecord, by the picker (request 888), or to now after an asset pick in add mode while no
     * date was picked.
     */
    private long debitPredictTime;// 计划还款日期
    /**
     * Written to the record as is; nothing in this class changes it from 1.
     */
    private int isSelf = 1;// 是否自己记的记录
    /**
     * Null until borrow in or out is tapped or fillRecord rebuilds it; saveRecord refuses to save
     * while it is null, and updateTypeBackground, setCategoryIcon and loadAssetAccount read it, so
     * they run only after it is set.
     */
    private CategoryItem category;//借入或借出类别
    private String assetAccountName;//账户名称
    /**
     * Set together with assetAccountName by loadAssetAccount, fillRecord or an asset pick result,
     * and saved as is.
     */
    private Integer assetAccountId; //账户ID
    /**
     * Cashbook the record is saved into, read once when the fragment is built; fillRecord
     * overwrites its id, name and type with the edited record's values, and the date and save
     * paths re-read the current cashbook if it is null.
     */
    private AccountBookItem cashBook = CashbookUserCache.getInstance().getCurrentCashbook();
    /**
     * Record being edited, from the arguments; in add mode saveRecord creates it, and a failed add
     * sets it back to null so a retry starts fresh.
     */
    private MainNormalSectionItem record;
    private boolean isAdd;//是否是添加模式
    /**
     * Set once any date picker returns; from then on an asset pick in add mode no longer resets
     * both dates to now.
     */
    private boolean dateChanged;
    /**
     * The edited record's original day as yyyyMMdd, filled before eventDate can change and passed
     * in the RecordUpdateEvent after an update succeeds.
     */
    private String dateString;//记录日期，yyyyMMdd
    /**
     * Temp file the camera writes to; onActivityResult uploads it on RESULT_OK, or deletes it when
     * the shot was cancelled and the file is still empty.
     */
    private File photoFile;//拍照返回的图片
    /**
     * Uploaded image URLs; fillRecord seeds it by splitting the record's comma-joined string, and
     * saveRecord joins it back.
     */
    private ArrayList<String> imgUrls = new ArrayList<>();//图片存储列表
    /**
     * Used only when opening the gallery, which is asked for maxPhotoCount minus the URLs already
     * held, e.g. 4 - 1 = 3 more pictures.
     */
    private int maxPhotoCount = 4;
    /**
     * Cleared by the first replacing keypress in edit mode, so the shown amount is replaced once
     * and appended to afterwards.
     */
    private boolean firstInput = true;


    /**
     * @param isAdd  是否是添加模式
     */
    public static BorrowingFragment newInstance(String type, boolean isAdd, MainNormalSectionItem data) {
        // onCreate reads these keys back; a null data means add mode whatever isAdd says, since
        // isEditing depends only on the record.
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putBoolean("isAdd", isAdd);
        args.putParcelable("data", data);

        BorrowingFragment fragment = new BorrowingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Highlights the chosen direction by giving its circle the bedefe fill and the other the
     * f2f4f7 fill; for any other code, such as the refund and receive codes initView accepts, both
     * backgrounds stay as they were.
     */
    private void updateTypeBackground() {
        if ("DEBITIN_INCOME".equals(category.getCode())) {
            mIvBorrowIn.setBackgroundResource(R.drawable.bg_circle_fill_bedefe);
            mIvBorrowOut.setBackgroundResource(R.drawable.bg_circle_fill_f2f4f7);
        } else if ("DEBITOUT_PAY".equals(category.getCode())) {
            mIvBorrowIn.setBackgroundResource(R.drawable.bg_circle_fill_f2f4f7);
            mIvBorrowOut.setBackgroundResource(R.drawable.bg_circle_fill_bedefe);
        }
    }

    /**
     * Copies the edited record into fields and views. category is built before setCategoryIcon
     * because that method reads its name for the text icon. The cashbook object's id, name and
     * type are overwritten so the save goes back to the record's own cashbook, typed as a normal
     * account book.
     */
    private void fillRecord() {
        categoryType = record.getCategoryType();
        cashBook.setId(record.getCashbookId());
        cashBook.setName(record.getCashbookName());
        cashBook.setTypeCode(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode());
        cashBook.setTypeId(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId());

        category = new CategoryItem();
        category.setCode(record.getCategoryCode());
        category.setName(record.getCategoryCodeName());
        category.setImgCode(record.getImgCode());
        setCategoryIcon(record.getImgCode());
        mTvCategoryName.setText(record.getCategoryCodeName());
        updateTypeBackground();

        mTvAmount.setText(BigDecimalUtils.roundString(record.getAmount(), 2));
        mTvBorrowName.setText(record.getDebitName());

        lastUpdateTime = record.getLastUpdateTime();
        // Taken before eventDate can be changed, so the update event carries the record's original
        // day.
        dateString = TimeUtils.millis2String(record.getEventDate(), "yyyyMMdd");
        eventDate = record.getEventDate();

        debitPredictTime = record.getDebitPredictTime();
        mTvDateBorrow.setText(TimeUtils.millis2String(eventDate, "yyyy-MM-dd HH:mm"));
        mTvDateBorrowBack.setText(TimeUtils.millis2String(debitPredictTime, "yyyy-MM-dd HH:mm"));

        assetAccountId = record.getAssetAccountId();
        assetAccountName = record.getAssetAccountName();
        // An empty account name shows as 现金 (cash), the same fallback used in loadAssetAccount and
        // initView.
        mTvAsset.setText(TextUtils.isEmpty(assetAccountName) ? "现金" : assetAccountName);

        mTvPs.setText(record.getRemark());

        //填充图片
        if (!TextUtils.isEmpty(record.getImgUrls())) {
            // e.g. "u1,u2" adds two entries and the badge shows 2.
            String[] images = record.getImgUrls().split(",");
            imgUrls.addAll(Arrays.asList(images));
            updatePhotoCount();

        }
    }

    /**
     * 加载上一次使用的资产账户
     */
    private void loadAssetAccount() {
        //如果登录了 直接拿 上一个账户
        if (CashbookUserCache.getInstance().hasLogin() && NetworkUtils.isConnected() && CashbookUserCache.getInstance().isRememberLastAsset()) {
            // Asks the server for the last account used with this cashbook and category code, with
            // the fixed type "RC"; the subscription ends when the fragment is destroyed.
            AssetModel.getAssetAccountLast(cashBook.getId(), category.getCode(), "RC")
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<AssetAccountLastItem>() {

                        @Override
                        public void onFailure(String error) {
                            // On failure the cashbook's default account is used, the same as the
                            // branch below.
                            assetAccountId = cashBook.getDefaultAssetAccount();
                            assetAccountName = cashBook.getDefaultAssetAccountName();
                            mTvAsset.setText(TextUtils.isEmpty(assetAccountName) ? "现金" : assetAccountName);
                        }

                        @Override
                        public void onSuccess(AssetAccountLastItem item) {
                            assetAccountId = item.getAssetAccountId();
                            assetAccountName = item.getName();
                            mTvAsset.setText(TextUtils.isEmpty(assetAccountName) ? "现金" : assetAccountName);
                        }
                    });
        } else {
            // Used when logged out, offline, or when remembering the last account is turned off.
            assetAccountId = cashBook.getDefaultAssetAccount();
            assetAccountName = cashBook.getDefaultAssetAccountName();
            mTvAsset.setText(TextUtils.isEmpty(assetAccountName) ? "现金" : assetAccountName);
        }
    }

    /**
     * Refreshes the screen after borrow in or out is chosen: icon, name, highlight, account, loan
     * date text and keypad. loadAssetAccount runs on every switch, so switching direction replaces
     * an account the user picked earlier.
     */
    private void showCategory() {
        setCategoryIcon(category.getImgCode());
        mTvCategoryName.setText(category.getName());
        updateTypeBackground();
        loadAssetAccount();
        // The pattern matches the yyyy-MM-dd HH:mm text used for both dates elsewhere.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        mTvDateBorrow.setText(TimeUtils.millis2String(eventDate, sdf));
        mLlKeyboard.setVisibility(View.VISIBLE);
    }

    /**
     * Three cases: "bigCategory" shows the category name as text instead of an image; any other
     * non-empty code is looked up as a drawable by its lower-cased name, so DEBITININCOME looks up
     * debitinincome; an empty code hides both. It reads category, so category must be set first.
     */
    private void setCategoryIcon(String imgCode) {
        if (!TextUtils.isEmpty(imgCode)) {
            if ("bigCategory".equals(imgCode)) {
                mIvIcon.setVisibility(View.GONE);
                mTvIcon.setVisibility(View.VISIBLE);
                mTvIcon.setText(category.getName());
            } else {
                mIvIcon.setVisibility(View.VISIBLE);
                mTvIcon.setVisibility(View.GONE);
                mIvIcon.setImageResource(getResources().getIdentifier(imgCode.toLowerCase(), "drawable", getAttachActivity().getPackageName()));
            }
        } else {
            mIvIcon.setVisibility(View.GONE);
            mTvIcon.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.tv_name, R.id.tv_date_borrow, R.id.tv_date_borrow_back, R.id.ll_borrow_in, R.id.ll_borrow_out, R.id.btnSave, R.id.tv_asset, R.id.tv_ps,
            R.id.btnCalcSwitcher, R.id.btnDelete, R.id.tvOne, R.id.tvTwo, R.id.tvThree, R.id.tvFour, R.id.tvFive, R.id.tvSix
            , R.id.tvSeven, R.id.tvEight, R.id.tvNine, R.id.tvDot, R.id.tvZero, R.id.cl_photo})
    public void OnClick(View view) {
        // Request codes: 999 for the loan date, 888 for the repayment date, 0 for the asset list,
        // login, calculator and camera. onActivityResult tells the 0 cases apart by result code,
        // so only the two date pickers need distinct request codes.
        switch (view.getId()) {
            case R.id.cl_photo://拍照
                showPhotoOptions();
                break;
            case R.id.ll_borrow_in://借入
                // Each tap builds a fresh category, replacing one that fillRecord or an earlier
                // tap set.
                category = new CategoryItem();
                category.setCode("DEBITIN_INCOME");
                category.setName("借入");
                category.setImgCode("DEBITININCOME");
                showCategory();
                break;
            case R.id.ll_borrow_out://借出
                category = new CategoryItem();
                category.setCode("DEBITOUT_PAY");
                category.setName("借出");
                category.setImgCode("DEBITOUTPAY");
                showCategory();
                break;
            case R.id.tv_name:
                new BorrowNamePopWindow(getAttachActivity(), getAttachActivity(), mTvBorrowName).setOutSideDismiss(true).setBackPressEnable(true).showPopupWindow();
                break;
            case R.id.tv_date_borrow: {//借贷日期
                if (this.cashBook == null) {
                    this.cashBook = CashbookUserCache.getInstance().getCurrentCashbook();
                }
                Intent intent = new Intent(getActivity(), TimeSelectActivity.class);
                // The picker is always given the brush-type book code, whatever the current
                // cashbook's type.
                intent.putExtra("cashbookTypeCode", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode());
                intent.putExtra("date", eventDate);
                startActivityForResult(intent, 999);
                break;
            }
            case R.id.tv_date_borrow_back: {//预计还款日期
                if (this.cashBook == null) {
                    this.cashBook = CashbookUserCache.getInstance().getCurrentCashbook();
                }
                Intent intent = new Intent(getActivity(), TimeSelectActivity.class);
                intent.putExtra("cashbookTypeCode", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode());
                intent.putExtra("date", debitPredictTime);
                startActivityForResult(intent, 888);
                break;
            }
            case R.id.tv_asset://点击选择资产
                // Logged-out users go to login instead; both screens use request code 0.
                if (CashbookUserCache.getInstance().hasLogin()) {
                    startActivityForResult(new Intent(getActivity(), AssertListActivity.class), 0);
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 0);
                }
                break;
            case R.id.tv_ps://备注
                new CategoryListNormalPsPopWindow(getAttachActivity(), getAttachActivity(), mTvPs).setOutSideDismiss(true).setBackPressEnable(true).showPopupWindow();
                break;
            case R.id.btnCalcSwitcher: {//计算器
                if (CashbookUserCache.getInstance().isRecordVibration()) VibrateUtils.vibrate(30);
                Intent intent = new Intent(getAttachActivity(), CalculateActivity.class);
                // The calculator starts from the current amount text and answers with result code
                // 111.
                intent.putExtra("calculate_init_value", mTvAmount.getText().toString());
                startActivityForResult(intent, 0);
                break;
            }
            case R.id.btnDelete://删除
                if (CashbookUserCache.getInstance().isRecordVibration()) VibrateUtils.vibrate(30);
                String amount = mTvAmount.getText().toString();
                // Nothing to delete when the amount is numerically zero, unless it is the partial
                // text 0. or 0.0; e.g. 0 or 0.00 stays as it is.
                if (BigDecimalUtils.compareStrings(amount, "0") == 0 && !"0.".equals(amount) && !"0.0".equals(amount)) return;
                // A single character or 0. resets to 0.00; otherwise the last character is
                // dropped, e.g. 12.5 becomes 12., 0.0 becomes 0., and 7 becomes 0.00.
                if (amount.length() == 1 || "0.".equals(amount)) {
                    mTvAmount.setText("0.00");
                } else {
                    mTvAmount.setText(amount.substring(0, amount.length() - 1));
                }
                break;
            case R.id.btnSave://保存
                if (CashbookUserCache.getInstance().isRecordVibration()) VibrateUtils.vibrate(30);
                // Vibration comes before the fast-click check, so a blocked double tap still
                // vibrates.
                if (FastClickHelper.isFastClick()) return;
                saveRecord();
                break;
            case R.id.tvOne:
            case R.id.tvTwo:
            case R.id.tvThree:
            case R.id.tvFour:
            case R.id.tvFive:
            case R.id.tvSix:
            case R.id.tvSeven:
            case R.id.tvEight:
            case R.id.tvNine:
            case R.id.tvDot:
            case R.id.tvZero:
                if (CashbookUserCache.getInstance().isRecordVibration()) VibrateUtils.vibrate(30);
                // The digit or dot is read from the key's own text.
                appendAmount(((TextView) view).getText().toString());
                break;
        }
    }

    /**
     * Appends one keypad character within these limits: at most 8 characters before a dot is
     * typed, at most 11 characters once a dot exists, and at most 2 decimals on a non-zero value.
     */
    private void appendAmount(String tvString) {
        //如果是编辑模式 第一次输入时 替换之前的字符
        if (isEditing && firstInput && !tvString.equals(".") && !tvString.equals("0")) {
            firstInput = false;
            mTvAmount.setText(tvString);
            return;
        }
        String amount = mTvAmount.getText().toString();
        // e.g. 12345678 rejects a ninth digit but still accepts a dot.
        if (!amount.contains(".") && amount.length() >= 8 && !".".equals(tvString)) return;
        if (amount.contains(".") && amount.length() >= 11) return;
        // Decimal places are counted after the dot: 3.25 gives 4 - 1 - 1 = 2, so nothing is added.
        // Zero values skip this so that 0.00 can be overwritten below.
        if (BigDecimalUtils.compareStrings(amount, "0") != 0 && amount.contains(".") && amount.length() - amount.indexOf(".") - 1 >= 2)
            return;
        // Zero amounts are handled as text: 0. and 0.0 gain a decimal (0. plus 5 gives 0.5, 0.0
        // plus 5 gives 0.05) and ignore a dot; other zero forms such as 0 or 0.00 ignore a 0,
        // become 0. on a dot, and are replaced by any other digit.
        if (BigDecimalUtils.compareStrings(amount, "0") == 0) {
            if ("0.".equals(amount)) {
                if (".".equals(tvString)) return;
                mTvAmount.setText(String.format("0.%s", tvString));
            } else if ("0.0".equals(amount)) {
                if (".".equals(tvString)) return;
                mTvAmount.setText(String.format("0.0%s", tvString));
            } else if (!tvString.equals("0")) {
                if (tvString.equals(".")) {
                    mTvAmount.setText("0.");
                } else {
                    mTvAmount.setText(tvString);
                }
            }
        } else {
            // Non-zero amounts ignore a second dot and append anything else, e.g. 12 plus a dot
            // gives 12., and 0.5 plus 3 gives 0.53.
            StringBuilder stringBuilder = new StringBuilder(amount);
            if (stringBuilder.indexOf(".") != -1) {
                if (tvString.equals(".")) return;
                mTvAmount.setText(stringBuilder.append(tvString).toString());
            } else {
                mTvAmount.setText(stringBuilder.append(tvString).toString());
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the badge's space in the layout when no photo is held.
     */
    private void updatePhotoCount() {
        if (imgUrls.size() == 0) {
            mTvPhotoCount.setVisibility(View.INVISIBLE);
        } else {
            mTvPhotoCount.setVisibility(View.VISIBLE);
            mTvPhotoCount.setText(String.valueOf(imgUrls.size()));
        }
    }

    /**
     * Menu item 0 takes a photo once the camera permission is granted; item 1 opens the gallery
     * picker for the remaining slots.
     */
    private void showPhotoOptions() {
        List<String> imageType = new ArrayList<>();
        imageType.add("拍照");
        imageType.add("选择图片");
        new MenuDialogs.MenuDialog(getActivity()).setGravity(Gravity.CENTER).setCancelText(null)
                .setHeaderVisibility(View.GONE).setItems(imageType).setListener(new MenuDialogs.OnMenuItemListener<String>() {
            @Override
            public void onItemClick(BaseDialog dialog, int position, String item) {
                if (position == 0) {//调用相机
                    XXPermissions.with(getActivity()).permission(Manifest.permission.CAMERA).request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            startCamera();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            // When permission is denied for good, the toast is followed by the
                            // app's permission settings page.
                            if (doNotAskAgain) {
                                showToastById(com.hjq.demo.R.string.common_permission_fail);
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(getActivity());
                            } else {
                                showToastById(com.hjq.demo.R.string.common_permission_hint);
                            }
                        }
                    });
                } else {//本地图片
                    // Slots left are maxPhotoCount minus URLs already held, e.g. 3 more when one
                    // photo is held.
                    PhotoActivity.start((BaseActivity) getActivity(), maxPhotoCount - imgUrls.size(),
                            new PhotoActivity.PhotoSelectCallback() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onSelected(List<String> filePathBeans) {
                                    // One wait dialog covers the whole batch. Successful uploads
                                    // are counted, and the dialog closes when the count reaches
                                    // the number of picked paths; any failure closes it at once
                                    // with a toast, while other uploads still add their URLs.
                                    BaseDialog dialog = new WaitDialogBuilder(getActivity())
                                            .setMessage("图片上传中")
                                            .create();
                                    dialog.show();
                                    AtomicInteger finishCount = new AtomicInteger(0);
                                    for (String filePathBean : filePathBeans) {
                                        if (TextUtils.isEmpty(filePathBean)) continue;
                                        // The upload name is the last path segment, e.g.
                                        // /sdcard/DCIM/a.jpg uploads as a.jpg.
                                        String fileNames[] = filePathBean.split("/");
                                        OssUploader.uploadFile(filePathBean, fileNames[fileNames.length - 1],
                                                new OssUploadCallback() {
                                                    @Override
                                                    public void onSuccess(String url) {
                                                        finishCount.getAndIncrement();
                                                        imgUrls.add(url);
                                                        if (finishCount.get() == filePathBeans.size()) {
                                                            // Dialog and badge changes are posted to a view so
                                                            // they run on the UI thread, whatever thread the
                                                            // callback arrives on.
                                                            mTvCategoryName.post(() -> {
                                                                dialog.dismiss();
                                                                updatePhotoCount();
                                                            });
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                                        mTvCategoryName.post(() -> {
                                                            dialog.dismiss();
                                                            showToast("图片上传失败");
                                                        });
                                                    }
                                                });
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
     * Creates an empty IMG*.jpg temp file in DCIM/Camera, making that folder if needed and falling
     * back to the external storage root when it cannot be made; returns null if creation throws,
     * which startCamera reports as an error.
     */
    private File createImageFile() {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if (!file.exists() || !file.isDirectory()) {
            if (!file.mkdirs()) {
                file = Environment.getExternalStorageDirectory();
            }
        }
        File tempFile = null;
        try {
            tempFile = File.createTempFile("IMG", ".jpg", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return tempFile;
    }

    /**
     * 启动系统相机
     */
    private void startCamera() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (openCameraIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // 创建图片文件存放的位置
            photoFile = createImageFile();
            // 继续保证存放照片的文件夹可创建
            if (photoFile == null || !photoFile.exists()) {
                // 提示不能创建文件
                showToastById(com.hjq.demo.R.string.photo_picture_error);
            } else {
                Uri imageUri = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(getActivity(), getAttachActivity().getPackageName() + ".fileprovider", photoFile);
                } else {
                    imageUri = Uri.fromFile(photoFile);
                }
                // Lets the camera app use the URI. The photo is written to photoFile, whatever
                // result intent comes back.
                openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // Request code 0; onActivityResult recognises the answer by RESULT_OK and then
                // uploads photoFile.
                startActivityForResult(openCameraIntent, 0);
            }
        } else {
            // 当前手机中没有应用可以处理此操作
            showToastById(com.hjq.demo.R.string.photo_launch_fail);
        }
    }


    /**
     * Checks amount, category, counterpart name and repayment date in that order, stopping at the
     * first failure with a toast, then fills the record and sends it. Without network or login
     * only a toast asking to log in appears and nothing is stored.
     */
    private void saveRecord() {
        String amount = mTvAmount.getText().toString();
        // A trailing dot is dropped, so 12. is saved as 12, while 0. becomes 0 and fails the check
        // below.
        if (amount.endsWith(".")) {
            amount = amount.substring(0, amount.length() - 1);
        }
        if (BigDecimalUtils.compareStrings(amount, "0") <= 0) {
            showToast("请输入正确金额");
            return;
        }
        if (category == null) {
            showToast("请选择记账类别");
            return;
        }
        if (TextUtils.isEmpty(mTvBorrowName.getText().toString().trim())) {
            showToast("请输入对方名称");
            return;
        }
        if (debitPredictTime == 0) {
            showToast("请选择预计还款时间");
            return;
        }
        // Add mode creates the record here; a failed add sets it back to null, so a retry does not
        // reuse it.
        if (record == null) {
            this.record = new MainNormalSectionItem();
        }
        if (this.cashBook == null) {
            this.cashBook = CashbookUserCache.getInstance().getCurrentCashbook();
        }
        record.setAssetAccountId(assetAccountId);
        record.setAssetAccountName(assetAccountName);
        record.setCashbookId(this.cashBook.getId());
        record.setCashbookName(this.cashBook.getName());
        record.setCashbookTypeCode(this.cashBook.getTypeCode());
        // Fixed values: source 1 here, and later record type 4 and state 1, go with every save
        // from this screen.
        record.setSource(1);

        if (imgUrls.size() != 0) {
            // Joins URLs with commas, skipping empty ones and any already contained in the text
            // built so far, then drops the trailing comma: a, b, a gives a,b, and then a,b.
            String urlString = "";
            for (String url : imgUrls) {
                if (!TextUtils.isEmpty(url) && !urlString.contains(url)) {
                    urlString = String.format("%s%s,", urlString, url);
                }
            }
            if (!TextUtils.isEmpty(urlString)) {
                record.setImgUrls(urlString.substring(0, urlString.length() - 1));
            }
        } else {
            // Without photos any URLs the record had before are cleared.
            record.setImgUrls("");
        }

        record.setEventDate(eventDate);
        record.setDebitPredictTime(debitPredictTime);
        // Edit keeps the record's own update time, or eventDate when it has none; add uses
        // eventDate.
        if (isEditing) {
            if (lastUpdateTime == null) {
                lastUpdateTime = eventDate;
            }
            record.setLastUpdateTime(lastUpdateTime);
        } else {
            record.setLastUpdateTime(eventDate);
        }
        record.setIsSelf(isSelf);
        record.setDebitName(mTvBorrowName.getText().toString());
        record.setRemark(mTvPs.getText().toString());
        record.setAmount(amount);
        record.setCategoryType(categoryType);
        record.setCategoryCode(category.getCode());
        record.setCategoryCodeName(category.getName());
        record.setImgCode(category.getImgCode());
        record.setRecordType(4);
        record.setState(1);
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {//如果网络可用 保存到网络
            showLoading();
            // Add posts a plain RecordUpdateEvent, update posts one carrying the saved item and
            // the original date string; both set result 999 and close the activity.
            if (!isEditing) {
                DebitModel.addDebitItem(record)
                        .as(RxLifecycleUtils.bindUntilDestroy(getActivity()))
                        .subscribe(new ApiSingleObserver<MainNormalSectionItem>() {

                            @Override
                            public void onFailure(String error) {
                                // Dropping the record makes the next save build a new one.
                                BorrowingFragment.this.record = null;
                                showContent();
                                showToast(error);
                            }

                            @Override
                            public void onSuccess(MainNormalSectionItem item) {
                                org.greenrobot.eventbus.EventBus.getDefault().post(new RecordUpdateEvent());
                                showContent();
                                getAttachActivity().setResult(999);
                                getActivity().finish();
                            }

                        });
            } else {
                // An update needs the record's server id; without it the page shows an error and
                // closes without saving.
                if (record.getId() == null) {
                    showToast("当前页面出了点小问题，请重试！");
                    showContent();
                    finish();
                    return;
                }

                DebitModel.saveDebitItem(record)
                        .as(RxLifecycleUtils.bindUntilDestroy(getActivity()))
                        .subscribe(new ApiSingleObserver<MainNormalSectionItem>() {
                            @Override
                            public void onFailure(String error) {
                                showContent();
                                showToast(error);
                            }

                            @Override
                            public void onSuccess(MainNormalSectionItem item) {
                                org.greenrobot.eventbus.EventBus.getDefault().post(new RecordUpdateEvent(item, dateString, ""));
                                showContent();
                                getAttachActivity().setResult(999);
                                getActivity().finish();
                            }

                        });
            }
        } else {
            showToast("请登录后再进行借贷记账");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_borrowing;
    }

    @Override
    protected void initView() {
        // Edit mode fills the form only for the four debit codes (borrow in, lend out and their
        // refund and receive codes); any other record leaves the views untouched.
        if (isEditing) {//编辑模式
            if ("DEBITIN_INCOME".equals(record.getCategoryCode()) || "DEBITOUT_PAY".equals(record.getCategoryCode())
                    || "DEBITOUT_REFUND".equals(record.getCategoryCode()) || "DEBITIN_RECEIVER".equals(record.getCategoryCode())) {
                mLlKeyboard.setVisibility(View.VISIBLE);
                fillRecord();
            }
        } else {// 添加模式
            // Add mode only shows the default account name here; assetAccountId and
            // assetAccountName stay null until a direction is chosen or an account is picked.
            mTvAsset.setText(TextUtils.isEmpty(cashBook.getDefaultAssetAccountName()) ? "现金" : cashBook.getDefaultAssetAccountName());
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result codes mark the source screen: 111 for the calculator, 10001 for an asset, 10002
        // for the photo gallery, 20000 for a date. The camera uses request code 0 as well, so it
        // is recognised by RESULT_OK (-1) or RESULT_CANCELED (0), with or without a data intent.
        if (data != null && resultCode != Activity.RESULT_OK && resultCode != Activity.RESULT_CANCELED) {
            if (resultCode == 111) {//跳转到计算器
                String calculate_result_value = data.getStringExtra("calculate_result_value");
                mTvAmount.setText(BigDecimalUtils.roundString(TextUtils.isEmpty(calculate_result_value) ? "0" : calculate_result_value, 2));
            } else if (resultCode == 10001) {//跳转到选择资产返回
                AssertAccountItem assetAccountChildItem = data.getParcelableExtra("data");
                assetAccountId = assetAccountChildItem.getId();
                // Debit and credit card accounts show their code after the name, e.g. name Card
                // and code 1234 give Card  (1234).
                if (!TextUtils.isEmpty(assetAccountChildItem.getCode()) && (assetAccountChildItem.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_DEBIT_CARD.getCode())
                        || assetAccountChildItem.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_CREDIT_CARD.getCode()))) {
                    assetAccountName = assetAccountChildItem.getName() + "  (" + assetAccountChildItem.getCode() + ")";
                } else {
                    assetAccountName = assetAccountChildItem.getName();
                }
                mTvAsset.setText(assetAccountName);

                // In add mode, until a date is picked, choosing an account resets both dates to
                // now, which also gives debitPredictTime the non-zero value saveRecord requires.
                if (!isEditing && !dateChanged) {
                    eventDate = System.currentTimeMillis();
                    debitPredictTime = System.currentTimeMillis();
                    mTvDateBorrow.setText(TimeUtils.millis2String(eventDate, "yyyy-MM-dd HH:mm"));
                    mTvDateBorrowBack.setText(TimeUtils.millis2String(debitPredictTime, "yyyy-MM-dd HH:mm"));
                }

            } else if (resultCode == 10002) {//图片选择返回
                // The gallery returns the whole list to keep, so imgUrls is rebuilt: https entries
                // are already uploaded and kept as they are, other paths are uploaded.
                imgUrls.clear();
                ArrayList<String> imgUrlList = new ArrayList<>((Collection<String>) data.getSerializableExtra("key_photo_gallery"));
                // An empty list only clears the badge; no dialog is shown.
                if (imgUrlList.isEmpty()) {
                        updatePhotoCount();
                    return;
                }

                AtomicInteger finishCount = new AtomicInteger(0);
                BaseDialog dialog = new WaitDialogBuilder(getActivity())
                        .setMessage("图片上传中")
                        .create();
                dialog.show();

                for (String fileItem : imgUrlList) {
                    if (TextUtils.isEmpty(fileItem)) continue;
                    if (fileItem.startsWith("https://")) {
                        finishCount.getAndIncrement();

                        imgUrls.add(fileItem);
                        // The dialog closes when every entry is counted; if all entries were URLs
                        // this happens without any upload.
                        if (finishCount.get() == imgUrlList.size()) {
                            mTvCategoryName.post(() -> {
                                dialog.dismiss();
                            });
                        }
                        continue;
                    }
                    String fileNames[] = fileItem.split("/");
                    OssUploader.uploadFile(fileItem, fileNames[fileNames.length - 1],
                            new OssUploadCallback() {
                                @Override
                                public void onSuccess(String url) {
                                    finishCount.getAndIncrement();
                                    // A URL already in the list is not added twice.
                                    if (!imgUrls.contains(url)) {
                                        imgUrls.add(url);
                                    }

                                    if (finishCount.get() == imgUrlList.size()) {
                                        mTvCategoryName.post(() -> {
                                            dialog.dismiss();
                                            updatePhotoCount();
                                        });
                                    }
                                }

                                @Override
                                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                    mTvCategoryName.post(() -> {
                                        dialog.dismiss();
                                        showToast("图片上传失败");
                                    });
                                }
                            });
                }

                // Runs at once, so the badge first counts only the kept URLs; the upload callbacks
                // update it again when all have finished.
                updatePhotoCount();

            } else if (resultCode == 20000) {//日历界面回传日期
                // Any date result marks dates as chosen; request 999 sets the loan date and 888
                // the repayment date, each showing the picker's own display text.
                dateChanged = true;
                if (requestCode == 999) {//设置借贷日期
                    eventDate = data.getLongExtra("date", 0);
                    mTvDateBorrow.setText(data.getStringExtra("dateName"));
                } else if (requestCode == 888) {//设置预计还款日期
                    // A missing date extra gives 0, which saveRecord rejects as no repayment date.
                    debitPredictTime = data.getLongExtra("date", 0);
                    mTvDateBorrowBack.setText(data.getStringExtra("dateName"));
                }
            }
        } else if (resultCode == Activity.RESULT_OK) {//拍照返回
            //刷新照片列表
            if (photoFile != null && photoFile.exists() && photoFile.isFile()) {
                //通知媒体库扫描新图片
                MediaScannerConnection.scanFile(getActivity(), new String[]{photoFile.getPath()}, null, null);
                // The camera gives a single file, so its upload closes the dialog directly, with
                // no counter.
                BaseDialog dialog = new WaitDialogBuilder(getActivity()).setMessage("图片上传中").create();
                dialog.show();

                OssUploader.uploadFile(photoFile.getPath(), photoFile.getName(), new OssUploadCallback() {
                    @Override
                    public void onSuccess(String url) {
                        imgUrls.add(url);
                        mTvCategoryName.post(() -> {
                            dialog.dismiss();
                            updatePhotoCount();
                        });
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        mTvCategoryName.post(() -> {
                            dialog.dismiss();
                            showToast("图片上传失败");
                        });
                    }
                });
            }

        } else {
            // The empty temp file made for a cancelled shot is deleted; a taken photo stays when
            // another screen is backed out of.
            if (resultCode == Activity.RESULT_CANCELED && photoFile != null && photoFile.length() == 0) {
                photoFile.delete();
            }
        }


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the keys written by newInstance; without arguments the fragment stays in add mode
        // with a null record.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            categoryType = bundle.getString("type");
            isAdd = bundle.getBoolean("isAdd");
            record = (MainNormalSectionItem) bundle.getParcelable("data");
            isEditing = record != null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Hiding the page hides the keypad; showing it clears both direction highlights, while
        // category keeps its value. The null checks cover calls made before the views are bound.
        if (!isVisibleToUser) {//隐藏
            if (mLlKeyboard != null) {
                mLlKeyboard.setVisibility(View.GONE);
            }
        } else {//显示
            if (mIvBorrowIn != null) {
                mIvBorrowIn.setBackgroundResource(R.drawable.bg_circle_fill_f2f4f7);
            }
            if (mIvBorrowOut != null) {
                mIvBorrowOut.setBackgroundResource(R.drawable.bg_circle_fill_f2f4f7);
            }
        }
    }


}
