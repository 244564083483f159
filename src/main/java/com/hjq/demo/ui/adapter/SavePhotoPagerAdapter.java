/*
 * Shows one zoomable photo per page; a tap closes the activity and a long press offers to save the
 * image on screen. Saving runs from the long press to DqbhSavePhotoDialog, then onSave, then a
 * WRITE_EXTERNAL_STORAGE request through XXPermissions. Only when every requested permission is
 * granted is the PhotoView's current drawing written as a JPEG under the external storage root and
 * registered with the system image gallery. Each page's inflated root view is the key object given
 * to the ViewPager.
 */
package com.hjq.demo.ui.adapter;

import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.blankj.utilcode.util.ImageUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.ui.dialog.DqbhSavePhotoDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import com.hjq.demo.glide.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

public final class SavePhotoPagerAdapter extends PagerAdapter implements View.OnClickListener {
    private MyActivity activity;
    private List<String> photoUrls;

    public SavePhotoPagerAdapter(MyActivity activity, List<String> photoUrls) {
        this.activity = activity;
        this.photoUrls = photoUrls;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return photoUrls.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_photo_detail, null);
        PhotoView photoView = itemView.findViewById(R.id.pv_item_photo);
        // A tap goes to onClick below, which finishes the host activity.
        photoView.setOnClickListener(this);
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A width of 0 means the photo has not been laid out yet, so there is no drawing
                // to capture and no dialog is shown.
                if (photoView == null || photoView.getWidth() == 0) {
                    return false;
                }
                DqbhSavePhotoDialog dialog = new DqbhSavePhotoDialog(activity);
                dialog.setListener(new DqbhSavePhotoDialog.SavePhotoListener() {
                    @Override
                    public void onSave() {
                        //申请SD卡读写权限
                        XXPermissions.with(activity)
                                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                                .request(new OnPermissionCallback() {

                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if (all) {
                                            // The capture holds what the PhotoView currently
                                            // draws, at its on-screen size and zoom, not the file
                                            // at the URL.
                                            photoView.setDrawingCacheEnabled(true);
                                            Bitmap bmp = Bitmap.createBitmap(photoView.getDrawingCache());
                                            // The bitmap is copied before the cache is turned off,
                                            // because turning it off discards the cached bitmap.
                                            photoView.setDrawingCacheEnabled(false);
                                            // The name is the current time in milliseconds, so
                                            // each save gets a new file unless two happen within
                                            // the same millisecond.
                                            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/zyjz/Pictures/" + System.currentTimeMillis() + ".jpg");//这是保存路径
                                            if (!file.exists()) {
                                                file.mkdirs();
                                            }
                                            // ImageUtils.save is told not to recycle bmp; the
                                            // gallery insert and the toast run only after a
                                            // successful write, and a failed write shows no
                                            // message.
                                            if (ImageUtils.save(bmp, file, Bitmap.CompressFormat.JPEG, false)) {
                                                //插入图库
                                                try {
                                                    // insertImage adds the saved file to MediaStore so
                                                    // gallery apps list it; a FileNotFoundException is
                                                    // only printed, and the toast still shows.
                                                    MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                                                } catch (FileNotFoundException e) {
                                                    e.printStackTrace();
                                                }
                                                activity.toast("图片已保存到/sdcard/zyjz/Pictures文件夹");
                                            }
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        // never is true after a permanent refusal, so the app's
                                        // settings page is opened, since only there can the user
                                        // grant it now.
                                        if (never) {
                                            activity.toast("被永久拒绝授权，请手动授予权限");
                                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                            XXPermissions.startPermissionActivity(activity);
                                        } else {
                                            activity.toast("获取权限失败");
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // The dialog is anchored to the long-pressed view.
                dialog.showAt(v);
                return false;
            }
        });


        ImageLoader.with(activity)
                .load(photoUrls.get(position))
                .into(photoView);

        container.addView(itemView);
        return itemView;
    }

    //判断视图是不是由创建
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
