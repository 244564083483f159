/*
 * Shows one zoomable photo page per DqbhPhotoData item in a ViewPager, with the item's remark as a
 * caption under the photo. instantiateItem inflates a page, loads the item's image URL into the
 * PhotoView, adds the page to the container and returns that same view as the page key;
 * destroyItem removes it and isViewFromObject compares by identity. A tap on the photo or caption
 * finishes the host activity. A long press opens DqbhSavePhotoDialog, whose save action asks for
 * storage permission and then writes what the PhotoView currently shows as a JPEG and adds it to
 * the media store.
 */
package com.hjq.demo.ui.adapter;

import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.blankj.utilcode.util.ImageUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.DqbhPhotoData;
import com.hjq.demo.ui.dialog.DqbhSavePhotoDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import com.hjq.demo.glide.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

public final class DqbhPhotoAdapter extends PagerAdapter implements View.OnClickListener {
    /**
     * Serves as the context for inflating, image loading, permission requests and toasts, and is
     * the activity finished on any tap.
     */
    private MyActivity activity;
    /**
     * Read on every getCount and instantiateItem call, so the page count and content follow
     * whatever this list holds at that moment.
     */
    private List<DqbhPhotoData> items;
    public DqbhPhotoAdapter(MyActivity activity, List<DqbhPhotoData> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the page View returned by instantiateItem, so removing it detaches exactly
        // that page.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with no parent, so the root's XML layout params are not applied; the view is
        // attached only by addView below.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.item_dqbh_photo, null);
        final PhotoView photoView = contentView.findViewById(R.id.pv_item_photo);
        TextView item_photo = contentView.findViewById(R.id.tv_item_photo);
        // The photo and the caption share this adapter's onClick, so tapping either closes the
        // screen.
        photoView.setOnClickListener(this);
        item_photo.setOnClickListener(this);
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A width of zero means the photo has not been laid out yet, so there is nothing
                // to capture and no dialog is shown.
                if (null == photoView || photoView.getWidth() == 0) {
                    return false;
                }
                DqbhSavePhotoDialog dialog = new DqbhSavePhotoDialog(activity);
                dialog.setListener(new DqbhSavePhotoDialog.SavePhotoListener() {
                    @Override
                    public void onSave() {
                        XXPermissions.with(activity)
                                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        // With a single permission requested, all is true only
                                        // when that storage permission was granted; otherwise
                                        // nothing is saved and no message is shown.
                                        if (all) {
                                            // The drawing cache holds the photo as currently
                                            // rendered, including zoom and pan, rather than the
                                            // source image; it is turned off again right after the
                                            // bitmap is taken.
                                            photoView.setDrawingCacheEnabled(true); // 在需要截屏的View加入该语句
                                            Bitmap bmp = Bitmap.createBitmap(photoView.getDrawingCache());
                                            photoView.setDrawingCacheEnabled(false);

                                            // The millisecond timestamp gives each save its own
                                            // name unless two saves fall in the same millisecond.
                                            File destFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/zyjz/Pictures/" + System.currentTimeMillis() + ".jpg");
                                            if (!destFile.exists()) {
                                                destFile.mkdirs();
                                            }
                                            // The final false tells ImageUtils not to recycle the
                                            // bitmap; a false result skips both the media store
                                            // insert and the success toast.
                                            boolean result = ImageUtils.save(bmp, destFile, Bitmap.CompressFormat.JPEG, false);
                                            if (result) {
                                                try {
                                                    // Registers the saved file with the system image
                                                    // collection; a FileNotFoundException is only
                                                    // printed, and the success toast still follows.
                                                    MediaStore.Images.Media.insertImage(activity.getContentResolver(), destFile.getAbsolutePath(), destFile.getName(), null);
                                                } catch (FileNotFoundException e) {
                                                    e.printStackTrace();
                                                }
                                                activity.toast("图片已保存到/sdcard/zyjz/Pictures文件夹");
                                            }
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        // never is true when the user chose not to be asked again,
                                        // so the only way forward is the app's permission settings
                                        // page.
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
                dialog.showAt(view);
                return false;
            }
        });

        // The image is loaded asynchronously, so a long press before it arrives captures whatever
        // the PhotoView shows at that time.
        ImageLoader.with(activity)
                .load(items.get(position).getImageUrl())
                .into(photoView);
        item_photo.setText(items.get(position).getRemark());
        container.addView(contentView);
        return contentView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
