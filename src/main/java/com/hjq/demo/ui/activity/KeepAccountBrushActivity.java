/*
 * Lets the user enter a new task-order bookkeeping record, or edit one, and save it to the server
 * or to the local database. The optional fields come from the user's setting list and are built as
 * views in buildSettingViews. Amounts are typed through a popup number keyboard and a calculator
 * screen. Choices such as date, platform, accounts, task type and photos come back from other
 * screens through onActivityResult. Form state lives in fields shared by the click handlers, the
 * result handler and saveRecord, which reads them all, posts a RecordUpdateEvent, and then either
 * finishes or clears the form for another entry. initData writes into the views made by
 * buildSettingViews, which initView calls.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.gyf.immersionbar.OnKeyboardListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.AssetAccountLastItem;
import com.hjq.demo.entity.AssetSettingInfo;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.PlatformAccountItem;
import com.hjq.demo.entity.SettingBrushEntity;
import com.hjq.demo.entity.TaskAccountEntity;
import com.hjq.demo.entity.TaskTypeEntity;
import com.hjq.demo.enums.AccountTypeEnum;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.BigDecimalUtils;
import com.hjq.demo.helper.DateHelper2;
import com.hjq.demo.helper.FastClickHelper;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.AccountService;
import com.hjq.demo.model.api.AssetModel;
import com.hjq.demo.model.api.AssetSettingModel;
import com.hjq.demo.model.api.RecordRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.AssetSettingParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.AppConfig;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.other.event.SettingBrushUpdateEvent;
import com.hjq.demo.other.oss.OssUploadCallback;
import com.hjq.demo.other.oss.OssUploader;
import com.hjq.demo.ui.dialog.MenuDialogs;
import com.hjq.demo.ui.dialog.WaitDialogs;
import com.hjq.demo.widget.guideview.GuideBuilder;
import com.hjq.demo.widget.guideview.component.RecordAddCommissionGuideItem;
import com.hjq.demo.widget.guideview.component.SettingGuideItem;
import com.hjq.demo.widget.popwindow.KeyBoardPopWindow;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.umeng.UmengAnalytics;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * Relies on MyActivity for getLayoutId, initView, initData, the title-bar onRightClick hook,
 * toast, showDialog/hideDialog and postDelayed.
 */
public final class KeepAccountBrushActivity extends MyActivity {

