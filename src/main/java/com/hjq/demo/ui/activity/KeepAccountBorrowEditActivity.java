/*
 * Shows one borrow or lend record and lets the user delete or edit it. initView takes the record
 * passed as the "data" extra and calls loadRecord. loadRecord fetches the full detail from
 * DebitModel, replaces the shared record field and calls bindRecord, which fills the views
 * according to the record's category code. The bottom buttons act on that same field. The left one
 * deletes after a confirmation dialog. The right one opens CategoryListActivity for DEBITOUT_PAY
 * and DEBITIN_INCOME records, or a DebitKeyboardPopWindow for DEBITOUT_REFUND and DEBITIN_RECEIVER
 * records. onActivityResult forwards results to that popup.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.model.api.DebitModel;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.demo.widget.popwindow.DebitKeyboardPopWindow;

import com.hjq.demo.glide.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public final class KeepAccountBorrowEditActivity extends MyActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.iv_category)
    CircleImageView mIvCategory;
    @BindView(R.id.tv_category)
    TextView mTvCategory;

    @BindView(R.id.tv_amount)
    TextView mTvAmount;

    @BindView(R.id.tv_asset_title)
    TextView mTvAssetTitle;
    @BindView(R.id.tv_asset)
    TextView mTvAsset;

    @BindView(R.id.ll_debit_name)
    LinearLayout mLlDebitName;
    @BindView(R.id.tv_debit_name)
    TextView mTvDebitName;

    @BindView(R.id.tv_date_borrow_title)
    TextView mTvDateBorrowTitle;
    @BindView(R.id.tv_date_borrow)
    TextView mTvDateBorrow;

    @BindView(R.id.ll_date_borrow_back)
    LinearLayout mLlDateBorrowBack;
    @BindView(R.id.tv_date_borrow_back_title)
    TextView mTvDateBorrowBackTitle;
    @BindView(R.id.tv_date_borrow_back)
    TextView mTvDateBorrowBack;

    @BindView(R.id.ll_remark)
    LinearLayout mLlRemark;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;

    @BindView(R.id.ll_photo)
    LinearLayout mLlPhoto;
    @BindView(R.id.fl_photo)
    FlexboxLayout mFlPhoto;

    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    @BindView(R.id.tv_root_title)
    TextView mTvRootTitle;
    @BindView(R.id.iv_root_icon)
    ImageView mIvRoot;
    @BindView(R.id.tv_root_name)
    TextView mTvRootName;
    @BindView(R.id.tv_root_amount)
    TextView mTvRootAmount;
    @BindView(R.id.tv_root_asset)
    TextView mTvRootAsset;
    @BindView(R.id.tv_root_date)
    TextView mTvRootDate;


    /**
     * Starts as the record from the intent and is replaced by the server's detail once it loads;
     * every click handler and dialog reads it, so it must be non-null before any of them run.
     */
    private MainNormalSectionItem record;
    /**
     * Stays null until showDebitKeyboard first runs; onActivityResult forwards results only when
     * it has been set.
     */
    private DebitKeyboardPopWindow debitKeyboard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_keep_account_borrow_edit;
    }

    @Override
    protected void initView() {
        // loadRecord calls getId() on this without a null check, so the "data" extra must be
        // present.
        record = getIntent().getParcelableExtra("data");
        // The views are filled only when the asynchronous fetch succeeds; until then they show
        // whatever the layout declares.
        loadRecord();
    }

    @Override
    protected void initData() {

    }

    /**
     * Returns without showing anything when offline or logged out. Otherwise the loading dialog
     * stays up until the request ends, and both outcomes hide it.
     */
    private void deleteRecord() {
        if (!NetworkUtils.isConnected()) {
            return;
        }
        if (!CashbookUserCache.getInstance().hasLogin()) {
            return;
        }
        showDialog();

        DebitModel.deleteDebit(record.getId()).as(RxLifecycleUtils.bindUntilDestroy(getActivity())).subscribe(new ApiSingleObserver<Long>() {
            @Override
            public void onFailure(String errMsg) {
                hideDialog();
                toast(errMsg);
            }

            @Override
            public void onSuccess(Long aLong) {
                // The event carries the deleted record, its event day formatted as eight digits
                // (year, month, day) and its platform code, so listeners can refresh the affected
                // day.
                EventBus.getDefault().post(new RecordUpdateEvent(record, TimeUtils.millis2String(record.getEventDate(), "yyyyMMdd"), record.getPlatformCode()));
                hideDialog();
                getActivity().finish();
            }
        });
    }


    /**
     * Any failed guard (offline, logged out, or no id) skips the fetch, so bindRecord never runs
     * and the screen keeps its layout defaults.
     */
    private void loadRecord() {
        if (!NetworkUtils.isConnected()) {
            return;
        }
        if (!CashbookUserCache.getInstance().hasLogin()) {
            return;
        }
        if (record.getId() == null) {
            return;
        }

        DebitModel.getDebitDetail(record.getId()).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<MainNormalSectionItem>() {
            @Override
            public void onFailure(String errMsg) {

            }

            @Override
            public void onSuccess(MainNormalSectionItem resp) {
                // A null response or state 0 is handled as a deleted record: a bare
                // RecordUpdateEvent is posted, a toast is shown and the screen closes.
                if (resp == null || resp.getState() == 0) {
                    EventBus.getDefault().post(new RecordUpdateEvent());
                    toast("记录已被删除");
                    finish();
                    return;
                }
                record = resp;
                // The record type is set to 4 before binding. This same object is later passed to
                // CategoryListActivity and to the keyboard popup.
                record.setRecordType(4);
                bindRecord();
            }
        });

    }


    /**
     * Fills the linked-record section only when both the reference id and the root record are
     * present; otherwise that section keeps its layout content. The label is substituted into the
     * title, so "借入" gives "关联的借入信息".
     */
    private void showRootRecord(String type) {
        if (record.getDebitRefId() == null || record.getRootRecord() == null) {
            return;
        }
        mTvRootTitle.setText(String.format("关联的%s信息", type));
        // The drawable is looked up by the lowercased image code; getIdentifier returns 0 when no
        // drawable has that name.
        int iconId = getResources().getIdentifier(record.getRootRecord().getImgCode().toLowerCase(), "drawable", getPackageName());
        mIvRoot.setImageResource(iconId);
        mTvRootName.setText(type);
        mTvRootAmount.setText(NumberFormatUtil.formatCountWithUnit(record.getRootRecord().getAmount()));
        mTvRootAsset.setText(record.getRootRecord().getAssetAccountName());
        mTvRootDate.setText(TimeUtils.millis2String(record.getRootRecord().getEventDate(), "yyyy-MM-dd HH:mm"));
    }

    private void bindRecord() {
        if (record == null) {
            EventBus.getDefault().post(new RecordUpdateEvent());
            toast("当前数据有误，请重新进入");
            finish();
            return;
        }
        mTitleBar.setTitle(record.getCategoryCodeName());

        mTvCategory.setText(record.getCategoryCodeName());
        int iconId = getResources().getIdentifier(record.getImgCode().toLowerCase(), "drawable", getPackageName());
        mIvCategory.setImageResource(iconId);

        mTvAmount.setText(NumberFormatUtil.formatCountWithUnit(record.getAmount()));

        // DEBITOUT_PAY and DEBITIN_INCOME show the expected repayment time and the counterparty
        // name. DEBITOUT_REFUND and DEBITIN_RECEIVER hide both rows and show the linked root
        // record instead. Any other code leaves the titles and visibility as the layout sets them.
        if ("DEBITOUT_PAY".equals(record.getCategoryCode())) {
            mTvAssetTitle.setText("借出账号");
            mTvDateBorrowTitle.setText("借出时间");
            mTvDateBorrowBackTitle.setText("还款时间");

            mLlDateBorrowBack.setVisibility(View.VISIBLE);
            mTvDateBorrowBack.setText(TimeUtils.millis2String(record.getDebitPredictTime(), "yyyy-MM-dd HH:mm"));

            mTvDebitName.setText(record.getDebitName());
            mLlDebitName.setVisibility(View.VISIBLE);

        } else if ("DEBITIN_INCOME".equals(record.getCategoryCode())) {
            mTvAssetTitle.setText("借入账号");
            mTvDateBorrowTitle.setText("借入时间");
            mTvDateBorrowBackTitle.setText("还款时间");

            mLlDateBorrowBack.setVisibility(View.VISIBLE);
            mTvDateBorrowBack.setText(TimeUtils.millis2String(record.getDebitPredictTime(), "yyyy-MM-dd HH:mm"));

            mTvDebitName.setText(record.getDebitName());
            mLlDebitName.setVisibility(View.VISIBLE);

        } else if ("DEBITOUT_REFUND".equals(record.getCategoryCode())) {
            mTvAssetTitle.setText("还款账号");
            mTvDateBorrowTitle.setText("还款时间");

            mLlDateBorrowBack.setVisibility(View.GONE);
            mLlDebitName.setVisibility(View.GONE);

            // A refund links back under the "借入" label, while a receipt below links under "借出".
            showRootRecord("借入");
        } else if ("DEBITIN_RECEIVER".equals(record.getCategoryCode())) {
            mTvAssetTitle.setText("收款账号");
            mTvDateBorrowTitle.setText("收款时间");

            mLlDateBorrowBack.setVisibility(View.GONE);
            mLlDebitName.setVisibility(View.GONE);

            showRootRecord("借出");
        }


        // The account and event time are filled for every category code.
        mTvAsset.setText(record.getAssetAccountName());
        mTvDateBorrow.setText(TimeUtils.millis2String(record.getEventDate(), "yyyy-MM-dd HH:mm"));

        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the row.
        if (TextUtils.isEmpty(record.getRemark())) {
            mLlRemark.setVisibility(View.GONE);
        } else {
            mLlRemark.setVisibility(View.VISIBLE);
            mTvRemark.setText(record.getRemark());
        }
        if (TextUtils.isEmpty(record.getImgUrls())) {
            mLlPhoto.setVisibility(View.GONE);
        } else {
            mLlPhoto.setVisibility(View.VISIBLE);
            // Cleared first so that binding again does not append a second set of thumbnails.
            mFlPhoto.removeAllViews();
            // The URLs are comma-separated: "a,b" yields two thumbnails at positions 0 and 1.
            // String.split drops trailing empty pieces, so "a,b," also yields two.
            final ArrayList<String> imageUrls = new ArrayList<>(Arrays.asList(record.getImgUrls().split(",")));
            for (int i = 0; i < imageUrls.size(); i++) {
                final String url = imageUrls.get(i);
                // Final copies are needed because the click listener below captures them.
                final int position = i;

                ImageView imageView = new ImageView(this);
                // Each thumbnail is 70dp square with 5dp left and right margins, converted to
                // pixels for the screen density.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ConvertUtils.dp2px(70), ConvertUtils.dp2px(70));
                ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
                marginLayoutParams.setMargins(ConvertUtils.dp2px(5), 0, ConvertUtils.dp2px(5), 0);

                imageView.setLayoutParams(marginLayoutParams);
                ImageLoader.with(this).load(url).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(KeepAccountBorrowEditActivity.this, PhotoDetailActivity.class);
                        // The whole URL list and the tapped index are passed so the viewer opens
                        // on the image that was tapped.
                        intent.putExtra("task_image_list", imageUrls);
                        intent.putExtra("task_current_page", position);
                        startActivity(intent);
                    }
                });
                if (imageView.getParent() != null) {
                    mFlPhoto.removeView(imageView);
                }
                mFlPhoto.addView(imageView);
            }
        }
    }

    /**
     * A single handler serves the linked-record row and both bottom buttons, dispatching on the
     * view id.
     */
    @OnClick({R.id.ll_root, R.id.tv_bottom_left, R.id.tv_bottom_right})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_root:
                Intent intent = new Intent(this, DebitListActivity.class);
                // The linked-record list is keyed by this record's id.
                intent.putExtra("cashRecordId", record.getId());
                startActivity(intent);
                break;
            case R.id.tv_bottom_left:
                showDeleteDialog();
                break;
            case R.id.tv_bottom_right:
                // For DEBITOUT_PAY and DEBITIN_INCOME, editing goes through CategoryListActivity,
                // and this screen closes only if that screen returns result code 999. For
                // DEBITIN_RECEIVER and DEBITOUT_REFUND the amount popup opens instead. Any other
                // code does nothing.
                if ("DEBITOUT_PAY".equals(record.getCategoryCode()) || "DEBITIN_INCOME".equals(record.getCategoryCode())) {
                    Intent categoryIntent = new Intent(this, CategoryListActivity.class);
                    categoryIntent.putExtra("data", record);
                    categoryIntent.putExtra("recordType", 2);
                    startActivityForResult(categoryIntent, new BaseActivity.OnActivityCallback() {

                        @Override
                        public void onActivityResult(int resultCode, @Nullable Intent data) {
                            if (resultCode == 999) {
                                finish();
                            }
                        }
                    });
                } else if ("DEBITIN_RECEIVER".equals(record.getCategoryCode()) || "DEBITOUT_REFUND".equals(record.getCategoryCode())) {
                    showDebitKeyboard();
                }
                break;
        }
    }

    // 显示删除弹窗
    private void showDeleteDialog() {
        // The default message warns that linked repayment and receipt records are deleted too.
        // Repayment and receipt records get the short prompt.
        String content = "删除此记录，会把相关联的收还款记录一并删除，是否删除此记录";
        if ("DEBITIN_RECEIVER".equals(record.getCategoryCode()) || "DEBITOUT_REFUND".equals(record.getCategoryCode())) {
            content = "是否删除此记录";
        }
        final MessageDialogs.MessageDialog messageDialog = new MessageDialogs.MessageDialog(this);
        messageDialog.setTitle("删除提示").setMessage(content)
                .setConfirmText("确认")
                .setCancelText("取消")
                .setListener(new MessageDialogs.MessageDialogListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // The actual delete runs only on confirm; cancel just lets the dialog
                        // close.
                        deleteRecord();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    /**
     * Builds a new popup on each call, prefilled from the record and given its ids and names.
     * Tapping outside is set not to close it.
     */
    private void showDebitKeyboard() {
        debitKeyboard = new DebitKeyboardPopWindow(this, this);
        debitKeyboard.fillFromItem(record);
        debitKeyboard.setRecordArgs(record.getId(), record.getDebitRefId(), record.getCashbookId(), record.getCashbookName(), record.getAssetAccountId(), record.getAssetAccountName());
        debitKeyboard.setOutSideDismiss(false).showPopupWindow();
    }

    /**
     * Screens started by the popup report back through this activity, so their results are
     * forwarded to it. Without a popup only the superclass handles them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (debitKeyboard != null) {
            debitKeyboard.handleActivityResult(requestCode, resultCode, data);
        }
    }
}
