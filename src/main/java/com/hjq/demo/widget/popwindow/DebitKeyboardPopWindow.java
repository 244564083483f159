/*
 * A popup with a number pad for entering a debit record: an amount, category, asset account, date,
 * remark and up to four photos. Digit keys build the amount in amountText under length and decimal
 * limits. Side screens are opened through the host activity's startActivityForResult, and the host
 * must pass their results to handleActivityResult. Photos are uploaded through OssUploader, and
 * their URLs gather in imageUrls for saveRecord to join. Views are bound in onViewCreated. A
 * category must be set with setCategory or fillFromItem before setRecordArgs or saveRecord runs.
 * fillFromItem switches saving from refundAndReceiveDebit to saveDebitItem.
 */
package com.hjq.demo.widget.popwindow;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.base.action.ActivityAction;
import com.hjq.base.action.ClickAction;
import com.hjq.base.action.ResourcesAction;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.AssetAccountLastItem;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.enums.AccountTypeEnum;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.BigDecimalUtils;
import com.hjq.demo.helper.FastClickHelper;
import com.hjq.demo.helper.NumberFormatUtil;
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
import com.hjq.demo.ui.activity.LoginActivity;
import com.hjq.demo.ui.activity.PhotoActivity;
import com.hjq.demo.ui.activity.TimeSelectActivity;
import com.hjq.demo.ui.dialog.MenuDialogs;
import com.hjq.demo.ui.dialog.WaitDialogs;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.OnPermissionCallback;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import razerdp.basepopup.BasePopupWindow;

public class DebitKeyboardPopWindow extends BasePopupWindow implements ClickAction, ResourcesAction, ActivityAction {

    /**
     * Host activity that starts every side screen and shows toasts and the progress dialog, so it
     * is also the one that must forward onActivityResult here.
     */
    private MyActivity activity;

    public DebitKeyboardPopWindow(Context context, MyActivity activity) {
        super(context);
        // 设置弹窗内容布局
        setContentView(R.layout.layout_borrow_back_keyboard);
        this.activity = activity;
        // A single listener serves every id passed after the lambda. Views not in that id list
        // never reach this switch.
        setOnClickListener(view -> {
            switch (view.getId()) {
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
                // Each key passes its own label text to inputDigit, so the layout text of these
                // keys must be exactly one digit or ".".
                case R.id.tvZero: {
                    if (CashbookUserCache.getInstance().isRecordVibration()) {
                        VibrateUtils.vibrate(30);
                    }
                    inputDigit(((TextView)view).getText().toString());
                    break;
                }
                case R.id.btnCalcSwitcher: {
                    if (CashbookUserCache.getInstance().isRecordVibration()) {
                        VibrateUtils.vibrate(30);
                    }
                    Intent intent = new Intent(activity, CalculateActivity.class);
                    // The calculator starts from the amount on screen. Its answer comes back with
                    // result code 111 and is handled in handleActivityResult.
                    intent.putExtra("calculate_init_value", amountText.getText().toString());
                    activity.startActivityForResult(intent, 0);
                    break;
                }
                case R.id.btnDelete: {
                    if (CashbookUserCache.getInstance().isRecordVibration()) {
                        VibrateUtils.vibrate(30);
                    }
                    String amount = amountText.getText().toString();
                    // Delete does nothing on a value that is numerically zero, except "0." and
                    // "0.0", which are still being typed. For example, "0.00" returns here, while
                    // "0.0" goes on and becomes "0.".
                    if (BigDecimalUtils.compareStrings(amount, "0") == 0 && !"0.".equals(amount) && !"0.0".equals(amount)) {
                        return;
                    }
                    // A single character, or "0.", resets to "0.00" instead of an empty string, so
                    // the amount text is never blank.
                    if (amount.length() == 1 || (amount.length() == 2 && "0.".equals(amount))) {
                        amountText.setText("0.00");
                    } else {
                        amountText.setText(amount.substring(0, amount.length() - 1));
                    }
                    break;
                }
                case R.id.btnSave: {
                    if (CashbookUserCache.getInstance().isRecordVibration()) {
                        VibrateUtils.vibrate(30);
                    }
                    // Vibration comes before the fast-click check, so a double tap that is dropped
                    // still vibrates.
                    if (FastClickHelper.isFastClick()) {
                        return;
                    }
                    saveRecord();
                    break;
                }
                case R.id.tv_date: {
                    Intent intent = new Intent(activity, TimeSelectActivity.class);
                    intent.putExtra("cashbookTypeCode", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode());
                    // The picker gets the current eventDate. Its result returns with result code
                    // 20000, carrying "date" and "dateName".
                    intent.putExtra("date", eventDate);
                    activity.startActivityForResult(intent, 999);
                    break;
                }
                case R.id.tv_asset: {
                    Intent intent;
                    // Without a login the login screen opens in place of the asset list. A picked
                    // asset returns with result code 10001.
                    if (CashbookUserCache.getInstance().hasLogin()) {
                        intent = new Intent(activity, AssertListActivity.class);
                    } else {
                        intent = new Intent(activity, LoginActivity.class);
                    }
                    activity.startActivityForResult(intent, 0);
                    break;
                }
                case R.id.cl_photo: {
                    showPhotoChooser();
                    break;
                }
                case R.id.tv_ps: {
                    // The remark popup is handed remarkText and writes the chosen remark into it
                    // directly.
                    new CategoryListNormalPsPopWindow(activity, activity, remarkText).showPopupWindow();
                    break;
                }
                default:
                    break;
            }
        }, R.id.tvOne, R.id.tvTwo, R.id.tvThree, R.id.tvFour, R.id.tvFive, R.id.tvSix, R.id.tvSeven, R.id.tvEight, R.id.tvNine, R.id.tvDot, R.id.tvZero,
                R.id.btnCalcSwitcher, R.id.btnDelete,R.id.btnSave,
                R.id.tv_asset, R.id.tv_date, R.id.tv_ps,R.id.cl_photo);
    }

