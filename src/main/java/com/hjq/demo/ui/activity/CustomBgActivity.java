/*
 * Lets the user pick and manage the background cover of one account book, which arrives as the
 * "book" extra. initData loads covers from the server, puts a local "default" entry first and
 * shows them in a two-column grid. Tapping a cover opens CustomBgPreviewActivity, and a custom
 * cover's delete icon asks for confirmation before deleting and reloading. Adding a cover is a
 * chain: pickImage, onActivityResult, startCrop, onActivityResult again, handleCropResult,
 * uploadCover, the name dialog, then addCover, which reloads and opens the preview. cropFileName
 * is the shared state that links the crop step to the upload, and a preview returning result code
 * 1000 closes this screen too.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.CashbookCoverAddData;
import com.hjq.demo.entity.CashbookCoverEntity;
import com.hjq.demo.helper.VideoAdHelper;
import com.hjq.demo.model.api.CashbookModel;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.CashbookCoverAddParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.oss.OssUploadCallback;
import com.hjq.demo.other.oss.OssUploader;
import com.hjq.demo.ui.dialog.InputDialog2;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.umeng.UmengAnalytics;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class CustomBgActivity extends MyActivity {
    /**
     * Bound by the generated ViewBinding.
     */
    @BindView(R.id.rv_custom_bg)
    RecyclerView mRv;

    /**
     * Book from the "book" extra. Its id is sent to the preview, and its page code marks the
     * current cover in the grid.
     */
    private AccountBookItem bookItem;

    private CustomBgAdapter coverAdapter;
    /**
     * Backing list handed to the adapter. Click positions index into it, so it must match what the
     * grid shows.
     */
    private ArrayList<CashbookCoverEntity> coverList = new ArrayList<>();

    /**
     * Name of the cropped file in the cache directory. It is set on each crop and reused as the
     * upload name.
     */
    private String cropFileName;

    /**
     * Request code for the image chooser; crop results come back with UCrop.REQUEST_CROP instead.
     */
    private static final int pickImageRequestCode = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_bg;
    }

    @Override
    protected void initView() {
        // Read first because the adapter's convert method and both preview launches dereference
        // bookItem.
        bookItem = getIntent().getParcelableExtra("book");
        mRv.setLayoutManager(new GridLayoutManager(this, 2));
        coverAdapter = new CustomBgAdapter(coverList);
        mRv.setAdapter(coverAdapter);
        coverAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CustomBgActivity.this, CustomBgPreviewActivity.class);
                intent.putExtra("url", coverList.get(position).getUrl());
                intent.putExtra("id", bookItem.getId());
                intent.putExtra("code", coverList.get(position).getCode());
                startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        // A preview returning 1000 also finishes this screen; any other result
                        // code keeps it open.
                        if (resultCode == 1000) {
                            finish();
                        }
                    }
                });
            }
        });
        coverAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete icon is registered for child clicks in convert, but the id is
                // still checked here.
                if (view.getId() == R.id.iv_item_custom_bg_delete) {
                    confirmDelete(coverList.get(position));
                }
            }
        });
    }

    @Override
    protected void initData() {
        // With no network, the error state is shown and no request is made.
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }

        CashbookModel
                .getCashbookCovers()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<List<CashbookCoverEntity>>() {
                    @Override
                    public void onSuccess(List<CashbookCoverEntity> data) {
                        // A local entry with code "default" and no URL is inserted at index 0,
                        // ahead of the server covers. Because it has no URL, convert paints its
                        // image with the primary color.
                        CashbookCoverEntity entity = new CashbookCoverEntity();
                        entity.setName("默认");
                        entity.setCode("default");
                        data.add(0, entity);
                        // Clearing and refilling the same list object keeps coverList and the
                        // adapter's data identical, so position lookups stay correct.
                        coverList.clear();
                        coverList.addAll(data);
                        coverAdapter.setNewData(coverList);
                    }

                    // Failure is ignored, and the grid keeps its previous content.
                    @Override
                    public void onFailure(String errMsg) {

                    }
                });
    }

    /**
     * Sends the new cover with fixed class, book type and theme values. On success it reloads the
     * grid, then opens the preview for the new cover using the URL and code the server returned.
     */
    private void addCover(String name, String url) {
        CashbookCoverAddParams params = new CashbookCoverAddParams();
        params.setAppClass("1");
        params.setCashbookTypeCode("WZZB");
        params.setThemeType("page");
        params.setName(name);
        params.setUrl(url);
        CashbookModel
                .addCashbookCover(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<CashbookCoverAddData>() {
                    @Override
                    public void onFailure(String errMsg) {
                        toast(errMsg);
                    }

                    @Override
                    public void onSuccess(CashbookCoverAddData cashbookCoverAddData) {
                        initData();
                        Intent intent = new Intent(CustomBgActivity.this, CustomBgPreviewActivity.class);
                        intent.putExtra("url", cashbookCoverAddData.getUrl());
                        intent.putExtra("id", bookItem.getId());
                        intent.putExtra("code", cashbookCoverAddData.getCode());
                        startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                            @Override
                            public void onActivityResult(int resultCode, @Nullable Intent data) {
                                if (resultCode == 1000) {
                                    finish();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * When VIP gating is on, picking requires a logged-in VIP user, and anyone else sees the VIP
     * dialog. When gating is off, anyone can pick. Both picking paths log the same analytics event
     * first.
     */
    @OnClick(R.id.iv_custom_bg_title_photo)
    public void OnClick(View view) {
        if (view.getId() == R.id.iv_custom_bg_title_photo) {
            if (CashbookUserCache.getInstance().isVipOpen()) {
                if (CashbookUserCache.getInstance().hasLogin() && CashbookUserCache.getInstance().isVip()) {
                    // 点击添加自定义背景
                    UmengAnalytics.onEvent(this, "80002");
                    pickImage();
                } else {
                    VideoAdHelper.showVipDialog(this);
                }
            } else {
                // 点击添加自定义背景
                UmengAnalytics.onEvent(this, "80002");
                pickImage();
            }
        }
    }

    private void pickImage() {
        // Asks for any openable image. From API 19, the extra MIME list narrows the choice to JPEG
        // and PNG.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String[] mimeTypes = {"image/jpeg", "image/png"};
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        Intent wrapperIntent = Intent.createChooser(intent, "选择图片");

        // Uses the request-code form so the result arrives in onActivityResult below.
        startActivityForResult(wrapperIntent, pickImageRequestCode);
    }

    private void startCrop(@NonNull Uri uri) {
        // The file name joins the user id and the current millis; for example, user 42 at millis
        // 5000 gives "425000.png". getUser() is dereferenced, so a cached user is required here.
        cropFileName = CashbookUserCache.getInstance().getUser().getId() + "" + System.currentTimeMillis() + ".png";
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), cropFileName)));
        // Fixes the crop box to a 750:584 ratio and caps the output at 750 by 586 pixels. The PNG
        // format matches the .png name, and the bottom controls are hidden.
        uCrop = uCrop.withAspectRatio(750, 584);
        uCrop = uCrop.withMaxResultSize(750, 586);
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setHideBottomControls(true);
        uCrop.withOptions(options);
        uCrop.start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == pickImageRequestCode) {
                Uri uri = data.getData();
                if (uri != null) {
                    startCrop(uri);
                } else {
                    toast("未找到相关图片");
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                handleCropResult(data);
            }
        }
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleCropResult(@NonNull Intent result) {
        // A null output URI means there is no cropped file to upload.
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            uploadCover(resultUri);
        } else {
            toast("出问题啦，请重试");
        }
    }

    private void showCustomNameDialog(String url) {
        // Auto-dismiss is off, so an empty name leaves the dialog open. Only a non-empty name
        // dismisses it and calls addCover with the uploaded URL.
        new InputDialog2.Builder(this).setTitle("自定义背景")
                .setHint("请输入自定义背景名称")
                .setConfirm("确认")
                .setCancel("取消")
                .setAutoDismiss(false)
                .setListener(new InputDialog2.OnInputListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, String content) {
                        if (!TextUtils.isEmpty(content)) {
                            dialog.dismiss();
                            addCover(content, url);
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void handleCropError(@NonNull Intent result) {
        // Shows the crop error's message, or a generic text when the result carries no error.
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            toast(cropError.getMessage());
        } else {
            toast("未知错误");
        }
    }

    /**
     * 确认删除弹窗
     */
    private void confirmDelete(final CashbookCoverEntity entity) {
        // Deletion runs only after the user confirms; cancelling does nothing.
        new MessageDialogs.MessageDialog(this)
                .setTitle("提示")
                .setMessage("是否删除自定义背景")
                .setConfirmText("确定")
                .setCancelText("取消")
                .setListener(new MessageDialogs.MessageDialogListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        delete(entity);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .show();
    }

    private void delete(CashbookCoverEntity entity) {
        // On success, the grid is reloaded from the server rather than edited locally.
        CashbookModel
                .deleteCashbookCover(entity.getId())
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        toast("删除成功");
                        initData();
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        toast(errMsg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases VideoAdHelper, which OnClick may use for the VIP dialog, after the base class's
        // destroy work.
        VideoAdHelper.release();
    }

    private void uploadCover(Uri uri) {
        // Uploads the cropped file from its path under cropFileName. Both callbacks go through
        // post, so the toast and the name dialog are shown from the activity's handler rather than
        // from the uploader's calling thread.
        OssUploader.uploadFile(uri.getPath(), cropFileName, new OssUploadCallback() {
            private void showUploadError() {
                toast("图片上传失败");
            }

            private void showNameDialog(String url) {
                showCustomNameDialog(url);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                post(() -> showUploadError());
            }

            @Override
            public void onSuccess(final String url) {
                post(() -> showNameDialog(url));
            }
        });
    }

    /**
     * Inner class, so convert can read bookItem and pass this activity to the image loader.
     */
    class CustomBgAdapter extends BaseQuickAdapter<CashbookCoverEntity, BaseViewHolder> {

        public CustomBgAdapter(@Nullable List<CashbookCoverEntity> data) {
            super(R.layout.item_custom_bg, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, CashbookCoverEntity item) {
            // A cover is marked current when its code equals the book's page code; the boolean is
            // passed as the label's visibility flag.
            if (item.getCode().equals(bookItem.getPageCode())) {
                helper.setGone(R.id.tv_item_custom_bg_current, true);
            } else {
                helper.setGone(R.id.tv_item_custom_bg_current, false);
            }
            // Entries with no URL, such as the local default, show the primary color instead of
            // loading an image.
            if (TextUtils.isEmpty(item.getUrl())) {
                helper.setImageResource(R.id.iv_item_custom_bg, R.color.colorPrimary);
            } else {
                com.bumptech.glide.Glide
                        .with(CustomBgActivity.this)
                        .load(item.getUrl())
                        .into((ImageView) helper.getView(R.id.iv_item_custom_bg));
            }
            // Only custom covers show the delete icon.
            if (item.isCustom()) {
                helper.setGone(R.id.iv_item_custom_bg_delete, true);
            } else {
                helper.setGone(R.id.iv_item_custom_bg_delete, false);
            }
            helper.setText(R.id.tv_item_custom_bg, item.getName());
            // Registers the delete icon for child clicks, which initView's child listener handles.
            helper.addOnClickListener(R.id.iv_item_custom_bg_delete);
        }
    }
}
