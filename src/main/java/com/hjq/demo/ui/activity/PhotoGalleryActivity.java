/*
 * Shows a list of image paths, taken from the launching intent, in a swipeable pager above a
 * horizontal thumbnail strip whose last cell is an add button. Two lists are kept in step:
 * selectedPhotos feeds the pager and the returned result, and thumbnailPaths mirrors it plus one
 * trailing empty entry for the add cell, so every insert into thumbnailPaths goes at size() - 1.
 * Page swipes and thumbnail taps both set the shared selectedPosition through selectPosition. The
 * add cell offers either a camera shot saved to the public camera folder or picked images that are
 * uploaded and added by their returned URL. Leaving the screen hands the final list back to the
 * caller.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.other.AppConfig;
import com.hjq.demo.other.oss.OssUploadCallback;
import com.hjq.demo.other.oss.OssUploader;
import com.hjq.demo.ui.adapter.PhotoGalleryPagerAdapter;
import com.hjq.demo.ui.dialog.MenuDialogs;
import com.hjq.demo.ui.dialog.WaitDialogs;
import com.hjq.demo.widget.PhotoViewPager;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.demo.glide.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Screen that listens to its own pager so that swiping moves the thumbnail highlight.
 */
public final class PhotoGalleryActivity extends MyActivity
        implements ViewPager.OnPageChangeListener {

    /**
     * Extra that must carry an ArrayList<String> of paths; initView casts it without a check, and
     * a missing extra makes addAll throw a NullPointerException.
     */
    public static final String PHOTO_LIST_EXTRA_KEY = "photo_list_key";

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.vp_photo_gallery)
    PhotoViewPager mViewPager;
    @BindView(R.id.rv_photo_gallery)
    RecyclerView mRv;
    @BindView(R.id.tv_photo_gallery)
    TextView mTvCover;
    /**
     * Built over the same selectedPhotos instance, so changing that list and then calling
     * notifyDataSetChanged is enough to refresh the pager.
     */
    private PhotoGalleryPagerAdapter photoPagerAdapter;

    /**
     * Source of truth for the shown images; it is also the list returned in onBackPressed.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private PhotoThumbnailAdapter thumbnailAdapter;
    /**
     * Index of the current image, shared by pager and strip; it starts at 0.
     */
    private int selectedPosition;
    private int pendingPosition;
    /**
     * selectedPhotos plus an empty sentinel at the end for the add cell; with 2 photos the size is
     * 3 and index 2 is the add button.
     */
    private ArrayList<String> thumbnailPaths = new ArrayList<>();
    /**
     * Cap checked before the pick dialog opens, and also the source of the picker's limit: with 1
     * photo selected the picker may return at most 3.
     */
    private int maxSelectCount = 4;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_gallery;
    }

    @Override
    protected void initView() {
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onLeftClick(View v) {
                onBackPressed();
            }

            @Override
            public void onRightClick(View v) {
                // Guards the remove below, which would throw on an empty list.
                if (selectedPhotos.size() == 0) {
                    toast("当前暂无图片可以删除");
                    return;
                }
                // Removes the same index from both lists; for every photo cell the thumbnail index
                // equals the photo index, so both lists stay aligned.
                selectedPhotos.remove(selectedPosition);
                thumbnailPaths.remove(selectedPosition);
                photoPagerAdapter.notifyDataSetChanged();
                thumbnailAdapter.notifyDataSetChanged();
                // The cover text shows only when no photo is left.
                if (selectedPhotos.size() == 0) {
                    mTvCover.setVisibility(View.VISIBLE);
                } else {
                    mTvCover.setVisibility(View.GONE);
                }
            }
        });
        // initData copies this list into thumbnailPaths, so the list has to be filled before that
        // copy runs.
        selectedPhotos.addAll((ArrayList<String>) getIntent().getSerializableExtra(PHOTO_LIST_EXTRA_KEY));
    }

    @Override
    protected void initData() {
        photoPagerAdapter = new PhotoGalleryPagerAdapter(this, selectedPhotos);
        mViewPager.setAdapter(photoPagerAdapter);
        // Swipes reach onPageSelected, which moves the thumbnail highlight.
        mViewPager.setOnPageChangeListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRv.setLayoutManager(linearLayoutManager);
        thumbnailPaths.addAll(selectedPhotos);
        // Empty sentinel for the add cell; convert draws it as a fixed icon and never loads this
        // path.
        thumbnailPaths.add("");
        thumbnailAdapter = new PhotoThumbnailAdapter(thumbnailPaths);
        mRv.setAdapter(thumbnailAdapter);
        // Highlights the first image, since selectedPosition still holds its default of 0.
        thumbnailAdapter.setSelectedPosition(selectedPosition);
        // 设置条目点击监听
        thumbnailAdapter.setOnItemClickListener((adapter, view, position) -> {
            onThumbnailClick(adapter, view, position);
        });

    }

    /**
     * Thumbnail adapter that draws the last row as the add button and marks the selected row with
     * a background view.
     */
    class PhotoThumbnailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private int selectedPosition;
        /**
         * Same list instance as the one handed to super, so size checks see thumbnailPaths as it
         * is now after inserts and removals.
         */
        private List<String> items;

        public PhotoThumbnailAdapter(@Nullable List<String> data) {
            super(R.layout.item_photo_gallery_rv, data);
            this.items = data;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, String item) {
            // The last position is the sentinel, so it gets a drawable instead of an image load of
            // "".
            if (helper.getAdapterPosition() == items.size() - 1) {
                helper.setImageResource(R.id.iv_item_photo_gallery_rv, R.drawable.tianjiazhaopian);
            } else {
                ImageLoader.with(PhotoGalleryActivity.this).load(item).into((ImageView) helper.getView(R.id.iv_item_photo_gallery_rv));
            }
            // Highlight only the selected row, and never the add cell, even if selectedPosition
            // points at it.
            if (selectedPosition == helper.getAdapterPosition() && helper.getAdapterPosition() != items.size() - 1) {
                helper.setVisible(R.id.iv_item_photo_gallery_bg, true);
            } else {
                helper.setVisible(R.id.iv_item_photo_gallery_bg, false);
            }
        }

        /**
         * Only stores the index; the caller must notify the adapter to redraw.
         */
        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }
    }

    /**
     * 缩略图点击，最后一项为添加图片按钮
     */
    private void onThumbnailClick(BaseQuickAdapter adapter, View view, int position) {
        // The add cell: open the picker only while below the cap, otherwise toast; for example,
        // with 4 photos the toast shows and no dialog opens.
        if (position == thumbnailPaths.size() - 1) {
            if (selectedPhotos.size() < maxSelectCount) {
                showPickDialog();
            } else {
                toast("最多只能选择4张图片");
            }
            return;
        }
        // Highlights first, then moves the pager to the same index.
        selectPosition(position);
        mViewPager.setCurrentItem(position);
    }

    /**
     * Keeps the activity and the adapter copies of the index equal, then redraws every row so the
     * old highlight clears.
     */
    private void selectPosition(int position) {
        selectedPosition = position;
        thumbnailAdapter.setSelectedPosition(position);
        thumbnailAdapter.notifyDataSetChanged();
    }

    /**
     * Used by the title bar back button too, so every exit returns the current list under
     * key_photo_gallery with result code 10002.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("key_photo_gallery", selectedPhotos);
        setResult(10002, intent);
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the strip highlight in step with swiped pages.
        selectPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 拍照   获取路径
     */
    private File createImageFile() {
        // 使用 DCIM 目录（Camera 子目录）
        File dcimDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // Starts at the camera folder; it is replaced below only if that folder is missing and
        // cannot be made.
        File storageDir = dcimDir;

        // 确保目录存在
        if (!dcimDir.exists() || !dcimDir.isDirectory()) {
            // If mkdirs fails, the file goes to the root of external storage instead.
            storageDir = dcimDir.mkdirs() ? dcimDir : Environment.getExternalStorageDirectory();
        }

        File image = null;
        try {
            // createTempFile creates an empty file with a unique name, IMG followed by digits and
            // .jpg, so the exists check in launchCamera passes before the camera writes to it.
            image = File.createTempFile(
                    "IMG",          /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException e) {
            e.printStackTrace();
            // Null tells launchCamera to show the picture error toast.
            return null;
        }

        return image;
    }
    /**
     * 启动相机
     */
    private void launchCamera() {
        // 创建拍照Intent
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no activity able to take the capture intent, a launch-failure toast is shown
        // instead.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // 创建图片文件
            File photoFile;
            photoFile = createImageFile();
            // 继续保存文件路径，用于拍照返回使用
            if (photoFile != null && photoFile.exists()) {
                // 适配安卓7.0文件权限,通过FileProvider创建一个content类型的Uri
                Uri photoUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // 兼容7.0，FileProvider获取Uri
                    photoUri = FileProvider.getUriForFile(this, AppConfig.getPackageName() + ".fileprovider", photoFile);
                } else {
                    photoUri = Uri.fromFile(photoFile);
                }
                // Lets the camera app access the URI it is asked to write the photo to.
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(takePictureIntent, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        // Any other result code leaves the file on disk and the lists unchanged.
                        switch (resultCode) {
                            case RESULT_OK:
                                // 检查文件是否成功保存
                                if (photoFile.exists() && photoFile.isFile()) {
                                    // 通知相册更新
                                    MediaScannerConnection.scanFile(getApplicationContext(),
                                            new String[]{photoFile.getPath()},
                                            null,
                                            null);
                                    // The local path goes at the end of the photos, and just
                                    // before the sentinel in the thumbnails, so the two lists stay
                                    // aligned.
                                    selectedPhotos.add(photoFile.getPath());
                                    thumbnailPaths.add(thumbnailPaths.size() - 1, photoFile.getPath());
                                    photoPagerAdapter.notifyDataSetChanged();
                                    thumbnailAdapter.notifyDataSetChanged();
                                    if (selectedPhotos.size() == 0) {
                                        mTvCover.setVisibility(View.VISIBLE);
                                    } else {
                                        mTvCover.setVisibility(View.GONE);
                                    }
                                }
                                break;
                            case RESULT_CANCELED:
                                // 用户取消拍照时清理未保存的文件
                                photoFile.delete();
                                break;
                        }
                    }
                });
            } else {
                toast(R.string.photo_picture_error);
            }
        } else {
            toast(R.string.photo_launch_fail);
        }
    }

    /**
     * 显示拍照和相册选择dialog
     */
    private void showPickDialog() {
        // The order sets the positions: 0 opens the camera, and any other position opens the
        // picker.
        List<String> data = new ArrayList<>();
        data.add("拍照");
        data.add("选择图片");
        new MenuDialogs.MenuDialog(this)
                .setGravity(Gravity.CENTER)
                .setHeaderVisibility(View.GONE)
                // 设置null表示不显示取消按钮
                .setCancelText(null)
                .setItems(data)
                .setListener(new MenuDialogs.OnMenuItemListener<String>() {
                    @Override
                    public void onItemClick(BaseDialog dialog, int position, String data) {
                        if (position == 0) {
                            // The camera opens only after CAMERA permission is granted.
                            XXPermissions.with(PhotoGalleryActivity.this)
                                    .permission("android.permission.CAMERA")
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            launchCamera();
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            // never means the permission was permanently denied,
                                            // so the app settings page is opened; otherwise only a
                                            // hint is shown.
                                            if (never) {
                                                PhotoGalleryActivity.this.toast(R.string.common_permission_fail);
                                                XXPermissions.startPermissionActivity(PhotoGalleryActivity.this);
                                            } else {
                                                PhotoGalleryActivity.this.toast(R.string.common_permission_hint);
                                            }
                                        }
                                    });
                        } else {
                            // Limits the picker to the free slots; with 3 of 4 taken it allows 1.
                            PhotoActivity.start(PhotoGalleryActivity.this, maxSelectCount - selectedPhotos.size(),
                                    new PhotoActivity.PhotoSelectCallback() {


                                        @Override
                                        public void onSelected(List<String> paths) {
                                            // The wait dialog stays up until every upload succeeds
                                            // or one of them fails.
                                            BaseDialog uploadingDialog = new WaitDialogs.WaitDialogBuilder(getActivity())
                                                    .setMessage("图片上传中").create();
                                            uploadingDialog.show();
                                            // 用于记录上传完成数量
                                            AtomicInteger uploadedCount = new AtomicInteger(0);
                                            for (String path : paths) {
                                                // The object name is the last path segment:
                                                // /a/b/c.jpg uploads as c.jpg.
                                                String[] strings = path.split("/");
                                                // 上传
                                                OssUploader.uploadFile(path, strings[strings.length - 1], new OssUploadCallback() {

                                                    @Override
                                                    public void onSuccess(String ossUrl) {
                                                        // The counter counts successful uploads only. The
                                                        // dialog closes on success once every path has
                                                        // succeeded, or through handleFailure.
                                                        // 使用 post() 方法将 UI 操作切回主线程
                                                        mTvCover.post(() -> {
                                                            // Incremented inside the posted block, so the count
                                                            // and the size check below run on the main thread
                                                            // one callback at a time.
                                                            uploadedCount.getAndIncrement();
                                                            // A URL already in the list is not added twice, but
                                                            // it still counts toward closing the dialog.
                                                            if (!selectedPhotos.contains(ossUrl)) {
                                                                selectedPhotos.add(ossUrl);
                                                                // Inserted before the sentinel so the add cell stays
                                                                // last.
                                                                thumbnailPaths.add(thumbnailPaths.size() - 1, ossUrl);
                                                                photoPagerAdapter.notifyDataSetChanged();
                                                                thumbnailAdapter.notifyDataSetChanged();
                                                                mTvCover.setVisibility(View.GONE);
                                                            }
                                                            // 全部上传完成
                                                            if (uploadedCount.get() == paths.size()) {
                                                                // With 3 paths this runs on the third success only.
                                                                handleSuccess(uploadingDialog);
                                                            }
                                                        });
                                                    }

                                                    // Each failure dismisses the dialog and toasts;
                                                    // successes that arrive later still add their URLs
                                                    // to the lists.
                                                    @Override
                                                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                                        // 使用 post() 方法将 UI 操作切回主线程
                                                        mTvCover.post(() -> handleFailure(uploadingDialog));
                                                    }

                                                    private void handleFailure(BaseDialog uploadingDialog) {
                                                        // 上传失败时的处理
                                                        uploadingDialog.dismiss();
                                                        toast("图片上传失败");
                                                    }

                                                    private void handleSuccess(BaseDialog uploadingDialog) {
                                                        // Redraws both views and sets the cover for the
                                                        // final list before closing the dialog.
                                                        photoPagerAdapter.notifyDataSetChanged();
                                                        thumbnailAdapter.notifyDataSetChanged();
                                                        if (selectedPhotos.size() == 0) mTvCover.setVisibility(View.VISIBLE);
                                                        else mTvCover.setVisibility(View.GONE);
                                                        uploadingDialog.dismiss();
                                                    }

                                                });
                                            }
                                        }

                                        // Closing the picker without a choice changes nothing.
                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        }
                    }

                    // Dismissing the menu without a choice changes nothing.
                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }
}