    /**
     * Appends one key to the amount. It allows at most 8 integer digits and 2 decimals, allows one
     * dot, and replaces a zero value in place of appending to it.
     */
    private void inputDigit(String digit) {
        // In edit mode the first key from 1 to 9 replaces the loaded amount. A first "." or "0"
        // does not clear firstInput and falls through to the normal rules.
        if (isEditMode && firstInput && !digit.equals(".") && !digit.equals("0")) {
            firstInput = false;
            amountText.setText(digit);
            return;
        }

        String currentAmount = amountText.getText().toString();

        // Without a dot, 8 characters only accept ".". For example, "12345678" plus "9" is
        // dropped, and plus "." gives "12345678.".
        if (!currentAmount.contains(".") && currentAmount.length() >= 8 && !".".equals(digit)) return;
        // With a dot, 11 characters is the cap: 8 integer digits, the dot and 2 decimals.
        if (currentAmount.contains(".") && currentAmount.length() >= 11) return;
        // Two decimals already typed block further keys. For "3.25": 4 - 1 - 1 = 2, so it returns.
        // Zero values skip this check, so "0.00" can still be replaced below.
        if (BigDecimalUtils.compareStrings(currentAmount, "0") != 0 &&
                currentAmount.contains(".") &&
                (currentAmount.length() - currentAmount.indexOf(".") - 1) >= 2) {
            return;
        }

        // Zero values here are strings such as "0", "0.00", "0." and "0.0". Each is handled by its
        // exact text.
        if (BigDecimalUtils.compareStrings(currentAmount, "0") == 0) {
            if ("0.".equals(currentAmount)) {
                if (".".equals(digit)) return;
                // "0." plus "5" gives "0.5".
                amountText.setText(String.format("0.%s", digit));
            } else if ("0.0".equals(currentAmount)) {
                if (".".equals(digit)) return;
                // "0.0" plus "7" gives "0.07", and plus "0" gives "0.00".
                amountText.setText(String.format("0.0%s", digit));
            } else {
                // For "0" or "0.00", another "0" is ignored, "." gives "0.", and a digit replaces
                // the whole text. For example, "0.00" plus "4" gives "4".
                if (digit.equals("0")) return;
                if (digit.equals(".")) {
                    amountText.setText("0.");
                } else {
                    amountText.setText(digit);
                }
            }
        } else {
            StringBuilder result = new StringBuilder(currentAmount);
            // A second dot is ignored. For example, "12.5" plus "." stays "12.5".
            if (result.indexOf(".") != -1 && digit.equals(".")) return;
            amountText.setText(result.append(digit).toString());
        }
    }