    /**
     * REQUEST_TASK_TYPE through REQUEST_PLATFORM_ACCOUNT_CLEAR are matched against the result code
     * in onActivityResult, not the request code. The picker screens are started with request code
     * 0 and tell which kind of answer they send through their result code.
     */
    public static final int REQUEST_TASK_TYPE = 11000; //任务类型选择
    public static final int REQUEST_TASK_ACCOUNT = 11001; //任务账号选择
    public static final int REQUEST_TASK_ACCOUNT_CLEAR = 11002; //清除任务账号选择
    public static final int REQUEST_PLATFORM_ACCOUNT = 11003; //平台账号选择
    public static final int REQUEST_PLATFORM_ACCOUNT_CLEAR = 11004; //清除平台账号选择
    public static final int RESERVED_REQUEST_CODE = 11005;
    /**
     * Used as a real request code: onActivityResult checks it before anything else, because the
     * camera answers with the standard OK or CANCELED codes.
     */
    public static final int REQUEST_TAKE_PHOTO = 11006; //拍照
    /**
     * Passed as the request code when opening the asset list. A 10001 result then uses it to tell
     * a payment-account choice from an income-account choice (REQUEST_INCOME_ASSET).
     */
    public static final int REQUEST_ASSET = 20000;     //账户选择
    public static final int REQUEST_INCOME_ASSET = 20001; //垫付收款账户选择

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.iv_platform_collapse)
    ImageView mIvCollapseArrow;
    @BindView(R.id.tv_brush_date)
    TextView mTvDate;
    @BindView(R.id.iv_keep_account_brush_platform_icon)
    CircleImageView mIvIcon;                    //账目选择图标
    @BindView(R.id.tv_keep_account_brush_platform_icon)
    TextView mTvIcon;
    @BindView(R.id.tv_keep_account_brush_platform_name)
    TextView mTvName;                           //账目选择标题
    @BindView(R.id.ll_platform_collapse)
    LinearLayout mLlCollapse;                   //账目选择折叠
    @BindView(R.id.cl_brush_photos)
    ConstraintLayout mClPhoto;                  //照片
    @BindView(R.id.tv_brush_photos_count)
    TextView mTvPhotosCount;                    //照片数量
    @BindView(R.id.tv_brush_bottom_left)
    TextView mTvBottomLeft;                     //底部左边文本（继续记录/保存）
    @BindView(R.id.tv_brush_bottom_right)
    TextView mTvBottomRight;                    //底部右边文本（完成记录）
    @BindView(R.id.rv_platform)
    RecyclerView mRv;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;                      //底部记录布局
    @BindView(R.id.et_brush_ps)
    EditText mEtPs;                              //备注信息
    @BindView(R.id.ll_brush_custom)
    LinearLayout mLlCustom;                      //用户设置项
    @BindView(R.id.ll_hint)
    LinearLayout mLlHint;                        //首页提示提醒
    @BindView(R.id.ll_brush_platform)
    LinearLayout mLlPlatform;                    //有数据时｜平台点击可切换
    @BindView(R.id.ll_brush_platform_empty)
    LinearLayout mLlPlatformEmpty;               //无数据时｜点击去添加平台
    @BindView(R.id.ll_brush_ps)
    LinearLayout mLlPs;                        //备注
    /**
     * Shared preferences handle, read when deciding whether the remark row is shown and whether
     * the remark is saved.
     */
    private SPUtils prefs = SPUtils.getInstance();
    TextView taskAccountText;                    //任务账号
    EditText shopEdit;                           //店铺输入信息
    EditText goodsEdit;                          //商品输入信息
    EditText orderEdit;                         //订单输入信息
    EditText orderElectricityEdit;            //电商订单输入信息
    TextView assetText;                          //资产
    TextView incomeAssetText;                    //垫付收款账户
    TextView principalText;                      //本金
    TextView commissionText;                     //佣金
    TextView redPacketText;                      //红包信息
    TextView taskTypeText;                       //任务类型文本
    TextView platformAccountText;                //平台账号给予的文本信息
    LinearLayout principalTitleLayout;
    ImageView redPacketArrow;
    RadioGroup principalGroup;
    RadioButton principalYes;
    RadioButton principalNo;
    RadioGroup commissionGroup;
    RadioButton commissionYes;
    RadioButton commissionNo;
    LinearLayout redPacketLayout;
    RadioGroup payMethodGroup;                    //是否未垫付
    RadioButton payMerchant, payPlatform;
    RadioGroup goodReturnGroup;                    //是否好退任务
    RadioButton goodReturnYes, goodReturnNo;
    RadioGroup receivedGroup;                      //是否已收款
    RadioButton receivedYes, receivedNo;
    RadioGroup exceptionGroup;                    //状态是否异常
    RadioButton exceptionYes, exceptionNo;
    /**
     * Non-null at start means edit mode. saveRecord creates it when null and fills it in place.
     * resetForm and a failed add set it back to null, so the next save starts from a fresh object.
     */
    private MainNormalSectionItem recordItem;    //从首页《记录》模块传递过来保存的对象记录信息
    private AccountBookItem cashbook;            //账本
    private CategoryItem category;               //分类
    private TaskAccountEntity taskAccount;       //任务账号
    /**
     * Kept apart from the view text so a rebuilt form (buildSettingViews) can show the current
     * task account again.
     */
    private String taskAccountCode;              //任务账号
    private ArrayList<TaskTypeEntity> taskTypes = new ArrayList<>();       //任务类型集合
    private String taskTypeCode;                 //任务类型编号
    private String taskTypeName;                 //任务类型名称
    private PlatformAccountItem platformAccount; //平台账号
    private String platformAccountCode;          //平台账号
    /**
     * Nullable on purpose. saveRecord swaps null for the cashbook default when the user is logged
     * in, and onSaveInstanceState writes it only when set.
     */
    private Integer assetAccountId; //资产id
    private String assetAccountName;              //资产名称
    private Integer assetIncomeAccountId; //垫付收款资产id
    private String assetIncomeAccountName;              //垫付收款资产名称

    /**
     * The flags from here to syncTask are 0/1 ints copied straight into the record by saveRecord.
     * The radio-group handlers and fillFromRecord keep them in step with the checked buttons.
     */
    private int principalClear = 0;              //本金是否已清空
    private int commissionClear = 0;                //佣金是否已清空
    /**
     * onPayMethodChanged stores 0 for the platform button and 1 for the merchant button;
     * fillFromRecord checks the buttons by the same mapping.
     */
    private int paymentMethod = 0;               //是否未垫付 0:平台垫付, 1：商家垫付
    private int goodReturn = 0;                  //是否好退任务 0:普通任务, 1：好退任务
    private int exception = 0;                   //状态是否异常
    private int received = 0;                    //是否已收款 0:未收款, 1：已收款
    private int syncTask = 0;                    //是否同步任务日历
    /**
     * Starts as the moment the screen was created. The date picker, a payment-account choice on an
     * unchanged new record, and fillFromRecord can replace it.
     */
    private Long eventDate = System.currentTimeMillis();  //交易时间
    /**
     * Written to the record only in edit mode; new records use eventDate as their update time.
     */
    private Long lastUpdateTime = System.currentTimeMillis();  //最后更新时间
    /**
     * Derived once in initView from whether a record was passed in.
     */
    private boolean editing;                     //是否为编辑记录
    /**
     * A voice entry arrives with a prefilled record but goes through the add paths of saveRecord,
     * and keeps the left bottom button visible.
     */
    private boolean voiceInput;                  //是否为语音识别添加
    /**
     * Once the user picks a date, choosing a payment account no longer resets the date to now.
     */
    private boolean dateChanged;                 //日期是否有修改
    /**
     * The album picker is asked for maxPhotos minus the photos already held, e.g. 4 - 1 = 3.
     */
    private int maxPhotos = 4; //最多几张图片
    /**
     * URLs of uploaded images. saveRecord joins them with commas and fillFromRecord splits them
     * back, so an entry must not contain a comma.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();   //记录的图片列表
    private Drawable popupBackground;       //弹窗组件背景
    /**
     * Created lazily by showKeyboardPopup. Tapping any text field dismisses it and sets it to null
     * so the soft keyboard can take over, so every use checks for null first.
     */
    private KeyBoardPopWindow keyboardPopup;
    private boolean initialFlag = true;
    /**
     * Target file of the current camera capture, read again when the camera result arrives.
     */
    private File cameraFile;
    /**
     * Set only by fillFromRecord and sent with the update event after editing.
     */
    private String eventDateText;  //交易时间
    private String platformCode; //平台编号
    /**
     * Toggled by the red-packet title. While false, the red-packet amount is neither checked
     * against principal nor saved.
     */
    private boolean hasRedPacket; //是否有红包
    /**
     * Set by resetForm after a continued save, so onBackPressed reports that records were added.
     */
    private boolean modified;  //是否有改动更新
    /**
     * shopText to orderElectricityText are updated by each field's TextWatcher, so
     * buildSettingViews can put typed text back into the freshly inflated fields.
     */
    private String shopText;   //店铺信息
    private String goodsText;
    private String orderText;
    private String orderElectricityText;

    //用户设置项对应的视图
    private Map<String, View> settingViews = new HashMap<>();
    //记录最新使用的点击的视图
    private TextView focusedField;

    /**
     * The layout holding the bound views above; the optional fields are added to mLlCustom at run
     * time.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_keep_account_brush;
    }

    /**
     * Handles taps on the bound views and dispatches on the view id.
     */
    @OnClick({2131298643, 2131298645, 2131296601, 2131298635, 2131300421, 2131300424, 2131298922, 2131297188})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_brush_bottom_left: //左下角按钮
                if (FastClickHelper.isFastClick()) {
                    return;
                }
                // Disabled before saving so a second tap cannot submit twice while a request runs.
                // Validation failures, request failures and resetForm turn it back on.
                mTvBottomLeft.setEnabled(false);
                // When editing an existing record (not a voice entry), fillFromRecord hides this
                // button. If it is tapped anyway it stays disabled and nothing is saved.
                if (editing && !voiceInput) {
                    break;
                }
                // true means a successful new save clears the form for the next entry instead of
                // closing the screen.
                saveRecord(true);
                break;
            case R.id.tv_brush_bottom_right: //右下角按钮
                if (FastClickHelper.isFastClick()) {
                    return;
                }
                mTvBottomRight.setEnabled(false);
                // false means the screen finishes after a successful save.
                saveRecord(false);
                break;
            case R.id.ll_brush_date: //日期
                // Falls back to the current cashbook when none is held yet, because its type code
                // is sent to the date picker.
                if (cashbook == null) {
                    cashbook = CashbookUserCache.getInstance().getCurrentCashbook();
                }
                Intent intent_time = new Intent(KeepAccountBrushActivity.this, TimeSelectActivity.class);
                intent_time.putExtra("cashbookTypeCode", cashbook.getTypeCode());
                intent_time.putExtra("date", eventDate);
                // The date picker answers with result code RESULT_DATE and the extras date and
                // dateName, handled in onActivityResult.
                startActivityForResult(intent_time, 0);
                break;
            case R.id.cl_brush_photos:
                // With no photos the user chooses camera or album. Otherwise the gallery opens on
                // the current list and answers with result 10002, carrying the list that was kept.
                if (imageUrls.size() == 0) {
                    showPhotoPicker();
                } else {
                    Intent intent = new Intent(this, PhotoGalleryActivity.class);
                    intent.putExtra("photo_list_key", imageUrls);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.ll_brush_platform:
            case R.id.ll_brush_platform_empty:
                if (cashbook == null) {
                    cashbook = CashbookUserCache.getInstance().getCurrentCashbook();
                }
                Intent intent_platform = new Intent(KeepAccountBrushActivity.this, PlatformListActivity.class);
                intent_platform.putExtra("isAdd", false);
                intent_platform.putExtra("recordType", 1);
                // The platform list answers with result 10003, carrying the chosen category and an
                // optional platform account.
                startActivityForResult(intent_platform, 0);
                break;
            case R.id.iv_hint_close:
                // The closed hint is remembered in preferences, so initView keeps it hidden on
                // later visits.
                mLlHint.setVisibility(View.GONE);
                SPUtils.getInstance().put("isHintShow", false);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the form after initView. It needs principalText, commissionText and taskTypeText,
     * which only exist once buildSettingViews has run.
     */
    @Override
    protected void initData() {
        // Must run first: it sets cashbook, which loadAssetAccount and fillFromRecord read.
        initDateAndBook();
        // Runs before fillFromRecord. In edit mode, loadTaskTypes therefore sees taskTypeCode only
        // if it was already restored, and marks no type otherwise.
        loadAccountList();

        if (editing) {
            fillFromRecord();
        } else {
            loadAssetAccount();
            //设置记录
            if (SPUtils.getInstance().getBoolean("isShowBrushSetting", false)) {
                // A new record opens with the number keyboard only after the settings guide has
                // been seen; before that, showBrushGuide opens the keyboard when it is dismissed.
                showKeyboardPopup();
                //获取是否展示本金视图
                boolean isPrincipalCommon = false;
                for (SettingBrushEntity entity : CashbookUserCache.getInstance().getSettingList()) {
                    if (entity.getCode().equals("principal")) {
                        isPrincipalCommon = entity.isCommon();
                        break;
                    }
                }
                if (isPrincipalCommon) {
                    keyboardPopup.bindDisplay(principalText);
                    principalText.setTextColor(getResources().getColor(R.color.textColorOrange));
                } else {
                    keyboardPopup.bindDisplay(commissionText);
                    commissionText.setTextColor(getResources().getColor(R.color.color_4BD724));
                }
            }
        }
    }

    /**
     * Sets up the keyboard listener, reads the intent extras that decide edit or voice mode,
     * builds the optional fields, and shows the category, the first-run guide and the hint.
     */
    @Override
    protected void initView() {
        //键盘弹出时隐藏底部按钮
        getStatusBarConfig()
                .keyboardEnable(true)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        // The bottom save bar is hidden while the soft keyboard is up and shown
                        // again when it closes.
                        if (isPopup) {
                            mLlBottom.setVisibility(View.GONE);
                        } else {
                            mLlBottom.setVisibility(View.VISIBLE);
                        }
                    }
                }).init();

        // A passed record makes this an edit. isVoice marks a record prefilled from speech that is
        // still saved as a new one.
        recordItem = getIntent().getParcelableExtra("data");
        voiceInput = getIntent().getBooleanExtra("isVoice", false);
        editing = (recordItem != null);
        // A platform account passed in is kept, so buildSettingViews shows its account text and
        // loadAssetAccount asks for that account's income setting.
        platformAccount = (PlatformAccountItem) getIntent().getSerializableExtra("platformAccount");
        if (platformAccount != null) {
            platformAccountCode = platformAccount.getAccount();
        }
        // Done before initData, which writes into the views this creates.
        buildSettingViews();
        readCategoryExtra();
        // 是否显示过刷单设置引导
        if (!SPUtils.getInstance().getBoolean("isShowBrushSetting", false)) {
            // First-run only: the guide's dismissal sets isShowBrushSetting, so it stops appearing
            // once it has been closed. It is posted 300 ms after the view is set up.
            postDelayed(this::showBrushGuide, 300);
        }
        // Missing preference defaults to true, so the hint shows until the user closes it.
        if (SPUtils.getInstance().getBoolean("isHintShow", true)) { // 默认visible
            mLlHint.setVisibility(View.VISIBLE);
        } else {
            mLlHint.setVisibility(View.GONE);
        }
    }

    /**
     * 打开相机拍照
     */
    private void openCamera() {
        // Starts a camera capture into a new file. It fails with a toast when no camera app can
        // handle the intent or the file could not be created.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            cameraFile = createImageFile();
            if (cameraFile != null && cameraFile.exists()) {
                Uri imageUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(getActivity(), AppConfig.getPackageName() + ".fileprovider", cameraFile);
                } else {
                    imageUri = Uri.fromFile(cameraFile);
                }
                // Lets the camera app use the content URI it was given.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri); //将拍取的照片保存到指定URI
                // The camera writes to the given URI, so the result handler uploads cameraFile
                // rather than reading the returned intent.
                startActivityForResult(intent, REQUEST_TAKE_PHOTO);
            } else {
                toast(R.string.photo_picture_error);
            }
        } else {
            toast(R.string.photo_launch_fail);
        }
    }

    /**
     * 展示分类图标
     */
    private void showCategoryIcon(String imgCode) {
        // Three display cases. With icons off, both icon views are hidden. The code bigCategory
        // shows the category name as text in place of an image. Any other non-empty code is looked
        // up as a drawable named by the lowercased code, and an empty code falls back to the
        // bigcategory drawable.
        if (CashbookUserCache.getInstance().isPlatformIconShow()) { //是否显示分类图标
            if (!TextUtils.isEmpty(imgCode)) {
                if ("bigCategory".equals(imgCode)) {
                    mIvIcon.setVisibility(View.GONE);
                    mTvIcon.setVisibility(View.VISIBLE);
                    // Reads category, so every caller sets category before calling this.
                    mTvIcon.setText(category.getName());
                } else {
                    mIvIcon.setVisibility(View.VISIBLE);
                    mTvIcon.setVisibility(View.GONE);
                    // getIdentifier returns 0 when no drawable carries that name.
                    int imgId = getResources().getIdentifier(imgCode.toLowerCase(), "drawable", getPackageName());
                    mIvIcon.setImageResource(imgId);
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

    /**
     * 初始化时间和账本
     */
    private void initDateAndBook() {
        // Shows eventDate as yyyy-MM-dd HH:mm, loads the current cashbook, and titles the screen
        // with its name.
        mTvDate.setText(TimeUtils.millis2String(eventDate, "yyyy-MM-dd HH:mm"));
        cashbook = CashbookUserCache.getInstance().getCurrentCashbook();
        mTitleBar.setTitle(CashbookUserCache.getInstance().getCurrentCashbook().getName());
    }

    /**
     * 构建用户设置的选项视图
     */
    private void buildSettingViews() {
        // Inflates one view per optional field, wires its listeners, restores cached values, and
        // files it in settingViews under its setting code. Only the codes the user marked common
        // are added to mLlCustom, in setting-list order. onSettingBrushUpdateEvent calls this
        // again, so it empties the container and map first and reassigns every field reference;
        // values survive only through the cached strings, codes and ids.
        mLlCustom.removeAllViews();
        settingViews.clear();
        //0.任务账号
        View taskAccountView = LayoutInflater.from(this).inflate(R.layout.layout_brush_setting_task_account, null);
        // Each field reference is replaced on every rebuild, so handlers must read these fields
        // rather than keep old views.
        taskAccountText = taskAccountView.findViewById(R.id.tv_brush_task_account);
        if (!TextUtils.isEmpty(taskAccountCode)) {
            taskAccountText.setText(taskAccountCode);
        }
        // Opens the task-account picker; it answers through REQUEST_TASK_ACCOUNT or
        // REQUEST_TASK_ACCOUNT_CLEAR.
        taskAccountView.setOnClickListener(this::onTaskAccountClick);
        //1.平台账号
        View platformAccountView = LayoutInflater.from(this).inflate(R.layout.layout_brush_setting_platform_account, null);
        platformAccountText = platformAccountView.findViewById(R.id.tv_brush_platform_account);
        if (!TextUtils.isEmpty(platformAccountCode)) {
            platformAccountText.setText(platformAccountCode);
        }
        platformAccountView.setOnClickListener(this::onPlatformAccountClick);
        //2.店铺
        View shopView = LayoutInflater.from(this).inflate(R.layout.layout_brush_setting_shop, null);
        shopEdit = shopView.findViewById(R.id.et_brush_shop);
        shopEdit.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Tapping a text field drops the number-keyboard popup and opens the soft keyboard 300 ms
        // later, so the two keyboards do not overlap. The goods, order and e-commerce order fields
        // repeat the same steps.
        shopEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (keyboardPopup != null) {
                    keyboardPopup.dismiss();
                    keyboardPopup = null;
                }
                postDelayed(() -> KeyboardUtils.showSoftInput(shopEdit), 300);
                shopEdit.setCursorVisible(true);
            }
        });
        // Keeps shopText current, so a later rebuild can refill the new shop field.
        shopEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                shopText = s.toString();
            }
        });
        // Puts typed text back after a rebuild; the watcher above is already attached and simply
        // stores the same value again.
        if (!TextUtils.isEmpty(shopText)) {
            shopEdit.setText(shopText);
        }
        //3.商品
        View goodsView = LayoutInflater.from(this).inflate(R.layout.layout_brush_setting_goods, null);
        goodsEdit = goodsView.findViewById(R.id.et_brush_goods);
        goodsEdit.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        goodsEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (keyboardPopup != null) {
                    keyboardPopup.dismiss();
                    keyboardPopup = null;
                }
                postDelayed(() -> KeyboardUtils.showSoftInput(goodsEdit), 300);
                goodsEdit.setCursorVisible(true);
            }
        });
        goodsEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                goodsText = s.toString();
            }
        });
        if (!TextUtils.isEmpty(goodsText)) {
            goodsEdit.setText(goodsText);
        }
        //4.订单
        View orderView = LayoutInflater.from(this).inflate(R.layout.layout_brush_setting_order, null);
        orderEdit = orderView.findViewById(R.id.et_brush_order);
        orderEdit.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        orderEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (keyboardPopup != null) {
                    keyboardPopup.dismiss();
                    keyboardPopup = null;
                }
                postDelayed(() -> KeyboardUtils.showSoftInput(orderEdit), 300);
                orderEdit.setCursorVisible(true);
            }
        });
        orderEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                orderText = s.toString();
            }
        });
        if (!TextUtils.isEmpty(orderText)) {
            orderEdit.setText(orderText);
        }
        //4.订单-电商
        View orderElectricityView = LayoutInflater.from(this).inflate(R.layout.layout_brush_setting_order_electricity, null);
        orderElectricityEdit = orderElectricityView.findViewById(R.id.et_brush_order_electricity);
        orderElectricityEdit.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        orderElectricityEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (keyboardPopup != null) {
                    keyboardPopup.dismiss();
                    keyboardPopup = null;
                }
                postDelayed(() -> KeyboardUtils.showSoftInput(orderElectricityEdit), 300);
                orderElectricityEdit.setCursorVisible(true);
            }
        });
        orderElectricityEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                orderElectricityText = s.toString();
            }
        });
        if (!TextUtils.isEmpty(orderElectricityText)) {
            orderElectricityEdit.setText(orderElectricityText);
        }
        //5.资产账户以及垫付账户
        View assetView = LayoutInflater.from(this).inflate(R.layout.layout_brush_setting_asset, null);
        // One inflated view holds both the payment account row and the income (advance repayment)
        // account row.
        LinearLayout assetLayout = assetView.findViewById(R.id.ll_brush_asset);
        assetText = assetView.findViewById(R.id.tv_brush_asset);
        LinearLayout assetIncomeLayout = assetView.findViewById(R.id.ll_income_asset);
        incomeAssetText = assetView.findViewById(R.id.tv_income_asset);
        // The names restored here may still be empty if the asset requests have not answered yet;
        // their callbacks set the text once they do.
        if (!TextUtils.isEmpty(assetAccountName)) {
            assetText.setText(assetAccountName);
        }
        if (!TextUtils.isEmpty(assetIncomeAccountName)) {
            incomeAssetText.setText(assetIncomeAccountName);
        }
        assetLayout.setOnClickListener(this::onAssetClick);
        assetIncomeLayout.setOnClickListener(this::onIncomeAssetClick);
        //6.任务类型
        View taskTypeView = LayoutInflater.from(this).inflate(R.layout.layout_brush_setting_task_type, null);
        taskTypeText = taskTypeView.findViewById(R.id.tv_brush_task_type);
        // Restores the type chosen before a rebuild. For a new record, loadTaskTypes fills the
        // text later.
        if (taskTypeName != null) {
            taskTypeText.setText(taskTypeName);
        }
        taskTypeView.setOnClickListener(this::onTaskTypeClick);

        //7. 垫付方式
        View payMethodView = LayoutInflater.from(this).inflate(R.layout.layout_brush_setting_pay_method, null);
        // The radio groups start unchecked here. Only fillFromRecord checks their buttons, so on a
        // new record the flag fields keep their 0 defaults until the user taps.
        payMethodGroup = payMethodView.findViewById(R.id.rg_pay_method);
        payMerchant = payMethodView.findViewById(R.id.rb_pay_method_merchant);
        payPlatform = payMethodView.findViewById(R.id.rb_pay_method_platform);
        payMethodGroup.setOnCheckedChangeListener(this::onPayMethodChanged);
        //8. 是否收到款
        View receivedView = LayoutInflater.from(this).inflate(R.layout.layout_brush_setting_received, null);
        receivedGroup = receivedView.findViewById(R.id.rg_received);
        receivedYes = receivedView.findViewById(R.id.rb_received_yes);
        receivedNo = receivedView.findViewById(R.id.rb_received_no);
        receivedGroup.setOnCheckedChangeListener(this::onReceivedChanged);
        //9. 任务状态
        View statusView = LayoutInflater.from(this).inflate(R.layout.layout_brush_setting_status, null);
        exceptionGroup = statusView.findViewById(R.id.rg_exception);
        exceptionYes = statusView.findViewById(R.id.rb_exception_yes);
        exceptionNo = statusView.findViewById(R.id.rb_exception_no);
        exceptionGroup.setOnCheckedChangeListener(this::onExceptionChanged);
        //10. 是否好退任务
        View goodReturnView = LayoutInflater.from(this).inflate(R.layout.layout_brush_setting_good_return, null);
        goodReturnGroup = goodReturnView.findViewById(R.id.rg_good_return);
        goodReturnYes = goodReturnView.findViewById(R.id.rb_good_return_yes);
        goodReturnNo = goodReturnView.findViewById(R.id.rb_good_return_no);
        goodReturnGroup.setOnCheckedChangeListener(this::onGoodReturnChanged);
        //11. 本金+红包
        View principalView = LayoutInflater.from(this).inflate(R.layout.layout_brush_setting_principal, null);
        // The principal view also holds the clear-principal radios and the collapsible red-packet
        // row.
        principalText = principalView.findViewById(R.id.tv_brush_principal);
        principalGroup = principalView.findViewById(R.id.rg_principal);
        principalYes = principalView.findViewById(R.id.rb_principal_yes);
        principalNo = principalView.findViewById(R.id.rb_principal_no);
        principalTitleLayout = principalView.findViewById(R.id.ll_brush_principal_title);
        redPacketArrow = principalView.findViewById(R.id.iv_brush_principal_arrow);
        redPacketLayout = principalView.findViewById(R.id.ll_brush_principal_redpacket);
        redPacketText = principalView.findViewById(R.id.tv_brush_principal_redpacket);
        redPacketText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty red-packet amount uses 14sp, and any value uses 20sp.
                if (TextUtils.isEmpty(s)) {
                    redPacketText.setTextSize(14f);
                } else {
                    redPacketText.setTextSize(20f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Makes principal the target of the number keyboard: it hides the soft keyboard, records
        // principal as focusedField (where a calculator result is written), highlights it orange,
        // and binds the popup to it.
        principalText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearEditCursors();
                KeyboardUtils.hideSoftInput(v);
                focusedField = (TextView) v;
                principalText.setTextColor(getResources().getColor(R.color.textColorOrange));
                commissionText.setTextColor(getResources().getColor(R.color.textColorBlack));
                redPacketText.setTextColor(getResources().getColor(R.color.textColorBlack));
                // Creates the popup if a text field dropped it earlier; showKeyboardPopup both
                // creates and shows it, so keyboardPopup is non-null below.
                if (keyboardPopup == null) {
                    showKeyboardPopup();
                }
                keyboardPopup.bindDisplay((TextView) v);
                keyboardPopup.showPopupWindow();
            }
        });
        // The clear-principal flag is updated by onPrincipalChanged; tapping the title toggles the
        // red-packet row.
        principalGroup.setOnCheckedChangeListener(this::onPrincipalChanged);
        principalTitleLayout.setOnClickListener(this::onRedPacketTitleClick);
        redPacketText.setOnClickListener(this::onRedPacketClick);

        //12. 佣金
        View commissionView = LayoutInflater.from(this).inflate(R.layout.layout_brush_setting_commission, null);
        commissionText = commissionView.findViewById(R.id.tv_brush_commission);
        commissionGroup = commissionView.findViewById(R.id.rg_commission);
        commissionYes = commissionView.findViewById(R.id.rb_commission_yes);
        commissionNo = commissionView.findViewById(R.id.rb_commission_no);
        // Same steps as for principal, highlighting commission green instead of orange.
        commissionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearEditCursors();
                KeyboardUtils.hideSoftInput(v);
                focusedField = (TextView) v;
                principalText.setTextColor(getResources().getColor(R.color.textColorBlack));
                commissionText.setTextColor(getResources().getColor(R.color.color_4BD724));
                redPacketText.setTextColor(getResources().getColor(R.color.textColorBlack));
                if (keyboardPopup == null) {
                    showKeyboardPopup();
                }
                keyboardPopup.bindDisplay((TextView) v);
                keyboardPopup.showPopupWindow();
            }
        });
        commissionGroup.setOnCheckedChangeListener(this::onCommissionChanged);
        mEtPs.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Returning false lets the EditText handle the touch itself. Only the popup keyboard is
        // removed, and the soft keyboard is requested 300 ms later.
        mEtPs.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (keyboardPopup != null) {
                    keyboardPopup.dismiss();
                    keyboardPopup = null;
                }
                postDelayed(() -> {
                    // Checks for null because the delayed call can run after the bound views were
                    // cleared.
                    if (mEtPs != null) {
                        KeyboardUtils.showSoftInput(mEtPs);
                    }
                }, 300);
                return false;
            }
        });

        // Keys match the codes in the user's setting list. is_rebates has no view of its own and
        // only toggles the clear radios below.
        settingViews.put("task_account", taskAccountView);
        settingViews.put("shop", shopView);
        settingViews.put("goods", goodsView);
        settingViews.put("order_task", orderView);
        settingViews.put("order_electricity", orderElectricityView);
        settingViews.put("asset", assetView);
        settingViews.put("task_type", taskTypeView);
        settingViews.put("principal", principalView);
        settingViews.put("commission", commissionView);
        settingViews.put("status", statusView);
        settingViews.put("good_return", goodReturnView);
        settingViews.put("platform_account", platformAccountView);
        settingViews.put("pay_method", payMethodView);
        settingViews.put("received", receivedView);

        // 按用户设置添加常用视图
        for (SettingBrushEntity entity : CashbookUserCache.getInstance().getSettingList()) {
            // is_rebates shows or hides only the clear-principal and clear-commission radio
            // groups; it never adds a view.
            if (entity.getCode().equals("is_rebates")) {
                if (entity.isCommon()) {
                    principalGroup.setVisibility(View.VISIBLE);
                    commissionGroup.setVisibility(View.VISIBLE);
                } else {
                    principalGroup.setVisibility(View.GONE);
                    commissionGroup.setVisibility(View.GONE);
                }
            } else if (entity.isCommon()) {
                // Views are added in setting-list order, so the user's ordering decides the order
                // of the form.
                mLlCustom.addView(settingViews.get(entity.getCode()));
            }
            // 本金为常用时默认聚焦本金，否则聚焦佣金
            if (entity.getCode().equals("principal")) {
                // Principal marked common makes principal the focused field; otherwise commission
                // is. If the list has no principal entry, focusedField keeps whatever it held
                // before.
                if (entity.isCommon()) {
                    focusedField = principalText;
                    // The commission guide appears only after the settings guide has been seen,
                    // and only until its own dismissal sets the flag.
                    if (SPUtils.getInstance().getBoolean("isShowBrushSetting", false)
                            && !SPUtils.getInstance().getBoolean("isVersion40WzRecordAddCommission", false)) {
                        postDelayed(this::showCommissionGuide, 800);
                    }
                    // Skips the commission assignment below.
                    continue;
                }
                focusedField = commissionText;
            }
        }
        // 控制备注的显示和隐藏
        if (prefs.getBoolean("", true)) {
            mLlPs.setVisibility(View.VISIBLE);
        } else {
            mLlPs.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the category chosen on the previous screen. When none was passed, name and icon keep
     * their layout defaults, and saveRecord refuses to save until a platform is picked.
     */
    private void readCategoryExtra() {
        //获取分类
        category = getIntent().getParcelableExtra("category");
        //展示选择的分类
        if (category != null) {
            mTvName.setText(category.getName());
            showCategoryIcon(category.getImgCode());
        }
    }

    /**
     * 加载资产账户
     */
    private void loadAssetAccount() {
        //保留上次选择的资产账户
        if (CashbookUserCache.getInstance().isRememberLastAsset()) {
            // Sets the payment account and then the income account. With remember-last on, it asks
            // the server for the account last used with this cashbook and category. Otherwise, or
            // if that request fails, it uses the cashbook default. It reads category.getCode(), so
            // a category must already be set.
            AssetModel.getAssetAccountLast(cashbook.getId(), category.getCode(), "").as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<AssetAccountLastItem>() {
                        @Override
                        public void onFailure(String message) {
                            // Both callbacks check assetText for null because they can arrive
                            // after a rebuild or before views exist. The account id is set either
                            // way.
                            assetAccountId = cashbook.getDefaultAssetAccount();
                            // A null default name becomes an empty string, so the view shows
                            // nothing rather than the text null.
                            assetAccountName = cashbook.getDefaultAssetAccountName() == null ? "" : cashbook.getDefaultAssetAccountName();
                            if (assetText != null) {
                                assetText.setText(assetAccountName);
                            }
                        }

                        @Override
                        public void onSuccess(AssetAccountLastItem assetAccountLastItem) {
                            assetAccountId = assetAccountLastItem.getAssetAccountId();
                            assetAccountName = assetAccountLastItem.getName();
                            if (assetText != null) {
                                assetText.setText(assetAccountName);
                            }
                        }
                    });
        } else {
            // Without remember-last the payment account is simply the cashbook default.
            assetAccountId = cashbook.getDefaultAssetAccount();
            assetAccountName = cashbook.getDefaultAssetAccountName() == null ? "" : cashbook.getDefaultAssetAccountName();
            if (assetText != null) {
                assetText.setText(assetAccountName);
            }
        }
        // 联网状态主动设置垫付账户
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {
            // The income account comes from the server only when online and logged in. A null
            // platform account leaves the account id out of the request.
            if (platformAccount == null) {
                loadAssetSetting(null);
            } else {
                loadAssetSetting(platformAccount.getId());
            }
        } else {
            // Offline or logged out, the income account starts as the cashbook's default account,
            // the same as the payment account.
            assetIncomeAccountId = cashbook.getDefaultAssetAccount();
            assetIncomeAccountName = cashbook.getDefaultAssetAccountName() == null ? "" : cashbook.getDefaultAssetAccountName();
            if (incomeAssetText != null) {
                incomeAssetText.setText(assetIncomeAccountName);
            }
        }
    }

    /**
     * Asks the server for the income account set up for the current platform code and, when given,
     * that platform account. Failure, or an answer with no account id, falls back to the cashbook
     * default. A null answer leaves the current income account unchanged.
     */
    private void loadAssetSetting(Long platformAccountId) {
        AssetSettingParams assetSettingParams = new AssetSettingParams();
        assetSettingParams.setRecordType("");
        assetSettingParams.setPlatformCode(category.getCode());
        // Without an id the request carries only the platform code.
        if (platformAccountId != null) {
            assetSettingParams.setPlatformAccountId(platformAccountId);
        }
        AssetSettingModel.getAssetSettingInfo(assetSettingParams)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<AssetSettingInfo>() {
                    @Override
                    public void onFailure(String message) {
                        assetIncomeAccountId = cashbook.getDefaultAssetAccount();
                        assetIncomeAccountName = cashbook.getDefaultAssetAccountName() == null ? "" : cashbook.getDefaultAssetAccountName();
                        if (incomeAssetText != null) {
                            incomeAssetText.setText(assetIncomeAccountName);
                        }
                    }

                    @Override
                    public void onSuccess(AssetSettingInfo assetSettingInfo) {
                        if (assetSettingInfo != null) {
                            if (assetSettingInfo.getAssetAccountId() == null) {
                                assetIncomeAccountId = cashbook.getDefaultAssetAccount();
                                assetIncomeAccountName = cashbook.getDefaultAssetAccountName() == null ? "" : cashbook.getDefaultAssetAccountName();
                            } else {
                                assetIncomeAccountId = assetSettingInfo.getAssetAccountId();
                                assetIncomeAccountName = assetSettingInfo.getAssetAccountName();
                            }
                            if (incomeAssetText != null) {
                                incomeAssetText.setText(assetIncomeAccountName);
                            }
                        }
                    }
                });
    }


    /**
     * Points the guide at the title bar's right button, which opens the settings. Dismissing it
     * opens SettingBrushActivity, marks the guide as seen, and opens the number keyboard on
     * principal.
     */
    private void showBrushGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mTitleBar.getRightView())
                .setOverlayTarget(true)
                .setAlpha(150)
                .setHighTargetCorner(20);
        builder.setOnVisibilityChangedListener(new GuideBuilder.VisibilityListener() {
            @Override
            public void onDismiss() {
                // Opening settings here on dismissal means the first run lands on the settings
                // screen, and any changes come back as a SettingBrushUpdateEvent.
                startActivity(SettingBrushActivity.class);
                SPUtils.getInstance().put("isShowBrushSetting", true);
                //打开键盘，聚焦在本金的TextView上
                showKeyboardPopup();
                keyboardPopup.bindDisplay(principalText);
                principalText.setTextColor(getResources().getColor(R.color.textColorOrange));
            }

            @Override
            public void onShown() {
            }
        });
        builder.addComponent(new SettingGuideItem());
        builder.createGuide().show(this);
    }

    /**
     * Highlights the principal amount once. Dismissal sets the flag that buildSettingViews checks
     * before scheduling this again.
     */
    private void showCommissionGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(principalText)
                .setOverlayTarget(true)
                .setAlpha(150)
                .setHighTargetCorner(20);
        builder.setOnVisibilityChangedListener(new GuideBuilder.VisibilityListener() {
            @Override
            public void onDismiss() {
                SPUtils.getInstance().put("isVersion40WzRecordAddCommission", true);
            }

            @Override
            public void onShown() {
            }
        });
        builder.addComponent(new RecordAddCommissionGuideItem());
        builder.createGuide().show(this);
    }

    /**
     * Routes every result to the form. The camera is matched on its request code. The app's own
     * screens are matched on custom result codes: 111 for the calculator, RESULT_DATE, 10001 to
     * 10003, and the 11000 to 11004 constants. requestCode matters only for the camera and for
     * splitting asset choices.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data, or with a standard OK or CANCELED code, counts only for the
        // camera. For example, the camera returning OK enters here and uploads; a platform pick
        // returning 10003 with data skips this block and reaches the switch.
        if (data == null || resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
            if (requestCode != REQUEST_TAKE_PHOTO) {
                return;
            }
            if (resultCode == RESULT_OK) {
                // Uploads only when the capture actually produced a regular file.
                if (cameraFile != null && cameraFile.exists() && cameraFile.isFile()) {
                    // Registers the new photo with the media scanner so it shows in the device
                    // gallery.
                    MediaScannerConnection.scanFile(getActivity(), new String[]{ cameraFile.getPath() }, null, null);
                    BaseDialog dialog = new WaitDialogs.WaitDialogBuilder(getActivity()).setMessage("").create();
                    dialog.show();
                    // Upload callbacks do their UI work through mTvDate.post, which runs it on the
                    // main thread.
                    OssUploader.uploadFile(cameraFile.getPath(), cameraFile.getName(), new OssUploadCallback() {
                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            mTvDate.post(() -> {
                                dialog.dismiss();
                                toast("图片上传失败");
                            });
                        }

                        @Override
                        public void onSuccess(String imgUrl) {
                            // The URL is stored at once; the visible count refreshes on the main
                            // thread after the dialog closes.
                            imageUrls.add(imgUrl);
                            mTvDate.post(() -> {
                                dialog.dismiss();
                                updatePhotoCount();
                            });
                        }
                    });
                }
            } else if (resultCode == RESULT_CANCELED) //用户取消操作
            {
                // A cancelled capture leaves an empty temp file, which is deleted; a file with
                // content is kept.
                if (cameraFile != null && cameraFile.length() == 0) {
                    cameraFile.delete();
                }
            }
            return;
        }
        // Calculator answer: the value is rounded to two decimals and written into whichever
        // amount field was last focused (principal, commission or red packet). An empty value is
        // treated as 0.
        if (resultCode == 111) {
            String newValue = data.getStringExtra("calculate_result_value");
            focusedField.setText(BigDecimalUtils.roundString(TextUtils.isEmpty(newValue) ? "0" : newValue, 2));
            return;
        }

        switch (resultCode) {
            // Marks the date as picked by hand, so a later payment-account choice no longer resets
            // it to now.
            case TimeSelectActivity.RESULT_DATE: { //日期选择
                dateChanged = true;
                eventDate = data.getLongExtra("date", 0L);
                mTvDate.setText(data.getStringExtra("dateName"));
                break;
            }
            //平台
            case 10003: {
                //返回选中的分类
                category = data.getParcelableExtra("category");
                // The platform account is optional. Without one, the code and text are cleared,
                // and the income account is looked up by platform alone.
                platformAccount = (PlatformAccountItem) data.getSerializableExtra("platformAccount");
                if (platformAccount != null) {
                    platformAccountCode = platformAccount.getAccount();
                } else {
                    platformAccountCode = null;
                    platformAccountText.setText("");
                }
                platformAccountText.setText(platformAccountCode);
                mTvName.setText(category.getName());
                showCategoryIcon(category.getImgCode());
                // 垫付账户设置
                if (NetworkUtils.isConnected()) {
                    // Refreshes the income account for the new platform when online; offline the
                    // previous income account stays.
                    if (platformAccount != null) {
                        loadAssetSetting(platformAccount.getId());
                    } else {
                        loadAssetSetting(null);
                    }
                }
                break;
            }
            case 10001: {
                //从个人资产账户选择返回选中的类型
                AssertAccountItem account = data.getParcelableExtra("data");
                // Request code REQUEST_ASSET means the payment account; any other request code
                // sets the income account.
                if (requestCode == REQUEST_ASSET) { //账户资产
                    assetAccountId = account.getId();
                    //借记卡， 信用卡编号需要补充展示
                    if (!TextUtils.isEmpty(account.getCode()) && (account.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_DEBIT_CARD.getCode()) ||
                            account.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_CREDIT_CARD.getCode()))) {
                        // Debit and credit cards with a code show it after the name. For example,
                        // name Savings with code 1234 becomes "Savings  (1234)", with two spaces.
                        assetAccountName = account.getName() + "  (" + account.getCode() + ")";
                    } else {
                        assetAccountName = account.getName();
                    }
                    assetText.setText(assetAccountName);
                    //未修改过日期时重置为当前时间
                    if (!editing && !dateChanged) {
                        // A new record whose date was never picked takes the current time at the
                        // moment an account is chosen.
                        eventDate = System.currentTimeMillis();
                        mTvDate.setText(TimeUtils.millis2String(eventDate, "yyyy-MM-dd HH:mm"));
                    }
                } else {
                    assetIncomeAccountId = account.getId();
                    //借记卡， 信用卡编号需要补充展示
                    if (!TextUtils.isEmpty(account.getCode()) && (account.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_DEBIT_CARD.getCode()) ||
                            account.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_CREDIT_CARD.getCode()))) {
                        assetIncomeAccountName = account.getName() + "  (" + account.getCode() + ")";
                    } else {
                        assetIncomeAccountName = account.getName();
                    }
                    incomeAssetText.setText(assetIncomeAccountName);
                }
                break;
            }
            case 10002: { //选择了照片
                // The gallery sends back the whole list it kept, so the current URLs are dropped
                // and rebuilt from it.
                imageUrls.clear();
                ArrayList<String> paths = new ArrayList<>((Collection<String>) data.getSerializableExtra("key_photo_gallery"));
                // An empty list means every photo was removed; the count is refreshed and nothing
                // is uploaded.
                if (paths.isEmpty()) {
                    updatePhotoCount();
                    return;
                }
                // Counts finished entries across the callbacks. The wait dialog closes when the
                // count equals the number of paths.
                AtomicInteger success = new AtomicInteger(0);
                BaseDialog dialog = new WaitDialogs.WaitDialogBuilder(getActivity()).setMessage("").create();
                dialog.show();
                for (String path : paths) {
                    if (TextUtils.isEmpty(path)) {
                        continue;
                    } else if (path.startsWith("https://")) {
                        success.getAndIncrement();
                        imageUrls.add(path);
                        // Example: with three https paths and nothing local, the third one brings
                        // the count to 3 and closes the dialog.
                        if (success.get() == paths.size()) {
                            mTvDate.post(() -> {
                                dialog.dismiss();
                            });
                        }
                    } else {
                        // The last path segment becomes the uploaded object name, e.g. /a/b/p.jpg
                        // becomes p.jpg.
                        String[] images = path.split("/");
                        OssUploader.uploadFile(path, images[images.length - 1], new OssUploadCallback() {
                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                mTvDate.post(() -> {
                                    dialog.dismiss();
                                    toast("图片上传失败");
                                });
                            }

                            @Override
                            public void onSuccess(String imgUrl) {
                                success.getAndIncrement();
                                // Skips a URL that is already in the list, so the same image is
                                // not stored twice.
                                if (!imageUrls.contains(imgUrl)) {
                                    imageUrls.add(imgUrl);
                                }
                                if (success.get() == paths.size()) {
                                    mTvDate.post(() -> {
                                        dialog.dismiss();
                                        updatePhotoCount();
                                    });
                                }
                            }
                        });
                    }
                }
                //刷新界面，显示图片
                updatePhotoCount();
                // Refreshes right away with the URLs kept so far; upload callbacks refresh again
                // once they finish.
                break;
            }

            //选择任务类型
            case REQUEST_TASK_TYPE: {
                // The picker sends back its whole type list, which replaces the local copy so its
                // selection marks carry into the next launch.
                taskTypes.clear();
                taskTypes.addAll(data.getParcelableArrayListExtra("list"));
                TaskTypeEntity type = data.getParcelableExtra("data");
                taskTypeCode = type.getCode();
                taskTypeName = type.getName();
                taskTypeText.setText(taskTypeName);
                //不相同，清空任务账号
                if (taskAccount != null) {
                    // A task account belongs to one task type. If the new type's code differs from
                    // the account's category code, the account is cleared.
                    if (!taskTypeCode.equals(taskAccount.getCategoryCode())) {
                        taskAccount = null;
                        taskAccountCode = "";
                        taskAccountText.setText("");
                    }
                }
                break;
            }

            //选择任务账号
            case REQUEST_TASK_ACCOUNT: {
                // Only the account label is kept for display; the full entity is sent on save.
                taskAccount = data.getParcelableExtra("data");
                taskAccountCode = taskAccount.getAccount();
                taskAccountText.setText(taskAccountCode);
                break;
            }

            //清除任务账号
            case REQUEST_TASK_ACCOUNT_CLEAR: {
                // Cleared to null rather than an empty string, so the rebuild check in
                // buildSettingViews leaves the text empty.
                taskAccount = null;
                taskAccountCode = null;
                taskAccountText.setText("");
                break;
            }

            //选择平台账号
            case REQUEST_PLATFORM_ACCOUNT: {
                // Choosing a platform account also refreshes the income account tied to it when
                // online.
                platformAccount = (PlatformAccountItem) data.getSerializableExtra("data");
                platformAccountCode = platformAccount.getAccount();
                platformAccountText.setText(platformAccountCode);
                if (NetworkUtils.isConnected()) {
                    loadAssetSetting(platformAccount.getId());
                }
                break;
            }

            //清除平台账号
            case REQUEST_PLATFORM_ACCOUNT_CLEAR: {
                // Clearing the account falls back to the platform-wide income setting when online.
                platformAccount = null;
                platformAccountCode = null;
                platformAccountText.setText("");
                if (NetworkUtils.isConnected()) {
                    loadAssetSetting(null);
                }
                break;
            }

            default:
                break;
        }
    }

    //有新增记录时返回结果
    @Override
    public void onBackPressed() {
        // 8888 tells the caller that records were added through continue-saving before the user
        // left.
        if (modified) {
            setResult(8888);
        }
        finish();
    }

    /**
     * Reads back what onSaveInstanceState wrote. Some values come from shared preferences and the
     * rest from the bundle. The asset ids use containsKey, so an id that was never saved stays
     * null instead of becoming 0.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            //取出保存的数据
            if (editing && !voiceInput) {
                recordItem.setId(SPUtils.getInstance().getLong("", 0L));
            }
            eventDate = SPUtils.getInstance().getLong("wz_currentDate", System.currentTimeMillis());
            principalClear = SPUtils.getInstance().getInt("wz_isPrincipal", 0);
            commissionClear = SPUtils.getInstance().getInt("wz_isCommission", 0);
            exception = SPUtils.getInstance().getInt("wz_isException", 0);
            // getInt alone would return 0 for a missing key, which is why the presence check comes
            // first.
            assetAccountId = !savedInstanceState.containsKey("wz_asset_id") ? null : Integer.valueOf(savedInstanceState.getInt("wz_asset_id"));
            assetAccountName = SPUtils.getInstance().getString("wz_asset_name");
            assetIncomeAccountId = !savedInstanceState.containsKey("wz_asset_income_id") ? null : Integer.valueOf(savedInstanceState.getInt("wz_asset_income_id"));
            taskTypeCode = SPUtils.getInstance().getString("wz_task_type_code");
            taskTypeName = SPUtils.getInstance().getString("wz_task_type_name");
            platformAccount = (PlatformAccountItem) savedInstanceState.getSerializable("platform_account");
            cashbook = savedInstanceState.getParcelable("");
            category = savedInstanceState.getParcelable("category");
        }
    }

    /**
     * Opens the brush settings and drops the number-keyboard popup 100 ms later. Changed settings
     * reach this screen through onSettingBrushUpdateEvent.
     */
    @Override
    public void onRightClick(View view) {
        // 刷单设置打开
        UmengAnalytics.onEvent(this, "40000");
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (keyboardPopup != null) {
                    keyboardPopup.dismiss();
                    keyboardPopup = null;
                }
            }
        }, 100);
        startActivity(SettingBrushActivity.class);
    }

    /**
     * Dates, clear flags, the exception flag, the asset name and the task type go to shared
     * preferences, which outlive this activity. Ids, the platform account, the cashbook and the
     * category go into the bundle. onRestoreInstanceState reads the same keys back.
     */
    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        //处理要保存的数据
        if (editing && !voiceInput && recordItem.getId() != null) {
            SPUtils.getInstance().put("", recordItem.getId());
        }
        if (eventDate != null) {
            SPUtils.getInstance().put("wz_currentDate", eventDate);
        }
        SPUtils.getInstance().put("wz_isPrincipal", principalClear);
        SPUtils.getInstance().put("wz_isCommission", commissionClear);
        SPUtils.getInstance().put("wz_isException", exception);
        // Written only when set, which is what the containsKey check on restore relies on.
        if (assetAccountId != null) {
            bundle.putInt("wz_asset_id", assetAccountId);
        }
        if (assetIncomeAccountId != null) {
            bundle.putInt("wz_asset_income_id", assetIncomeAccountId);
        }
        SPUtils.getInstance().put("wz_asset_name", assetAccountName);
        SPUtils.getInstance().put("wz_task_type_code", taskTypeCode);
        SPUtils.getInstance().put("wz_task_type_name", taskTypeName);
        bundle.putSerializable("platform_account", platformAccount);
        bundle.putParcelable("", cashbook);
        bundle.putParcelable("category", category);
    }

    /**
     * Releases the popup keyboard before the activity goes away.
     */
    @Override
    protected void onDestroy() {
        if (keyboardPopup != null) {
            keyboardPopup.onDestroy();
            keyboardPopup = null;
        }
        super.onDestroy();
    }

    /**
     * Logged-in users get their own task types from the local database, guests get the default
     * list; both then go through loadTaskTypes.
     */
    private void loadAccountList() {
        if (CashbookUserCache.getInstance().hasLogin()) {
            loadTaskTypes(RecordDbHelper.listUserTaskTypes());
        } else {
            loadTaskTypes(RecordDbHelper.listTaskTypes());
        }
    }

    /**
     * Replaces taskTypes, which is later passed to the task-type picker. In edit mode it only
     * marks the record's type as selected. For a new record it selects the first type and, when
     * logged in and online, asks the server for a task account of that type to prefill.
     */
    private void loadTaskTypes(List<TaskTypeEntity> result) {
        taskTypes.clear();
        taskTypes.addAll(result);

        if (editing) {
            // Nothing is marked when no type code is known yet.
            if (TextUtils.isEmpty(taskTypeCode)) {
                return;
            }

            for (final TaskTypeEntity entity : taskTypes) {
                if (entity.getCode().equals(taskTypeCode)) {
                    entity.setSelect(true);
                    break;
                }
            }
        } else {
            // With an empty list, no type is chosen and taskTypeCode keeps its previous value,
            // possibly null, when it is sent below.
            if (result.size() != 0) {
                result.get(0).setSelect(true);
                TaskTypeEntity typeEntity = result.get(0);
                taskTypeCode = typeEntity.getCode();
                taskTypeName = typeEntity.getName();
                taskTypeText.setText(taskTypeName);
            }
            if (CashbookUserCache.getInstance().hasLogin() && NetworkUtils.isConnected()) {
                AccountService.createTaskAccountByType(taskTypeCode)
                        .as(RxLifecycleUtils.bindUntilDestroy(this))
                        .subscribe(new ApiSingleObserver<TaskAccountEntity>() {
                            @Override
                            public void onSuccess(TaskAccountEntity taskAccountEntity) {
                                // Prefills only when the server returned an account with an id;
                                // otherwise the task account stays empty.
                                if (taskAccountEntity.getId() != null) {
                                    taskAccount = new TaskAccountEntity();
                                    taskAccount.setId(taskAccountEntity.getId());
                                    taskAccount.setAccount(taskAccountEntity.getAccount());
                                    taskAccountCode = taskAccount.getAccount();
                                    taskAccountText.setText(taskAccount.getAccount());
                                }
                            }

                            @Override
                            public void onFailure(String message) {
                            }
                        });
            }
        }
    }

    /**
     * *****************************
     * 首页记录添加，编辑和语音识别添加
     * *****************************
     */
    private void saveRecord(boolean continueRecord) {
        // Validates the amounts against the enabled fields, fills recordItem from the form, then
        // saves. Online and logged in, the record goes to the server and the reply is mirrored
        // into the local database. Otherwise it is written locally with isSync 0. Each validation
        // failure shows a toast and re-enables the bottom buttons before returning.
        String principal = principalText.getText().toString();
        String commission = commissionText.getText().toString();
        String redPacket = redPacketText.getText().toString();
        // These default to true, so a setting code missing from the list counts as enabled.
        boolean principalCommon = true;
        boolean isCommission = true;
        boolean taskAccountCommon = true;
        boolean platformAccountCommon = true;
        boolean payMethodCommon = true;
        boolean isRebates = true;
        boolean receivedCommon = true;
        for (SettingBrushEntity entity : CashbookUserCache.getInstance().getSettingList()) {
            if (entity.getCode().equals("principal")) {
                principalCommon = entity.isCommon();
            } else if (entity.getCode().equals("commission")) {
                isCommission = entity.isCommon();
            } else if (entity.getCode().equals("is_rebates")) {
                isRebates = entity.isCommon();
            } else if (entity.getCode().equals("task_account")) {
                taskAccountCommon = entity.isCommon();
            } else if (entity.getCode().equals("platform_account")) {
                platformAccountCommon = entity.isCommon();
            } else if (entity.getCode().equals("pay_method")) {
                payMethodCommon = entity.isCommon();
            } else if (entity.getCode().equals("received")) {
                receivedCommon = entity.isCommon();
            }
        }
        //启用了本金和佣金，提示不能输入0
        if (principalCommon && isCommission) {
            // With both amounts enabled, a negative value in either one fails, and both zero
            // fails. One zero is allowed: principal 50 with commission 0 passes.
            if (BigDecimalUtils.compareStrings(principal, "0") < 0 || BigDecimalUtils.compareStrings(commission, "0") < 0) {
                toast("");
                enableBottomButtons();
                return;
            } else if (BigDecimalUtils.compareStrings(principal, "0") == 0 && BigDecimalUtils.compareStrings(commission, "0") == 0) {
                toast("");
                enableBottomButtons();
                return;
            }
        } else if (principalCommon) { //设置启用本金，则提示本金不能小于0
            // With only principal enabled, principal must be above zero: 0 and -5 both fail.
            if (BigDecimalUtils.compareStrings(principal, "0") < 0) {
                toast("");
                enableBottomButtons();
                return;
            } else if (BigDecimalUtils.compareStrings(principal, "0") == 0) {
                toast("");
                enableBottomButtons();
                return;
            }
        } else if (isCommission) { //设置启用了佣金，佣金不能小于0
            // With only commission enabled, commission must be above zero.
            if (BigDecimalUtils.compareStrings(commission, "0") < 0) {
                toast("");
                enableBottomButtons();
                return;
            } else if (BigDecimalUtils.compareStrings(commission, "0") == 0) {
                toast("");
                enableBottomButtons();
                return;
            }
        }

        // With the red packet on, it may not exceed principal: 30 against a principal of 20 fails,
        // 20 against 20 passes.
        if (hasRedPacket && BigDecimalUtils.compareStrings(redPacket, principal) > 0) {
            toast("红包不能大于本金");
            enableBottomButtons();
            return;
        }

        //平台不能为空
        if (category == null) {
            // A platform (category) is required; its code and name go into the record below.
            toast("");
            enableBottomButtons();
            return;
        }

        // Edits reuse the passed object so its id is kept. A new record, or one cleared by
        // resetForm or a failed add, starts fresh.
        if (recordItem == null) {
            recordItem = new MainNormalSectionItem();
        }

        // Guards against a cashbook lost during restore; the current one is used instead.
        if (cashbook == null) {
            cashbook = CashbookUserCache.getInstance().getCurrentCashbook();
        }
        recordItem.setCashbookId(cashbook.getId());
        recordItem.setCashbookName(cashbook.getName());
        recordItem.setCashbookTypeCode(cashbook.getTypeCode());
        recordItem.setSource(1);
        // Account fields are written only when enabled. Otherwise the item keeps what it already
        // had, so an edit does not wipe an account stored earlier.
        if (taskAccountCommon) {
            if (taskAccount != null) {
                recordItem.setTaskAccountId(taskAccount.getId());
                recordItem.setTaskAccountCode(taskAccount.getAccount());
            } else {
                recordItem.setTaskAccountId(null);
                recordItem.setTaskAccountCode(null);
            }
        }
        //平台账号
        if (platformAccountCommon) {
            if (platformAccount != null) {
                recordItem.setPlatformAccountId(platformAccount.getId());
                recordItem.setPlatformAccountCode(platformAccount.getAccount());
            } else {
                recordItem.setPlatformAccountId(null);
                recordItem.setPlatformAccountCode(null);
            }
        }
        //店铺
        if (shopEdit != null && !TextUtils.isEmpty(shopEdit.getText().toString())) {
            // Text fields are written whether or not they are shown: non-empty text is saved,
            // anything else is saved as null.
            recordItem.setTaskShop(shopEdit.getText().toString());
        } else {
            recordItem.setTaskShop(null);
        }
        //商品
        if (goodsEdit != null && !TextUtils.isEmpty(goodsEdit.getText().toString())) {
            recordItem.setTaskName(goodsEdit.getText().toString());
        } else {
            recordItem.setTaskName(null);
        }
        //电商订单
        if (orderElectricityEdit != null && !TextUtils.isEmpty(orderElectricityEdit.getText().toString())) {
            recordItem.setTaskId(orderElectricityEdit.getText().toString());
        } else {
            recordItem.setTaskId(null);
        }
        //平台订单号
        if (orderEdit != null && !TextUtils.isEmpty(orderEdit.getText().toString())) {
            recordItem.setTaskPlatformId(orderEdit.getText().toString());
        } else {
            recordItem.setTaskPlatformId(null);
        }

        // A logged-in user with no payment account picked gets the current cashbook's default.
        // Guests can save with a null id.
        if (CashbookUserCache.getInstance().hasLogin() && assetAccountId == null) {
            assetAccountId = CashbookUserCache.getInstance().getCurrentCashbook().getDefaultAssetAccount();
            assetAccountName = CashbookUserCache.getInstance().getCurrentCashbook().getDefaultAssetAccountName();
        }
        //账户
        recordItem.setAssetAccountId(assetAccountId);
        // The name shown on the form is saved alongside the id.
        recordItem.setAssetAccountName(assetAccountName);
        //垫付账户
        if (CashbookUserCache.getInstance().hasLogin() && assetIncomeAccountId == null) {
            // Same fallback for the income account.
            assetIncomeAccountId = CashbookUserCache.getInstance().getCurrentCashbook().getDefaultAssetAccount();
            assetIncomeAccountName = CashbookUserCache.getInstance().getCurrentCashbook().getDefaultAssetAccountName();
        }
        //垫付账户
        recordItem.setAssetIncomeAccountId(assetIncomeAccountId);
        // Saved even when the income row is not shown, so the record always has one when the user
        // is logged in.
        recordItem.setAssetIncomeAccountName(assetIncomeAccountName);

        //备注信息
        if (prefs.getBoolean("", true) && !TextUtils.isEmpty(mEtPs.getText().toString())) {
            recordItem.setRemark(mEtPs.getText().toString());
        } else {
            recordItem.setRemark("");
        }

        //设置照片信息
        String url = "";
        // Joins unique, non-empty URLs with commas and drops the final comma. For example, [a, b,
        // a] gives "a,b".
        if (imageUrls.size() != 0) {
            for (String item : imageUrls) {
                if (!TextUtils.isEmpty(item) && !url.contains(item)) {
                    url = String.format("%s%s,", url, item);
                }
            }
            // If every entry was empty, the image field is left as it was.
            if (!TextUtils.isEmpty(url)) recordItem.setImgUrls(url.substring(0, url.length() - 1));
        } else {
            recordItem.setImgUrls("");
        }
        //设置交易时间
        recordItem.setEventDate(eventDate);

        //设置本次更新时间
        if (editing) {
            // Edits keep the update time loaded with the record; new records use the event date.
            recordItem.setLastUpdateTime(lastUpdateTime);
        } else {
            recordItem.setLastUpdateTime(eventDate);
        }
        //设置佣金
        recordItem.setCommission(commission);
        //设置本金
        recordItem.setPrincipal(principal);

        // The red packet is saved only when the row is open and has a value; otherwise it is saved
        // as 0.
        if (hasRedPacket && !TextUtils.isEmpty(redPacket)) {
            recordItem.setRedPacket(redPacket);
        } else {
            recordItem.setRedPacket("0");
        }
        //是否已清空
        if (!isRebates) { // 不设置返利则都清空
            // With rebates turned off, both amounts are saved as cleared, whatever the radios say.
            commissionClear = 1;
            principalClear = 1;
        }
        //设置是否清除佣金
        recordItem.setIsClearCommission(commissionClear);
        //是否清除本金
        recordItem.setIsClearPrincipal(principalClear);
        //是否垫付
        if (payMethodCommon) {
            // null marks the payment method as not recorded when that field is disabled.
            recordItem.setPaymentMethod(paymentMethod);
        } else {
            recordItem.setPaymentMethod(null);
        }
        //设置是否状态异常
        recordItem.setIsDoubt(exception);
        //好退任务
        recordItem.setTaskClass(goodReturn);
        // 收款
        if (receivedCommon) {
            // Same rule as the payment method: null when the received field is disabled.
            recordItem.setReceived(received);
        } else {
            recordItem.setReceived(null);
        }
        //平台编号
        recordItem.setPlatformCode(category.getCode());
        // Platform code, name and icon code are copied from the category, so a later icon lookup
        // works from the record alone.
        recordItem.setPlatformName(category.getName());
        //任务类型编号
        if (TextUtils.isEmpty(taskTypeCode)) {
            // Missing task types are stored as empty strings rather than null.
            taskTypeCode = "";
            taskTypeName = "";
        }
        recordItem.setTaskType(taskTypeCode);
        recordItem.setTaskTypeName(taskTypeName);
        //分类图标
        recordItem.setImgCode(category.getImgCode());
        //是否同步任务日历
        recordItem.setIsSyncTask(syncTask);
        //---------------其他信息-----------------
        recordItem.setRecordType(1);
        // State 1 and isSelf 1 are fixed values for records created on this screen.
        recordItem.setState(1);
        recordItem.setIsSelf(1);

        // The server path needs both a connection and a login; any other case takes the local path
        // further down.
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {
            showDialog();
            // Voice entries carry a record but take the add branch, because they were never saved
            // before.
            if (editing && !voiceInput) { //编辑中
                // An edit without an id cannot be updated, so the screen closes with a toast.
                if (recordItem.getId() == null) {
                    toast("当前数据出了点小问题，请返回刷新重试！");
                    hideDialog();
                    finish();
                    return;
                }
                RecordRequests.updateTaskRecord(recordItem)
                        .as(RxLifecycleUtils.bindUntilDestroy(this))
                        .subscribe(new ApiSingleObserver<MainNormalSectionItem>() {
                            @Override
                            public void onFailure(String message) {
                                hideDialog();
                                toast(message);
                                enableBottomButtons();
                            }

                            @Override
                            public void onSuccess(MainNormalSectionItem record) {
                                // Marks the returned record as synced. If the server reports an
                                // old id, the old local row is replaced with the new one;
                                // otherwise the local row's id is updated to match.
                                record.setUserId(CashbookUserCache.getInstance().getUser().getId());
                                record.setRecordType(1);
                                record.setIsSync(1);
                                if (record.getOldId() != null) {
                                    RecordDbHelper.deleteOldRecord(record, 1);
                                    RecordDbHelper.saveRecord(record);
                                } else {
                                    RecordDbHelper.syncRecordTableId(record);
                                }
                                // The update event carries the original date key and platform code
                                // from fillFromRecord, so listeners can find where the record used
                                // to be.
                                RecordUpdateEvent event = new RecordUpdateEvent(record, eventDateText, platformCode);
                                EventBus.getDefault().post(event);
                                // 100 tells the caller an existing record was updated.
                                setResult(100);
                                hideDialog();
                                finish();
                            }
                        });
            } else { //新增
                RecordRequests.addSectionItem(recordItem)
                        .as(RxLifecycleUtils.bindUntilDestroy(this))
                        .subscribe(new ApiSingleObserver<MainNormalSectionItem>() {
                            @Override
                            public void onFailure(String message) {
                                // Drops the half-filled item, so the next attempt builds a fresh
                                // one.
                                recordItem = null;
                                hideDialog();
                                toast(message);
                                enableBottomButtons();
                            }

                            @Override
                            public void onSuccess(MainNormalSectionItem record) {
                                record.setUserId(CashbookUserCache.getInstance().getUser().getId());
                                record.setRecordType(1);
                                record.setIsSync(1);
                                // The server's copy is stored locally as a synced row, then
                                // listeners are told to refresh.
                                RecordDbHelper.saveRecord(record);
                                RecordUpdateEvent event = new RecordUpdateEvent();
                                EventBus.getDefault().post(event);
                                hideDialog();
                                // Continue mode clears the form for another entry; otherwise the
                                // screen closes with 8888.
                                if (!continueRecord) {
                                    setResult(8888);
                                    finish();
                                } else {
                                    resetForm();
                                }
                            }
                        });
            }
        } else { //本地新增/更新记录
            // Guests save without a user id; logged-in users who are offline keep theirs.
            if (CashbookUserCache.getInstance().hasLogin()) {
                recordItem.setUserId(CashbookUserCache.getInstance().getUser().getId());
            }
            // isSync 0 marks the row as not yet sent to the server.
            recordItem.setIsSync(0);
            //日期
            recordItem.setYear(TimeUtils.millis2String(eventDate, "yyyy"));
            // The local row stores the date broken into year, month, day, full date and weekday,
            // all from eventDate.
            recordItem.setMonth(TimeUtils.millis2String(eventDate, "MM"));
            recordItem.setDay(TimeUtils.millis2String(eventDate, "dd"));
            recordItem.setDate(TimeUtils.millis2String(eventDate, "yyyy-MM-dd"));
            recordItem.setDayOfWeek(DateHelper2.getWeekdayName(eventDate));
            recordItem.setTime(TimeUtils.millis2String(eventDate, ""));

            // New records and voice entries are inserted; true edits update the existing row.
            if (!editing || voiceInput) { //新增的记录
                RecordDbHelper.saveRecord(recordItem);
                RecordUpdateEvent event = new RecordUpdateEvent();
                EventBus.getDefault().post(event);

                if (!continueRecord) {
                    setResult(8888);
                    finish();
                } else {
                    resetForm();
                }
            } else { //编辑的记录
                // Logged-in edits sync the row id; guest edits update the local row.
                if (CashbookUserCache.getInstance().hasLogin()) {
                    RecordDbHelper.syncRecordTableId(recordItem);
                } else {
                    RecordDbHelper.updateRecordTableId(recordItem);
                }
                // The update event carries the original date and platform so listeners can move
                // the record.
                RecordUpdateEvent event = new RecordUpdateEvent(recordItem, eventDateText, platformCode);
                EventBus.getDefault().post(event);
                setResult(100);
                finish();
            }
        }
    }


    /**
     * 编辑状态页面
     */
    private void fillFromRecord() {
        // 传递数据到首页同步使用
        eventDateText = TimeUtils.millis2String(recordItem.getEventDate(), "yyyyMMdd");
        // Copies the passed record into the fields and views. It first keeps the original date key
        // (yyyyMMdd) and platform code for the update event. Voice entries stay in the current
        // cashbook and reload asset accounts as a new record would; true edits take the cashbook
        // id, name and brush type from the record.
        platformCode = recordItem.getPlatformCode();

        if (voiceInput) {
            cashbook = CashbookUserCache.getInstance().getCurrentCashbook();
        } else {
            mTitleBar.setTitle(recordItem.getCashbookName());
            // In edit mode the cashbook object from initDateAndBook is overwritten with the
            // record's cashbook id and name, and given the brush type.
            cashbook.setId(recordItem.getCashbookId());
            cashbook.setName(recordItem.getCashbookName());
            cashbook.setTypeCode(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode());
            cashbook.setTypeId(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId());
        }

        //分类
        category = new CategoryItem();
        // The category is rebuilt from the record's platform fields alone.
        category.setCode(recordItem.getPlatformCode());
        category.setName(recordItem.getPlatformName());
        category.setImgCode(recordItem.getImgCode());
        mTvName.setText(recordItem.getPlatformName());
        showCategoryIcon(recordItem.getImgCode());

        //任务类型
        taskTypeCode = recordItem.getTaskType();
        // Amounts are shown rounded to two decimals, and a null amount is shown as 0.
        taskTypeName = recordItem.getTaskTypeName();
        taskTypeText.setText(taskTypeName);

        //本金
        principalText.setText(BigDecimalUtils.roundString(recordItem.getPrincipal() == null ? "0" : recordItem.getPrincipal(), 2));
        //设置佣金
        commissionText.setText(BigDecimalUtils.roundString(recordItem.getCommission() == null ? "0" : recordItem.getCommission(), 2));
        //设置红包
        if (!TextUtils.isEmpty(recordItem.getRedPacket()) && BigDecimalUtils.compareStrings(recordItem.getRedPacket(), "0") > 0) {
            // A red packet above zero opens the row and turns hasRedPacket on, so it is saved
            // again.
            hasRedPacket = true;
            redPacketArrow.setImageResource(R.drawable.icon_sjhong2);
            redPacketLayout.setVisibility(View.VISIBLE);
            redPacketText.setText(BigDecimalUtils.roundString(recordItem.getRedPacket(), 2));
        }
        //是否清空本金
        principalClear = recordItem.getIsClearPrincipal();
        // The int flags below unbox the record's values directly; only the payment method, task
        // class and received values are checked for null, and default to 0.
        commissionClear = recordItem.getIsClearCommission();
        // A null payment method becomes 0, the platform-advance choice.
        paymentMethod = recordItem.getPaymentMethod() == null ? 0 : recordItem.getPaymentMethod(); //是否垫付
        goodReturn = recordItem.getTaskClass() == null ? 0 : recordItem.getTaskClass(); //是否好退任务
        // The exception flag is copied as stored and mapped onto the radios below.
        exception = recordItem.getIsDoubt(); //状态异常
        received = recordItem.getReceived() == null ? 0 : recordItem.getReceived();  //是否已收款

        //任务账号
        if (recordItem.getTaskAccountId() != null) {
            // A task account is rebuilt only when the record has one, from its id and label.
            taskAccount = new TaskAccountEntity();
            taskAccount.setId(recordItem.getTaskAccountId());
            taskAccount.setAccount(recordItem.getTaskAccountCode());
            taskAccountCode = recordItem.getTaskAccountCode();
            if (taskAccountText != null) {
                taskAccountText.setText(taskAccount.getAccount());
            }
        }

        //平台账号
        platformAccount = new PlatformAccountItem();
        // A platform account object is always created here, even when the record holds none, so
        // its id and account may be null.
        platformAccount.setId(recordItem.getPlatformAccountId());
        platformAccount.setAccount(recordItem.getPlatformAccountCode());
        platformAccountCode = recordItem.getPlatformAccountCode();

        //资产账户以及垫付账户
        if (voiceInput) {
            // Voice entries get asset accounts the same way a new record does.
            loadAssetAccount();
        } else {
            assetAccountId = recordItem.getAssetAccountId();
            assetAccountName = recordItem.getAssetAccountName();
            assetIncomeAccountId = recordItem.getAssetIncomeAccountId();
            assetIncomeAccountName = recordItem.getAssetIncomeAccountName();
        }
        //交易时间
        eventDate = recordItem.getEventDate();
        // Kept so saveRecord can send back the record's own update time.
        lastUpdateTime = recordItem.getLastUpdateTime();
        //是否同步任务
        syncTask = recordItem.getIsSyncTask() != null ? recordItem.getIsSyncTask() : 0;

        //界面展示
        if (principalClear == 1) {
            // Checking a radio also fires its change handler, which stores the same value back
            // into the flag.
            principalYes.setChecked(true);
        } else {
            principalNo.setChecked(true);
        }
        if (commissionClear == 1) {
            commissionYes.setChecked(true);
        } else {
            commissionNo.setChecked(true);
        }

        // 0 checks the platform button and any other value checks merchant, matching
        // onPayMethodChanged.
        if (paymentMethod == 0) {
            payPlatform.setChecked(true);
        } else {
            payMerchant.setChecked(true);
        }

        // 0 checks the exception-yes button, matching onExceptionChanged, which stores 0 for that
        // button.
        if (exception == 0) {
            exceptionYes.setChecked(true);
        } else {
            exceptionNo.setChecked(true);
        }

        // 0 is a normal task and any other value is a good-return task.
        if (goodReturn == 0) {
            goodReturnNo.setChecked(true);
        } else {
            goodReturnYes.setChecked(true);
        }

        // 0 means not received and any other value means received.
        if (received == 0) {
            receivedNo.setChecked(true);
        } else {
            receivedYes.setChecked(true);
        }

        // These views may be absent if the field is not in the common set; the null checks skip
        // them.
        if (platformAccountText != null) {
            platformAccountText.setText(platformAccount.getAccount());
        }
        //店铺
        if (shopEdit != null && !TextUtils.isEmpty(recordItem.getTaskShop())) {
            shopEdit.setText(recordItem.getTaskShop());
        }
        //商品
        if (goodsEdit != null && !TextUtils.isEmpty(recordItem.getTaskName())) {
            goodsEdit.setText(recordItem.getTaskName());
        }
        //平台订单号
        if (orderEdit != null && !TextUtils.isEmpty(recordItem.getTaskPlatformId())) {
            orderEdit.setText(recordItem.getTaskPlatformId());
        }
        //订单 电商
        if (orderElectricityEdit != null && !TextUtils.isEmpty(recordItem.getTaskId())) {
            orderElectricityEdit.setText(recordItem.getTaskId());
        }
        if (assetText != null) {
            assetText.setText(assetAccountName);
        }
        if (incomeAssetText != null) {
            incomeAssetText.setText(assetIncomeAccountName);
        }

        if (mEtPs != null && !TextUtils.isEmpty(recordItem.getRemark())) {
            mEtPs.setText(recordItem.getRemark());
        }
        //设置照片
        if (!TextUtils.isEmpty(recordItem.getImgUrls())) {
            // Splits on commas, the reverse of the join in saveRecord.
            String[] imgUrls = recordItem.getImgUrls().split(",");
            imageUrls.addAll(Arrays.asList(imgUrls));
            updatePhotoCount();
        }
        mTvDate.setText(TimeUtils.millis2String(eventDate, "yyyy-MM-dd HH:mm"));
        // A true edit shows only the right-hand save button; voice entries keep continue-saving.
        if (!voiceInput) { //编辑记录
            mTvBottomLeft.setVisibility(View.GONE);
        }
    }

    /**
     * 重置表单
     */
    private void resetForm() {
        // Runs after a successful continue-save. It marks the screen as having added records and
        // drops recordItem so the next save creates a new one. Amounts and text fields are cleared
        // and photos emptied. Platform, accounts, task type, date and radio flags are kept for the
        // next entry.
        modified = true;
        // Without this, the next save would refill and resend the object just added.
        recordItem = null;
        //重置界面
        principalText.setText("0.00");
        // Amounts reset to 0.00, which the validation in saveRecord rejects until the user types a
        // real value.
        commissionText.setText("0.00");
        redPacketText.setText("0.00");
        if (orderEdit != null) { //有编辑组件，需要清空
            orderEdit.setText("");
        }
        if (orderElectricityEdit != null) { //有编辑组件，需要清空
            orderElectricityEdit.setText("");
        }
        if (goodsEdit != null) { //有编辑组件，需要清空
            goodsEdit.setText("");
        }
        if (shopEdit != null) { //有编辑组件，需要清空
            shopEdit.setText("");
        }
        if (mEtPs != null) { //有备注，需要清空
            mEtPs.setText("");
        }
        //清空图片
        imageUrls.clear();
        // Hides the count badge now that the list is empty.
        updatePhotoCount();
        //获取键盘对象
        showKeyboardPopup();
        //恢复设置
        boolean isPrincipalCommon = false;
        // Rebinds the keyboard the same way initData does: principal if it is common, otherwise
        // commission.
        for (SettingBrushEntity entity : CashbookUserCache.getInstance().getSettingList()) {
            if (entity.getCode().equals("principal")) {
                isPrincipalCommon = entity.isCommon();
                break;
            }
        }
        if (isPrincipalCommon) {
            keyboardPopup.bindDisplay(principalText);
            principalText.setTextColor(getResources().getColor(R.color.textColorOrange));
        } else {
            keyboardPopup.bindDisplay(commissionText);
            commissionText.setTextColor(getResources().getColor(R.color.color_4BD724));
        }
        redPacketText.setTextColor(getResources().getColor(R.color.textColorBlack));
        // Re-enables the button that was disabled when saving began.
        enableBottomButtons();
        toast("");
    }

    /**
     * 展示键盘
     */
    private void showKeyboardPopup() {
        // Creates the popup once and shows it. Each value typed on it goes to openCalculator.
        // Dismissing it turns all three amount fields back to black. It is configured not to
        // dismiss on outside taps.
        if (keyboardPopup == null) {
            (keyboardPopup = new KeyBoardPopWindow(this, (value) -> {
                openCalculator(value);
            })).setOutSideTouchable(true).setOutSideDismiss(false)
                    .setBackground(popupBackground)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            principalText.setTextColor(getResources().getColor(R.color.textColorBlack));
                            commissionText.setTextColor(getResources().getColor(R.color.textColorBlack));
                            redPacketText.setTextColor(getResources().getColor(R.color.textColorBlack));
                        }
                    });
        }
        if (keyboardPopup != null) {
            keyboardPopup.showPopupWindow();
        }
    }


    /**
     * The calculator starts from the current value and answers with result code 111 and
     * calculate_result_value, which onActivityResult writes into focusedField.
     */
    private void openCalculator(String value) {
        Intent intent = new Intent(KeepAccountBrushActivity.this, CalculateActivity.class);
        intent.putExtra("calculate_init_value", value);
        startActivityForResult(intent, 0);
    }


    /**
     * 更新照片数量和图标
     */
    private void updatePhotoCount() {
        // INVISIBLE rather than GONE keeps the badge's space in the layout when there are no
        // photos.
        if (mTvPhotosCount != null) {
            if (imageUrls.size() == 0) {
                mTvPhotosCount.setVisibility(View.INVISIBLE);
            } else {
                mTvPhotosCount.setVisibility(View.VISIBLE);
                mTvPhotosCount.setText(String.valueOf(imageUrls.size()));
            }
        }
    }

    /**
     * 刷单设置更新后重建视图
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingBrushUpdateEvent(SettingBrushUpdateEvent event) {
        // A rebuild replaces every field view. In edit mode the record is applied again. For a new
        // record, text and choices come back from the cached fields, but the radio groups are left
        // unchecked.
        buildSettingViews();
        if (editing) {
            fillFromRecord();
        }
    }

    //选择拍照或相册
    private void showPhotoPicker() {
        // Two menu entries: position 0 asks for camera permission and captures a photo; any other
        // position opens the album.
        List<String> data = new ArrayList<>();
        data.add("");
        data.add("");
        new MenuDialogs.MenuDialog(this).setGravity(Gravity.CENTER)
                .setCancelText(null)
                .setHeaderVisibility(8)
                .setItems(data)
                .setListener(new MenuDialogs.OnMenuItemListener<String>() {
                    @Override
                    public void onItemClick(BaseDialog dialog, int position, String string) {
                        if (position == 0) { //拍照
                            XXPermissions.with(getActivity()).permission("android.permission.CAMERA").request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    openCamera();
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // After a permanent denial the user is sent to the system
                                    // permission page; otherwise only a hint is shown.
                                    if (never) {
                                        KeepAccountBrushActivity.this.toast(R.string.common_permission_fail);
                                        XXPermissions.startPermissionActivity(getActivity());
                                    } else {
                                        KeepAccountBrushActivity.this.toast(R.string.common_permission_hint);
                                    }
                                }
                            });
                        } else { //相册
                            // The album allows maxPhotos minus the current count, e.g. 4 - 3 = 1.
                            PhotoActivity.start(KeepAccountBrushActivity.this, maxPhotos - imageUrls.size(), new PhotoActivity.PhotoSelectCallback() {
                                @Override
                                public void onSelected(List<String> select) {
                                    // Existing URLs are cleared before the uploads start, so the
                                    // list ends up holding only the newly selected images.
                                    imageUrls.clear();
                                    BaseDialog dialog = new WaitDialogs.WaitDialogBuilder(getActivity()).setMessage("").create();
                                    dialog.show();
                                    AtomicInteger success = new AtomicInteger(0);
                                    for (String path : select) {
                                        if (!TextUtils.isEmpty(path)) {
                                            String[] images = path.split("/");
                                            OssUploader.uploadFile(path, images[images.length - 1], new OssUploadCallback() {
                                                @Override
                                                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                                    mTvDate.post(() -> {
                                                        dialog.dismiss();
                                                        toast("图片上传失败");
                                                    });
                                                }

                                                @Override
                                                public void onSuccess(String imgUrl) {
                                                    success.getAndIncrement();
                                                    imageUrls.add(imgUrl);
                                                    // The dialog closes and the count refreshes once
                                                    // every selected image has uploaded; a failure
                                                    // closes it with a toast.
                                                    if (success.get() == select.size()) {
                                                        mTvDate.post(() -> {
                                                            dialog.dismiss();
                                                            updatePhotoCount();
                                                        });
                                                    }
                                                }
                                            });
                                        }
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
                })
                .show();
    }

    /**
     * 创建一个图片文件
     */
    @Nullable
    private File createImageFile() {
        // Prefers DCIM/Camera, creating it if needed, and falls back to the external storage root
        // if that fails. createTempFile adds a unique middle part between IMG and .jpg. Returns
        // null on an IO error, which openCamera reports with a toast.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if (!file.exists() || !file.isDirectory()) {
            if (!file.mkdirs()) {
                file = Environment.getExternalStorageDirectory();
            }
        }
        try {
            return File.createTempFile("IMG", ".jpg", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Hides the text cursors when focus moves to the number keyboard; the field click handlers
     * show them again.
     */
    private void clearEditCursors() {
        if (shopEdit != null) {
            shopEdit.setCursorVisible(false);
        }
        if (goodsEdit != null) {
            goodsEdit.setCursorVisible(false);
        }
        if (orderEdit != null) {
            orderEdit.setCursorVisible(false);
        }
        if (orderElectricityEdit != null) {
            orderElectricityEdit.setCursorVisible(false);
        }
    }

    /**
     * 按钮可点击
     */
    private void enableBottomButtons() {
        // Turns both save buttons back on after a failed or finished save.
        mTvBottomLeft.setEnabled(true);
        mTvBottomRight.setEnabled(true);
    }

    /**
     * 事件监听
     */
    private void onTaskAccountClick(View v) {
        // Guests are sent to login. Logged-in users open the task-account picker with the current
        // type and account id, or -1 when there is none; its answers come back as
        // REQUEST_TASK_ACCOUNT or REQUEST_TASK_ACCOUNT_CLEAR.
        Intent intent;
        if (CashbookUserCache.getInstance().hasLogin()) {
            intent = new Intent(this, TaskAccountActivity.class);
            intent.putExtra("taskType", taskTypeCode);
            intent.putExtra("taskTypeName", taskTypeName);
            intent.putExtra("account", taskAccount != null ? taskAccount.getId().longValue() : -1L);
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivityForResult(intent, 0);
    }

    /**
     * Needs a platform first, since the account list is per platform. Answers come back as
     * REQUEST_PLATFORM_ACCOUNT or REQUEST_PLATFORM_ACCOUNT_CLEAR.
     */
    private void onPlatformAccountClick(View v) {
        Intent intent;
        if (CashbookUserCache.getInstance().hasLogin()) {
            if (category == null) {
                toast("请选择一个平台");
                return;
            }
            intent = new Intent(this, PlatformAccountActivity.class);
            intent.putExtra("account", platformAccount);
            intent.putExtra("name", category.getName());
            intent.putExtra("code", category.getCode());
            intent.putExtra("imgCode", category.getImgCode());
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivityForResult(intent, 0);
    }

    /**
     * Toggles the red-packet row. Opening it moves the number keyboard to the red-packet field.
     * Closing it leaves the typed amount in place, but saveRecord then ignores it because
     * hasRedPacket is false.
     */
    private void onRedPacketTitleClick(View v) {
        hasRedPacket = !hasRedPacket;
        redPacketArrow.setImageResource(hasRedPacket ? R.drawable.icon_sjhong2 : R.drawable.icon_sjhong);
        redPacketLayout.setVisibility(hasRedPacket ? View.VISIBLE : View.GONE);
        // 显示红包面板时，切换键盘显示
        if (hasRedPacket) {
            clearEditCursors();
            KeyboardUtils.hideSoftInput(v);
            focusedField = redPacketText;
            principalText.setTextColor(getResources().getColor(R.color.textColorBlack));
            commissionText.setTextColor(getResources().getColor(R.color.textColorBlack));
            redPacketText.setTextColor(getResources().getColor(R.color.colorPrimary));
            if (keyboardPopup == null) {
                showKeyboardPopup();
            }
            keyboardPopup.bindDisplay(redPacketText);
            keyboardPopup.showPopupWindow();
        }
    }

    /**
     * Same focus switch as opening the row, for when the red-packet field itself is tapped.
     */
    private void onRedPacketClick(View v) {
        clearEditCursors();
        KeyboardUtils.hideSoftInput(v);
        focusedField = (TextView) v;
        principalText.setTextColor(getResources().getColor(R.color.textColorBlack));
        commissionText.setTextColor(getResources().getColor(R.color.textColorBlack));
        redPacketText.setTextColor(getResources().getColor(R.color.colorPrimary));
        if (keyboardPopup == null) {
            showKeyboardPopup();
        }
        keyboardPopup.bindDisplay((TextView) v);
        keyboardPopup.showPopupWindow();
    }

    /**
     * Platform stores 0 and merchant stores 1, the mapping fillFromRecord uses to check the
     * buttons.
     */
    private void onPayMethodChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_pay_method_platform:
                paymentMethod = 0;
                break;
            case R.id.rb_pay_method_merchant:
                paymentMethod = 1;
                break;
            default:
                break;
        }
    }

    /**
     * Yes stores 1 (good-return task) and no stores 0.
     */
    private void onGoodReturnChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_good_return_yes:
                goodReturn = 1;
                break;
            case R.id.rb_good_return_no:
                goodReturn = 0;
                break;
            default:
                break;
        }
    }

    /**
     * The yes button stores 0 and the no button stores 1; fillFromRecord checks the buttons with
     * the same mapping.
     */
    private void onExceptionChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_exception_yes:
                exception = 0;
                break;
            case R.id.rb_exception_no:
                exception = 1;
                break;
            default:
                break;
        }
    }

    /**
     * Yes stores 1 and no stores 0.
     */
    private void onReceivedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_received_yes:
                received = 1;
                break;
            case R.id.rb_received_no:
                received = 0;
                break;
            default:
                break;
        }
    }

    /**
     * Yes stores 1 (principal cleared) and no stores 0; saveRecord overrides this with 1 when
     * rebates are off.
     */
    private void onPrincipalChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_principal_yes:
                principalClear = 1;
                break;
            case R.id.rb_principal_no:
                principalClear = 0;
                break;
            default:
                break;
        }
    }

    /**
     * Same scheme as principal, for the commission-cleared flag.
     */
    private void onCommissionChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_commission_yes:
                commissionClear = 1;
                break;
            case R.id.rb_commission_no:
                commissionClear = 0;
                break;
            default:
                break;
        }
    }

    /**
     * Guests go to login; logged-in users open the asset list flagged for the payment account. The
     * answer arrives as result 10001 with request code REQUEST_ASSET.
     */
    private void onAssetClick(View v) {
        Intent intent;
        if (CashbookUserCache.getInstance().hasLogin()) {
            intent = new Intent(this, AssertListActivity.class);
            intent.putExtra("isFromKeepBrushPay", true);
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivityForResult(intent, REQUEST_ASSET);
    }

    /**
     * Same as onAssetClick, but flagged for the income account and sent with REQUEST_INCOME_ASSET.
     */
    private void onIncomeAssetClick(View v) {
        Intent intent;
        if (CashbookUserCache.getInstance().hasLogin()) {
            intent = new Intent(this, AssertListActivity.class);
            intent.putExtra("isFromKeepBrushIncome", true);
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivityForResult(intent, REQUEST_INCOME_ASSET);
    }

    /**
     * Passes the current type list with its selection marks; the picker answers through
     * REQUEST_TASK_TYPE with the updated list and the chosen type.
     */
    private void onTaskTypeClick(View v) {
        Intent intent;
        intent = new Intent(this, TaskTypeActivity.class);
        intent.putExtra("list", taskTypes);
        startActivityForResult(intent, 0);
    }


}
