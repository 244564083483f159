/*
 * Shows a share dialog with five entries in one grid row. Four entries share the stored bitmap
 * through UmengAnalytics.share. The fifth has a null platform and instead saves that bitmap under
 * external storage and registers it with MediaStore. ShareItem and ShareAdapter supply the row
 * model and view binding, and the builder owns the list, the adapter and the click handling. Both
 * branches read the bitmap at tap time, so call setBitmap before showing.
 */
package com.hjq.demo.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.hjq.demo.R;
import com.hjq.demo.common.AppDialog;
import com.hjq.demo.common.MyRecyclerViewAdapter;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengAnalytics;
import com.hjq.umeng.UmengShare;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 分享对话框
 */
public final class ShareDialogs {

    /**
     * Immutable row model of icon, label and platform; a null platform marks the save entry.
     */
    private static class ShareItem {

        private final Drawable drawable;
        private final String text;
        private final Platform platform;

        private Drawable getDrawable() {
            return drawable;
        }

        private String getText() {
            return text;
        }

        private Platform getPlatform() {
            return platform;
        }

        private ShareItem(Drawable drawable, String text, Platform platform) {
            this.drawable = drawable;
            this.text = text;
            this.platform = platform;
        }
    }

    /**
     * Uses one view type: each holder inflates item_share and binds the icon and label of the item
     * at its position.
     */
    private static class ShareAdapter extends MyRecyclerViewAdapter<ShareItem> {

        private ShareAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public ShareAdapter.ShareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ShareAdapter.ShareViewHolder();
        }

        final class ShareViewHolder extends MyRecyclerViewAdapter<ShareItem>.ItemViewHolder {

            private ImageView imageView;
            private TextView textView;

            private ShareViewHolder() {
                super(R.layout.item_share);
                imageView = findViewById(R.id.iv_share_image);
                textView = findViewById(R.id.tv_share_text);
            }

            @Override
            public void onBindView(int position) {
                ShareItem item = getItem(position);
                imageView.setImageDrawable(item.getDrawable());
                textView.setText(item.getText());
            }
        }
    }

    public static final class ShareDialogBuilder extends AppDialog.Builder<ShareDialogBuilder>
                                                     implements BaseRecyclerViewAdapter.OnItemClickListener {

        private final RecyclerView recyclerView;
        private final ShareAdapter adapter;

        private final UmengShare.ShareData shareData;
        /**
         * Passed unchanged to UmengAnalytics.share; null if setShareListener was never called.
         */
        private UmengShare.ShareListener shareListener;

        private Bitmap bitmap;
        /**
         * The constructor's activity, kept to reach its ContentResolver when the saved image is
         * inserted.
         */
        private Activity activity;

        public ShareDialogBuilder(FragmentActivity activity) {
            super(activity);
            this.activity = activity;
            setContentView(R.layout.dialog_share);

            List<ShareItem> list = new ArrayList<>();

            list.add(new ShareItem(getDrawable(R.drawable.fx_wx), getString(R.string.share_platform_wechat), Platform.WECHAT));
            list.add(new ShareItem(getDrawable(R.drawable.fx_pyq), getString(R.string.share_platform_moment), Platform.CIRCLE));
            list.add(new ShareItem(getDrawable(R.drawable.fx_qq), getString(R.string.share_platform_qq), Platform.QQ));
            list.add(new ShareItem(getDrawable(R.drawable.fx_wb), getString(R.string.share_platform_sina), Platform.WEIBO));
            // This entry has no platform, which routes its tap to the save branch in onItemClick.
            list.add(new ShareItem(getDrawable(R.drawable.fx_xz),getString(R.string.share_platform_download), null));

            recyclerView = findViewById(R.id.rv_share_list);
            adapter = new ShareAdapter(activity);
            adapter.setData(list);
            adapter.setOnItemClickListener(this);

            // One span per item: five entries give five columns in a single row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, list.size());
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(adapter);

            shareData = new UmengShare.ShareData(getActivity());

        }

        /**
         * Shares or saves depending on the item's platform, then dismisses in every case,
         * including when saving fails.
         */
        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            ShareItem item = adapter.getItem(position);
            Platform platform = item.getPlatform();
            if (platform != null) {
                UmengAnalytics.share(getActivity(), platform, bitmap, shareListener);
            }else {
                // The name is the current time in milliseconds, so each save gets a new file; a
                // tap at millisecond 1000 gives "1000.jpg" under the zyjz/Pictures folder of the
                // external storage root.
                File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/zyjz/Pictures/" + System.currentTimeMillis() + ".jpg");
                if (!f.exists())
                    f.mkdirs();
                //保存图片到手机
                if(ImageUtils.save(bitmap,f, Bitmap.CompressFormat.PNG,false)) {
                    // Runs only after a successful save. It inserts the file into MediaStore with
                    // its name as title and no description. A FileNotFoundException is printed and
                    // the toast still shows.
                    try {
                        MediaStore.Images.Media.insertImage(activity.getContentResolver(), f.getAbsolutePath(), f.getName(), null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                    toast("\u56fe\u7247\u5df2\u4fdd\u5b58\u5230/sdcard/zyjz/Pictures\u6587\u4ef6\u5939");
                }
            }
            dismiss();
        }

        public ShareDialogBuilder setShareListener(UmengShare.ShareListener listener) {
            shareListener = listener;
            return this;
        }

        public ShareDialogBuilder setBitmap(Bitmap bitmap){
            this.bitmap = bitmap;
            return this;
        }
    }
}
