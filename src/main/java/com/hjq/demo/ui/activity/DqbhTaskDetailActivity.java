/*
 * Runs one in-progress task. It fills the header from the DqbhTaskOngoingData passed as the "data"
 * extra, starts a countdown, and loads the task's statement, step images and form info through
 * DqbhApi. Submit stays disabled until each external link that is shown has been tapped, and then
 * opens a bottom popup built from the loaded form info. A timeout, or choosing cancel in the back
 * dialog, calls cancelTask, which on success posts DqbhTaskUpdateEvent and closes the screen.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.DqbhPhotoData;
import com.hjq.demo.entity.DqbhTaskDetailData;
import com.hjq.demo.entity.DqbhTaskOngoingData;
import com.hjq.demo.model.api.DqbhApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.DqbhTaskCancelParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.event.DqbhTaskUpdateEvent;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.demo.ui.dialog.TaskBackDialog;
import com.hjq.demo.widget.RoundCornerImageView;
import com.hjq.demo.widget.html.LenientHtml;
import com.hjq.demo.widget.popwindow.DqbhTaskCommitPopWindow;

import com.hjq.demo.glide.ImageLoader;

import java.util.ArrayList;

public final class DqbhTaskDetailActivity extends MyActivity {
    @BindView(R.id.tv_dqbh_task_detail_name)
    TextView mTvName;
    @BindView(R.id.iv_dqbh_task_detail_icon)
    RoundCornerImageView mIvIcon;
    @BindView(R.id.tv_dqbh_task_detail_amount)
    TextView mTvCommission;
    @BindView(R.id.tv_dqbh_task_detail_rate)
    TextView mTvRate;
    @BindView(R.id.tv_dqbh_task_detail_pass_rate)
    TextView mTvPassRate;
    @BindView(R.id.tv_dqbh_task_detail_pass_count)
    TextView mTvPassCount;
    @BindView(R.id.tv_dqbh_task_detail_start)
    TextView mBtnStart;
    @BindView(R.id.tv_dqbh_task_detail_submit)
    TextView mBtnSubmit;
    @BindView(R.id.tv_dqbh_task_detail_upload)
    TextView mBtnUpload;
    @BindView(R.id.cv_dqbh_task_detail_countdown)
    CountdownView mCvCountdown;
    @BindView(R.id.tv_dqbh_task_detail_html)
    TextView mTvHtml;
    @BindView(R.id.tv_dqbh_task_detail_gallery)
    TextView mTvGalleryTitle;
    @BindView(R.id.ll_dqbh_task_detail_gallery)
    LinearLayout mLlGalleryTitle;
    @BindView(R.id.rv_dqbh_task_detail_gallery)
    RecyclerView mRvGallery;

    /**
     * Created by showGallery only when there are step images; otherwise it stays null.
     */
    private BaseQuickAdapter<DqbhPhotoData, BaseViewHolder> galleryAdapter;

    private DqbhTaskOngoingData ongoingTask;
    /**
     * Null until getTaskDetail succeeds, and showCommitPopup refuses to open while it is null.
     */
    private DqbhTaskDetailData taskDetail;

    /**
     * Each flag is true while its link is shown but not yet tapped. Both start false, so a task
     * with neither link can be submitted at once.
     */
    private boolean startPending;
    private boolean uploadPending;

    private DqbhTaskCommitPopWindow commitPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dqbh_task_detail;
    }

    @Override
    protected void initView() {
        ongoingTask = (DqbhTaskOngoingData) getIntent().getSerializableExtra("data");
        // Without the extra nothing is filled in, and initData also returns early.
        if (ongoingTask == null) { return; }
        mTvName.setText(ongoingTask.getTaskName());
        ImageLoader.with(this).load(ongoingTask.getTaskInfo().getHeadImgUrl())
                .into(mIvIcon);
        mTvCommission.setText(String.valueOf(ongoingTask.getTaskInfo().getCommision()));
        // %% prints a literal percent sign, so a pass rate of 85 shows as 85% after the label.
        mTvRate.setText(String.format("通过率：%s%%", ongoingTask.getTaskInfo().getPassRate()));
        mTvPassRate.setText(String.format("%s%%",  ongoingTask.getTaskInfo().getPassRate()));
        if (!TextUtils.isEmpty(ongoingTask.getTaskInfo().getExternalLinkUrl())) {
            mBtnStart.setVisibility(View.VISIBLE);
            startPending = true;
        }
        if (!TextUtils.isEmpty(ongoingTask.getTaskInfo().getExternalCommitUrl())) {
            mBtnUpload.setVisibility(View.VISIBLE);
            uploadPending = true;
        }
        updateSubmitEnabled();
        // The duration is multiplied by 1000 for the millisecond value the countdown takes; for
        // example, 300 becomes 300000.
        mCvCountdown.start(ongoingTask.getDuration() * 1000);
        mCvCountdown.setOnCountdownEndListener(this::onCountdownEnd);
    }

    // Submitting is only allowed once every external link shown has been opened
    private void updateSubmitEnabled() {
        // Example: with only a start link, startPending is true and uploadPending is false, so
        // submit stays disabled until the start button is tapped.
        if (!startPending && !uploadPending) {
            mBtnSubmit.setEnabled(true);
        } else {
            mBtnSubmit.setEnabled(false);
        }
    }

    @Override
    protected void initData() {
        if (ongoingTask == null) { return; }
        showLoading();
        DqbhApi.getTaskDetail(ongoingTask.getTaskInfo().getId(), ongoingTask.getId())
                        .as(RxLifecycleUtils.bindUntilDestroy(this))
                        .subscribe(new ApiSingleObserver<DqbhTaskDetailData>() {
                            @Override
                            public void onFailure(String errorMsg) {
                                // The loading state ends in both callbacks. On failure no detail
                                // is stored, so submit keeps showing the error toast.
                                showComplete();
                                toast(errorMsg);
                            }

                            @Override
                            public void onSuccess(DqbhTaskDetailData response) {
                                taskDetail = response;
                                // The statement HTML is parsed by LenientHtml into the text view,
                                // and the step images feed the horizontal gallery.
                                mTvHtml.setText(LenientHtml.fromHtmlLegacy(response.getTaskStatementInfo()));
                                showGallery(response.getTaskSteps());
                                showComplete();
                            }
                        });
    }

    private void showGallery(ArrayList<DqbhPhotoData> images) {
        // A null or empty step list hides both the gallery heading and the list.
        if (images == null || images.size() == 0) {
            mLlGalleryTitle.setVisibility(View.GONE);
            mRvGallery.setVisibility(View.GONE);
        } else {
            // The heading carries the step count; for example, three images give 共3步.
            mTvGalleryTitle.setText(String.format("（共%d步，点击图片查看）", images.size()));
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvGallery.setLayoutManager(layoutManager);
            galleryAdapter = new BaseQuickAdapter<DqbhPhotoData, BaseViewHolder>(R.layout.item_dqbh_task_detail_gallery, images) {
                @Override
                protected void convert(BaseViewHolder holder, DqbhPhotoData item) {
                    ImageLoader.with(DqbhTaskDetailActivity.this).load(item.getImageUrl())
                            .into((ImageView) holder.getView(R.id.iv_dqbh_task_detail_gallery_img));
                    // Each thumbnail is overlaid with its one-based position, so the first image
                    // shows 1.
                    holder.setText(R.id.tv_dqbh_task_detail_gallery_cover, String.valueOf(holder.getAdapterPosition() + 1));
                }
            };
            mRvGallery.setAdapter(galleryAdapter);
            galleryAdapter.setOnItemClickListener((adapter, view, position) -> {
                openPhotoGallery(images, adapter, view, position);
            });
        }
    }
    private void openPhotoGallery(ArrayList images, BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, DqbhPhotoGalleryActivity.class);
        // ArrayList is Serializable, so the list travels as a Serializable extra that
        // DqbhPhotoGalleryActivity reads back. The tapped index selects the opening page.
        intent.putExtra(DqbhPhotoGalleryActivity.EXTRA_IMAGE_LIST, images);
        intent.putExtra(DqbhPhotoGalleryActivity.EXTRA_CURRENT_PAGE, position);
        startActivity(intent);
    }

    private void onCountdownEnd(CountdownView cv) {
        showTimeoutDialog();
    }

    private void showCommitPopup() {
        if (ongoingTask == null || taskDetail == null) {
            toast("数据出错了，请返回重试！");
            return;
        }
        // Built once and then reused, so it keeps the form info from the first successful load.
        if (commitPopup == null) {
            commitPopup = new DqbhTaskCommitPopWindow(this, this, ongoingTask, taskDetail.getTaskFormInfo());
            commitPopup.setPopupGravity(Gravity.BOTTOM);
        }
        commitPopup.showPopupWindow();
    }

    private void showTimeoutDialog() {
        // Back cannot dismiss this dialog, and its confirm action cancels the task on the server.
        new MessageDialogs.MessageDialog(this)
                .setTitle("任务超时")
                .setMessage(ongoingTask.getTaskName() + "由于未能在规定时间内完成已经自动结束")
                .setConfirmText("我知道了")
                .setCancelable(false)
                .setCancelText(null)
                .setListener(new MessageDialogs.MessageDialogListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        cancelTask();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    private void back() {
        // Close keeps the task running, cancel ends it through cancelTask, and back-to-list
        // finishes the screen without cancelling.
        new TaskBackDialog.Builder(this)
                .setListener(new TaskBackDialog.TaskBackListener() {
                    @Override
                    public void onClose(BaseDialog dialog) {

                    }

                    @Override
                    public void onCancelTask(BaseDialog dialog) {
                        cancelTask();
                    }

                    @Override
                    public void onBackList(BaseDialog dialog) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the screen directly; the user has to pick an action in the dialog.
        back();
    }

    @OnClick({R.id.tv_dqbh_task_detail_start, R.id.tv_dqbh_task_detail_submit, R.id.tv_dqbh_task_detail_upload})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dqbh_task_detail_start:
                // The flag is cleared on the tap itself, before the browser opens, so submit
                // unlocks whatever happens in the browser. The upload case follows the same
                // pattern.
                startPending = false;
                updateSubmitEnabled();
                String startUrl = ongoingTask.getTaskInfo().getExternalLinkUrl();
                Uri startUri = Uri.parse(startUrl);
                startActivity(new Intent(Intent.ACTION_VIEW,startUri));
                break;
            case R.id.tv_dqbh_task_detail_submit:
                showCommitPopup();
                break;
            case R.id.tv_dqbh_task_detail_upload:
                uploadPending = false;
                updateSubmitEnabled();
                String uploadUrl = ongoingTask.getTaskInfo().getExternalCommitUrl();
                Uri uploadUri = Uri.parse(uploadUrl);
                startActivity(new Intent(Intent.ACTION_VIEW,uploadUri));
                break;
        }
    }

    private void cancelTask() {
        showLoading();
        // The request carries this attempt's id, the task's id and a fixed task type of 6.
        DqbhTaskCancelParams params = new DqbhTaskCancelParams();
        params.setId(ongoingTask.getId());
        params.setTaskId(ongoingTask.getTaskInfo().getId());
        params.setTaskType(6);
        DqbhApi.cancelTask(params).as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<Integer>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        showComplete();
                        // On failure the screen stays open with the task still running.
                        toast(errorMsg);
                    }

                    @Override
                    public void onSuccess(Integer response) {
                        // Listeners such as DqbhMyTaskActivity reload their list when they receive
                        // this event.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new DqbhTaskUpdateEvent());
                        showComplete();
                        finish();
                    }
                });
    }


}