    /**
     * These views are bound in onViewCreated, and every setter below writes into them, so they
     * must be bound first.
     */
    private ImageView categoryIcon;
    private TextView categoryName;
    private TextView amountText;
    private TextView assetText;
    private TextView dateText;
    private TextView remarkText;
    private TextView photoCountText;

    /**
     * The temp file created by launchCamera, which the camera writes into through EXTRA_OUTPUT.
     * The camera branch of handleActivityResult uploads it or deletes it.
     */
    private File cameraFile;
    /**
     * Sent as the entity id only when saving in edit mode.
     */
    private long recordId;
    private long debitRefId;
    private int assetAccountId;
    private String assetAccountName;
    /**
     * Starts at construction time. It is replaced by the time picker, by fillFromItem, or by an
     * asset pick while the record is new and no date was picked.
     */
    private long eventDate = System.currentTimeMillis();

    /**
     * Remote URLs of uploaded photos. saveRecord joins them, and refreshPhotoCount shows their
     * count.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * The gallery picker is asked for this many minus the URLs already held.
     */
    private int maxPhotoCount = 4;
    /**
     * Set only by fillFromItem. It chooses the save call and blocks loadDefaultAsset and the date
     * reset on asset pick.
     */
    private boolean isEditMode;
    /**
     * Lets the first digit in edit mode replace the loaded amount; it is cleared after that first
     * replacement.
     */
    private boolean firstInput = true;
    private int cashbookId;
    private String cashbookName;
    /**
     * Set once the time picker returns, so a later asset pick does not overwrite the picked date.
     */
    private boolean dateChosen;
    /**
     * Read by saveRecord and loadDefaultAsset. setCategory or fillFromItem must set it first.
     */
    private CategoryItem category;


    @Override
    public void onViewCreated(@NonNull View view) {
        categoryIcon = view.findViewById(R.id.iv_category_icon);
        categoryName = view.findViewById(R.id.tv_category_name);
        amountText = view.findViewById(R.id.tv_amount);
        assetText = view.findViewById(R.id.tv_asset);
        dateText = view.findViewById(R.id.tv_date);
        remarkText = view.findViewById(R.id.tv_ps);
        photoCountText = view.findViewById(R.id.tv_photo_count);
    }

