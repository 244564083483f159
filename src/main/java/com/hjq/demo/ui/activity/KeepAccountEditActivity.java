/*
 * Shows one bookkeeping record, received as the "data" extra, and lets the user delete it or open
 * CategoryListActivity to edit it. initView stores the extra in mRecord and calls loadRecord.
 * loadRecord fetches a fresh copy from the server when the device is online, the user is logged in
 * and the record has a server id; otherwise it reads the local database. Both paths end in
 * refreshView, which fills the views or closes the screen when no record was found. Deleting goes
 * through a confirmation dialog to saveRecord, which posts a RecordUpdateEvent and finishes the
 * screen.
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
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.RecordRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.demo.widget.MemberCountView;

import com.hjq.demo.glide.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 通用编辑账
 */
public final class KeepAccountEditActivity extends MyActivity {


    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.iv_category)
    CircleImageView mIvCategory;
    @BindView(R.id.tv_category)
    TextView mTvCategory;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.mv_member)
    MemberCountView mMemberCountView;
    @BindView(R.id.tv_asset)
    TextView mTvAsset;

    @BindView(R.id.ll_remark)
    LinearLayout mLlRemark;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.ll_photo)
    LinearLayout mLlPhoto;
    @BindView(R.id.fl_photo)
    FlexboxLayout mFlPhoto;

    /**
     * The record being shown. It starts as the intent extra and is replaced by whichever copy
     * loadRecord finds, so the edit and delete actions always use the latest loaded copy.
     */
    private MainNormalSectionItem mRecord;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_keep_account_edit;
    }

    @Override
    protected void initView() {
        // The extra must be present, because loadRecord reads its id and tableId straight away.
        mRecord = getIntent().getParcelableExtra("data");

        // The record is loaded here rather than in initData, which is left empty.
        loadRecord();
    }

    @Override
    protected void initData() {
    }

    /**
     * Both bottom buttons share this handler, and it switches on the view id.
     */
    @OnClick({R.id.tv_bottom_left, R.id.tv_bottom_right})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bottom_left:
                //删除
                showDeleteDialog();
                break;
            case R.id.tv_bottom_right:
                // Editing hands the current record to the category screen, together with a record
                // type chosen from its category type.
                Intent intent = new Intent(this, CategoryListActivity.class);
                intent.putExtra("data", mRecord);
                // The record type is 1 only when the category type equals "income"; any other
                // value, including null, gives 0.
                intent.putExtra("recordType", "income".equals(mRecord.getCategoryType()) ? 1 : 0);
                startActivityForResult(intent, new BaseActivity.OnActivityCallback() {

                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        // Only result code 999 closes this screen. Any other result leaves it open
                        // without reloading the record.
                        if (resultCode == 999) {
                            finish();
                        }

                    }
                });
                break;
        }
    }

    private void loadRecord() {
        // The server is used only when all three conditions hold. Losing the network, being logged
        // out or having no server id each fall back to the local lookup in the else branch.
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin() && mRecord.getId() != null) {
            RecordRequests.getRecordItem(mRecord.getId(), null)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<MainNormalSectionItem>() {
                        @Override
                        public void onSuccess(MainNormalSectionItem record) {
                            //记录不存在或已被删除
                            if (record == null || record.getState() == 0) {
                                EventBus.getDefault().post(new RecordUpdateEvent());
                                toast("记录已被删除");
                                finish();
                            } else {
                                mRecord = record;
                                // The server copy is tagged with record type 2, the same value the
                                // local lookups and deleteRecord pass.
                                mRecord.setRecordType(2);
                                refreshView();
                            }
                        }

                        // On failure refreshView is not called, so the screen stays open without
                        // the record's data filled in.
                        @Override
                        public void onFailure(String message) {
                        }
                    });
        } else {
            // A logged-in user's row is matched by tableId, server id and type 2; a guest's row by
            // tableId alone. Either lookup may return null, and refreshView then closes the
            // screen.
            if (CashbookUserCache.getInstance().hasLogin()) {
                mRecord = RecordDbHelper.findRecord(mRecord.getTableId(), mRecord.getId(), 2);
            } else {
                mRecord = RecordDbHelper.findRecordByTableId(mRecord.getTableId());
            }
            refreshView();
        }
    }

    /**
     * Only the confirm button deletes; cancel just closes the dialog.
     */
    private void showDeleteDialog() {
        MessageDialogs.MessageDialog dialog = new MessageDialogs.MessageDialog(this);
        dialog.setTitle("删除提示").setMessage("是否删除此记录").setConfirmText("确认").setCancelText("取消").setListener(new MessageDialogs.MessageDialogListener() {

            @Override
            public void onConfirm(BaseDialog dialog) {
                saveRecord();
            }

            @Override
            public void onCancel(BaseDialog dialog) {
            }
        }).show();
    }

    /**
     * 删除记录
     */
    private void saveRecord() {
        // Despite its name, this method deletes the record. Online and logged in, the server
        // delete comes first and the local row is removed only after it succeeds. Otherwise only
        // the local row is removed.
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {
            // showLoading is paired with showComplete in both callbacks, so the indicator clears
            // on success and on failure.
            showLoading();
            //删除账目（用于在线环境）
            RecordRequests.deleteCashRecord(mRecord.getId(), "123").as(RxLifecycleUtils.bindUntilDestroy(getActivity())).subscribe(new ApiSingleObserver<Long>() {
                @Override
                public void onFailure(String message) {
                    showComplete();
                    toast(message);
                }

                @Override
                public void onSuccess(Long id) {
                    //更新本地缓存
                    mRecord.setIsSync(1);
                    // isSync is set to 1 before this call, because the server has already
                    // confirmed the delete.
                    RecordDbHelper.deleteRecord(mRecord, 2);
                    //通知记录已更新
                    EventBus.getDefault().post(new RecordUpdateEvent(mRecord, TimeUtils.millis2String(mRecord.getEventDate(), "yyyyMMdd"), mRecord.getPlatformCode()));

                    // The update event is posted before finishing, carrying the record, its event
                    // date as yyyyMMdd and its platform code.
                    showComplete();
                    getActivity().finish();
                }
            });
        } else {
            // isSync 0 distinguishes this local-only delete from the online path, which sets 1.
            mRecord.setIsSync(0);
            if (CashbookUserCache.getInstance().hasLogin() && mRecord.getId() != null) {
                RecordDbHelper.deleteRecord(mRecord, 2);
            } else {
                //未登录或没有服务端 id，按本地 tableId 删除
                RecordDbHelper.deleteRecordByTableId(mRecord.getTableId());
            }
            //通知记录已更新
            EventBus.getDefault().post(new RecordUpdateEvent(mRecord, TimeUtils.millis2String(mRecord.getEventDate(), "yyyyMMdd"), mRecord.getPlatformCode()));
            // No loading indicator is needed here, since the local delete runs synchronously.
            getActivity().finish();
        }
    }


    private void refreshView() {
        // A null record comes from a failed local lookup. Listeners are told to refresh and the
        // screen closes before any view is touched.
        if (mRecord == null) {
            EventBus.getDefault().post(new RecordUpdateEvent());
            toast("当前数据有误，请重新进入");
            finish();
            return;
        }
        mTitleBar.setTitle(mRecord.getCashbookName());

        //刷新分类
        mTvCategory.setText(mRecord.getCategoryCodeName());
        // The drawable is looked up by the lowercased image code. When no drawable has that name,
        // getIdentifier returns 0.
        int identifier = getResources().getIdentifier(mRecord.getImgCode().toLowerCase(), "drawable", getPackageName());
        mIvCategory.setImageResource(identifier);
        mTvAmount.setText(NumberFormatUtil.formatCountWithUnit(mRecord.getAmount()));
        mTvDate.setText(TimeUtils.millis2String(mRecord.getEventDate(), "yyyy-MM-dd HH:mm"));

        // An isSelf value of 1 shows the "self" marker; any other value shows the record's member
        // list.
        if (mRecord.getIsSelf() != 1) {
            mMemberCountView.setItemCount(mRecord.getMemberInfoList());
        } else {
            mMemberCountView.setItemCount("self");
        }

        //资产
        mTvAsset.setText(TextUtils.isEmpty(mRecord.getAssetAccountName()) ? "现金" : mRecord.getAssetAccountName());
        //刷新备注
        if (TextUtils.isEmpty(mRecord.getRemark())) {
            // The remark row is hidden when the remark is null or empty.
            mLlRemark.setVisibility(View.GONE);
        } else {
            mLlRemark.setVisibility(View.VISIBLE);
            mTvRemark.setText(mRecord.getRemark());
        }

        //刷新图片
        if (TextUtils.isEmpty(mRecord.getImgUrls())) {
            mLlPhoto.setVisibility(View.GONE);
        } else {
            mLlPhoto.setVisibility(View.VISIBLE);
            // The old thumbnails are cleared first, so calling refreshView again does not
            // duplicate them.
            mFlPhoto.removeAllViews();
            // The URLs are split on commas. For example, "a.jpg,b.jpg" gives two thumbnails with
            // indexes 0 and 1, and String.split drops trailing empty entries, so "a.jpg," gives
            // one.
            final ArrayList<String> imageUrls = new ArrayList<>(Arrays.asList(mRecord.getImgUrls().split(",")));
            for (int i = 0; i < imageUrls.size(); i++) {
                // The listener below captures these final copies of the loop position and URL.
                final int index = i;
                final String imageUrl = imageUrls.get(index);

                //为图片区添加子控件
                ImageView imageView = new ImageView(this);
                // Each thumbnail is a 70 by 70 square with 5 on each side, both passed through
                // ConvertUtils.dp2px.
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ConvertUtils.dp2px(70.0F), ConvertUtils.dp2px(70.0F));
                ViewGroup.MarginLayoutParams lpCandidate = new ViewGroup.MarginLayoutParams(lp);
                // The top and bottom margins are 0, so two neighbouring thumbnails are 5+5 = 10 dp
                // apart horizontally.
                lpCandidate.setMargins(ConvertUtils.dp2px(5.0F), 0, ConvertUtils.dp2px(5.0F), 0);
                imageView.setLayoutParams(lpCandidate);

                ImageLoader.with(this).load(imageUrl).into(imageView);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(KeepAccountEditActivity.this, PhotoDetailActivity.class);
                        intent.putExtra("task_image_list", imageUrls);
                        // The photo viewer receives the whole URL list and the tapped index, so it
                        // opens on the image that was tapped.
                        intent.putExtra("task_current_page", index);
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

}
