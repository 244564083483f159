/*
 * Runs a feedback form: the user picks one of three categories, types text and may attach photos,
 * either taken with the system camera or chosen through PhotoActivity. Each photo is uploaded
 * through OssUploader before its returned URL joins the list. The images list backs a five-column
 * grid. While more photos may be added, its last entry is a placeholder tile that opens the
 * picker, and canAddPhoto records whether that tile is present. On confirm, the text, the
 * category, the uploaded URLs joined by commas and the logged-in user's id, if any, are posted
 * with FeedbackApi, and the screen closes on success.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.model.api.FeedbackApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.FeedbackParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.AppConfig;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.oss.OssUploadCallback;
import com.hjq.demo.other.oss.OssUploader;
import com.hjq.demo.ui.dialog.MenuDialogs.MenuDialog;
import com.hjq.demo.ui.dialog.MenuDialogs.OnMenuItemListener;
import com.hjq.demo.ui.dialog.WaitDialogs.WaitDialogBuilder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import com.hjq.demo.glide.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FeedbackActivity extends MyActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_feedback_status_suggest)
    TextView mTvSuggest;
    @BindView(R.id.tv_feedback_status_error)
    TextView mTvError;
    @BindView(R.id.tv_feedback_status_help)
    TextView mTvHelp;
    @BindView(R.id.et_feedback_input)
    EditText mEtInput;
    @BindView(R.id.rv_feedback)
    RecyclerView mRv;


    /**
     * Target file handed to the camera in openCamera and read back in onActivityResult; it is
     * created on disk before the camera starts.
     */
    private File photoFile;

    /** 适配器 */
    private ImageAdapter imageAdapter;

    /**
     * Stays null until one of the three category tabs is tapped, and is sent as it stands.
     */
    private String feedbackType;

    /**
     * True while the trailing placeholder tile is in images; the add and delete paths keep the two
     * in step.
     */
    private boolean canAddPhoto = true;

    /** 最多上传图片数 */
    private int maxPhotoCount = 5;

    /**
     * Uploaded photos in order, followed by one placeholder while canAddPhoto is true; placeholder
     * items have no URL.
     */
    private ArrayList<PhotoItem> images = new ArrayList<>();

    /**
     * Appends the add tile at the end; callers rely on it being last, since new photos are
     * inserted just before it.
     */
    private void addPlaceholderImage() {
        PhotoItem item = new PhotoItem();
        item.setAddButton(true);
        images.add(item);
        canAddPhoto = true;
    }

    /**
     * Empty text stops here with a toast before any dialog is shown; otherwise the wait dialog
     * stays up until the request fails or succeeds.
     */
    private void submitFeedback() {
        String input = mEtInput.getText().toString();
        if(TextUtils.isEmpty(input)) {
            toast("请输入反馈内容");
            return;
        }
        showDialog();
        final FeedbackParams params = new FeedbackParams();
        // creatorId is left unset for guests, and also when the cache reports a login but holds no
        // user.
        if(CashbookUserCache.getInstance().hasLogin() && CashbookUserCache.getInstance().getUser() != null) {
            params.setCreatorId(CashbookUserCache.getInstance().getUser().getId());
        }
        params.setContent(input);
        // A size of 1 means only the placeholder is present, so no image field is sent. A full
        // list of five photos has no placeholder and still passes this check.
        if(images.size() > 1) {
            final StringBuilder imgSb = new StringBuilder();
            // Items without a URL, such as the placeholder, are skipped. For URLs a and b the
            // builder holds "a,b," and the trailing comma is cut off below to give "a,b".
            for(PhotoItem item : images) {
                if(!TextUtils.isEmpty(item.getUrl())) {
                    imgSb.append(item.getUrl())
                            .append(",");
                }
            }
            params.setImgUrl(imgSb.toString().substring(0, imgSb.toString().length() - 1));
        }
        params.setType(feedbackType);

        // The request is bound to this activity with RxLifecycleUtils.bindUntilDestroy. On failure
        // the server message is shown and the form stays open with its text and photos for another
        // try.
        FeedbackApi.submitFeedback(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onFailure(String msg) {
                        hideDialog();
                        toast(msg);
                    }

                    @Override
                    public void onSuccess(String model) {
                        hideDialog();
                        toast("反馈成功");
                        finish();
                    }
                });
    }

    /**
     * Shows a centered two-item menu with no header or cancel text. Item 0 takes a photo once the
     * camera permission is granted; item 1 opens PhotoActivity for gallery picks.
     */
    private void showPhotoPicker() {
        List<String> data = new ArrayList<>();
        data.add("拍照");
        data.add("选择图片");
        new MenuDialog(this)
                .setGravity(Gravity.CENTER)
                .setCancelText(null)
                .setHeaderVisibility(View.GONE)
                .setItems(data)
                .setListener(new OnMenuItemListener<String>() {
                    @Override
                    public void onItemClick(BaseDialog dialog, int position, String menu) {
                        if(position == 0) {
                            XXPermissions.with(getActivity())
                                    .permission(Permission.CAMERA)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            openCamera();
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            // When the permission is permanently refused, the user
                                            // is sent to the permission settings screen, since
                                            // asking again would not show the system prompt.
                                            if (never) {
                                                toast(R.string.common_permission_fail);
                                                XXPermissions.startPermissionActivity(getActivity());
                                            } else {
                                                toast(R.string.common_permission_hint);
                                            }
                                        }
                                    });
                        } else {
                            // The limit counts the remaining free slots: with two photos plus the
                            // placeholder, size is 3, and 5 - 3 + 1 allows 3 more photos.
                            PhotoActivity.start(FeedbackActivity.this, maxPhotoCount - images.size() + 1,
                                    new PhotoActivity.PhotoSelectCallback() {
                                        @Override
                                        public void onSelected(List<String> paths) {
                                            final BaseDialog waitDialog = new WaitDialogBuilder(getActivity())
                                                            .setMessage("图片上传中")
                                                            .create();
                                            waitDialog.show();
                                            for(final String p : paths) {
                                                // The object name is the last path segment, so
                                                // /x/y/a.jpg is stored as a.jpg.
                                                final String[] names = p.split("/");
                                                // Each selected path starts its own upload, and all
                                                // of them share one wait dialog.
                                                OssUploader.uploadFile(p, names[names.length - 1], new OssUploadCallback() {
                                                    @Override
                                                    public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
                                                        waitDialog.dismiss();
                                                        toast("图片上传失败");
                                                    }

                                                    @Override
                                                    public void onSuccess(final String url) {
                                                        // Posting through mRv moves the list change and
                                                        // adapter refresh onto the main thread, whichever
                                                        // thread the upload callback runs on.
                                                        mRv.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                PhotoItem item = new PhotoItem();
                                                                item.setUrl(url);
                                                                // Inserts before the last entry, which is the
                                                                // placeholder while canAddPhoto holds.
                                                                images.add(images.size() - 1, item);
                                                                waitDialog.dismiss();
                                                                // Five photos plus the placeholder make 6, so the
                                                                // placeholder is dropped and canAddPhoto is cleared,
                                                                // leaving no add tile.
                                                                if(images.size() == 6) {
                                                                    canAddPhoto = false;
                                                                    images.remove(images.size() - 1);
                                                                }
                                                                imageAdapter.notifyDataSetChanged();
                                                            }
                                                        });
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
                })
                .show();

    }

    /**
     * Creates an empty, uniquely named file starting with IMG and ending in .jpg under
     * DCIM/Camera, or in the external storage root if that folder cannot be made. Returns null if
     * the file cannot be created, which openCamera checks.
     */
    private File createImageFile(){
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");

        // 相册目录无法创建时退回到外部存储根目录
        if((!appDir.exists() || !appDir.isDirectory()) && !appDir.mkdirs()){
            appDir = Environment.getExternalStorageDirectory();
        }

        try {
            return File.createTempFile("IMG", ".jpg", appDir);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    private void openCamera() { // 打开系统相机
        // 创建图片意图
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (imageCaptureIntent.resolveActivity(getActivity().getPackageManager()) != null) { // 查看摄像头是否可以打开
            // 在相册目录创建拍照保存的图片文件
            photoFile = createImageFile();
            // A null or missing file aborts before the camera opens, so no result arrives for it.
            if(photoFile == null || !photoFile.exists()) {
                toast(R.string.photo_picture_error);
                return;
            }

            Uri photoUri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoUri = FileProvider.getUriForFile(getActivity(), AppConfig.getPackageName() + ".fileprovider", photoFile);
            } else {
                photoUri = Uri.fromFile(photoFile);
            }
            imageCaptureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri); // 保存图片的路径
            // Request code 0 is the value onActivityResult matches.
            startActivityForResult(imageCaptureIntent, 0); // 调用系统相机
        } else { // 未查找到系统相机
            toast(R.string.photo_launch_fail);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        // The placeholder goes in before the adapter is created, so the grid opens with just the
        // add tile.
        addPlaceholderImage();
        // The feedback-history icon shows only for logged-in users; onRightClick opens
        // FeedbackListActivity.
        if(CashbookUserCache.getInstance().hasLogin()) {
            mTitleBar.setRightIcon(R.drawable.icon_fkjl);
        } else {
            mTitleBar.setRightIcon(null);
        }
        // Five columns fit the five-photo limit in one row.
        mRv.setLayoutManager(new GridLayoutManager(this, 5));
        imageAdapter = new ImageAdapter(images);
        mRv.setAdapter(imageAdapter);
        imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes images directly, because the adapter was built on that same
                // list.
                PhotoItem item = images.get(position);
                switch (view.getId()) {
                    case R.id.iv_photo:
                        // Only the placeholder opens the picker; tapping an uploaded photo does
                        // nothing.
                        if(item.isAddButton()) {
                            showPhotoPicker();
                        }
                        break;
                    case R.id.iv_photo_del:
                        // Deleting from a full list, which has no placeholder, restores the add
                        // tile at the end; otherwise the existing placeholder stays last.
                        if (!item.isAddButton()) {
                            images.remove(item);
                            if (!canAddPhoto) {
                                addPlaceholderImage();
                            }
                            imageAdapter.notifyDataSetChanged();
                        }
                        break;
                }

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo is read from photoFile, not from the returned intent. Only the camera request
        // (code 0) is handled, whether or not the result carries data.
        if(requestCode == 0) {
            switch (resultCode) {
                case RESULT_OK:
                    // Uploads the captured file and adds it in front of the placeholder, as
                    // gallery picks are added, dropping the placeholder at five photos. A missing
                    // file is ignored without a message.
                    if(photoFile != null && photoFile.exists() && photoFile.isFile()) {
                        // 扫描一下照片文件
                        MediaScannerConnection.scanFile(getActivity(), new String[]{photoFile.getPath()}, null, null);
                        final BaseDialog waitDialog = new WaitDialogBuilder(getActivity())
                                .setMessage("图片上传中")
                                .create();
                        waitDialog.show();
                        // photoFile.getName() gives the same last path segment that gallery
                        // uploads take from split.
                        OssUploader.uploadFile(photoFile.getPath(), photoFile.getName(), new OssUploadCallback() {
                            @Override
                            public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
                                waitDialog.dismiss();
                                toast("图片上传失败");
                            }

                            @Override
                            public void onSuccess(final String url) {
                                mRv.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        PhotoItem item = new PhotoItem();
                                        item.setUrl(url);
                                        // Same insertion as for gallery picks: just before the
                                        // trailing placeholder.
                                        images.add(images.size() - 1, item);
                                        waitDialog.dismiss();
                                        // At 6 entries the list is full, so the placeholder is
                                        // removed here as well.
                                        if(images.size() == 6) {
                                            canAddPhoto = false;
                                            images.remove(images.size() - 1);
                                        }
                                        imageAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        });
                    }
                    break;
                case RESULT_CANCELED:
                    // The temp file from createImageFile already exists on disk, so a cancelled
                    // capture removes it.
                    if(photoFile != null) {
                        // 删除拍照产生的缓存文件
                        photoFile.delete();
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.tv_feedback_status_suggest, R.id.tv_feedback_status_error, R.id.tv_feedback_status_help, R.id.tv_confirm})
    public void OnClick(View view) {
        // Each category tab highlights itself, greys the other two and sets feedbackType to its
        // code; tv_confirm submits the form.
        switch (view.getId()) {
            case R.id.tv_feedback_status_suggest:
                mTvSuggest.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_select));
                mTvError.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvHelp.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));

                mTvSuggest.setTextColor(getResources().getColor(R.color.white));
                mTvError.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                mTvHelp.setTextColor(getResources().getColor(R.color.textColorGrayLittle));

                this.feedbackType = "fb_suggest";
                break;
            case R.id.tv_feedback_status_error:
                mTvSuggest.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvError.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_select));
                mTvHelp.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));

                mTvSuggest.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                mTvError.setTextColor(getResources().getColor(R.color.white));
                mTvHelp.setTextColor(getResources().getColor(R.color.textColorGrayLittle));

                this.feedbackType = "fb_wrong";
                break;
            case R.id.tv_feedback_status_help:
                mTvSuggest.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvError.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvHelp.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_select));

                mTvSuggest.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                mTvError.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                mTvHelp.setTextColor(getResources().getColor(R.color.white));

                this.feedbackType = "fb_help";
                break;
            case R.id.tv_confirm:
                submitFeedback();
                break;
        }
    }

    @Override
    public void onRightClick(View view) {
        startActivity(FeedbackListActivity.class);
    }

    /**
     * Binds PhotoItems to the grid cells. It holds the images list itself, so changes to images
     * show after notifyDataSetChanged.
     */
    class ImageAdapter extends BaseQuickAdapter<PhotoItem, BaseViewHolder> {
        public ImageAdapter(@Nullable List<PhotoItem> data) {
            super(R.layout.item_feedback, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, PhotoItem item) {
            // The placeholder shows the add drawable and hides the delete icon; setGone(id, false)
            // hides the view and true shows it.
            if(item.addButton) {
                helper.setImageResource(R.id.iv_photo, R.drawable.tianjiatupian);
                helper.setGone(R.id.iv_photo_del, false);
            } else {
                ImageLoader.with(FeedbackActivity.this)
                        .load(item.getUrl())
                        .into((ImageView) helper.getView(R.id.iv_photo));

                helper.setGone(R.id.iv_photo_del, true);

            }
            // Both child views are registered so that their clicks reach the
            // OnItemChildClickListener set in initView.
            helper.addOnClickListener(R.id.iv_photo);
            helper.addOnClickListener(R.id.iv_photo_del);
        }
    }

    /**
     * One grid cell: either the placeholder, with addButton set and no URL, or an uploaded photo
     * holding its URL.
     */
    class PhotoItem {
        private boolean addButton;
        private String url;

        public String getUrl() {
            return url;
        }

        public boolean isAddButton() {
            return addButton;
        }

        public void setAddButton(boolean addButton) {
            this.addButton = addButton;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