    /**
     * Dispatches on resultCode. The codes 111, 10001, 10002 and 20000 must stay distinct from
     * RESULT_OK (-1) and RESULT_CANCELED (0). The camera branch takes those two codes for request
     * code 0, whether or not the camera returns a data Intent.
     */
    public void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A result with data and a custom result code comes from a side screen. Anything else with
        // request code 0 goes to the camera branch. A custom code without data lands there too,
        // but it matches neither camera code and is ignored.
        if (data != null && resultCode != Activity.RESULT_OK && resultCode != Activity.RESULT_CANCELED) {
            if (resultCode == 111) {
                String amount = data.getStringExtra("calculate_result_value");
                // An empty calculator result counts as "0". The value is then rounded to two
                // decimal places.
                if (TextUtils.isEmpty(amount)) {
                    amount = "0";
                }
                amountText.setText(BigDecimalUtils.roundString(amount, 2));
            } else if (resultCode == 10001) {
                AssertAccountItem item = data.getParcelableExtra("data");
                assetAccountId = item.getId();
                // The card code is added only for debit or credit card parent types with a
                // non-empty code, giving for example "Bank  (6789)". Every other account shows its
                // plain name.
                if (TextUtils.isEmpty(item.getCode()) || (!item.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_DEBIT_CARD.getCode()) && (!item.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_CREDIT_CARD.getCode())))) {
                    assetAccountName = item.getName();
                } else {
                    assetAccountName = item.getName() + "  (" + item.getCode() + ")";
                }
                assetText.setText(assetAccountName);
                // A new record with no picked date is restamped with the current time whenever an
                // asset is picked.
                if (!isEditMode && !dateChosen) {
                    this.eventDate = System.currentTimeMillis();
                    dateText.setText(TimeUtils.millis2String(eventDate, "yyyy-MM-dd HH:mm"));
                }
            } else if (resultCode == 10002) {
                // The gallery returns the full photo list, including URLs already uploaded, so
                // imageUrls is rebuilt from it.
                imageUrls.clear();
                ArrayList<String> fileList = new ArrayList<>( (Collection<String>) data.getSerializableExtra("key_photo_gallery"));
                if (fileList.isEmpty()) {
                    refreshPhotoCount();
                    return;
                }
                // The counter counts both kept https entries and successful uploads. The wait
                // dialog is dismissed only once it equals fileList.size(), and on a failed upload
                // the failure callback dismisses it.
                AtomicInteger uploadCount = new AtomicInteger(0);
                BaseDialog waitDialog = new WaitDialogs.WaitDialogBuilder(activity).setMessage("图片上传中").create();
                waitDialog.show();
                for (String file : fileList) {
                    if (TextUtils.isEmpty(file)) {
                        continue;
                    }
                    if (file.startsWith("https://")) {
                        uploadCount.getAndIncrement();
                        imageUrls.add(file);
                        if (uploadCount.get() == fileList.size()) {//所有图片都上传完毕
                            // post queues the dismissal on the view's thread instead of running it
                            // inline.
                            dateText.post(waitDialog::dismiss);
                        }
                        continue;
                    }
                    // The last path segment becomes the name the file is uploaded under.
                    String[] strArr = file.split("/");
                    String fileName = strArr[strArr.length - 1];
                    OssUploader.uploadFile(file, fileName, new OssUploadCallback() {
                        @Override
                        public void onSuccess(String url) {
                            uploadCount.getAndIncrement();
                            // A URL already held is not added twice, although it still counts
                            // toward completion.
                            if (!imageUrls.contains(url)) {
                                imageUrls.add(url);
                            }
                            if (uploadCount.get() == fileList.size()) {//所有图片都上传完毕
                                // Callback work goes through dateText.post so that the dialog and
                                // the count view are touched on the view's thread.
                                dateText.post(() -> showUploadSuccess(waitDialog));
                            }
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            dateText.post(() -> showUploadFailed(waitDialog));
                        }

                        private void showUploadFailed(BaseDialog dialog) {
                            dialog.dismiss();
                            activity.toast("图片上传失败");
                        }

                        private void showUploadSuccess(BaseDialog dialog) {
                            dialog.dismiss();
                            refreshPhotoCount();
                        }
                    });
                }
                // This shows the count of the kept https entries at once. The success path
                // refreshes it again after the uploads finish.
                refreshPhotoCount();
            } else if (resultCode == 20000) {
                dateChosen = true;
                // A missing "date" extra leaves eventDate at 0.
                eventDate = data.getLongExtra("date", 0);
                dateText.setText(data.getStringExtra("dateName"));
            }
        } else if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                // The photo must exist as a regular file. It is added to the media scanner first,
                // then uploaded, and its URL is appended on success.
                if (cameraFile != null && cameraFile.exists() && cameraFile.isFile()) {
                    MediaScannerConnection.scanFile(getActivity(), new String[]{cameraFile.getPath()}, null, null);
                    BaseDialog waitDialog = new WaitDialogs.WaitDialogBuilder(activity).setMessage("图片上传中").create();
                    waitDialog.show();
                    OssUploader.uploadFile(cameraFile.getPath(), cameraFile.getName(), new OssUploadCallback() {
                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            dateText.post(() -> showUploadFailed(waitDialog));
                        }

                        @Override
                        public void onSuccess(String url) {
                            // A camera upload is appended without the duplicate check used for
                            // gallery results.
                            imageUrls.add(url);
                            dateText.post(() -> showUploadSuccess(waitDialog));
                        }

                        private void showUploadFailed(BaseDialog dialog) {
                            dialog.dismiss();
                            activity.toast("图片上传失败");
                        }

                        private void showUploadSuccess(BaseDialog dialog) {
                            dialog.dismiss();
                            refreshPhotoCount();
                        }
                    });
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // The temp file is deleted on cancel only when it is empty, so a photo the camera
                // did write is kept.
                if (cameraFile != null && cameraFile.length() == 0) {
                    cameraFile.delete();
                }
            }
        }
    }


    /**
     * Stores the record ids and the account, and shows the account name or a fixed fallback label.
     * For a new record it also asks the server for the last asset used, which reads the category,
     * so setCategory must run before this call.
     */
    public void setRecordArgs(long recordId, long debitRefId, int cashbookId, String cashbookName, int assetAccountId, String assetAccountName) {
        this.recordId = recordId;
        this.debitRefId = debitRefId;
        this.cashbookId = cashbookId;
        this.cashbookName = cashbookName;
        this.assetAccountId = assetAccountId;
        this.assetAccountName = assetAccountName;
        assetText.setText(TextUtils.isEmpty(assetAccountName) ? "现金" : this.assetAccountName);
        if (!isEditMode) {//首次记账
            loadDefaultAsset();
        }
    }


    /**
     * Builds a record from the screen and sends it, as a new record or an update depending on
     * isEditMode. It needs a network connection and a login.
     */
    private void saveRecord() {
        String amount = amountText.getText().toString();
        // A trailing dot is trimmed before checking, so "12." is saved as "12".
        if (amount.endsWith(".")) {
            amount = amount.substring(0, amount.length() - 1);
        }
        // Zero or negative amounts are refused with a toast and nothing is sent.
        if (BigDecimalUtils.compareStrings(amount, "0") <= 0) {
            activity.toast("请输入正确金额");
            return;
        }

        MainNormalSectionItem entity = new MainNormalSectionItem();
        entity.setDebitRefId(this.debitRefId);
        entity.setAssetAccountId(assetAccountId);
        entity.setAssetAccountName(assetAccountName);
        entity.setCashbookId(cashbookId);
        entity.setCashbookName(cashbookName);
        entity.setCashbookTypeCode(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode());
        entity.setSource(1);

        // URLs are joined with commas, and empty ones and ones already in the string are skipped.
        // For example, [a, b, a] builds "a,b," and then "a,b" once the last comma is cut.
        if (imageUrls.size() != 0) {
            String imgUrl = "";
            for (String url : imageUrls) {
                if (TextUtils.isEmpty(url) || imgUrl.contains(url)) {
                    continue;
                }
                imgUrl = String.format("%s%s,", imgUrl, url);
            }
            if (!TextUtils.isEmpty(imgUrl)) {
                entity.setImgUrls(imgUrl.substring(0, imgUrl.length() - 1));
            }
        }
        entity.setEventDate(eventDate);
        entity.setIsSelf(1);
        entity.setRemark(remarkText.getText().toString());
        entity.setAmount(amount);
        entity.setCategoryType("");
        // category is dereferenced here without a check, so it must have been set beforehand.
        entity.setCategoryCode(category.getCode());
        entity.setCategoryCodeName(category.getName());
        entity.setImgCode(category.getImgCode());
        entity.setRecordType(4);
        entity.setState(1);

        // When offline or logged out, nothing is sent and only a toast is shown.
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {
            activity.showDialog();
            // A new record goes through refundAndReceiveDebit. An edit sets the stored recordId
            // and goes through saveDebitItem. Both post RecordUpdateEvent and close the popup on
            // success.
            if (!isEditMode) {
                DebitModel.refundAndReceiveDebit(entity).as(RxLifecycleUtils.bindUntilDestroy(activity)).subscribe(new ApiSingleObserver<MainNormalSectionItem>() {
                    @Override
                    public void onFailure(String errorMessage) {
                        activity.hideDialog();
                        activity.toast(errorMessage);
                    }

                    @Override
                    public void onSuccess(MainNormalSectionItem result) {
                        EventBus.getDefault().post(new RecordUpdateEvent());
                        activity.hideDialog();
                        DebitKeyboardPopWindow.this.dismiss();
                    }
                });
            } else {
                entity.setId(recordId);
                DebitModel.saveDebitItem(entity).as(RxLifecycleUtils.bindUntilDestroy(activity)).subscribe(new ApiSingleObserver<MainNormalSectionItem>() {
                    @Override
                    public void onFailure(String errorMessage) {
                        activity.hideDialog();
                        activity.toast(errorMessage);
                    }

                    @Override
                    public void onSuccess(MainNormalSectionItem result) {
                        EventBus.getDefault().post(new RecordUpdateEvent());
                        activity.hideDialog();
                        DebitKeyboardPopWindow.this.dismiss();
                        // A successful edit also finishes the host activity, not just this popup.
                        getActivity().finish();
                    }
                });
            }
        } else {
            activity.toast("请登录后再进行借贷记账");
        }
    }

    /**
     * Creates a unique "IMG…jpg" file in DCIM/Camera, or in the external storage root when that
     * folder cannot be made. It returns null on IOException, and launchCamera then shows a toast.
     */
    private File createImageFile() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");

        if (!dir.exists() || !dir.isDirectory()) {
            if (!dir.mkdirs()) {
                dir =  Environment.getExternalStorageDirectory();
            }
        }

        try {
            return File.createTempFile("IMG", ".jpg", dir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void refreshPhotoCount(){
        // INVISIBLE hides the badge but keeps its layout space.
        if (imageUrls.size() == 0) {
            photoCountText.setVisibility(View.INVISIBLE);
        } else {
            photoCountText.setVisibility(View.VISIBLE);
            photoCountText.setText(String.valueOf(imageUrls.size()));
        }
    }

    private void showPhotoChooser(){
        List<String> menus = new ArrayList<>();
        menus.add("拍照");
        menus.add("选择图片");
        // The menu has two items: position 0 takes a photo after the camera permission is granted,
        // and any other position opens the gallery picker.
        new MenuDialogs.MenuDialog(activity).setGravity(Gravity.CENTER).setCancelText(null).setHeaderVisibility(View.GONE).setItems(menus).setListener(new MenuDialogs.OnMenuItemListener<String>() {
            @Override
            public void onItemClick(BaseDialog dialog, int position, String object) {
                if (position == 0) {
                    XXPermissions.with(getActivity()).permission(Manifest.permission.CAMERA).request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                            launchCamera();
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean never) {
                            // never means the permission is permanently denied, so the app's
                            // permission settings page is opened. Otherwise only a hint toast is
                            // shown.
                            if (never) {
                                activity.toast(R.string.common_permission_fail);
                                XXPermissions.startPermissionActivity(getActivity());
                            } else {
                                activity.toast(R.string.common_permission_hint);
                            }
                        }
                    });
                } else {
                    // The picker's limit is the slots left. For example, with 1 URL held it may
                    // pick 3 more.
                    PhotoActivity.start((BaseActivity) getActivity(), maxPhotoCount - imageUrls.size(), new PhotoActivity.PhotoSelectCallback() {
                        @Override
                        public void onSelected(List<String> data) {
                            BaseDialog waitDialog = new WaitDialogs.WaitDialogBuilder(activity).setMessage("图片上传中").create();
                            waitDialog.show();
                            // Only successful uploads raise the counter. The dialog closes on
                            // success when it reaches data.size(), or on any failure.
                            AtomicInteger uploadCount = new AtomicInteger(0);
                            for (String file : data) {
                                if (TextUtils.isEmpty(file)) {
                                    continue;
                                }
                                String[] strArr = file.split("/");
                                String fileName = strArr[strArr.length - 1];
                                OssUploader.uploadFile(file, fileName, new OssUploadCallback() {
                                    @Override
                                    public void onSuccess(String url) {
                                        uploadCount.getAndIncrement();
                                        // Picked photos are appended to the existing URLs, not
                                        // replacing them as the 10002 result branch does.
                                        imageUrls.add(url);
                                        if (uploadCount.get() == data.size()) {//所有图片都上传完毕
                                            dateText.post(() -> showUploadSuccess(waitDialog));
                                        }
                                    }

                                    @Override
                                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                        dateText.post(() -> showUploadFailed(waitDialog));
                                    }

                                    private void showUploadFailed(BaseDialog dialog) {
                                        dialog.dismiss();
                                        activity.toast("图片上传失败");
                                    }

                                    private void showUploadSuccess(BaseDialog dialog) {
                                        dialog.dismiss();
                                        refreshPhotoCount();
                                    }
                                });
                            }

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
        }).show();
    }

    /**
     * Checks that some app can take the photo, creates the target file, and passes its Uri as
     * EXTRA_OUTPUT. From Android N on this is a FileProvider Uri with the authority
     * "<package>.fileprovider", and before N a plain file Uri.
     */
    private void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            cameraFile = createImageFile();

            Uri photoURI = null;
            if(cameraFile != null && cameraFile.exists()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoURI = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", cameraFile);
                } else {
                    photoURI = Uri.fromFile(cameraFile);
                }
                // Grants the camera app read access to the Uri along with the intent.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Shares request code 0 with the calculator and asset screens. The camera result
                // is told apart by its result code.
                activity.startActivityForResult(intent, 0);
            } else {
                activity.toast(R.string.photo_picture_error);
            }
        } else {
            activity.toast(R.string.photo_launch_fail);
        }
    }

    /**
     * Fills in the last asset used for this cashbook and category. It does nothing when logged
     * out, offline, or when the remember-last-asset setting is off.
     */
    private void loadDefaultAsset() {
        if (!CashbookUserCache.getInstance().hasLogin() || !NetworkUtils.isConnected()) {
            return ;
        }
        if (!CashbookUserCache.getInstance().isRememberLastAsset()) {
            return ;
        }
        // "RC" is passed through as the request's type argument.
        AssetModel.getAssetAccountLast(cashbookId, category.getCode(), "RC").as(RxLifecycleUtils.bindUntilDestroy(activity)).subscribe(new ApiSingleObserver<AssetAccountLastItem>() {

            @Override
            public void onSuccess(AssetAccountLastItem item) {
                assetAccountId = item.getAssetAccountId();
                assetAccountName = item.getName();
                assetText.setText(TextUtils.isEmpty(assetAccountName) ? "现金" : assetAccountName);
            }

            @Override
            public void onFailure(String errorMessage) {

            }
        });
    }

    /**
     * Loads an existing record for editing and sets edit mode. The category is rebuilt from the
     * item's fields. The asset id is not set here, so it still comes from setRecordArgs.
     */
    public void fillFromItem(MainNormalSectionItem item) {
        this.isEditMode = true;

        category = new CategoryItem();
        category.setCode(item.getCategoryCode());
        category.setName(item.getCategoryCodeName());
        category.setImgCode(item.getImgCode());
        // The icon is found as a drawable named by the lowercased imgCode. getIdentifier gives 0
        // when no such drawable exists.
        categoryIcon.setImageResource(getResources().getIdentifier(category.getImgCode().toLowerCase(), "drawable",getContext().getPackageName()));
        categoryName.setText(category.getName());

        // The amount is shown through formatCountWithUnit, and with firstInput still true the
        // first digit key replaces it.
        amountText.setText(NumberFormatUtil.formatCountWithUnit(item.getAmount()));
        assetText.setText(item.getAssetAccountName());
        this.eventDate = item.getEventDate();
        dateText.setText(TimeUtils.millis2String(eventDate, "yyyy-MM-dd HH:mm"));
    }

    /**
     * Sets the category for a new record and shows its icon and name. It also writes the current
     * eventDate into the date text, which for a new record is the construction time.
     */
    public void setCategory(CategoryItem category) {
        this.category = category;
        categoryIcon.setImageResource(getResources().getIdentifier(category.getImgCode().toLowerCase(), "drawable",getContext().getPackageName()));
        categoryName.setText(category.getName());
        dateText.setText(TimeUtils.millis2String(eventDate, "yyyy-MM-dd HH:mm"));
    }
}
